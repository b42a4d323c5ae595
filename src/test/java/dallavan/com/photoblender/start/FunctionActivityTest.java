/*
 * Drives FunctionActivity under Robolectric the way the home screen starts it, with the feature
 * type in the "0x00" extra. setUp runs before each test and prepares GL ES support and a media
 * provider for the activity each test then builds. open builds and sets up the activity, and pick
 * checks the gallery request that setup started and answers it with a result made by picked. shown
 * reads whatever fragment is in content_main. The tests then press back, click dialog buttons or
 * recreate the activity, and check the fragment shown and whether the activity is finishing.
 */
package dallavan.com.photoblender.start;

import static dallavan.com.photoblender.start.HomeScreenTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.editor.photomaker.pip.camera.collagemaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import app.scrapbook.ScrapbookRegistry;
import dallavan.com.lib_blender.BlenderFragment;
import dallavan.com.lib_gallery.GalleryActivity;
import dallavan.com.lib_gallery.model.PhotoModel;
import dallavan.com.lib_scrapbook.fragment.ScrapbookEditorFragment;
import dallavan.com.photoblender.MainActivity;
import dallavan.com.photoblender.activity.FunctionActivity;
import dallavan.com.photoblender.custom.dialog.ExitDialog;
import dallavan.com.photoblender.fragment.EditorFragment;
import dallavan.com.photoblender.fragment.SaveFragment;
import dallavan.com.photoblender.fragment.SquareFragment;
import dallavan.com.photoblender.fragment.StudioFragment;
import dallavan.com.photoblender.fragment.collage.HomeFragment;
import dallavan.com.photoblender.fragment.pip_new.PipEditorFragment;
import devicestore.MediaStoreStandIn;

/**
 * FunctionActivity as the home screen's buttons open it: the gallery pick per type, the picked
 * photos handed to the feature, back, the exit dialog and the save screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FunctionActivityTest {
    /**
     * The Robolectric application, fetched again by setUp before each test; picked writes its
     * photo files into its files directory.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Reports a device configuration with OpenGL ES 2.0 (0x20000 puts major version 2 in the
        // upper 16 bits) to any code that reads the activity manager's device configuration.
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        // Registers MediaStoreStandIn under the "media" authority, the one MediaStore content URIs
        // use, so queries on those URIs reach it.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
    }

    /**
     * Puts the feature type under the "0x00" extra and runs the activity through create, start and
     * resume with setup, returning the live instance.
     */
    private static FunctionActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FunctionActivity.class).putExtra("0x00", type);
        return Robolectric.buildActivity(FunctionActivity.class, intent).setup().get();
    }

    /**
     * The fragment now in content_main, or null while none has been added.
     */
    private static Fragment shown(FunctionActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_main);
    }

    /** The gallery's answer: that many photos on the device, picked. */
    private Intent picked(int count) throws IOException {
        ArrayList<PhotoModel> photos = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Each photo is a real 64x48 PNG of black pixels (the new int array is all zeros) in
            // the files directory, so the feature can decode it from its path.
            File file = new File(app.getFilesDir(), "photo" + i + ".png");
            BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
            image.setRGB(0, 0, 64, 48, new int[64 * 48], 0, 64);
            ImageIO.write(image, "png", file);
            PhotoModel photo = new PhotoModel();
            photo.path = file.getAbsolutePath();
            photos.add(photo);
        }
        // The picked photos go back under "EXTRA_CHANGED_PHOTOS"; a count of 0 gives an empty
        // list.
        return new Intent().putParcelableArrayListExtra("EXTRA_CHANGED_PHOTOS", photos);
    }

    /** Checks the gallery the type opened and answers it with the photos picked. */
    private Fragment pick(FunctionActivity activity, int type, int slots) throws IOException {
        // Takes the next queued start-for-result off the shadow's queue; it must be the gallery
        // that the type opened during setup.
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GalleryActivity.class.getName(), gallery.intent.getComponent().getClassName());
        assertEquals(FunctionActivity.REQUEST_GALLERY, gallery.requestCode);
        assertEquals(slots, gallery.intent.getIntExtra("EXTRA_NUM_OF_PHOTOS", 0));
        assertEquals(type, gallery.intent.getIntExtra("EXTRA_PHOTO_STYPE", 0));
        // The gallery gets one list slot per photo wanted, and the first slot is checked to be
        // null.
        List<PhotoModel> empty = gallery.intent.getParcelableArrayListExtra("EXTRA_PHOTO_MODEL_LIST", PhotoModel.class);
        assertEquals(slots, empty.size());
        assertNull(empty.get(0));

        // Answers with at most two photos: blender (2 slots) and scrapbook (9 slots) each get two,
        // and each one-slot feature gets one.
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, picked(Math.min(slots, 2)));
        // The feature fragment is added and inflated after the result, so the main looper is
        // stepped until content_main holds a fragment with a view.
        waitFor(() -> shown(activity) != null && shown(activity).getView() != null);
        return shown(activity);
    }

    @Test
    public void eachPickedFeatureOpensAndItsBackAsksBeforeLeaving() throws IOException {
        // Each row is {type, gallery slots, fragment class expected after the pick}.
        Object[][] features = {{1, 2, BlenderFragment.class}, {2, 1, SquareFragment.class}, {4, 9, ScrapbookEditorFragment.class},
                {6, 1, EditorFragment.class}, {8, 1, PipEditorFragment.class}};
        for (Object[] feature : features) {
            FunctionActivity activity = open((int) feature[0]);
            Fragment shown = pick(activity, (int) feature[0], (int) feature[1]);
            assertTrue(feature[0] + " shows " + shown, ((Class<?>) feature[2]).isInstance(shown));
            // Waits until no dialog is showing, so the latest dialog after back can only be the
            // one back opens.
            waitFor(() -> !(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));

            // The first back only shows ExitDialog, and its cancel button leaves the activity
            // running.
            activity.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(feature[0] + " asks", dialog instanceof ExitDialog && dialog.isShowing());
            dialog.findViewById(R.id.dialog_cancel).performClick();
            assertFalse(activity.isFinishing());
            // A second back shows the dialog again, and its exit button finishes the activity.
            activity.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_exit).performClick();
            assertTrue(feature[0] + " closes", activity.isFinishing());
        }
    }

    @Test
    public void aCancelledPickClosesTheScreen() {
        // Type 6 starts the gallery; a cancelled result with no data finishes the activity without
        // showing any editor.
        FunctionActivity activity = open(6);
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void collageAndStudioOpenWithoutTheGalleryAndBackCloses() {
        // Type 5 goes straight to HomeFragment, with 17 in its arguments and in MainActivity's
        // static collageType, and starts no gallery.
        FunctionActivity collage = open(5);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(collage).getNextStartedActivityForResult());
        assertTrue(shown(collage) instanceof HomeFragment);
        assertEquals(17, shown(collage).requireArguments().getInt("EXTRA_COLLAGE_TYPE"));
        assertEquals(17, MainActivity.collageType);
        // Back on the collage or studio feature finishes at once, with no exit dialog.
        collage.onBackPressed();
        assertTrue(collage.isFinishing());

        FunctionActivity studio = open(7);
        // Waits for StudioFragment and for ShareUtils.galleryImages to be non-null before checking
        // that no gallery was started.
        waitFor(() -> shown(studio) instanceof StudioFragment && dallavan.com.photoblender.utils.ShareUtils.galleryImages != null);
        assertNull(shadowOf(studio).getNextStartedActivityForResult());
        studio.onBackPressed();
        assertTrue(studio.isFinishing());
    }

    @Test
    public void aTurnedScreenKeepsTheFeatureWithoutPickingAgain() throws IOException {
        Intent intent = new Intent(app, FunctionActivity.class).putExtra("0x00", 7);
        // Recreating the studio keeps exactly one StudioFragment, so the restored fragment is
        // reused rather than a second one added.
        ActivityController<FunctionActivity> studio = Robolectric.buildActivity(FunctionActivity.class, intent).setup();
        waitFor(() -> shown(studio.get()) instanceof StudioFragment);
        studio.recreate();
        waitFor(() -> shown(studio.get()) instanceof StudioFragment);
        assertEquals(1, studio.get().getSupportFragmentManager().getFragments().stream().filter(StudioFragment.class::isInstance).count());

        ActivityController<FunctionActivity> square = Robolectric.buildActivity(FunctionActivity.class,
                new Intent(app, FunctionActivity.class).putExtra("0x00", 2)).setup();
        // pick consumed the first gallery start, so a null after recreation means the restored
        // square feature did not ask for photos again.
        pick(square.get(), 2, 1);
        square.recreate();
        assertNull(shadowOf(square.get()).getNextStartedActivityForResult());
    }

    @Test
    public void theBlendedPictureIsSavedAndShownUntilBack() throws IOException {
        FunctionActivity activity = open(1);
        Fragment blender = pick(activity, 1, 2);
        Bitmap blended = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);

        // Called directly with a 40x30 bitmap, onBitmapReady replaces the blender with
        // SaveFragment.
        activity.onBitmapReady(blended);
        waitFor(() -> shown(activity) instanceof SaveFragment);
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        // Back from the save screen brings back the same BlenderFragment instance and leaves the
        // activity open.
        assertTrue(shown(activity) == blender);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theScrapbookAssetsTheFeaturesReadAreRegisteredAndOpen() throws IOException {
        // Opening type 4 fills ScrapbookRegistry.assetsByCategory; four categories are checked by
        // size.
        open(4);
        Map<String, ArrayList<String>> assets = ScrapbookRegistry.assetsByCategory;
        assertEquals(3, assets.get("layout_1").size());
        assertEquals(9, assets.get("border_9").size());
        assertEquals(5, assets.get("bg_9").size());
        assertEquals(53, assets.get("sticker6").size());
        for (Map.Entry<String, ArrayList<String>> category : assets.entrySet()) {
            // "square_frame" has no reader
            if (category.getKey().equals("square_frame")) {
                continue;
            }
            for (String path : category.getValue()) {
                try (InputStream in = app.getAssets().open(path)) {
                    // read returns -1 only at end of stream, so each listed asset must exist in
                    // the assets and hold at least one byte.
                    assertTrue(path, in.read() >= 0);
                }
            }
        }
    }
}
