/*
 * Robolectric tests of OverlayFragment, the tool that blends a texture or noise image over the
 * editor's picture. GPUImage runs through ShadowGPUImage, and the gpuimage package is instrumented
 * so that the shadow replaces its read-back. setUp reports OpenGL ES 2.0 through the
 * ActivityManager of both the activity and the application context, since GPUImage checks
 * reqGlEsVersion before it will run. The tests then read the blend filter out of the preview view
 * by reflection, follow what the slider does to it, and check what save and exit leave for the
 * editor.
 */
package dallavan.com.photoblender.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.editor.photomaker.pip.camera.collagemaker.R;

import dallavan.com.lib_filter.filter.ShadowGPUImage;
import dallavan.com.lib_filter.filter.gpu.GPUImageView;
import dallavan.com.lib_filter.filter.gpu.father.BaseFilter;
import dallavan.com.photoblender.fragment.OverlayFragment;

import java.lang.reflect.Field;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageAlphaBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMixBlendFilter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import store.BitmapHolder;
import start.Background;

/** The texture and noise tool over the editor's picture (GPUImage's read-back: ShadowGPUImage). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowGPUImage.class,
        instrumentedPackages = "jp.co.cyberagent.android.gpuimage")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OverlayFragmentTest {

    private ToolHost host;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(ToolHost.class).setup().get();
        for (Context context : new Context[]{host, host.getApplicationContext()}) {
            ConfigurationInfo info = new ConfigurationInfo();
            // 0x20000 is the reqGlEsVersion encoding of OpenGL ES 2.0: the major version sits in
            // the upper 16 bits.
            info.reqGlEsVersion = 0x20000;
            shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
        }
        // A blank 40 × 30 picture is enough, since the preview and the save go through the
        // shadowed GPUImage.
        BitmapHolder.current = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        BitmapHolder.saved = null;
    }

    /**
     * The "overlay" argument chooses which set of overlays the tool lists.
     */
    private void open(String type) {
        Bundle args = new Bundle();
        args.putString("overlay", type);
        host.open(OverlayFragment.newInstance(args, host));
    }

    /**
     * Pixel (4, 4) of the first thumbnail, used to tell the texture set from the noise set.
     */
    private int thumbnailColor() {
        ImageView thumbnail = (ImageView) host.item(R.id.overlay_recycler, 0, R.id.img_overlay);
        return ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getPixel(4, 4);
    }

    /** The blend the preview shows: the GPUImage filter inside the view's BaseFilter. */
    private GPUImageMixBlendFilter preview() throws Exception {
        // BaseFilter keeps the GPUImage filter in a private field named "filter", so it is read
        // through reflection.
        Field inner = BaseFilter.class.getDeclaredField("filter");
        inner.setAccessible(true);
        return (GPUImageMixBlendFilter) inner.get(host.<GPUImageView>view(R.id.img_overlay_gpu).getFilter());
    }

    private static float mix(GPUImageMixBlendFilter filter) throws Exception {
        // The blend strength is stored in GPUImageMixBlendFilter's private float field "mix".
        Field mix = GPUImageMixBlendFilter.class.getDeclaredField("mix");
        mix.setAccessible(true);
        return mix.getFloat(filter);
    }

    @Test
    public void chosenOverlayIsBlendedAsStronglyAsTheSliderSaysAndSaveHandsItToTheEditor() throws Exception {
        open("NOISE");
        // The noise set lists six overlays.
        assertEquals(6, host.<androidx.recyclerview.widget.RecyclerView>view(R.id.overlay_recycler).getAdapter().getItemCount());
        GPUImageMixBlendFilter first = preview();
        host.item(R.id.overlay_recycler, 2, 0).performClick();
        host.<SeekBar>view(R.id.overlay_seekbar).setProgress(80);
        // Choosing item 2 installs a new blend filter, and a progress of 80 sets its mix to 80 /
        // 100 = 0.8.
        assertNotEquals(first, preview());
        assertTrue(preview() instanceof GPUImageAlphaBlendFilter);
        assertEquals(0.8f, mix(preview()), 1e-6f);

        host.view(R.id.btn_overlay_save).performClick();
        // Saving renders in the background, so the test polls until a result arrives and idles the
        // looper 10 ms on each round.
        Background.await(() -> !host.results.isEmpty(), () -> ToolHost.idle(10));
        assertEquals(Color.MAGENTA, BitmapHolder.saved.getPixel(0, 0));
        // Gives the tool's delayed close time to run before its bundle and the empty container are
        // checked.
        ToolHost.idle(500);
        assertEquals("OVERLAY", host.lastTool());
        assertFalse(host.toolOpen());
    }

    @Test
    public void textureAndNoiseListTheirOwnOverlaysAndExitLeavesThePicture() {
        open("TEXTURE");
        int texture = thumbnailColor();
        // Exits the texture tool before the noise tool opens, so item() reads the noise thumbnail.
        host.view(R.id.btn_overlay_exit).performClick();
        ToolHost.idle(500);
        assertFalse(host.toolOpen());
        open("NOISE");
        assertNotEquals(texture, thumbnailColor());
        // Exit sends nothing and leaves saved null, as setUp set it.
        assertTrue(host.results.isEmpty());
        assertNull(BitmapHolder.saved);
    }
}
