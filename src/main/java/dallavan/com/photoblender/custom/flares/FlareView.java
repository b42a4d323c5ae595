package dallavan.com.photoblender.custom.flares;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * The flare layer over the photo: draws the chosen flare group at the chosen strength, and gives
 * it back as a bitmap of the view's size for saving.
 */
public class FlareView extends View {

    private FlareGroup group;
    private int alpha = 255;
    private SizeChangedListener sizeChangedListener;

    public FlareView(Context context) {
        super(context);
    }

    public FlareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSizeChangedListener(SizeChangedListener listener) {
        this.sizeChangedListener = listener;
    }

    public void setFlareGroup(FlareGroup group) {
        this.group = group;
        invalidate();
    }

    /** 0 (hidden) to 100 (full strength). */
    public void setGroupAlpha(int alpha) {
        this.alpha = Math.max(0, Math.min(100, alpha)) * 255 / 100;
        invalidate();
    }

    /** The flare alone on transparent, at the view's size; null before there is a flare to show. */
    public Bitmap getFlareBitmap() {
        if (group == null || getWidth() <= 0 || getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        group.draw(new Canvas(bitmap), getWidth(), getHeight(), alpha);
        return bitmap;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (sizeChangedListener != null) {
            sizeChangedListener.onSizeChanged(w, h, oldw, oldh);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (group != null) {
            group.draw(canvas, getWidth(), getHeight(), alpha);
        }
    }

    public interface SizeChangedListener {
        void onSizeChanged(int w, int h, int oldw, int oldh);
    }
}
