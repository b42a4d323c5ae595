package com.lib.collageview.helpers.svg;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a collage template:
 * <pre>
 * &lt;svg width="300" height="300"&gt;
 *     &lt;path d="M0,0 L150,0 L150,300 L0,300 Z"/&gt;
 *     ...
 * &lt;/svg&gt;
 * </pre>
 * The root gives the size of the drawing space; each path element is one photo cell, in order.
 */
public class SvgParser {

    public static SVGItem parse(InputStream stream) throws IOException, XmlPullParserException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(stream, null);
        return parse(parser);
    }

    public static SVGItem parse(Resources resources, int xmlRes) throws IOException, XmlPullParserException {
        XmlResourceParser parser = resources.getXml(xmlRes);
        try {
            return parse(parser);
        } finally {
            parser.close();
        }
    }

    private static SVGItem parse(XmlPullParser parser) throws IOException, XmlPullParserException {
        SVGItem item = new SVGItem();
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            if ("svg".equals(parser.getName())) {
                item.width = (int) Float.parseFloat(parser.getAttributeValue(null, "width"));
                item.height = (int) Float.parseFloat(parser.getAttributeValue(null, "height"));
            } else if ("path".equals(parser.getName())) {
                item.paths.add(parser.getAttributeValue(null, "d"));
            }
        }
        if (item.width <= 0 || item.height <= 0 || item.paths.isEmpty()) {
            throw new XmlPullParserException("not a collage template");
        }
        item.photoCount = item.paths.size();
        return item;
    }

    /**
     * Scales a copy of the path about the centre of its bounds; 1 leaves it as it is.
     */
    public static Path zoomPath(Path path, float value) {
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        Matrix matrix = new Matrix();
        matrix.setScale(value, value, bounds.centerX(), bounds.centerY());
        Path zoomed = new Path(path);
        zoomed.transform(matrix);
        return zoomed;
    }
}
