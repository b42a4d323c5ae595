package dallavan.com.photoblender.studio;

import static dallavan.com.photoblender.studio.StudioDevice.name;
import static dallavan.com.photoblender.studio.StudioDevice.picture;
import static dallavan.com.photoblender.studio.StudioDevice.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Matrix;
import android.net.Uri;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.editor.photomaker.pip.camera.collagemaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

import dallavan.com.photoblender.fragment.PreviewFragment;
import dallavan.com.photoblender.fragment.StudioFragment;
import dallavan.com.photoblender.studio.StudioDevice.Host;
import dallavan.com.photoblender.utils.AppConstants;
import dallavan.com.photoblender.utils.ShareUtils;

/**
 * A tap on the studio's second row opens the preview of the saved pictures there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PreviewTest {
    private Host host;
    private final File[] pictures = new File[3];

    @Before
    public void tapTheSecondRow() throws Exception {
        StudioDevice.setUp();
        for (int i = 0; i < 3; i++) {
            pictures[i] = picture(AppConstants.saveDirectory, "p" + i + ".png", 1_700_000_000_000L - i * 60_000L);
        }
        host = StudioDevice.openStudio(3);
        host.list().findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_item_studio).performClick();
        waitFor(() -> host.shown() instanceof PreviewFragment && pager() != null);
    }

    private ViewPager pager() {
        return host.findViewById(R.id.view_pager);
    }

    private String sharedName() {
        host.click(R.id.btn_preview_share);
        return name(host.shared().getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
    }

    private static void pinch(ImageView view, int action, int pointers, float spread) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[pointers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
        for (int i = 0; i < pointers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = coords[i].y = 150 + (i == 0 ? -spread : spread);
        }
        view.onTouchEvent(MotionEvent.obtain(0, 0, action, pointers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void swipesZoomsSharesAndOpensTheShownPicture() throws Exception {
        assertEquals(1, pager().getCurrentItem());
        assertEquals("p1.png", sharedName());
        pager().setCurrentItem(2);
        assertEquals("p2.png", sharedName());
        host.click(R.id.btn_preview_gallery);
        Intent view = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("p2.png", name(view.getData()));

        ImageView page = (ImageView) pager().getChildAt(0);
        waitFor(() -> page.getDrawable() != null); // a new picture resets the zoom
        float[] before = new float[9];
        page.getImageMatrix().getValues(before);
        pinch(page, MotionEvent.ACTION_DOWN, 1, 50);
        pinch(page, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 50);
        for (int step = 1; step <= 5; step++) {
            pinch(page, MotionEvent.ACTION_MOVE, 2, 50 + 20 * step);
        }
        float[] after = new float[9];
        page.getImageMatrix().getValues(after);
        assertTrue(after[Matrix.MSCALE_X] > before[Matrix.MSCALE_X] * 1.5f);
    }

    @Test
    public void deleteAsksThenRemovesThePictureAndGoesBackToTheStudio() throws Exception {
        host.click(R.id.btn_preview_delete);
        assertTrue(pictures[1].exists());
        StudioDevice.answerDialog(DialogInterface.BUTTON_POSITIVE);

        assertFalse(pictures[1].exists());
        assertTrue(host.shown() instanceof StudioFragment);
        waitFor(() -> host.list().getChildCount() == 2);
        assertEquals(pictures[2].getPath(), ShareUtils.galleryImages.get(1).getPath());
    }

    @Test
    public void exitGoesBackToTheStudio() throws Exception {
        host.click(R.id.btn_preview_exit);
        assertTrue(host.shown() instanceof StudioFragment);
        waitFor(() -> host.list() != null && host.list().getChildCount() == 3);
    }
}
