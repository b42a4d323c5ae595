/*
 * An ImageView that keeps the last bitmap handed to setImageBitmap in the public field
 * currentBitmap, and silently absorbs any Throwable raised while drawing, so a failed draw leaves
 * the view blank for that frame instead of crashing.
 */
package dallavan.com.lib_scrapbook.customview.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class IgnoreRecycleImageView extends ImageView {

    public IgnoreRecycleImageView(Context context) {
        super(context);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        currentBitmap = bitmap;
        super.setImageBitmap(bitmap);
    }

    public IgnoreRecycleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IgnoreRecycleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only setImageBitmap writes this field, so images set through other ImageView setters leave
     * it unchanged.
     */
    public Bitmap currentBitmap;

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (Throwable e) {
            // drawing failures (e.g. a recycled bitmap) are ignored
        }
    }
}
