/*
 * Tests FilterFragment added to a Robolectric activity with a 40x30 source and a save callback
 * that stores the result in saved. Helpers find the fragment by its tag, measure and lay out the
 * strip on demand so view holders exist, and open or close a group row by clicking its icon. The
 * strip starts with ten group rows; opening a group inserts its filter rows right after it.
 * ShadowGPUImage answers read-backs with magenta and records the filters it is given, which tells
 * a rendered bitmap from the source.
 */
package dallavan.com.lib_filter.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.lib_filter.filter.adapter.filter.FilterViewHolder;
import dallavan.com.lib_filter.filter.adapter.filter.IconViewHolder;
import dallavan.com.lib_filter.filter.gpu.father.BaseFilter;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import res.R;
import start.Background;

/**
 * FilterFragment in a host activity, as the editors add it (GPUImage's read-back: ShadowGPUImage).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowGPUImage.class,
        instrumentedPackages = "jp.co.cyberagent.android.gpuimage")
public class FilterFragmentTest {

    private ActivityController<FragmentActivity> controller;
    /**
     * One source shared by the fragment and the asserts, so assertSame and != can tell the
     * unfiltered preview from a rendered one.
     */
    private final Bitmap source = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
    /**
     * Set only by the save callback; null means nothing was handed back.
     */
    private Bitmap saved;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        // Only the application context gets the GL ES 2.0 report here; the call also clears the
        // recorded filters.
        ShadowGPUImage.reportGlEs2(controller.get().getApplicationContext());
    }

    /**
     * adsDisabled decides whether a banner is placed; the "filter" tag lets current() find the
     * fragment again, also after recreation.
     */
    private FilterFragment open(boolean adsDisabled) {
        FilterFragment fragment = FilterFragment.newInstance(source, adsDisabled, bitmap -> saved = bitmap);
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment, "filter").addToBackStack("FilterFragment").commit();
        idle();
        return fragment;
    }

    /**
     * Looks the fragment up each time, since recreate() builds a new instance and a held reference
     * would point to the old one.
     */
    private FilterFragment current() {
        return (FilterFragment) controller.get().getSupportFragmentManager().findFragmentByTag("filter");
    }

    private RecyclerView strip() {
        // A 2000x200 exact layout makes the recycler bind and place rows, so
        // findViewHolderForAdapterPosition returns holders for the rows tested.
        RecyclerView recycler = current().requireView().findViewById(R.id.recycler_filter);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 2000, 200);
        return recycler;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        Background.await(done, FilterFragmentTest::idle);
    }

    /**
     * Clicking the icon toggles the group; idle lets the adapter's change run before the next
     * lookup.
     */
    private void toggleGroup(int row) {
        ((IconViewHolder) strip().findViewHolderForAdapterPosition(row)).iconView.performClick();
        idle();
    }

    private static Bitmap shown(ImageView view) {
        // Null when nothing is shown; otherwise the drawable has to be a BitmapDrawable.
        return view.getDrawable() == null ? null : ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void listsTenGroupsAndAGroupIconOpensAndClosesItsFiltersWithThumbnails() throws Exception {
        FilterFragment fragment = open(true);
        assertSame(source, shown(fragment.requireView().findViewById(R.id.image_preview)));
        assertEquals(10, strip().getAdapter().getItemCount());

        // Row 1 is the second group; opening it adds its 4 filters right after it, so row 2 is
        // group 1, child 0.
        toggleGroup(1);
        assertEquals(10 + 4, strip().getAdapter().getItemCount());
        FilterViewHolder child = (FilterViewHolder) strip().findViewHolderForAdapterPosition(2);
        assertEquals(1, child.getGroupPosition());
        assertEquals(0, child.getChildPosition());
        // The thumbnail is filled in later; once the shadow has rendered it, the border view shows
        // a magenta bitmap.
        await(() -> shown(child.selectionBorder) != null);
        assertEquals(Color.MAGENTA, shown(child.selectionBorder).getPixel(0, 0));

        toggleGroup(1);
        assertEquals(10, strip().getAdapter().getItemCount());
    }

    @Test
    public void aChosenFilterIsPreviewedAndSaveHandsACopyToTheCallerAndCloses() throws Exception {
        FilterFragment fragment = open(true);
        ImageView preview = fragment.requireView().findViewById(R.id.image_preview);
        toggleGroup(1);
        ((FilterViewHolder) strip().findViewHolderForAdapterPosition(4)).selectionBorder.performClick();
        // The preview starts out showing the source itself, so the wait ends once it shows any
        // other bitmap.
        await(() -> shown(preview) != source);
        Field inner = BaseFilter.class.getDeclaredField("filter");
        inner.setAccessible(true);
        GPUImageFilter last = ShadowGPUImage.applied.get(ShadowGPUImage.applied.size() - 1);
        // The recorded filter is a BaseFilter; its private filter field holds the GPUImage filter
        // that was used.
        assertTrue(inner.get(last) instanceof GPUImageSepiaToneFilter);
        Bitmap previewed = shown(preview);
        assertEquals(Color.MAGENTA, previewed.getPixel(0, 0));

        fragment.requireView().findViewById(R.id.button_save).performClick();
        idle();
        assertNotNull(saved);
        // The caller gets a different bitmap object from the preview's, with the same rendered
        // pixels.
        assertNotSame(previewed, saved);
        assertEquals(Color.MAGENTA, saved.getPixel(5, 5));
        // No fragment under the tag means save also closed it.
        assertNull(current());
    }

    @Test
    public void cancelClosesWithoutSaving() {
        open(true).requireView().findViewById(R.id.button_cancel).performClick();
        idle();
        assertNull(saved);
        assertNull(current());
    }

    @Test
    public void openGroupsSurviveRecreation() {
        open(true);
        toggleGroup(3);
        // Group 3 is opened with 5 children; after recreating the activity it is still open, so
        // row 4, its first child, is a filter row.
        controller.recreate();
        idle();
        assertEquals(10 + 5, strip().getAdapter().getItemCount());
        assertTrue(strip().findViewHolderForAdapterPosition(4) instanceof FilterViewHolder);
    }

    @Test
    public void bannerIsLoadedOnlyWhenAdsAreNotDisabled() {
        View container = open(false).requireView().findViewById(R.id.ad_container);
        // With ads enabled the container holds one banner view but is still GONE at this point.
        assertEquals(1, ((android.view.ViewGroup) container).getChildCount());
        assertEquals(View.GONE, container.getVisibility());
        // Pops the first fragment before opening a second with ads disabled, so the tag and
        // container lookups reach the new one.
        controller.get().getSupportFragmentManager().popBackStackImmediate();
        View none = open(true).requireView().findViewById(R.id.ad_container);
        assertEquals(0, ((android.view.ViewGroup) none).getChildCount());
    }
}
