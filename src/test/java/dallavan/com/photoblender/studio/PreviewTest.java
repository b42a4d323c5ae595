package dallavan.com.photoblender.studio;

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
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.editor.photomaker.pip.camera.collagemaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import dallavan.com.photoblender.fragment.PreviewFragment;
import dallavan.com.photoblender.fragment.StudioFragment;
import dallavan.com.photoblender.studio.StudioDevice.Host;
import dallavan.com.photoblender.utils.AppConstants;
import dallavan.com.photoblender.utils.ShareUtils;

/**
 * A tap on a studio row opens the preview of the saved pictures at that row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PreviewTest {
    private Host host;
    private final File[] pictures = new File[3];

    @Before
    public void openPreviewOfTheSecondPicture() throws Exception {
        StudioDevice.setUp();
        for (int i = 0; i < 3; i++) {
            pictures[i] = picture(AppConstants.saveDirectory, "p" + i + ".png", 1_700_000_000_000L - i * 60_000L);
        }
        host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(R.id.content_main, new StudioFragment()).addToBackStack("StudioFragment").commit();
        waitFor(() -> host.findViewById(R.id.rc_studio) != null && ((RecyclerView) host.findViewById(R.id.rc_studio)).getChildCount() == 3);
        RecyclerView list = host.findViewById(R.id.rc_studio);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_item_studio).performClick();
        waitFor(() -> host.shown() instanceof PreviewFragment && pager() != null);
    }

    private ViewPager pager() {
        return host.findViewById(R.id.view_pager);
    }

    private void click(int id) {
        host.findViewById(id).performClick();
        shadowOf(host.getMainLooper()).idle();
    }

    private String streamName() {
        Intent chooser = shadowOf(host).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return new File(send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class).getPath()).getName();
    }

    private static void touch(ImageView view, int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void swipesZoomsSharesAndOpensTheShownPicture() throws Exception {
        assertEquals(1, pager().getCurrentItem());
        click(R.id.btn_preview_share);
        assertEquals("p1.png", streamName());

        pager().setCurrentItem(2);
        click(R.id.btn_preview_share);
        assertEquals("p2.png", streamName());
        click(R.id.btn_preview_gallery);
        Intent view = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("p2.png", new File(view.getData().getPath()).getName());

        ImageView page = (ImageView) pager().getChildAt(0);
        waitFor(() -> page.getDrawable() != null); // a new picture resets the zoom
        float[] before = new float[9];
        page.getImageMatrix().getValues(before);
        touch(page, MotionEvent.ACTION_DOWN, 100, 100);
        touch(page, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 200);
        for (int step = 1; step <= 5; step++) {
            touch(page, MotionEvent.ACTION_MOVE, 100 - 20 * step, 100 - 20 * step, 200 + 20 * step, 200 + 20 * step);
        }
        float[] after = new float[9];
        page.getImageMatrix().getValues(after);
        assertTrue(after[Matrix.MSCALE_X] > before[Matrix.MSCALE_X] * 1.5f);
    }

    @Test
    public void deleteAsksThenRemovesThePictureAndGoesBackToTheStudio() throws Exception {
        click(R.id.btn_preview_delete);
        assertTrue(pictures[1].exists());
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(host.getMainLooper()).idle();

        assertFalse(pictures[1].exists());
        assertTrue(host.shown() instanceof StudioFragment);
        waitFor(() -> ((RecyclerView) host.findViewById(R.id.rc_studio)).getChildCount() == 2);
        assertEquals(pictures[2].getPath(), ShareUtils.galleryImages.get(1).getPath());
    }

    @Test
    public void exitGoesBackToTheStudio() throws Exception {
        click(R.id.btn_preview_exit);
        assertTrue(host.shown() instanceof StudioFragment);
        waitFor(() -> ((RecyclerView) host.findViewById(R.id.rc_studio)).getChildCount() == 3);
    }
}
