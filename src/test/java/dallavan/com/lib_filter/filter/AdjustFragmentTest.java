/*
 * Drives the adjust tool inside a Robolectric activity. setUp puts a 40x30 bitmap in BitmapHolder
 * and opens the fragment with a callback that counts applies. Each test then moves the seek bar
 * through icon clicks and reads levels out of the GPUImageView's FilterGroup by reflection, or
 * presses save or exit. ShadowGPUImage records the filters it is given and returns magenta
 * read-backs, so a magenta pixel in the saved bitmap shows the group was rendered. reportGlEs2
 * clears the recorded filters in setUp, so no test sees filters left from another.
 */
package dallavan.com.lib_filter.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.SeekBar;

import androidx.fragment.app.FragmentActivity;

import com.editor.photomaker.pip.camera.collagemaker.R;

import dallavan.com.lib_filter.filter.gpu.GPUImageView;
import dallavan.com.lib_filter.filter.gpu.father.BaseFilter;
import dallavan.com.lib_filter.filter.gpu.father.FilterGroup;
import dallavan.com.lib_filter.filter.gpu.vignette.VignetteFilter;
import dallavan.com.photoblender.fragment.AdjustFragment;

import filters.FirstAdjustFilter;
import filters.SecondAdjustFilter;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import store.BitmapHolder;
import start.Background;

/** The editor's adjust tool over the holder's bitmap (GPUImage's read-back: ShadowGPUImage). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowGPUImage.class,
        instrumentedPackages = "jp.co.cyberagent.android.gpuimage")
public class AdjustFragmentTest {

    private FragmentActivity activity;
    private AdjustFragment fragment;
    /**
     * Counts calls of the callback passed to newInstance; a save must raise it exactly once, and
     * exit must leave it at 0.
     */
    private int applied;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Both contexts report GL ES 2.0 before the fragment exists, since GPUImage asks for it
        // when it starts.
        ShadowGPUImage.reportGlEs2(activity, activity.getApplicationContext());
        // The tool works on BitmapHolder.current, so it has to be set before newInstance and the
        // commit.
        BitmapHolder.current = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        fragment = AdjustFragment.newInstance(() -> applied++);
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).addToBackStack("AdjustFragment").commit();
        // Runs the pending commit so the fragment's view exists before any test looks it up.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The list is compared by identity in the save test, so the group has to keep the same list
     * object as sliders change.
     */
    private List<BaseFilter> group() {
        GPUImageView view = fragment.requireView().findViewById(R.id.img_adjust_gpu);
        return ((FilterGroup) view.getFilter()).getFilters();
    }

    /** A level as the wrapped GPUImage filter holds it. */
    private static float level(BaseFilter filter, String name) throws Exception {
        // BaseFilter keeps the GPUImage filter in its private field named filter; getDeclaredField
        // then only finds a name declared on that object's exact class, not on a superclass.
        Field inner = BaseFilter.class.getDeclaredField("filter");
        inner.setAccessible(true);
        Object gpuFilter = inner.get(filter);
        Field field = gpuFilter.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.getFloat(gpuFilter);
    }

    /**
     * An iconId of 0 skips the click and moves whichever slider is current; setProgress calls the
     * bar's change listener, which sets the level.
     */
    private void slide(int iconId, int progress) {
        if (iconId != 0) {
            fragment.requireView().findViewById(iconId).performClick();
        }
        SeekBar bar = fragment.requireView().findViewById(R.id.adjust_seekbar);
        bar.setProgress(progress);
    }

    @Test
    public void eachSliderSetsItsFilterLevelInTheSharedGroup() throws Exception {
        // With no icon clicked the bar drives brightness: 80 maps to (80 - 50) / 100 = 0.3, and
        // contrast at 100 gives 1.5, as FilterValues' ranges show.
        slide(0, 80);
        slide(R.id.img_adjust_2, 100);
        // The vignette icon moves the bar to its stored zero: the vignette starts at that strength.
        fragment.requireView().findViewById(R.id.img_adjust_7).performClick();
        assertEquals(0.75f, level(group().get(2), "vignetteStart"), 1e-6f);
        // Vignette at 40 moves the start from 0.75 to 0.75 * (1 - 0.4) = 0.45.
        slide(R.id.img_adjust_7, 40);

        List<BaseFilter> filters = group();
        // Three sliders used, three filters in the group, in the order they were used here.
        assertEquals(3, filters.size());
        assertTrue(filters.get(0) instanceof FirstAdjustFilter);
        assertEquals(0.3f, level(filters.get(0), "brightness"), 1e-6f);
        assertTrue(filters.get(1) instanceof SecondAdjustFilter);
        assertEquals(1.5f, level(filters.get(1), "contrast"), 1e-6f);
        assertTrue(filters.get(2) instanceof VignetteFilter);
        assertEquals(0.75f * (1f - 0.4f), level(filters.get(2), "vignetteStart"), 1e-6f);

        // Going back to brightness changes the level in the same filter instead of adding a
        // fourth: 20 gives -0.3, and the list fetched earlier sees the change.
        slide(R.id.img_adjust_1, 20);
        assertEquals(3, group().size());
        assertEquals(-0.3f, level(filters.get(0), "brightness"), 1e-6f);
    }

    @Test
    public void saveRendersTheSourceThroughTheGroupAndClosesAfterTellingTheEditor() throws Exception {
        // Moves one more slider, so the group holds a changed level before saving.
        slide(R.id.img_adjust_3, 0);
        List<BaseFilter> filters = group();
        fragment.requireView().findViewById(R.id.btn_adjust_save).performClick();
        // Waits for the callback, running idle between checks, since the save does not finish
        // within the click.
        Background.await(() -> applied != 0, AdjustFragmentTest::idle);
        assertEquals(1, applied);
        // The last filter handed to the shadow is a FilterGroup holding the very list the view
        // used, so the saved image went through the previewed filters.
        assertSame(filters, ((FilterGroup) ShadowGPUImage.applied.get(ShadowGPUImage.applied.size() - 1)).getFilters());
        // Magenta is only what the shadow's read-back produces, so this pixel shows
        // BitmapHolder.saved came from the render and not from the source.
        assertEquals(Color.MAGENTA, BitmapHolder.saved.getPixel(0, 0));
        // The fragment is removed after the editor is told, so one more idle is needed before the
        // container is empty.
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentById(android.R.id.content));
    }

    @Test
    public void exitClosesWithoutApplying() {
        // Exit pops the fragment without calling the callback.
        fragment.requireView().findViewById(R.id.btn_adjust_exit).performClick();
        idle();
        assertEquals(0, applied);
        assertNull(activity.getSupportFragmentManager().findFragmentById(android.R.id.content));
    }
}
