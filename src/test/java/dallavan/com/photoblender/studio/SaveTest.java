package dallavan.com.photoblender.studio;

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

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.editor.photomaker.pip.camera.collagemaker.R;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import dallavan.com.photoblender.fragment.SaveFragment;
import dallavan.com.photoblender.fragment.StudioFragment;
import dallavan.com.photoblender.studio.StudioDevice.Host;
import dallavan.com.photoblender.utils.AppConstants;
import dallavan.com.photoblender.utils.SaveImageTask;

/**
 * A feature's picture saved as FunctionActivity saves it (SaveImageTask, then SaveFragment over
 * the feature) and the save screen's actions.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveTest {
    private Host host;
    private final Fragment feature = new Fragment();
    private String savedPath;

    @Before
    public void setUp() {
        StudioDevice.setUp();
        host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(R.id.content_main, feature).commitNow();
    }

    private SaveFragment save(int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        new SaveImageTask(host, bitmap, 1, path -> {
            savedPath = path;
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

    private void click(int id) {
        host.findViewById(id).performClick();
        shadowOf(host.getMainLooper()).idle();
    }

    @Test
    public void savedPictureShowsWithItsActionsAndBanner() throws Exception {
        SaveFragment screen = save(0xFFFF0000);

        File file = new File(savedPath);
        assertEquals(AppConstants.saveDirectory, file.getParent());
        assertTrue(file.getName().matches("photo_\\d{4}-\\d\\d-\\d\\d_\\d\\d-\\d\\d-\\d\\d\\.png"));
        Bitmap written = BitmapFactory.decodeFile(savedPath);
        assertEquals(40, written.getWidth());
        assertEquals(0xFFFF0000, written.getPixel(3, 3));
        assertTrue(inMediaStore(savedPath));
        for (int id : new int[]{R.id.ib_share, R.id.ib_del, R.id.btn_save_gallry, R.id.btn_save_home, R.id.btn_save_exit}) {
            assertTrue(screen.requireView().findViewById(id).hasOnClickListeners());
        }
        assertTrue(((FrameLayout) host.findViewById(R.id.save_adView)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void shareSendsThePictureThroughTheFileProvider() throws Exception {
        save(0xFF00FF00);
        click(R.id.ib_share);

        Intent chooser = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        assertEquals("content", stream.getScheme());
        assertEquals("com.editor.photomaker.pip.camera.collagemaker.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith(new File(savedPath).getName()));
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void deleteAsksFirstThenRemovesThePictureAndReturns() throws Exception {
        save(0xFF0000FF);
        click(R.id.ib_del);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(new File(savedPath).exists());

        click(R.id.ib_del);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(host.getMainLooper()).idle();

        assertFalse(new File(savedPath).exists());
        assertFalse(inMediaStore(savedPath));
        assertEquals(feature, host.shown());
        assertEquals(host.getString(R.string.delete_photo_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void galleryOpensTheViewerAndHomeStartsTheHomeScreenAfresh() throws Exception {
        save(0xFFFFFF00);
        click(R.id.btn_save_gallry);
        Intent view = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/*", view.getType());
        assertTrue(view.getData().getPath().endsWith(new File(savedPath).getName()));

        click(R.id.btn_save_home);
        Intent home = shadowOf(host).getNextStartedActivity();
        assertEquals("dallavan.com.photoblender.MainActivity", home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        assertEquals(feature, host.shown());
    }

    @Test
    public void twoSavedPicturesShowInAnOpenStudioOnceEachSaveScreenCloses() throws Exception {
        Host studioHost = Robolectric.buildActivity(Host.class).setup().get();
        studioHost.getSupportFragmentManager().beginTransaction()
                .add(R.id.content_main, new StudioFragment()).addToBackStack("StudioFragment").commit();
        waitFor(() -> studioHost.findViewById(R.id.btn_create_new) != null && studioHost.findViewById(R.id.btn_create_new).isShown());
        RecyclerView list = studioHost.findViewById(R.id.rc_studio);

        save(0xFFFF00FF);
        String first = savedPath;
        click(R.id.btn_save_exit);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);

        Thread.sleep(1100); // the file name counts seconds
        save(0xFF00FFFF).handleBack(); // FunctionActivity's back
        shadowOf(host.getMainLooper()).idle();
        assertEquals(feature, host.shown());
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(savedPath, dallavan.com.photoblender.utils.ShareUtils.galleryImages.get(0).getPath());
        assertEquals(first, dallavan.com.photoblender.utils.ShareUtils.galleryImages.get(1).getPath());
    }
}
