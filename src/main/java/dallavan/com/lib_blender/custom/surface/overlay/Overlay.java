package dallavan.com.lib_blender.custom.surface.overlay;

/**
 * An item laid over the blend surface, as the overlay callbacks name it. The blender screen
 * builds no overlays, so the callbacks only pass it along.
 */
public class Overlay {
}
