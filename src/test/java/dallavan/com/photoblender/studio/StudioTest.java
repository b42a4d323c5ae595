/*
 * Robolectric tests that drive the studio screen through StudioDevice and check what it lists,
 * selects, shares and deletes. Before each test the device is prepared, four pictures are written
 * with chosen times (three in MainActivity.saveDirectory and one in DCIM), and openStudio shows
 * the studio. The tests act on rows of host.list() and on toolbar buttons. They then check the
 * title text, button visibility, the intents the screen starts, and the static
 * ShareUtils.galleryImages list that the studio fills. Because that list and the files on disk are
 * shared between the screen and the test, the assertions read exactly the state the screen left
 * behind.
 */
package dallavan.com.photoblender.studio;

import static dallavan.com.photoblender.studio.StudioDevice.name;
import static dallavan.com.photoblender.studio.StudioDevice.picture;
import static dallavan.com.photoblender.studio.StudioDevice.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.editor.photomaker.pip.camera.collagemaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import dallavan.com.photoblender.MainActivity;
import dallavan.com.photoblender.fragment.StudioFragment;
import dallavan.com.photoblender.model.ResourceItem;
import dallavan.com.photoblender.studio.StudioDevice.Host;
import dallavan.com.photoblender.utils.AppConstants;
import dallavan.com.photoblender.utils.ShareUtils;

/**
 * The studio over three saved pictures, two of one day, and one picture the app did not save.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StudioTest {
    /**
     * Base time in epoch milliseconds; every picture's time is an offset from it: a.png at DAY,
     * b.png one minute later, c.png three days (3 × 86,400,000 ms) earlier, and the camera picture
     * two minutes later.
     */
    private static final long DAY = 1_700_000_000_000L;
    private Host host;
    private File newest;
    private File sameDay;
    private File older;

    @Before
    public void openStudio() throws Exception {
        StudioDevice.setUp();
        // The third argument sets each picture's time, and that time decides the list order and
        // the day headers checked below.
        sameDay = picture(MainActivity.saveDirectory, "a.png", DAY);
        newest = picture(MainActivity.saveDirectory, "b.png", DAY + 60_000);
        older = picture(MainActivity.saveDirectory, "c.png", DAY - 3 * 86_400_000L);
        // This picture is the newest of all, yet no expected list contains it, so only files under
        // saveDirectory may be listed.
        picture(Environment.getExternalStorageDirectory() + "/DCIM", "camera.png", DAY + 120_000);
        host = StudioDevice.openStudio(3);
    }

    /**
     * Finds a child view in the row at this adapter position; the day header sits inside a
     * picture's row, so positions count pictures only. The row must already be laid out, or the
     * view holder lookup returns null.
     */
    private View row(int position, int id) {
        return host.list().findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private String title() {
        return ((TextView) host.findViewById(R.id.tv_studio)).getText().toString();
    }

    /**
     * Walks galleryImages in display order; when selectedOnly is set it keeps only the items whose
     * isDownloading flag is on, which is the flag the studio sets on selected items.
     */
    private List<String> paths(boolean selectedOnly) {
        List<String> paths = new ArrayList<>();
        for (ResourceItem item : ShareUtils.galleryImages) {
            if (!selectedOnly || item.isDownloading()) {
                paths.add(item.getPath());
            }
        }
        return paths;
    }

    @Test
    public void listsTheSavedPicturesNewestFirstWithADateHeaderPerDay() {
        // Newest first by time: b.png (DAY + 60 s), then a.png (DAY), then c.png (DAY − 3 days).
        assertEquals(List.of(newest.getPath(), sameDay.getPath(), older.getPath()), paths(false));
        TextView header = (TextView) row(0, R.id.header_tv);
        assertEquals(View.VISIBLE, header.getVisibility());
        // The header shows the date of its row's picture in the default locale, in the pattern
        // "EEE, MMM d, yyyy".
        assertEquals(new SimpleDateFormat("EEE, MMM d, yyyy", Locale.getDefault()).format(new Date(DAY + 60_000)),
                header.getText().toString());
        // Row 1 is 60 s older than row 0 and falls on the same day, so its header is hidden; row 2
        // is three days older and starts a new day.
        assertEquals(View.GONE, row(1, R.id.header_tv).getVisibility());
        assertEquals(View.VISIBLE, row(2, R.id.header_tv).getVisibility());
    }

    @Test
    public void selectsByLongPressFlipAndSelectAllWithTheCountInTheTitle() {
        // With nothing selected, the share button is not shown.
        assertEquals(View.GONE, host.findViewById(R.id.btn_studio_share).getVisibility());
        // A long press enters selection with that row selected, and the title switches from the
        // studio name to the selection count.
        row(0, R.id.btn_item_studio).performLongClick();
        assertEquals("1 items", title());
        assertEquals(View.VISIBLE, host.findViewById(R.id.btn_studio_share).getVisibility());
        // The flip button toggles a single row, so a second click removes row 1 again and leaves
        // only the newest picture.
        row(1, R.id.btn_flip).performClick();
        assertEquals("2 items", title());
        row(1, R.id.btn_flip).performClick();
        assertEquals(List.of(newest.getPath()), paths(true));

        // Select-all toggles: the first press selects all three pictures, and the second clears
        // the selection, restores the my_studio title and hides the delete button.
        host.click(R.id.btn_studio_select_all);
        assertEquals("3 items", title());
        assertEquals(3, paths(true).size());
        host.click(R.id.btn_studio_select_all);
        assertEquals(host.getString(R.string.my_studio), title());
        assertTrue(paths(true).isEmpty());
        assertEquals(View.GONE, host.findViewById(R.id.btn_studio_delete).getVisibility());
    }

    @Test
    public void sharesOneSelectedPictureOrSeveral() {
        // With exactly one selection, the studio shares it as a single EXTRA_STREAM Uri.
        row(0, R.id.btn_item_studio).performLongClick();
        host.click(R.id.btn_studio_share);
        Intent one = host.shared();
        assertEquals(Intent.ACTION_SEND, one.getAction());
        assertEquals("b.png", name(one.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class)));

        // Adding row 2 makes two selections, which switches the intent to ACTION_SEND_MULTIPLE;
        // the streams follow list order, b.png then c.png.
        row(2, R.id.btn_flip).performClick();
        host.click(R.id.btn_studio_share);
        Intent two = host.shared();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, two.getAction());
        List<Uri> streams = two.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri.class);
        assertEquals(List.of("b.png", "c.png"), List.of(name(streams.get(0)), name(streams.get(1))));
    }

    @Test
    public void deletesTheSelectionThroughTheSystemRequest() throws Exception {
        // Selects b.png (row 0) and c.png (row 2).
        row(0, R.id.btn_item_studio).performLongClick();
        row(2, R.id.btn_flip).performClick();
        host.click(R.id.btn_studio_delete);

        // On this SDK the delete runs as an activity started for result, and its Uris arrive in
        // MediaStore.EXTRA_CLIP_DATA.
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        ClipData uris = request.intent.getParcelableExtra(MediaStore.EXTRA_CLIP_DATA, ClipData.class);
        for (int i = 0; i < uris.getItemCount(); i++) { // the user allows it and the system deletes
            host.getContentResolver().delete(uris.getItemAt(i).getUri(), null, null);
        }
        // Only after RESULT_OK comes back does the studio reload, and that reload is asynchronous,
        // so the test waits for the list to shrink to a single row.
        shadowOf(host).receiveResult(request.intent, Activity.RESULT_OK, null);
        waitFor(() -> host.list().getChildCount() == 1);
        assertEquals(List.of(sameDay.getPath()), paths(false));
        assertFalse(newest.exists() || older.exists());
        assertEquals(host.getString(R.string.my_studio), title());
        assertEquals(host.getString(R.string.delete_photo_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void belowAndroidRDeletesTheSelectionAfterAConfirmDialog() throws Exception {
        row(1, R.id.btn_item_studio).performLongClick();
        int sdk = Build.VERSION.SDK_INT;
        // Forces SDK_INT to Q so the pre-R path runs, where a dialog replaces the system request;
        // the finally block restores the real value so later tests see the normal SDK.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.Q);
        try {
            host.click(R.id.btn_studio_delete);
            // Pressing delete alone removes nothing; the file stays until the dialog is confirmed.
            assertTrue(sameDay.exists());
            StudioDevice.answerDialog(DialogInterface.BUTTON_POSITIVE);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        waitFor(() -> host.list().getChildCount() == 2);
        assertFalse(sameDay.exists());
        assertEquals(List.of(newest.getPath(), older.getPath()), paths(false));
    }

    @Test
    public void refreshesOnMessageAndOffersCreateNewWhenEmptyWhichOpensPip() throws Exception {
        // Removes the files directly on disk, behind the studio's back, so only the refresh
        // message can make the screen notice.
        for (File file : new File[]{newest, sameDay, older}) {
            file.delete();
        }
        // MSG_REFRESH on the static handler makes the studio reload. With no pictures left, the
        // list is hidden and the create-new button is shown.
        StudioFragment.refreshHandler.sendEmptyMessage(StudioFragment.MSG_REFRESH);
        waitFor(() -> host.findViewById(R.id.btn_create_new).isShown());
        assertFalse(host.list().isShown());

        host.click(R.id.btn_create_new);
        // Create-new starts FunctionActivity, which the test names by its class-name string,
        // together with the int extra the studio puts under "0x00".
        Intent pip = shadowOf(host).getNextStartedActivity();
        assertEquals("dallavan.com.photoblender.activity.FunctionActivity", pip.getComponent().getClassName());
        assertEquals(8, pip.getIntExtra("0x00", 0));
    }

    @Test
    public void exitFirstDropsTheSelectionThenLeaves() throws Exception {
        // Kept so the test can check that the first exit press swaps in a different fragment.
        StudioFragment first = (StudioFragment) host.shown();
        row(0, R.id.btn_item_studio).performLongClick();
        // With a selection, exit does not leave; it replaces the studio fragment with a new one.
        // The new one loads its list later, and list() can be null until it does.
        host.click(R.id.btn_studio_exit);
        assertNotSame(first, host.shown());
        waitFor(() -> host.list() != null && host.list().getChildCount() == 3);
        assertEquals(host.getString(R.string.my_studio), title());
        assertFalse(host.isFinishing());

        // With no selection, exit finishes the activity.
        host.click(R.id.btn_studio_exit);
        assertTrue(host.isFinishing());
    }
}
