package dallavan.com.photoblender.custom.border;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Thumbnail that marks the selected item: while the border is shown it draws a stroke of the
 * border colour and width round the view and, when one is set, the border bitmap stretched over
 * it. Adapters turn only the border off for the other rows, which hides both.
 */
public class BorderImageView extends AppCompatImageView {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final RectF borderRect = new RectF();
    private final Rect viewRect = new Rect();
    private boolean showBorder;
    private boolean showBorderBitmap;
    private Bitmap borderBitmap;

    public BorderImageView(Context context) {
        super(context);
        init();
    }

    public BorderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BorderImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(0xFFFFFFFF);
        borderPaint.setStrokeWidth(1f);
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public void setBorderWidth(float width) {
        borderPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setShowBorder(boolean show) {
        showBorder = show;
        invalidate();
    }

    public boolean isShowBorder() {
        return showBorder;
    }

    public void setBorderBitmap(boolean show, Bitmap bitmap) {
        showBorderBitmap = show;
        borderBitmap = bitmap;
        invalidate();
    }

    /** The square adapters' name for setBorderBitmap. */
    public void showBorderBitmap(boolean show, Bitmap bitmap) {
        setBorderBitmap(show, bitmap);
    }

    /** The scrapbook adapters' name for setBorderBitmap (their bitmap is a selection mask). */
    public void setShowMask(boolean show, Bitmap bitmap) {
        setBorderBitmap(show, bitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!showBorder) {
            return;
        }
        if (showBorderBitmap && borderBitmap != null && !borderBitmap.isRecycled()) {
            viewRect.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(borderBitmap, null, viewRect, bitmapPaint);
        }
        // The stroke is centred on the rect, so it is inset by half its width to stay inside.
        float half = borderPaint.getStrokeWidth() / 2f;
        borderRect.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawRect(borderRect, borderPaint);
    }
}
