/*
 * Runs BlenderFragment inside HostActivity, which implements BlendCallback and counts each
 * callback it receives. Its photos are two solid-colour PNGs written to the cache dir. open()
 * builds the activity, and the tests then find the fragment's views by id, click them and drag on
 * the MovingSurfaceView. They read back the surface's operation, image offsets, split point and
 * blur. Offsets and the split point are fractions of the surface width, so drags are sized from
 * getWidth().
 */
package dallavan.com.lib_blender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import dallavan.com.lib_blender.adapter.BlendAdapter;
import dallavan.com.lib_blender.custom.surface.MovingSurfaceView;
import dallavan.com.lib_blender.custom.surface.blender.ParabolaBlender;
import dallavan.com.lib_blender.custom.surface.blender.PlainBlenderJ;

/**
 * The blender screen in a plain host that takes its callbacks, as FunctionActivity does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BlenderFragmentTest {

    public static class HostActivity extends FragmentActivity implements BlenderFragment.BlendCallback {
        /**
         * Static because Robolectric creates the activity itself; open() must set it before the
         * build, and onCreate passes it to newInstance.
         */
        static boolean hideAds;
        final List<Bitmap> saved = new ArrayList<>();
        int confirms;
        int readies;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout content = new FrameLayout(this);
            // Needs a generated id so the transaction has a container to replace.
            content.setId(View.generateViewId());
            setContentView(content);
            ArrayList<File> photos = new ArrayList<>();
            // The photos differ in size, 40x30 and 30x40, so a test can tell by width which one is
            // first.
            photos.add(photo(this, "one.png", 0xFFFF0000, 40, 30));
            photos.add(photo(this, "two.png", 0xFF0000FF, 30, 40));
            // commitNow puts the fragment in place before onCreate returns.
            getSupportFragmentManager().beginTransaction()
                    .replace(content.getId(), BlenderFragment.newInstance(photos, hideAds, this)).commitNow();
        }

        @Override
        public void onConfirm() {
            confirms++;
        }

        @Override
        public void onBitmapReady(Bitmap bitmap) {
            saved.add(bitmap);
        }

        @Override
        public void onReady() {
            readies++;
        }
    }

    /**
     * Writes a solid-colour PNG; an IO failure is rethrown unchecked so the test fails instead of
     * running with a missing photo.
     */
    private static File photo(FragmentActivity activity, String name, int color, int width, int height) {
        File file = new File(activity.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return file;
    }

    private HostActivity host;

    private HostActivity open(boolean hideAds) {
        HostActivity.hideAds = hideAds;
        // Each call replaces host, so bannerShowsOnlyWhenNotPremium can open twice in one test.
        host = Robolectric.buildActivity(HostActivity.class).setup().get();
        // Runs work posted during setup, such as the surface fitting itself to a square.
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    private MovingSurfaceView surface() {
        ViewGroup container = host.findViewById(R.id.surface_container);
        // The surface is read as child 0 of surface_container, not by an id.
        return (MovingSurfaceView) container.getChildAt(0);
    }

    private SeekBar seekBlur() {
        return host.findViewById(R.id.seek_blur);
    }

    private void click(int id) {
        host.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * All three events share one down time and start at (10,10), so the surface sees a single
     * straight drag of (dx, dy).
     */
    private void drag(float dx, float dy) {
        MovingSurfaceView view = surface();
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 10 + dx, 10 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 10 + dx, 10 + dy, 0));
    }

    @Test
    public void opensWithTheTwoPhotosOnTheSecondPatternInASquare() {
        open(true);
        MovingSurfaceView view = surface();
        assertEquals(2, view.getImages().size());
        assertEquals(40, view.getImages().get(0).getWidth());
        assertTrue(view.getOperation() instanceof PlainBlenderJ);
        assertEquals(2, view.getMovingId());
        // The bar shows blur times 100: progress 10 pairs with blur 0.1, and progress 30 with 0.30
        // further down.
        assertEquals(10, seekBlur().getProgress());
        assertEquals(1, host.readies);
        // onFinished fitted the surface to a square inside its container
        assertEquals(view.getLayoutParams().width, view.getLayoutParams().height);
        assertTrue(view.getLayoutParams().width > 0);
    }

    @Test
    public void pickingAPatternFromTheStripAppliesItAndItsSoftness() {
        open(true);
        RecyclerView strip = host.findViewById(R.id.blend_list);
        assertEquals(30, strip.getAdapter().getItemCount());
        // Scrolling first makes the view holder for position 7 exist before it is clicked.
        strip.scrollToPosition(7);
        shadowOf(Looper.getMainLooper()).idle();
        strip.findViewHolderForAdapterPosition(7).itemView.performClick();
        assertTrue(surface().getOperation() instanceof ParabolaBlender);
        // Pattern 7 brings its own softness of 0.45, which also moves the bar to 45.
        assertEquals(0.45f, surface().getMovingBlur(), 1e-6);
        assertEquals(45, seekBlur().getProgress());
        assertEquals(7, ((BlendAdapter) strip.getAdapter()).getSelectedPosition());
    }

    @Test
    public void randomPicksAPatternAndHighlightsIt() {
        open(true);
        BlendAdapter adapter = (BlendAdapter) ((RecyclerView) host.findViewById(R.id.blend_list)).getAdapter();
        click(R.id.btn_random);
        Class<?> picked = surface().getOperation().getClass();
        BlenderFragment fragment = (BlenderFragment) host.getSupportFragmentManager().getFragments().get(0);
        // Re-selecting the highlighted position must give the same operation class, which shows
        // that random highlighted the pattern it applied.
        fragment.onBlendSelected(adapter.getSelectedPosition());
        assertSame(picked, surface().getOperation().getClass());
    }

    @Test
    public void movingModesChooseWhatADragMovesAndWhenTheSoftnessBarShows() {
        open(true);
        int width = surface().getWidth();
        RadioButton mode0 = host.findViewById(R.id.radio_mode_0);
        RadioButton mode2 = host.findViewById(R.id.radio_mode_2);

        mode0.performClick();
        assertFalse(mode2.isChecked());
        assertEquals(View.INVISIBLE, seekBlur().getVisibility());
        // In mode 0 a drag of a tenth of the width shifts image 0 by 0.1 and leaves image 1 alone.
        drag(width / 10f, 0);
        assertEquals(0.1f, surface().getImageOffset(0)[0], 1e-3);
        assertEquals(0f, surface().getImageOffset(1)[0], 0);

        click(R.id.radio_mode_1);
        assertFalse(mode0.isChecked());
        drag(-width / 5f, 0);
        // In mode 1, -width/5 shifts image 1 by -0.2 while the split point stays at 0.5.
        assertEquals(-0.2f, surface().getImageOffset(1)[0], 1e-3);
        assertEquals(0.5f, surface().getPtX(), 0);

        click(R.id.radio_mode_2);
        assertEquals(View.VISIBLE, seekBlur().getVisibility());
        drag(width / 4f, 0);
        // In mode 2 a quarter-width drag moves the split point from 0.5 to 0.75, and image 0 keeps
        // the 0.1 offset from mode 0.
        assertEquals(0.75f, surface().getPtX(), 1e-3);
        assertEquals(0.1f, surface().getImageOffset(0)[0], 1e-3);
    }

    @Test
    public void softnessBarSetsTheBlurAndResetRestoresEverything() {
        open(true);
        seekBlur().setProgress(30);
        assertEquals(0.30f, surface().getMovingBlur(), 1e-6);
        // This drag runs in the opening mode; the next one runs in mode 0, so reset has both a
        // moved split or image and a moved image 0 to undo.
        drag(surface().getWidth() / 4f, 0);
        click(R.id.radio_mode_0);
        drag(surface().getWidth() / 4f, 0);

        click(R.id.btn_reset);
        // Reset must restore the split point, the offsets, blur 0.1 and the bar at 10.
        assertEquals(0.5f, surface().getPtX(), 0);
        assertEquals(0f, surface().getImageOffset(0)[0], 0);
        assertEquals(0.1f, surface().getMovingBlur(), 1e-6);
        assertEquals(10, seekBlur().getProgress());
    }

    @Test
    public void saveHandsTheReadBackBitmapToTheHostOnlyWhenThereIsOne() throws InterruptedException {
        open(true);
        click(R.id.btn_save);
        // the GL thread runs its events in order: once this one ran, the queued read-back has too
        java.util.concurrent.CountDownLatch readBack = new java.util.concurrent.CountDownLatch(1);
        ((android.opengl.GLSurfaceView) ((ViewGroup) host.findViewById(R.id.surface_container)).getChildAt(0)).queueEvent(readBack::countDown);
        assertTrue(readBack.await(2, java.util.concurrent.TimeUnit.MINUTES));
        shadowOf(Looper.getMainLooper()).idle();
        BlenderFragment fragment = (BlenderFragment) host.getSupportFragmentManager().getFragments().get(0);
        // what the GL thread's read-back reports: nothing before the surface has a size, then the bitmap
        fragment.onBitmapReady(null);
        Bitmap blended = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        fragment.onBitmapReady(blended);
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one bitmap reaches the host, and it is the same instance that was passed in.
        assertEquals(1, host.saved.size());
        assertSame(blended, host.saved.get(0));
    }

    @Test
    public void confirmButtonAsksTheHostToLeave() {
        open(true);
        click(R.id.btn_confirm);
        assertEquals(1, host.confirms);
    }

    @Test
    public void bannerShowsOnlyWhenNotPremium() {
        // Without hideAds the container holds an AdView; with it the container stays empty.
        ViewGroup ads = open(false).findViewById(R.id.ad_container);
        assertTrue(ads.getChildAt(0) instanceof AdView);
        ads = open(true).findViewById(R.id.ad_container);
        assertEquals(0, ads.getChildCount());
    }
}
