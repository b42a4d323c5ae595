package dallavan.com.photoblender.studio;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.editor.photomaker.pip.camera.collagemaker.R;

import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import dallavan.com.photoblender.fragment.StudioFragment;
import dallavan.com.photoblender.utils.AppConstants;
import devicestore.MediaStoreStandIn;

/**
 * What the studio tests run on: a plain host with content_main (FunctionActivity is not in the
 * build yet) and the device's media store, whose delete request records what it was asked for.
 */
final class StudioDevice {
    static ClipData deleteRequest;

    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout content = new FrameLayout(this);
            content.setId(R.id.content_main);
            setContentView(content);
        }

        Fragment shown() {
            return getSupportFragmentManager().findFragmentById(R.id.content_main);
        }
    }

    /** The system's delete confirmation (MediaStore.createDeleteRequest) answered by a pending intent. */
    public static class Store extends MediaStoreStandIn {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle result = new Bundle();
            if (MediaStore.CREATE_DELETE_REQUEST_CALL.equals(method)) {
                deleteRequest = extras.getParcelable(MediaStore.EXTRA_CLIP_DATA);
                result.putParcelable(MediaStore.EXTRA_RESULT, PendingIntent.getActivity(getContext(), 0,
                        new Intent("delete-request"), PendingIntent.FLAG_IMMUTABLE));
            }
            return result;
        }
    }

    private StudioDevice() {
    }

    /** Registers the media store and points the save folder at this test's external storage. */
    static void setUp() {
        deleteRequest = null;
        StudioFragment.refreshHandler = null;
        AppConstants.saveDirectory = new File(Environment.getExternalStorageDirectory(), "Pictures/PhotoBlender").getAbsolutePath();
        org.robolectric.Robolectric.setupContentProvider(Store.class, "media");
        // FileProvider keeps the roots it read in the first test; each test has its own storage.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    static File picture(String folder, String name, long modified) throws Exception {
        File file = new File(folder, name);
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
        file.setLastModified(modified);
        return file;
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
