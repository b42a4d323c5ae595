/*
 * Shows each bottom-panel fragment alone in CollageHostActivity's bottom_menu container and clicks
 * rows of its RecyclerView to check what the panel reports. setUp builds the activity and fills
 * TemplateRepository before any fragment asks for templates. Picks reach the test either through
 * the activity's pickedTemplate or through listener callbacks collected in calls, in the order
 * they happen.
 */
package dallavan.com.photoblender.collage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.editor.photomaker.pip.camera.collagemaker.R;

import dallavan.com.photoblender.fragment.collage.BackgroundPickerFragment;
import dallavan.com.photoblender.fragment.collage.EditorMenuListFragment;
import dallavan.com.photoblender.fragment.collage.TemplateFragment;
import dallavan.com.photoblender.model.TemplateModel;
import dallavan.com.photoblender.utils.DataInitializer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import data.TemplateRepository;
import listener.EditorMenuListListener;

/**
 * The collage's bottom panels in the host activity: the template lists, the photo-cell tool
 * strip and the cell fill picker.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageMenusTest {
    private CollageHostActivity activity;
    /**
     * Listener calls in arrival order, as method names or reported asset names.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(CollageHostActivity.class).setup().get();
        // The repository is initialised, then loaded, before any fragment is shown.
        TemplateRepository.init();
        TemplateRepository.loadTemplates(activity, 17);
    }

    private <T extends Fragment> T show(T fragment) {
        // commitNow attaches the fragment synchronously, and idling runs what its views posted, so
        // its lists are ready on return.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.bottom_menu, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /**
     * Clicks the item at position itself when viewId is 0, otherwise its child with that id.
     */
    private static void click(RecyclerView list, int position, int viewId) {
        list.scrollToPosition(position);
        // The list is scrolled, then measured and laid out by hand, 2000 px wide and at most 200
        // high, so the holder for position is bound; an unbound position would give no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 2000, list.getMeasuredHeight());
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        (viewId == 0 ? item : item.findViewById(viewId)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theTemplateListsOfferEveryCountAndASubTemplatePickGoesToTheActivity() {
        // The current template is the second two-photo square one, so the sub list holds the two
        // two-photo templates.
        TemplateModel current = TemplateRepository.getSubTemplates(TemplateModel.SQUARE_TYPE, 2).get(1);
        TemplateFragment fragment = show(TemplateFragment.newInstance(current));
        RecyclerView main = fragment.getView().findViewById(R.id.main_list);
        RecyclerView sub = fragment.getView().findViewById(R.id.sub_list);
        assertEquals(4, main.getAdapter().getItemCount());
        assertEquals(2, sub.getAdapter().getItemCount());

        // Main item 3 leads to the four-photo group, which also has two sub-templates; sub item 1
        // is its second, hence the path ending 4/square_2.xml and four photos in its SVG.
        click(main, 3, R.id.frame_item);
        assertEquals(2, sub.getAdapter().getItemCount());
        click(sub, 1, R.id.frame_item);
        assertEquals(4, activity.pickedTemplate.getCount());
        assertEquals(TemplateModel.SQUARE_TYPE, activity.pickedTemplate.getType());
        assertEquals("11/Square/4/square_2.xml", activity.pickedTemplate.buildPath());
        assertEquals(4, activity.pickedTemplate.getSvgItem().photoCount);
    }

    @Test
    public void thePhotoToolStripRelaysEachToolInIconOrder() throws Exception {
        // A proxy records the name of each listener method invoked.
        EditorMenuListListener recorder = (EditorMenuListListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{EditorMenuListListener.class},
                (proxy, method, args) -> calls.add(method.getName()));
        EditorMenuListFragment fragment = show(EditorMenuListFragment.newInstance().setListener(recorder));
        RecyclerView list = fragment.getView().findViewById(R.id.listEditor);
        assertEquals(11, list.getAdapter().getItemCount());
        click(list, 0, 0);
        // Real wall-clock time, not looper time, passes between taps.
        Thread.sleep(510);
        click(list, 2, 0);
        Thread.sleep(510);
        // Items 0, 2 and 10 of the eleven are expected to relay effect, delete and zoom out, in
        // that order.
        click(list, 10, 0);
        assertEquals(List.of("onEffectClick", "onDeleteClick", "onZoomOutClick"), calls);
    }

    @Test
    public void theCellFillPickerReportsThePickedPatternAndTheCollapse() {
        DataInitializer.initialize();
        BackgroundPickerFragment fragment = show(new BackgroundPickerFragment().setListener(new BackgroundPickerFragment.BackgroundPickerListener() {
            @Override
            public void onIndexChanged(int type) {
            }

            @Override
            public void onPathSelected(String asset) {
                calls.add(asset);
            }

            @Override
            public void onExpand() {
                calls.add("expand");
            }
        }));
        RecyclerView list = fragment.getView().findViewById(R.id.recycle_view_backgound);
        assertEquals(10, list.getAdapter().getItemCount());
        // Item 3 reports its asset name ic_bag_3.png, and the expand button reports expand after
        // it.
        click(list, 3, R.id.iv_hybrid_bg);
        fragment.getView().findViewById(R.id.ivExpand).performClick();
        assertEquals(List.of("ic_bag_3.png", "expand"), calls);

    }
}
