package start;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import devicestore.MediaStoreStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.pluginapi.config.GlobalConfigProvider;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Starts the app as a phone would and follows it: the launcher activity of the manifest (or
 * -Dstart.activity), device photos from -Ddevicestore.photos (default target/device-photos, where
 * three sample photos are written when it holds none) served by the media-store stand-in, a device
 * with OpenGL ES 2.0, every permission the app asks for granted as by the user's tap, and so is the
 * system's confirmation of a media-store delete request (its rows and files go). Each activity
 * the current one starts is built with that intent; a finished one hands its result back to the
 * one that started it. The views named in -Dstart.taps (id names, comma-separated; "id#n" is the
 * n-th item of the list or group with that id, or the n-th view carrying the id; "back" is the
 * back key) are tapped in turn on the current screen. Every screen reached is written as a PNG under target/screens/.
 * Not a unit test (its name is outside surefire's default includes): run it with -Dtest=AppStart.
 */
@RunWith(AppStart.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AppStart {

    /** Uses a plain Application while the manifest's own Application class is not built. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass, defaultInjector().bind(GlobalConfigProvider.class, (GlobalConfigProvider) Runner::globalConfig).build());
        }

        private static Config globalConfig() {
            try {
                String manifest = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")));
                Matcher name = Pattern.compile("<application[^>]*android:name=\"([^\"]+)\"").matcher(manifest);
                if (name.find()) {
                    Class.forName(name.group(1), false, Runner.class.getClassLoader());
                }
                return Config.Builder.defaults().build();
            } catch (Exception | LinkageError e) {
                System.out.println("start: the manifest's Application class is not built; a plain Application stands in");
                return Config.Builder.defaults().setApplication(Application.class).build();
            }
        }
    }

    /** An activity of the app's back stack and how it was started. */
    private static class Screen {
        ActivityController<? extends Activity> controller;
        Activity activity;
        Activity starter;
        Intent request;
        int requestCode = -1;
        boolean resumed;
    }

    private final List<Screen> stack = new ArrayList<>();
    private final Map<Activity, ShadowActivity.PermissionsRequest> answered = new IdentityHashMap<>();
    private final List<Throwable> crashes = new ArrayList<>();
    private final File screens = new File("target/screens");
    private Application app;
    private int shots;
    private int toasts;

    @Test
    public void walk() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        putPhotosOnDevice();
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        screens.mkdirs();
        for (File old : screens.listFiles()) {
            old.delete();
        }

        String name = System.getProperty("start.activity");
        Intent launch = name != null && !name.isEmpty()
                ? new Intent(Intent.ACTION_MAIN).setClassName(app, name)
                : app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no launcher activity in the manifest", launch);
        System.out.println("start: launching " + launch.getComponent().getClassName());
        open(launch, null, -1);
        follow("start");

        String taps = System.getProperty("start.taps", "");
        for (String tap : taps.split(",")) {
            if (tap.trim().isEmpty()) {
                continue;
            }
            assertFalse("the app has closed; nothing left to tap " + tap, stack.isEmpty());
            tap(tap.trim());
            follow(tap.trim());
        }
        assertTrue("the app crashed: " + crashes, crashes.isEmpty());
        System.out.println("start: " + (stack.isEmpty() ? "the app has closed" : "on " + top().activity.getClass().getName())
                + "; screens in " + screens.getAbsolutePath());
    }

    /** The folder the media store lists; sample photos are written there when it has none. */
    private void putPhotosOnDevice() throws Exception {
        File folder = new File(System.getProperty(MediaStoreStandIn.FOLDER_PROPERTY, "target/device-photos")).getAbsoluteFile();
        File camera = new File(folder, "DCIM/Camera");
        boolean hasPhotos;
        try (java.util.stream.Stream<java.nio.file.Path> files = folder.exists() ? Files.walk(folder.toPath()) : java.util.stream.Stream.empty()) {
            hasPhotos = files.anyMatch(path -> path.toString().toLowerCase().matches(".*\\.(jpe?g|png|webp)"));
        }
        if (!hasPhotos) {
            camera.mkdirs();
            int[][] colours = {{0xE53935, 0xFDD835}, {0x1E88E5, 0x43A047}, {0x8E24AA, 0xFB8C00}};
            for (int i = 0; i < colours.length; i++) {
                BufferedImage image = new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = image.createGraphics();
                g.setPaint(new GradientPaint(0, 0, new java.awt.Color(colours[i][0]), 800, 600, new java.awt.Color(colours[i][1])));
                g.fillRect(0, 0, 800, 600);
                g.setColor(java.awt.Color.WHITE);
                g.fillOval(250 + 50 * i, 150, 300, 300);
                g.dispose();
                File file = new File(camera, "sample_" + (i + 1) + ".jpg");
                ImageIO.write(image, "jpg", file);
                file.setLastModified(1_700_000_000_000L + i * 60_000L);
            }
            System.out.println("start: wrote sample photos in " + camera);
        }
        System.setProperty(MediaStoreStandIn.FOLDER_PROPERTY, folder.getPath());
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
    }

    private Screen top() {
        return stack.get(stack.size() - 1);
    }

    /** Builds the activity an intent names, over the current one, and shows it. */
    private void open(Intent intent, Activity starter, int requestCode) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Screen below = stack.isEmpty() ? null : top();
        if (below != null && below.resumed) {
            below.controller.pause();
        }
        Screen screen = new Screen();
        screen.starter = starter;
        screen.request = intent;
        screen.requestCode = requestCode;
        screen.controller = Robolectric.buildActivity(type, intent).setup();
        screen.activity = screen.controller.get();
        screen.resumed = true;
        stack.add(screen);
        if (below != null && below.resumed) {
            below.controller.stop().saveInstanceState(new Bundle());
            below.resumed = false;
        }
        System.out.println("start: screen " + type.getName());
        shadowOf(Looper.getMainLooper()).idle();
        shoot(type.getSimpleName());
    }

    /** Lets the app run until it waits for the user, answering what a phone and its user would. */
    private void follow(String step) throws Exception {
        boolean changed = true;
        for (int round = 0; changed && round < 50; round++) {
            settle();
            changed = grantPermissions() | openStarted() | closeFinished();
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("start: toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
        }
        if (!stack.isEmpty()) {
            shoot(top().activity.getClass().getSimpleName() + "-" + step.replaceAll("[^A-Za-z0-9_]", "_"));
        }
    }

    /** Runs the main looper, moving the clock on, until it and the background tasks are quiet. */
    private void settle() throws InterruptedException {
        int quiet = 0;
        for (int i = 0; i < 400 && quiet < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(i < 15 ? 100 : 20));
            Thread.sleep(20);
            Background.awaitTasks(); // a running task is waited for, however long it takes
            quiet = shadowOf(Looper.getMainLooper()).isIdle() && i >= 15 ? quiet + 1 : 0;
        }
    }

    /** Grants a permission request as the user's tap on "Allow" would. */
    private boolean grantPermissions() {
        boolean changed = false;
        for (Screen screen : new ArrayList<>(stack)) {
            ShadowActivity.PermissionsRequest request = shadowOf(screen.activity).getLastRequestedPermission();
            if (request != null && answered.get(screen.activity) != request) {
                answered.put(screen.activity, request);
                shadowOf(app).grantPermissions(request.requestedPermissions);
                int[] results = new int[request.requestedPermissions.length];
                java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
                System.out.println("start: granted " + String.join(", ", request.requestedPermissions));
                screen.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
                changed = true;
            }
        }
        return changed;
    }

    /** Builds each activity of the app that was started; another app's screen only is named. */
    private boolean openStarted() throws Exception {
        if (stack.isEmpty()) {
            return false;
        }
        // Robolectric hands the started intents back last first
        List<ShadowActivity.IntentForResult> all = new ArrayList<>();
        for (ShadowActivity.IntentForResult one; (one = shadowOf(top().activity).getNextStartedActivityForResult()) != null; ) {
            all.add(0, one);
        }
        Screen from = top();
        for (ShadowActivity.IntentForResult started : all) {
            Intent intent = started.intent;
            if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
                continue; // the system's permission dialog: answered in grantPermissions
            }
            if (MediaStore.CREATE_DELETE_REQUEST_CALL.equals(intent.getAction())) {
                // the system's delete confirmation: the user taps "Allow", the media store deletes
                ClipData uris = intent.getParcelableExtra(MediaStore.EXTRA_CLIP_DATA, ClipData.class);
                for (int i = 0; i < uris.getItemCount(); i++) {
                    System.out.println("start: allowed deleting " + uris.getItemAt(i).getUri());
                    app.getContentResolver().delete(uris.getItemAt(i).getUri(), null, null);
                }
                shadowOf(from.activity).receiveResult(started.intent, Activity.RESULT_OK, null);
                continue;
            }
            if (intent.getComponent() == null) {
                ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
                if (info != null && info.activityInfo != null && app.getPackageName().equals(info.activityInfo.packageName)) {
                    intent = new Intent(intent).setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
                }
            }
            if (intent.getComponent() != null && app.getPackageName().equals(intent.getComponent().getPackageName())) {
                open(intent, from.activity, started.requestCode);
            } else {
                // another app: the user looks at it and comes back, with no result
                System.out.println("start: outside the app: " + intent + (intent.getExtras() == null ? "" : " " + intent.getExtras()));
                if (started.requestCode >= 0 && from == top()) {
                    from.controller.pause().stop().saveInstanceState(new Bundle());
                    from.controller.restart();
                    shadowOf(from.activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
                    from.controller.resume();
                }
            }
        }
        return !all.isEmpty();
    }

    /** Closes finished activities; the one below comes back, with the result if it asked for one. */
    private boolean closeFinished() {
        boolean changed = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen screen = stack.get(i);
            if (!screen.activity.isFinishing()) {
                continue;
            }
            changed = true;
            stack.remove(i);
            System.out.println("start: finished " + screen.activity.getClass().getName());
            if (screen.resumed) {
                screen.controller.pause();
            }
            if (i == stack.size() && i > 0) {
                Screen below = stack.get(i - 1);
                below.controller.restart();
                if (screen.requestCode >= 0 && screen.starter == below.activity) {
                    ShadowActivity result = shadowOf(screen.activity);
                    shadowOf(below.activity).receiveResult(screen.request, result.getResultCode(), result.getResultIntent());
                }
                below.controller.resume();
                below.resumed = true;
            }
            if (screen.resumed) {
                screen.controller.stop();
            }
            screen.controller.destroy();
        }
        return changed;
    }

    /** Taps the view an id names ("id" or "id#n") on the current screen, its dialogs included. */
    private void tap(String spec) throws InterruptedException {
        if (spec.equals("back")) {
            System.out.println("start: back");
            top().activity.onBackPressed();
            return;
        }
        String name = spec.contains("#") ? spec.substring(0, spec.indexOf('#')) : spec;
        int index = spec.contains("#") ? Integer.parseInt(spec.substring(spec.indexOf('#') + 1)) : -1;
        // "android:button1" names a framework id
        int id = name.contains(":") ? app.getResources().getIdentifier(name.replace(":", ":id/"), null, null)
                : app.getResources().getIdentifier(name, "id", app.getPackageName());
        assertTrue("no view id named " + name, id != 0);
        View target = null;
        for (int i = 0; i < 20 && target == null; i++) {
            target = find(id, index);
            if (target == null) {
                settle();
            }
        }
        assertNotNull("no view " + spec + " on " + top().activity.getClass().getSimpleName(), target);
        // some lists drop a tap that comes within 200 ms of the last one
        Thread.sleep(250);
        System.out.println("start: tap " + spec);
        if (target.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) target.getParent();
            int position = list.getPositionForView(target);
            list.performItemClick(target, position, list.getItemIdAtPosition(position));
            return;
        }
        View clicked = target;
        while (!clicked.hasOnClickListeners() && clicked.getParent() instanceof View) {
            clicked = (View) clicked.getParent();
        }
        (clicked.hasOnClickListeners() ? clicked : target).performClick();
    }

    /** The view to tap, topmost window first; null while it is not (yet) there. */
    private View find(int id, int index) {
        List<View> windows = windows(top().activity);
        for (int w = windows.size() - 1; w >= 0; w--) {
            List<View> found = new ArrayList<>();
            collect(windows.get(w), id, found);
            if (found.isEmpty()) {
                continue;
            }
            View view = found.get(0);
            if (index < 0) {
                return view;
            }
            if (view instanceof RecyclerView) {
                RecyclerView list = (RecyclerView) view;
                if (list.getAdapter() == null || list.getAdapter().getItemCount() <= index) {
                    return null;
                }
                list.scrollToPosition(index);
                shadowOf(Looper.getMainLooper()).idle();
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(index);
                return holder == null ? null : holder.itemView;
            }
            if (view instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view;
                int child = index - list.getFirstVisiblePosition();
                return child >= 0 && child < list.getChildCount() ? list.getChildAt(child) : null;
            }
            if (found.size() > 1 || !(view instanceof ViewGroup)) {
                return index < found.size() ? found.get(index) : null;
            }
            ViewGroup group = (ViewGroup) view;
            return index < group.getChildCount() ? group.getChildAt(index) : null;
        }
        return null;
    }

    private static void collect(View view, int id, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), id, found);
            }
        }
    }

    /** The activity's window and the dialog windows over it, bottom first. */
    private static List<View> windows(Activity activity) {
        List<View> windows = new ArrayList<>();
        View decor = activity.getWindow().getDecorView();
        windows.add(decor);
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (root != decor && root.isAttachedToWindow() && root.getVisibility() == View.VISIBLE && activityOf(root.getContext()) == activity) {
                windows.add(root);
            }
        }
        return windows;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** Draws the current screen (its window, then the dialogs over it) into target/screens/. */
    private void shoot(String label) throws Exception {
        Activity activity = top().activity;
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        for (View window : windows(activity)) {
            if (window.getWidth() == 0 || window.getHeight() == 0) {
                window.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
                window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
            }
            if (window.getLayoutParams() instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
                if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    canvas.drawColor(Color.argb((int) (255 * params.dimAmount), 0, 0, 0));
                }
            }
            canvas.save();
            canvas.translate((width - window.getWidth()) / 2f, (height - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
        }
        File file = new File(screens, String.format("%02d-%s.png", ++shots, label));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        bitmap.recycle();
        System.out.println("start: wrote " + file.getPath());
    }
}
