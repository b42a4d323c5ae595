/*
 * Hosts CollageEditorFragment in CollageHostActivity, with a dynamic Proxy recording each
 * EditorCallback call as "method [args]" in calls. The test walks the four tabs, picking an item
 * or moving seek bars in each, and then compares the recorded calls in order. Each tab's fragment
 * sits in R.id.fl_editor and is looked up there after selecting the tab and idling. The click
 * helper forces a RecyclerView layout so that item holders exist. At the end, the expand control
 * removes the tab fragment and reselecting the margin tab brings it back.
 */
package dallavan.com.photoblender.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.editor.photomaker.pip.camera.collagemaker.R;
import com.google.android.material.tabs.TabLayout;

import dallavan.com.photoblender.fragment.collage.BackgroundEditorFragment;
import dallavan.com.photoblender.fragment.collage.CollageEditorFragment;
import dallavan.com.photoblender.fragment.collage.FrameEditorFragment;
import dallavan.com.photoblender.fragment.collage.MarginEditorFragment;
import dallavan.com.photoblender.fragment.collage.RatioEditorFragment;
import dallavan.com.photoblender.utils.DataInitializer;
import dallavan.com.photoblender.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The collage editor panel (frame, background, ratio, margin tabs) as the collage screen opens it,
 * reporting to the screen's EditorCallback.
 * Waits in src/test/pending until MainActivity compiles (CollageEditorFragment reads
 * MainActivity.collageType, and the four tabs reach it through CollageMenuFragment); then it moves
 * to src/test/java and those fragments leave the pom's exclude list. It passed with them in the
 * build.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CollageEditorTabsTest {
    /**
     * The callback log, in call order; the final assertion depends on that order.
     */
    private final List<String> calls = new ArrayList<>();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Scrolls, measures at 2000 wide with a height of at most 200 and lays out, so the holder at
     * the position is bound; a viewId of 0 clicks the whole row.
     */
    private static void click(RecyclerView list, int position, int viewId) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 2000, list.getMeasuredHeight());
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        (viewId == 0 ? item : item.findViewById(viewId)).performClick();
        // Runs the work that the click posts, so its callback is recorded before the next step.
        idle();
    }

    @Test
    public void eachTabReportsItsPickToTheCollageScreen() throws Exception {
        CollageHostActivity activity = Robolectric.buildActivity(CollageHostActivity.class).setup().get();
        // These shared data and preference helpers are set up after the activity is built and
        // before the editor is attached.
        DataInitializer.initialize();
        PreferenceHelper.init(activity);
        CollageEditorFragment editor = new CollageEditorFragment().setEditorListener((CollageEditorFragment.EditorCallback)
                Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{CollageEditorFragment.EditorCallback.class},
                        (proxy, method, args) -> calls.add(method.getName() + " " + Arrays.toString(args))));
        // An empty arguments bundle, so the fragment has arguments to read.
        editor.setArguments(new Bundle());
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.bottom_menu, editor).commitNow();
        idle();
        TabLayout tabs = editor.getView().findViewById(R.id.tab_layout_editor);
        assertEquals(4, tabs.getTabCount());

        Fragment frame = activity.getSupportFragmentManager().findFragmentById(R.id.fl_editor);
        assertTrue(frame instanceof FrameEditorFragment);
        // The frame tab opens first; picking position 2 reports onImageSelected with ic_bag_2.png.
        click(frame.getView().findViewById(R.id.listFramePattern), 2, R.id.iv_border_editor);

        tabs.getTabAt(1).select();
        idle();
        Fragment background = activity.getSupportFragmentManager().findFragmentById(R.id.fl_editor);
        assertTrue(background instanceof BackgroundEditorFragment);
        // Position 1 in the background tab reports onTextureSelected with ic_bag_1.png.
        click(background.getView().findViewById(R.id.listBackgroundEditor), 1, R.id.iv_hybrid_bg);

        tabs.getTabAt(2).select();
        idle();
        Fragment ratio = activity.getSupportFragmentManager().findFragmentById(R.id.fl_editor);
        assertTrue(ratio instanceof RatioEditorFragment);
        // viewId 0 clicks the whole ratio row; position 3 reports onOpacityChanged with 4 and
        // 0.75.
        click(ratio.getView().findViewById(R.id.rv_ratios), 3, 0);

        tabs.getTabAt(3).select();
        idle();
        Fragment margin = activity.getSupportFragmentManager().findFragmentById(R.id.fl_editor);
        assertTrue(margin instanceof MarginEditorFragment);
        SeekBar marginBar = margin.getView().findViewById(R.id.discreteMargin);
        marginBar.setProgress(10);
        ((SeekBar) margin.getView().findViewById(R.id.discreteRoundConner)).setProgress(5);
        // The bar's maximum feeds the expected values: the margin is reported as max - progress,
        // so a max of 20 gives 10.
        int max = marginBar.getMax();

        // The expected calls follow the order of the tabs and the two seek bars.
        assertEquals(Arrays.asList("onImageSelected [ic_bag_2.png]", "onTextureSelected [ic_bag_1.png]",
                "onOpacityChanged [4, 0.75]", "onColorChanged [" + (max - 10) + ", 0, " + max + "]",
                "onColorPicked [5, 0, " + max + "]"), calls);

        margin.getView().findViewById(R.id.ivExpand).performClick();
        idle();
        // Expand empties fl_editor until a tab is selected again.
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.fl_editor));
        tabs.getTabAt(3).select();
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_editor) instanceof MarginEditorFragment);
    }
}
