/*
 * Blend surface contract that adds a blur value and effect and flip switches, and shares constant
 * folder prefixes for textures and thumbnails.
 */
package dallavan.com.lib_blender.custom.surface.blender;

import dallavan.com.lib_blender.custom.surface.BlendSurface;

public interface BlenderResource extends BlendSurface {
    String texturePath = "textures/blenders/";
    String thumbPath = "thumbs/blenders/";

    float getBlurValue();
    void setEffectEnabled(boolean flag);
    public void setFlipped(boolean flag);
}
