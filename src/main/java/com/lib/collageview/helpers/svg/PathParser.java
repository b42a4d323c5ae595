package com.lib.collageview.helpers.svg;

import android.graphics.Path;

/**
 * SVG path data to Path, through androidx.core's parser.
 */
public class PathParser {

    public static Path parsePath(String pathData) {
        return androidx.core.graphics.PathParser.createPathFromPathData(pathData);
    }
}
