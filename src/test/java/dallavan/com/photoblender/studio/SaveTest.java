package dallavan.com.photoblender.studio;

import static dallavan.com.photoblender.studio.StudioDevice.answerDialog;
import static dallavan.com.photoblender.studio.StudioDevice.name;
import static dallavan.com.photoblender.studio.StudioDevice.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.editor.photomaker.pip.camera.collagemaker.R;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import dallavan.com.photoblender.fragment.SaveFragment;
import dallavan.com.photoblender.studio.StudioDevice.Host;
import dallavan.com.photoblender.utils.AppConstants;
import dallavan.com.photoblender.utils.SaveImageTask;
import dallavan.com.photoblender.utils.ShareUtils;

/**
 * A feature's picture saved as FunctionActivity saves it (SaveImageTask, then SaveFragment added
 * over the feature), and the save screen's actions.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveTest {
    private Host host;
    private final Fragment feature = new Fragment();
    private String saved;

    @Before
    public void openFeature() {
        StudioDevice.setUp();
        host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(R.id.content_main, feature).commitNow();
    }

    private SaveFragment save(int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        new SaveImageTask(host, bitmap, 1, path -> {
            saved = path;
            host.getSupportFragmentManager().beginTransaction()
                    .add(R.id.content_main, SaveFragment.newInstance(path)).addToBackStack("PipNewFragment").commit();
        }).execute();
        waitFor(() -> host.shown() instanceof SaveFragment);
        return (SaveFragment) host.shown();
    }

    private boolean inMediaStore(String path) {
        try (Cursor cursor = host.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_data"}, "_data=?", new String[]{path}, null)) {
            return cursor.getCount() == 1;
        }
    }

    @Test
    public void savedPictureShowsWithItsActionsAndBanner() throws Exception {
        SaveFragment screen = save(0xFFFF0000);

        assertEquals(AppConstants.saveDirectory, new File(saved).getParent());
        assertTrue(new File(saved).getName().matches("photo_\\d{4}-\\d\\d-\\d\\d_\\d\\d-\\d\\d-\\d\\d\\.png"));
        Bitmap written = BitmapFactory.decodeFile(saved);
        assertEquals(40, written.getWidth());
        assertEquals(0xFFFF0000, written.getPixel(3, 3));
        assertTrue(inMediaStore(saved));
        for (int id : new int[]{R.id.ib_share, R.id.ib_del, R.id.btn_save_gallry, R.id.btn_save_home, R.id.btn_save_exit}) {
            assertTrue(screen.requireView().findViewById(id).hasOnClickListeners());
        }
        assertTrue(((FrameLayout) host.findViewById(R.id.save_adView)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void shareSendsThePictureThroughTheFileProvider() throws Exception {
        save(0xFF00FF00);
        host.click(R.id.ib_share);

        Intent send = host.shared();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        assertEquals("content://com.editor.photomaker.pip.camera.collagemaker.provider", stream.getScheme() + "://" + stream.getAuthority());
        assertEquals(new File(saved).getName(), name(stream));
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void deleteAsksFirstThenRemovesThePictureAndReturns() throws Exception {
        save(0xFF0000FF);
        host.click(R.id.ib_del);
        answerDialog(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(new File(saved).exists());

        host.click(R.id.ib_del);
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(saved).exists());
        assertFalse(inMediaStore(saved));
        assertEquals(feature, host.shown());
        assertEquals(host.getString(R.string.delete_photo_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void galleryOpensTheViewerAndHomeStartsTheHomeScreenAfresh() throws Exception {
        save(0xFFFFFF00);
        host.click(R.id.btn_save_gallry);
        Intent view = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/*", view.getType());
        assertEquals(new File(saved).getName(), name(view.getData()));

        host.click(R.id.btn_save_home);
        Intent home = shadowOf(host).getNextStartedActivity();
        assertEquals("dallavan.com.photoblender.MainActivity", home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        assertEquals(feature, host.shown());
    }

    @Test
    public void twoSavedPicturesShowInAnOpenStudioOnceEachSaveScreenCloses() throws Exception {
        Host studio = StudioDevice.openStudio(0);

        save(0xFFFF00FF);
        String first = saved;
        host.click(R.id.btn_save_exit);
        waitFor(() -> studio.list().getAdapter() != null && studio.list().getAdapter().getItemCount() == 1);

        Thread.sleep(1100); // the file name counts seconds
        save(0xFF00FFFF).handleBack(); // FunctionActivity's back
        waitFor(() -> studio.list().getAdapter().getItemCount() == 2);
        assertEquals(feature, host.shown());
        assertEquals(saved, ShareUtils.galleryImages.get(0).getPath());
        assertEquals(first, ShareUtils.galleryImages.get(1).getPath());
    }
}
