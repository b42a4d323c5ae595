package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.editor.photomaker.pip.camera.collagemaker.R;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import app.view.RootViewProvider;

/**
 * Every binding class in the build inflates its own layout through its static inflate(LayoutInflater)
 * and finds each view it requires (bind() throws on a missing id or a view of another class).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BindingInflateTest {

    // View classes some layouts name that are not in the build yet; a layout naming one is skipped
    // until the class loads. The bindings of those layouts import the class themselves and stay out
    // of the build until then: Collage, CustomToast, Flares, FragmentCrop, FragmentCropReplacePip,
    // FragmentPip, FragmentPipNew, FrameColorItem, FrameItem, ItemRatio, Library, MenuText
    // (io.karim.MaterialTabs; its layout holds a TabLayout), PathBorderPattern, ItemBackgroundPattern,
    // PreviewFragment, SquareFragment, TemplateItem, TextInput.
    private static final List<String> MISSING_VIEWS = Arrays.asList(
            "com.isseiaoki.simplecropview.CropImageView", "com.lib.collageview.CollageView",
            "com.lib.collageview.CollageView2", "dallavan.com.lib_gallery.custom.RoundedCornerLayout",
            "dallavan.com.lib_scrapbook.customview.layout.FreeView",
            "dallavan.com.photoblender.custom.collage.CustomRoundImage",
            "dallavan.com.photoblender.custom.collage.MyCardView", "dallavan.com.photoblender.custom.collage.MyRatioRectView",
            "dallavan.com.photoblender.custom.collage.MyTextView", "dallavan.com.photoblender.custom.collage.SvgImageView",
            "dallavan.com.photoblender.custom.flares.FlareView", "dallavan.com.photoblender.custom.flares.TagImageView",
            "dallavan.com.photoblender.custom.text.CollageView", "dallavan.com.photoblender.custom.viewpager.HackyViewPager");

    @Before
    public void reportGlEs2() {
        // GPUImageView refuses to start without OpenGL ES 2.0 in the device configuration
        android.content.pm.ConfigurationInfo info = new android.content.pm.ConfigurationInfo();
        info.reqGlEsVersion = 0x20000;
        Shadows.shadowOf((android.app.ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
    }

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        File dir = new File(ActivityMainBinding.class.getResource("ActivityMainBinding.class").toURI()).getParentFile();
        List<String> failed = new ArrayList<>();
        int inflated = 0;
        for (String file : dir.list()) {
            String name = file.replace(".class", "");
            if (!file.endsWith("Binding.class") && !file.matches(".*Binding\\d\\.class")) {
                continue;
            }
            Method inflate = Class.forName("app.binding." + name).getMethod("inflate", LayoutInflater.class);
            try {
                RootViewProvider binding = (RootViewProvider) inflate.invoke(null, inflater);
                assertNotNull(name, binding.getRoot());
                inflated++;
            } catch (java.lang.reflect.InvocationTargetException e) {
                failed.add(name + ": " + e.getCause());
            }
        }
        assertEquals("bindings that fail to inflate", new ArrayList<String>(), failed);
        assertTrue("no binding found", inflated > 0);
    }

    /** The layouts the code inflates without a binding (and all others) inflate with the theme. */
    @Test
    public void everyLayoutInflates() throws Exception {
        android.content.Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failed = new ArrayList<>();
        for (File file : new File("src/main/res/layout").listFiles()) {
            String xml = new String(java.nio.file.Files.readAllBytes(file.toPath()), "UTF-8");
            if (namesMissingView(xml)) {
                continue;
            }
            String name = file.getName().replace(".xml", "");
            int id = context.getResources().getIdentifier(name, "layout", context.getPackageName());
            try {
                assertNotNull(name, inflater.inflate(id, new android.widget.FrameLayout(context), false));
            } catch (RuntimeException e) {
                failed.add(name + ": " + e);
            }
        }
        assertEquals("layouts that fail to inflate", new ArrayList<String>(), failed);
    }

    private static boolean namesMissingView(String xml) {
        for (String view : MISSING_VIEWS) {
            if (xml.contains("<" + view)) {
                try {
                    Class.forName(view);
                } catch (ClassNotFoundException e) {
                    return true;
                }
            }
        }
        return false;
    }
}
