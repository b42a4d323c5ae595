package dallavan.com.lib_scrapbook.customview.layout;

/**
 * Where an ImageLayer's bitmap comes from: a drawable resource, an asset, a downloaded material
 * file, or the cache.
 */
public enum SourceType {
    RES, ASSERT, ONLINE, CACHE
}
