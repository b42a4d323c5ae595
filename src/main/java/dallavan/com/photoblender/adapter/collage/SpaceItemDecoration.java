/*
 * Adds a fixed margin around each RecyclerView item, with the left and right sides 1.5 times the
 * top and bottom spacing.
 */
package dallavan.com.photoblender.adapter.collage;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public SpaceItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = spacing;
        // The product is truncated to int, so a spacing of 5 gives 7 on each side.
        outRect.left = (int) ((spacing * 1.5));
        outRect.right = (int) ((spacing * 1.5));
        outRect.top = spacing;
    }
}
