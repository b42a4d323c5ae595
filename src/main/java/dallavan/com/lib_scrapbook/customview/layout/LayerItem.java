package dallavan.com.lib_scrapbook.customview.layout;

/**
 * Root type of the scrapbook's style items (backgrounds and photo borders); BorderFactory hands
 * them out under this type and the editor casts them to the layer it expects.
 */
public abstract class LayerItem {
}
