/*
 * Draws a white outline of a rectangle with the set width/height ratio, fitted and centred inside
 * a square frame, with any child views (such as a label) laid over it. onMeasure makes the view
 * square and onDraw shrinks the inner area to that ratio. setRatio redraws the view at once.
 */
package dallavan.com.photoblender.custom.collage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A ratio choice: the outline of a rectangle of that ratio (width / height), with the label laid
 * over it.
 */
public class MyRatioRectView extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float ratio = 1f;

    public MyRatioRectView(Context context) {
        this(context, null);
    }

    public MyRatioRectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRatioRectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // FrameLayout skips onDraw by default, so without this the outline would never be drawn.
        setWillNotDraw(false);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        // The 2dp stroke width is also the inset in onDraw, which keeps the outline's edge inside
        // the view.
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        setMinimumWidth((int) (56 * getResources().getDisplayMetrics().density));
        setMinimumHeight((int) (56 * getResources().getDisplayMetrics().density));
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        invalidate();
    }

    public float getRatio() {
        return ratio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A second pass forces a square at the larger side: a view first measured at 56x40 ends up
        // 56x56.
        int side = Math.max(getMeasuredWidth(), getMeasuredHeight());
        super.onMeasure(MeasureSpec.makeMeasureSpec(side, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(side, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = paint.getStrokeWidth();
        float width = getWidth() - 2 * inset;
        float height = getHeight() - 2 * inset;
        // Fits the ratio inside the inset area. For a 100x100 area and ratio 1.78, 1 > 1.78 is
        // false, so height becomes 100 / 1.78 ≈ 56 and the box is 100x56. For ratio 0.5 the width
        // becomes 50 instead.
        if (width / height > ratio) {
            width = height * ratio;
        } else {
            height = width / ratio;
        }
        // Centres the box. For a 100x56 box in a view about 104 wide, it is left ≈ 2 and top ≈ 24.
        float left = (getWidth() - width) / 2f;
        float top = (getHeight() - height) / 2f;
        canvas.drawRect(new RectF(left, top, left + width, top + height), paint);
    }
}
