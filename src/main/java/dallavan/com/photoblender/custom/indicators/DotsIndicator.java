/*
 * Draws one dot per page of a ViewPager2 in a single row of 8 dp dots with one-dot gaps, the
 * current page's dot in solid white and the others half-transparent. attachToViewPager reads the
 * page count and current page once, then a page-change callback keeps the filled dot in step.
 */
package dallavan.com.photoblender.custom.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

/**
 * A row of dots, one per page of the attached pager, with the current page's dot filled.
 */
public class DotsIndicator extends View {

    private static final int COLOR_SELECTED = Color.WHITE;
    private static final int COLOR_NORMAL = 0x80FFFFFF;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int dotCount;
    private int selectedDot;

    public DotsIndicator(Context context) {
        super(context);
    }

    public DotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows one dot per page of the pager's adapter and follows the page selected. */
    public void attachToViewPager(@NonNull ViewPager2 viewPager) {
        // The count is read once here; with no adapter there are no dots and the view measures to
        // its padding only.
        dotCount = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getItemCount();
        selectedDot = viewPager.getCurrentItem();
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                selectedDot = position;
                invalidate();
            }
        });
        // The dot count sets the measured width, so a new layout pass is needed, not just a
        // redraw.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int dotSize = Math.round(8 * getResources().getDisplayMetrics().density);
        // n dots and n - 1 gaps of one dot each: 3 dots at density 2 (16 px dots) give 16 * 5 = 80
        // px.
        int width = dotCount == 0 ? 0 : dotSize * (2 * dotCount - 1);
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(dotSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dotCount == 0) {
            return;
        }
        // Dots one dot apart, centred in the view.
        float dotSize = 8 * getResources().getDisplayMetrics().density;
        float radius = dotSize / 2;
        // Centre of the first dot, with the row centred in whatever width the view was given.
        float startX = (getWidth() - dotSize * (2 * dotCount - 1)) / 2 + radius;
        float centerY = getHeight() / 2f;
        for (int i = 0; i < dotCount; i++) {
            paint.setColor(i == selectedDot ? COLOR_SELECTED : COLOR_NORMAL);
            // Dot centres are two dot sizes apart: one dot plus one gap.
            canvas.drawCircle(startX + i * 2 * dotSize, centerY, radius, paint);
        }
    }
}
