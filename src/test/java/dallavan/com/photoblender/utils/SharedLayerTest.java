/*
 * Robolectric tests of helpers shared across the app: PremiumUtils' remove-ads window and premium
 * flags, BitmapUtils' scaled decoding, BackgroundTask's threading, and ExitDialog's buttons. Each
 * test is independent and runs on the plain Application.
 */
package dallavan.com.photoblender.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import com.editor.photomaker.pip.camera.collagemaker.R;

import dallavan.com.photoblender.custom.asynctask1.BackgroundTask;
import dallavan.com.photoblender.custom.dialog.ExitDialog;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SharedLayerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void removeAdsWindowLastsTenMinutesFromTheRewardAndPremiumStaysOff() {
        // No reward start time is stored yet, so remove-ads is off.
        assertFalse(PremiumUtils.isRemoveAdsActive(app));
        long now = System.currentTimeMillis();
        // A start time 9 minutes ago falls inside the ten-minute window; at 11 minutes it has
        // expired.
        PremiumUtils.putLong(app, "KEY_REMOVE_ADS_START_TIME", now - TimeUnit.MINUTES.toMillis(9));
        assertTrue(PremiumUtils.isRemoveAdsActive(app));
        PremiumUtils.putLong(app, "KEY_REMOVE_ADS_START_TIME", now - TimeUnit.MINUTES.toMillis(11));
        assertFalse(PremiumUtils.isRemoveAdsActive(app));
        // Nothing was bought, so premium and subscription both stay off.
        assertFalse(PremiumUtils.isPremium(app));
        assertFalse(SubscriptionUtils.isSubscribed(app));
    }

    @Test
    public void scaledDecodeHalvesWhileBothSidesStayAtLeastTheRequestedSize() throws Exception {
        File file = new File(app.getCacheDir(), "photo.png");
        Bitmap source = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // For a 400 × 300 file and a 150 × 100 request, halving once gives 200 × 150, with both
        // sides still large enough. Halving again would give 100 × 75, below both, so the sample
        // size stays at 2.
        Bitmap half = BitmapUtils.decodeSampledBitmap(file.getPath(), 150, 100);
        assertEquals(200, half.getWidth());
        assertEquals(150, half.getHeight());
        // Halving to 200 would fall below the requested width of 300, so the full 400 is kept.
        Bitmap full = BitmapUtils.decodeScaledBitmap(file.getPath(), 300, 100);
        assertEquals(400, full.getWidth());
    }

    @Test
    public void backgroundTaskRunsInTheBackgroundAndDeliversTheResultOnTheMainThread() throws Exception {
        String[] delivered = new String[1];
        BackgroundTask<String, Void, String> task = new BackgroundTask<String, Void, String>() {
            @Override
            protected String doInBackground(String... params) {
                // Tells which thread ran the work by comparing the current looper with the main
                // looper.
                return params[0] + " on " + (Looper.myLooper() == Looper.getMainLooper() ? "main" : "worker");
            }

            @Override
            protected void onPostExecute(String result) {
                delivered[0] = result;
            }
        };
        task.execute("work");
        // Waits up to five seconds for the background result. onPostExecute is posted to the main
        // looper, so delivered is set only after that looper idles.
        assertEquals("work on worker", task.getWithTimeout(5, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("work on worker", delivered[0]);
    }

    @Test
    public void exitDialogConfirmsThroughItsListenerAndCancelOnlyCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] confirmed = new int[1];
        // The listener counts confirmations: cancel must close the dialog without calling it, and
        // exit must close it and call it exactly once.
        ExitDialog dialog = new ExitDialog(activity, () -> confirmed[0]++);
        dialog.show();
        dialog.findViewById(R.id.dialog_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0, confirmed[0]);

        dialog.show();
        dialog.findViewById(R.id.dialog_exit).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, confirmed[0]);
    }
}
