/*
 * A ViewPager that, when its layout height is wrap_content, measures its first child with the
 * pager's own width and height specs and takes that child's measured height as its own.
 */
package dallavan.com.photoblender.custom.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

public class WrapContentHeightViewPager extends ViewPager {
    public WrapContentHeightViewPager(Context context) {
        super(context);
    }

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // With wrap_content, the pager takes the height of its first child.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            View child = getChildAt(0);
            if (child != null) {
                child.measure(widthMeasureSpec, heightMeasureSpec);
                int childHeight = child.getMeasuredHeight();
                setMeasuredDimension(getMeasuredWidth(), childHeight);
                // Writing the number back into the layout params means later passes no longer see
                // WRAP_CONTENT and skip this branch, so the height stays at this first measured
                // value.
                getLayoutParams().height = childHeight;
            }
        }
    }
}
