/*
 * Test support shared by the studio tests. Host is a bare activity whose only view is the
 * content_main frame. It has helpers to read the fragment shown there, the studio list, clicks and
 * shared intents. setUp must run first in each test: it resets the static state the app and
 * FileProvider keep between tests and registers MediaStoreStandIn for the "media" authority. The
 * other static helpers write dated PNGs, name uri files, answer dialogs, and wait for conditions
 * while draining the main looper.
 */
package dallavan.com.photoblender.studio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.editor.photomaker.pip.camera.collagemaker.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import dallavan.com.photoblender.MainActivity;
import dallavan.com.photoblender.fragment.StudioFragment;
import dallavan.com.photoblender.utils.AppConstants;
import devicestore.MediaStoreStandIn;
import start.Background;

/**
 * A plain host with content_main (FunctionActivity is not in the build yet) and the device's media
 * store.
 */
final class StudioDevice {
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // Set before super.onCreate so that the AppCompat views are created with the app
            // theme.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout content = new FrameLayout(this);
            content.setId(R.id.content_main);
            setContentView(content);
        }

        /**
         * Returns the fragment in content_main, which is the last one added there, such as a
         * SaveFragment over the feature.
         */
        Fragment shown() {
            return getSupportFragmentManager().findFragmentById(R.id.content_main);
        }

        RecyclerView list() {
            return findViewById(R.id.rc_studio);
        }

        void click(int id) {
            findViewById(id).performClick();
            // Idling runs the work the click posted to the main looper before the caller checks
            // its results.
            shadowOf(Looper.getMainLooper()).idle();
        }

        /** The intent inside the share chooser this screen started last. */
        Intent shared() {
            Intent chooser = shadowOf(this).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            return chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        }
    }

    private StudioDevice() {
    }

    /** Registers the media store and points the save folder at this test's external storage. */
    static void setUp() {
        // Cleared each time so that the static does not carry a value from an earlier test into
        // this one.
        StudioFragment.refreshHandler = null;
        // Points saves at the test's external storage, so every picture the app writes or scans
        // lands under the test's own folder.
        MainActivity.saveDirectory = new File(Environment.getExternalStorageDirectory(), "Pictures/PhotoBlender").getAbsolutePath();
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        // FileProvider keeps the roots it read in the first test; each test has its own storage.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /** The studio as FunctionActivity opens it (type 7), once its scan shows that many rows. */
    static Host openStudio(int rows) throws InterruptedException {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(R.id.content_main, new StudioFragment()).addToBackStack("StudioFragment").commit();
        // getChildCount counts rows laid out in the RecyclerView. For zero rows, the empty-state
        // button being shown is the signal instead.
        waitFor(() -> host.list() != null && (rows == 0 ? host.findViewById(R.id.btn_create_new).isShown()
                : host.list().getChildCount() == rows));
        return host;
    }

    static File picture(String folder, String name, long modified) throws Exception {
        File file = new File(folder, name);
        file.getParentFile().mkdirs();
        // Writes an all-black 8×8 PNG through the JVM's ImageIO, then sets the modification time
        // the studio sorts by.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
        file.setLastModified(modified);
        return file;
    }

    /**
     * Works for both file and content uris as long as the path ends in the file name.
     */
    static String name(Uri uri) {
        return new File(uri.getPath()).getName();
    }

    static void answerDialog(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        // Idles once, then hands the condition to Background.await together with a step that idles
        // the main looper again between checks, so posted UI work keeps running while background
        // work completes.
        Background.await(done, () -> shadowOf(Looper.getMainLooper()).idle());
    }
}
