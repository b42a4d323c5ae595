package dallavan.com.photoblender.custom.flares;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;

import java.util.ArrayList;
import java.util.List;

/**
 * A lens flare: a glowing light source and the rings and discs strung along the line from it
 * through the centre of the picture. Each element is placed at a point of that line (0 = the
 * light, 1 = the centre, 2 = the mirrored point) and sized relative to the picture's shorter side.
 */
public class FlareGroup {

    static final int GLOW = 0, DISC = 1, RING = 2;

    private final float lightX;
    private final float lightY;
    private final List<float[]> elements = new ArrayList<>();
    private final List<Integer> colors = new ArrayList<>();

    /** lightX and lightY place the light source as fractions of the width and height. */
    public FlareGroup(float lightX, float lightY) {
        this.lightX = lightX;
        this.lightY = lightY;
    }

    FlareGroup add(int kind, float position, float size, int color) {
        elements.add(new float[]{kind, position, size});
        colors.add(color);
        return this;
    }

    /** A group of its own for a flare layer, with the same light and elements. */
    public FlareGroup createGroup() {
        FlareGroup group = new FlareGroup(lightX, lightY);
        group.elements.addAll(elements);
        group.colors.addAll(colors);
        return group;
    }

    /** Draws the flare over a width x height area; alpha 0..255 scales every element. */
    void draw(Canvas canvas, int width, int height, int alpha) {
        float x0 = lightX * width, y0 = lightY * height;
        float dx = width / 2f - x0, dy = height / 2f - y0;
        float side = Math.min(width, height);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (int i = 0; i < elements.size(); i++) {
            float[] element = elements.get(i);
            int color = colors.get(i);
            float x = x0 + dx * element[1], y = y0 + dy * element[1], radius = element[2] * side;
            if (radius <= 0) {
                continue;
            }
            int a = Color.alpha(color) * alpha / 255;
            int solid = Color.argb(a, Color.red(color), Color.green(color), Color.blue(color));
            paint.setShader(null);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(solid);
            if ((int) element[0] == GLOW) {
                paint.setShader(new RadialGradient(x, y, radius, solid, solid & 0x00FFFFFF, Shader.TileMode.CLAMP));
            } else if ((int) element[0] == RING) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(radius / 8f);
            }
            canvas.drawCircle(x, y, radius, paint);
        }
    }
}
