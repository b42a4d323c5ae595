/*
 * Checks TemplateLoader's picture-in-picture list read from the frame assets, and the
 * SubPipFragment strip that shows it. Host is a bare FragmentActivity whose content view carries
 * the pip_bottom id so fragments can be added there; it implements both listener interfaces and
 * logs every callback into calls. The strip is built from the template list with the host and a
 * starting highlight of 1, and the test reads each row's border visibility to see which one is
 * highlighted.
 */
package dallavan.com.photoblender.pip;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.editor.photomaker.pip.camera.collagemaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import dallavan.com.photoblender.adapter.PipTemplateAdapter;
import dallavan.com.photoblender.fragment.pip_new.SubPipFragment;
import dallavan.com.photoblender.fragment.pip_new.TemplateModelPIP2;
import dallavan.com.photoblender.utils.TemplateLoader;

/**
 * The picture-in-picture template list over the frame assets, and its strip panel in a plain
 * host.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PipPanelsTest {

    public static class Host extends FragmentActivity implements PipTemplateAdapter.OnPipSelectListener,
            SubPipFragment.SubPipListener {
        /**
         * One label per callback, in the order the callbacks arrive.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout content = new FrameLayout(this);
            // The content view takes the pip_bottom id so a fragment transaction can use it as the
            // container.
            content.setId(R.id.pip_bottom);
            setContentView(content);
        }

        void show(Fragment fragment) {
            // Adds the fragment with a back stack entry and idles the main looper, so the commit
            // has finished when show returns.
            getSupportFragmentManager().beginTransaction().add(R.id.pip_bottom, fragment).addToBackStack(null).commit();
            shadowOf(Looper.getMainLooper()).idle();
        }

        @Override
        public void onItemSelected(int position) {
            calls.add("template " + position);
        }

        @Override
        public void onRandomClick() {
            calls.add("random");
        }

        @Override
        public void onDoneClick() {
            calls.add("done");
        }
    }

    /**
     * JUnit makes a new test instance for each method, so each test gets its own Host and an empty
     * calls list.
     */
    private final Host host = Robolectric.buildActivity(Host.class).setup().get();

    @Test
    public void templatesListHeadersFirstAndSkipMissingOnes() {
        // Ten templates are expected: the five header ones, h1 to h5, come first, followed by the
        // numbered ones from 1; name, label and caption hold the path, picture and thumbnail asset
        // paths.
        List<TemplateModelPIP2> templates = TemplateLoader.loadHeaderTemplates(host);
        assertEquals(10, templates.size());
        assertEquals("frame/path/h1.xml", templates.get(0).getName());
        assertEquals("frame/picture/h5.webp", templates.get(4).getLabel());
        assertEquals("frame/path/1.xml", templates.get(5).getName());
        assertEquals("frame/picture/1.png", templates.get(5).getLabel());
        assertEquals("frame/thumb/5.webp", templates.get(9).getCaption());
        // loadH1Template parses the first header's SVG: one photo cell on a 300x400 canvas.
        TemplateModelPIP2 first = TemplateLoader.loadH1Template(host);
        assertEquals(1, first.getSvgItem().photoCount);
        assertEquals(300, first.getSvgItem().width);
        assertEquals(400, first.getSvgItem().height);
    }

    @Test
    public void stripHighlightsPicksAndForwardsRandomAndDone() {
        List<TemplateModelPIP2> templates = TemplateLoader.loadHeaderTemplates(host);
        SubPipFragment strip = SubPipFragment.newInstance(templates, host, 1).setListener(host);
        host.show(strip);
        RecyclerView list = host.findViewById(R.id.recycler_pip);
        // Measuring the list at 4000x200 lets all ten rows be bound, so any of them can be read by
        // position.
        relayout(list);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, border(list, 1));
        assertEquals(View.INVISIBLE, border(list, 0));

        // Clicking row 3 must report "template 3" to the host and move the border from row 1 to
        // row 3; relayout rebinds the rows so the change can be read.
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.item_pip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        relayout(list);
        assertEquals(View.VISIBLE, border(list, 3));
        assertEquals(View.INVISIBLE, border(list, 1));

        // The random and done buttons must reach the listener given to setListener, in the order
        // they are clicked.
        host.findViewById(R.id.btn_random_pip).performClick();
        host.findViewById(R.id.btn_done_pip).performClick();
        assertEquals(List.of("template 3", "random", "done"), host.calls);
    }

    private static void relayout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 4000, 200);
    }

    /**
     * Reads the visibility of a row's view_border, which marks the highlighted template.
     */
    private static int border(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.view_border).getVisibility();
    }
}
