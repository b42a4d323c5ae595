/*
 * Builds OverlayAdapter over two overlay presets in a horizontal RecyclerView on a Robolectric
 * activity and lays the list out so both rows bind. It then checks that each row's img_overlay
 * shows that preset's thumbnail bitmap and that tapping row 1 reports a move from row 0 to row 1
 * to the click listener.
 */
package dallavan.com.lib_filter.filter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.editor.photomaker.pip.camera.collagemaker.R;

import dallavan.com.lib_filter.filter.gpu.GpuOverlayFilter;
import dallavan.com.photoblender.adapter.OverlayAdapter;

import java.util.ArrayList;
import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageScreenBlendFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The overlay tool's list: each overlay preset shows its thumbnail, and a tap moves the selection. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OverlayAdapterTest {

    @Test
    public void overlayPresetsShowTheirThumbnailsAndATapReportsTheSelection() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Two presets with different bitmap shapes and different blend filter factories; the
        // thumbnails are later compared by identity.
        ArrayList<GpuOverlayFilter> overlays = new ArrayList<>(Arrays.asList(
                new GpuOverlayFilter(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888), GPUImageScreenBlendFilter::new),
                new GpuOverlayFilter(Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888), GPUImageOverlayBlendFilter::new)));
        // Receives the listener's from and to; stays {0, 0} if no click is reported.
        int[] moved = new int[2];
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(new OverlayAdapter(activity, overlays).setOnItemClickListener((from, to) -> {
            moved[0] = from;
            moved[1] = to;
        }));
        // A 1000x200 exact layout binds both rows so their view holders can be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 200);

        for (int i = 0; i < overlays.size(); i++) {
            ImageView thumbnail = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.img_overlay);
            // The view must show the very bitmap getThumbnail returns, not a copy.
            assertSame(overlays.get(i).getThumbnail(), ((BitmapDrawable) thumbnail.getDrawable()).getBitmap());
        }
        // Row 0 starts as the selection, so tapping row 1 reports from 0 to 1.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertArrayEquals(new int[]{0, 1}, moved);
    }
}
