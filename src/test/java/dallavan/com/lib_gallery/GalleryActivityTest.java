/*
 * Tests the photo picker against a temporary folder that MediaStoreStandIn serves as the media
 * provider. setUp writes two 8x8 PNGs with set modified times; open builds the activity from
 * intent extras and waits for GalleryPhotoLoader's static displayedPhotos to finish loading. Tests
 * then tap photos, album rows and remove buttons and check the selected slots, the counter text,
 * toasts and the result intent. The loader's cache is cleared before each test and Glide torn down
 * after, since both keep state between tests.
 */
package dallavan.com.lib_gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;

import dallavan.com.lib_gallery.adapter.SelectedPhotoAdapter;
import dallavan.com.lib_gallery.helper.GalleryPhotoLoader;
import dallavan.com.lib_gallery.model.PhotoModel;
import devicestore.MediaStoreStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;
import start.Background;

/**
 * Native graphics mode gives real bitmap decoding, which the thumbnails and the broken-file test
 * depend on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryActivityTest {
    @Rule
    public TemporaryFolder device = new TemporaryFolder();
    private String older;
    private String newer;
    /**
     * Sent as EXTRA_REMOVE_ADS; true keeps the banner out unless a test sets it to false before
     * calling open.
     */
    private boolean removeAds = true;

    @Before
    public void putPhotosOnDevice() throws Exception {
        // older sits in Camera with an earlier time than newer in Screens; the newest-first order
        // in the first test follows these times.
        older = writePng("DCIM/Camera/older.png", 1_600_000_000_000L);
        newer = writePng("Pictures/Screens/newer.png", 1_700_000_000_000L);
        System.setProperty(MediaStoreStandIn.FOLDER_PROPERTY, device.getRoot().getAbsolutePath());
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        // Without this, photos listed for an earlier test's folder could still be served.
        GalleryPhotoLoader.clearCache();
    }

    @After
    public void tearDown() {
        System.clearProperty(MediaStoreStandIn.FOLDER_PROPERTY);
        Glide.tearDown();
    }

    private String writePng(String name, long modified) throws Exception {
        File file = new File(device.getRoot(), name);
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
        file.setLastModified(modified);
        return file.getAbsolutePath();
    }

    private static PhotoModel photo(String path) {
        PhotoModel model = new PhotoModel();
        model.path = path;
        return model;
    }

    /** Opens the picker as FunctionActivity does, and waits until the photos and their thumbnails are loaded. */
    private GalleryActivity open(int slots, int current, int type, PhotoModel... given) {
        // slots is the number of photo slots, current the slot the first tap fills, type goes in
        // as EXTRA_PHOTO_STYPE, and given holds the starting slot contents, null for an empty
        // slot.
        Intent intent = new Intent()
                .putExtra("EXTRA_CURRENT_INDEX_SELECTED", current)
                .putExtra("EXTRA_NUM_OF_PHOTOS", slots)
                .putExtra("EXTRA_PHOTO_STYPE", type)
                .putExtra("EXTRA_REMOVE_ADS", removeAds)
                .putParcelableArrayListExtra("EXTRA_PHOTO_MODEL_LIST", new ArrayList<>(Arrays.asList(given)));
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        // Done once at least one photo is listed and none is still marked loading; an empty folder
        // would never satisfy this.
        waitFor(() -> !GalleryPhotoLoader.displayedPhotos.isEmpty()
                && GalleryPhotoLoader.displayedPhotos.stream().noneMatch(p -> p.loading));
        return activity;
    }

    private static void waitFor(BooleanSupplier done) {
        // Each check advances the main looper's clock by 250 ms, so posts delayed up to that long
        // also run.
        Background.await(done, () -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)));
    }

    private static View item(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // Lets the list bind and lay out its rows before asking for a holder.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tapPhoto(Activity activity, int position) {
        // PhotoAdapter drops a tap that comes within 200 ms (wall clock) of the last one
        try {
            Thread.sleep(210);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        item(activity, R.id.gallery_photo_list, position).performClick();
    }

    private static List<String> paths(List<PhotoModel> photos) {
        List<String> paths = new ArrayList<>();
        for (PhotoModel photo : photos) {
            // Empty slots stay as null entries, so positions line up with slots.
            paths.add(photo == null ? null : photo.path);
        }
        return paths;
    }

    private static ArrayList<PhotoModel> slots(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.gallery_selected_list);
        return ((SelectedPhotoAdapter) list.getAdapter()).getPhotos();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void listsDevicePhotosNewestFirst() {
        // Two empty slots, starting at slot 0.
        GalleryActivity activity = open(2, 0, 1, null, null);

        assertEquals(Arrays.asList(newer, older), paths(GalleryPhotoLoader.displayedPhotos));
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.gallery_photo_list)).getAdapter().getItemCount());
        assertEquals("ALL", text(activity, R.id.gallery_album_title));
        // removeAds is true by default, so no banner is added.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.gallery_ad_container)).getChildCount());
    }

    @Test
    public void bannerUnlessAdsAreRemoved() {
        removeAds = false;
        GalleryActivity activity = open(1, 0, 6, (PhotoModel) null);

        // With ads allowed the container's first child is an AdView.
        assertTrue(((ViewGroup) activity.findViewById(R.id.gallery_ad_container)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void albumListFiltersByFolder() {
        GalleryActivity activity = open(2, 0, 1, null, null);
        activity.findViewById(R.id.gallery_album_title).performClick();
        View albums = activity.findViewById(R.id.gallery_album_list);
        assertEquals(View.VISIBLE, albums.getVisibility());
        // ALL first, then the folders by name, each with its photo count
        View camera = item(activity, R.id.gallery_album_list, 1);
        assertEquals("ALL", ((TextView) item(activity, R.id.gallery_album_list, 0).findViewById(R.id.ALBUM_TITLE)).getText().toString());
        assertEquals("Camera", ((TextView) camera.findViewById(R.id.ALBUM_TITLE)).getText().toString());
        assertEquals("(1)", ((TextView) camera.findViewById(R.id.ALBUM_COUNT)).getText().toString());

        // Choosing Camera shows only its photo, puts its name in the title and hides the album
        // list; choosing ALL brings both photos back.
        camera.performClick();

        assertEquals(Arrays.asList(older), paths(GalleryPhotoLoader.displayedPhotos));
        assertEquals("Camera", text(activity, R.id.gallery_album_title));
        assertEquals(View.GONE, albums.getVisibility());
        activity.findViewById(R.id.gallery_album_title).performClick();
        item(activity, R.id.gallery_album_list, 0).performClick();
        assertEquals(Arrays.asList(newer, older), paths(GalleryPhotoLoader.displayedPhotos));
    }

    @Test
    public void tapFillsTheCurrentSlotAndMovesToTheNextEmptyOne() {
        // Three empty slots with slot 1 current.
        GalleryActivity activity = open(3, 1, 0, null, null, null);

        // Position 0 is newer, the newest, so it fills slot 1 and the current slot moves to slot
        // 2.
        tapPhoto(activity, 0);
        assertEquals(Arrays.asList(null, newer, null), paths(slots(activity)));
        tapPhoto(activity, 1);
        assertEquals(Arrays.asList(null, newer, older), paths(slots(activity)));
        tapPhoto(activity, 1);
        // wrapped round to the first empty slot
        assertEquals(Arrays.asList(older, newer, older), paths(slots(activity)));
        // The counter shows filled slots over total slots.
        assertEquals("3 / 3", text(activity, R.id.gallery_count));
    }

    @Test
    public void removeEmptiesASlotThatTheNextTapRefills() {
        // Both slots start filled, so the counter reads 2 / 2.
        GalleryActivity activity = open(2, 0, 0, photo(older), photo(newer));
        assertEquals("2 / 2", text(activity, R.id.gallery_count));

        // Removing slot 1 empties it and lowers the count to 1.
        item(activity, R.id.gallery_selected_list, 1).findViewById(R.id.REMOVE_BUTTON).performClick();
        assertEquals(Arrays.asList(older, null), paths(slots(activity)));
        assertEquals("1 / 2", text(activity, R.id.gallery_count));

        // The tap refills the emptied slot 1, not the filled slot 0 that was current.
        tapPhoto(activity, 1);
        assertEquals(Arrays.asList(older, older), paths(slots(activity)));
    }

    @Test
    public void confirmReturnsTheSlotsInOrder() {
        GalleryActivity activity = open(2, 0, 1, null, null);
        // Position 1 is older, which fills slot 0 and leaves slot 1 empty.
        tapPhoto(activity, 1);
        // the blender needs both photos
        activity.findViewById(R.id.gallery_done).performClick();
        // With a slot still empty, done keeps the activity open and shows a toast built with the
        // number of slots, 2.
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.gallery_select_more, 2), ShadowToast.getTextOfLatestToast());

        tapPhoto(activity, 0);
        activity.findViewById(R.id.gallery_done).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ArrayList<PhotoModel> result = shadowOf(activity).getResultIntent().getParcelableArrayListExtra("EXTRA_CHANGED_PHOTOS");
        // The result lists the slots in slot order, not in tap order.
        assertEquals(Arrays.asList(older, newer), paths(result));
    }

    @Test
    public void backCancels() {
        GalleryActivity activity = open(1, 0, 6, (PhotoModel) null);
        tapPhoto(activity, 0);

        // Back cancels even with a photo chosen, and no result intent is set.
        activity.onBackPressed();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getResultIntent());
    }

    @Test
    public void photoThatCannotBeLoadedShowsTheErrorToast() throws Exception {
        File broken = new File(device.getRoot(), "Download/broken.png");
        broken.getParentFile().mkdirs();
        // Text bytes under a .png name; its later time puts it first in the list.
        Files.write(broken.toPath(), "not a picture".getBytes());
        broken.setLastModified(1_800_000_000_000L);
        GalleryActivity activity = open(1, 0, 6, (PhotoModel) null);
        assertEquals(broken.getAbsolutePath(), GalleryPhotoLoader.displayedPhotos.get(0).path);

        tapPhoto(activity, 0);

        assertEquals(activity.getString(R.string.ERROR_LOAD), ShadowToast.getTextOfLatestToast());
        // The slot stays empty when its photo cannot be loaded.
        assertEquals(Arrays.asList((String) null), paths(slots(activity)));
    }
}
