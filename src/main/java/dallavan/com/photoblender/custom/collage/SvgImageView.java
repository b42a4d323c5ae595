/*
 * Draws a template thumbnail. The item's path strings are parsed, scaled by one factor to fit
 * inside the padding, centred, then filled grey and outlined white. In magazine mode, or when no
 * item with a positive size is set, the view draws its ordinary image drawable instead. setItem
 * and setIsMagazine redraw the view.
 */
package dallavan.com.photoblender.custom.collage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.lib.collageview.helpers.svg.PathParser;
import com.lib.collageview.helpers.svg.SVGItem;

/**
 * A template thumbnail: the template's cells drawn scaled into the view. A magazine thumbnail
 * shows the image it was given instead.
 */
public class SvgImageView extends AppCompatImageView {
    private final Paint cellPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SVGItem item;
    private boolean isMagazine;

    public SvgImageView(Context context) {
        this(context, null);
    }

    public SvgImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SvgImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cellPaint.setColor(0xFFBDBDBD);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.WHITE);
        // The cell outline is 1dp wide.
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setItem(SVGItem item) {
        this.item = item;
        invalidate();
    }

    public SVGItem getItem() {
        return item;
    }

    public void setIsMagazine(boolean isMagazine) {
        this.isMagazine = isMagazine;
        invalidate();
    }

    /**
     * Makes the thumbnail a square of that many pixels.
     */
    public void setWidth(int width) {
        // The params exist only once the view sits in a parent or has been given params. Before
        // that, the call does nothing.
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.width = width;
            params.height = width;
            setLayoutParams(params);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Besides choosing the fallback, this guard keeps a zero item size out of the scale
        // division below.
        if (isMagazine || item == null || item.width <= 0 || item.height <= 0) {
            super.onDraw(canvas);
            return;
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // One factor keeps the template's proportions. For a 100x100 content area and a 200x100
        // item, min(0.5, 1.0) = 0.5, so the item is drawn 100x50 and shifted 25 down to centre it.
        float scale = Math.min(width / item.width, height / item.height);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(getPaddingLeft() + (width - item.width * scale) / 2f,
                getPaddingTop() + (height - item.height * scale) / 2f);
        // Bounded by both counts, so a photoCount larger than the path list cannot index past its
        // end.
        for (int i = 0; i < item.photoCount && i < item.paths.size(); i++) {
            // The path is parsed again on every draw. The transform acts on the new Path built
            // here.
            Path path = new Path(PathParser.parsePath(item.paths.get(i)));
            path.transform(matrix);
            canvas.drawPath(path, cellPaint);
            canvas.drawPath(path, linePaint);
        }
    }
}
