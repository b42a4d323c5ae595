/*
 * Covers SplashActivity's hand-off to MainActivity and, on MainActivity, the feature buttons,
 * storage permission flow, share and feedback chooser intents, promotion, rewarded-ad window and
 * exit screen. The Config line has Robolectric instrument MainActivity and PremiumUtils, and setUp
 * pins the clock to NOW before each test. home grants READ_MEDIA_IMAGES before building the
 * screen, click clicks and then drains the main looper, and chosen unwraps the intent inside a
 * chooser. waitFor, also used by FunctionActivityTest, steps the main looper in 50 ms slices
 * between checks of a condition.
 */
package dallavan.com.photoblender.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.editor.photomaker.pip.camera.collagemaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import dallavan.com.photoblender.MainActivity;
import dallavan.com.photoblender.activity.FunctionActivity;
import dallavan.com.photoblender.activity.SplashActivity;
import dallavan.com.photoblender.fragment.BannerFragment;
import dallavan.com.photoblender.fragment.PromoDialogFragment;
import dallavan.com.photoblender.utils.PreferenceHelper;
import dallavan.com.photoblender.utils.PremiumUtils;
import data.TemplateRepository;
import start.Background;

/**
 * The start (splash, then the home screen) and the home screen's jobs, in the app's own
 * activities. The home screen and PremiumUtils read the clock Robolectric moves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"dallavan.com.photoblender.MainActivity", "dallavan.com.photoblender.utils.PremiumUtils"})
public class HomeScreenTest {
    // The one storage permission that home grants and that the refusal test expects to be
    // requested again.
    private static final String IMAGES = Manifest.permission.READ_MEDIA_IMAGES;
    // Fixed wall-clock start for every test; the reward test places its window start relative to
    // it.
    private static final long NOW = 1_700_000_000_000L;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Pins currentTimeMillis to NOW so time-based logic starts from a known instant.
        SystemClock.setCurrentTimeMillis(NOW);
    }

    static void waitFor(BooleanSupplier done) {
        // Passes the condition and a step to Background.await; each step advances the paused main
        // looper by 50 ms, running work posted or delayed within that time.
        Background.await(done, () -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)));
    }

    private MainActivity home() {
        // Granting before setup keeps MainActivity on its granted path; the refusal test builds
        // the screen without this grant.
        shadowOf(app).grantPermissions(IMAGES);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void click(View view) {
        view.performClick();
        // Idling after the click runs whatever the handler posted, such as fragment transactions
        // or dialogs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent inside the chooser the screen started last. */
    private static Intent chosen(MainActivity home) {
        // Consumes the next started activity, which must be a chooser, and returns its wrapped
        // EXTRA_INTENT.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
    }

    @Test
    public void splashOpensTheHomeScreenAfterASecondOrFromTheFifthLaunchOnceTheInterstitialFails() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Nothing is started at 900 ms; the next 100 ms brings the total to one second, when
        // MainActivity starts and the splash finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The first launch leaves the KEY_SHOW_SPLASH counter at 1.
        assertEquals(1, PreferenceHelper.getInstance().getInt("KEY_SHOW_SPLASH", 0));

        // With the counter at 4 this launch is the fifth, and idle alone, with no time advanced,
        // is enough for MainActivity to start.
        PreferenceHelper.getInstance().putInt("KEY_SHOW_SPLASH", 4);
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void grantedStorageMakesTheSaveFolderAndLoadsTheDataAndTheHomeScreenStays() {
        // Templates are initialised before the screen is built; the wait ends once templateMap has
        // entries and the latest dialog is closed.
        TemplateRepository.init();
        MainActivity home = home();

        waitFor(() -> !TemplateRepository.templateMap.isEmpty() && !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(new File(MainActivity.saveDirectory).isDirectory());
        // the native-ad dialog (stand-in) shows nothing and does not close the screen
        assertFalse(home.isFinishing());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ic_remove_ads).getVisibility());
    }

    @Test
    public void refusedStorageExplainsThenAsksAgainAfterTheSettingsOrCloses() {
        // Built without the grant, so the screen requests storage permission and the test answers
        // with a denial.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();

        // The denial shows an AlertDialog whose positive button opens this app's details settings
        // for a result, addressed by a package: URI.
        AlertDialog explained = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(explained.isShowing());
        click(explained.getButton(DialogInterface.BUTTON_POSITIVE));
        ShadowActivity.IntentForResult settings = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals("package:" + app.getPackageName(), settings.intent.getData().toString());
        // Returning from settings, even cancelled, triggers a new request for READ_MEDIA_IMAGES;
        // assertNotSame shows it is a new request object.
        shadowOf(home).receiveResult(settings.intent, android.app.Activity.RESULT_CANCELED, null);
        ShadowActivity.PermissionsRequest again = shadowOf(home).getLastRequestedPermission();
        assertNotSame(asked, again);
        assertEquals(IMAGES, again.requestedPermissions[0]);

        // A second denial shows the explanation again, and its negative button finishes the
        // activity.
        home.onRequestPermissionsResult(again.requestCode, again.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(home.isFinishing());
    }

    @Test
    public void eachFeatureButtonOpensItsFunction() {
        MainActivity home = home();
        // Each pair is {button id, type expected in the "0x00" extra}; the types skip 3.
        int[][] buttons = {{R.id.btn_blender, 1}, {R.id.btn_square, 2}, {R.id.btn_scrapbook, 4}, {R.id.btn_collage, 5},
                {R.id.btn_mirror, 6}, {R.id.btn_studio_home, 7}, {R.id.btn_pip, 8}};
        for (int[] button : buttons) {
            click(home.findViewById(button[0]));
            // getNextStartedActivity removes each start from the queue, so every iteration reads
            // the start its own click made.
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(FunctionActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(button[1], started.getIntExtra("0x00", 0));
        }
    }

    @Test
    public void shareSendsTheStoreLinkOfTheApp() {
        MainActivity home = home();
        click(home.findViewById(R.id.btn_share));

        // The share text is the app name, a colon and the store details address built from the
        // package name.
        Intent shared = chosen(home);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("text/plain", shared.getType());
        assertEquals(home.getString(R.string.app_name) + ": https://play.google.com/store/apps/details?id=" + app.getPackageName(),
                shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void feedbackWritesAMailToTheDeveloper() {
        MainActivity home = home();
        click(home.findViewById(R.id.btn_feedback));

        // A SENDTO mailto intent to the address in the dallavan_email resource, with the app name
        // and ": Feedback" as subject.
        Intent mail = chosen(home);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals(home.getString(R.string.dallavan_email), mail.getData().getSchemeSpecificPart());
        assertEquals(home.getString(R.string.app_name) + ": Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void moreAppsShowsThePromotionWhoseDownloadOpensTheStorePage() {
        MainActivity home = home();
        click(home.findViewById(R.id.btn_more_app));
        // The promotion is a PromoDialogFragment added under the tag "PromotionalAppDialog".
        PromoDialogFragment promo = (PromoDialogFragment) home.getSupportFragmentManager().findFragmentByTag("PromotionalAppDialog");
        assertTrue(promo.getDialog().isShowing());

        click(promo.getDialog().findViewById(R.id.btn_download));

        // Download opens a market details URI for the promoted package and dismisses the dialog,
        // removing its fragment.
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.editor.slideshow.videoeditor.videomaker.music", store.getData().toString());
        assertNull(home.getSupportFragmentManager().findFragmentByTag("PromotionalAppDialog"));
    }

    @Test
    public void watchingWithNoAdLoadedSaysLoadFailedOrNoInternet() {
        MainActivity home = home();
        // With no rewarded ad loaded, watch closes the dialog and toasts the load-failure message.
        click(home.findViewById(R.id.ic_remove_ads));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.btn_watch_ads));

        assertFalse(dialog.isShowing());
        assertEquals(home.getString(R.string.msg_load_reward_ad_fail), ShadowToast.getTextOfLatestToast());

        // With no active network the same click toasts the no-internet message instead of the load
        // failure.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(home.findViewById(R.id.ic_remove_ads));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_watch_ads));
        assertEquals(home.getString(R.string.msg_no_internet_connection), ShadowToast.getTextOfLatestToast());

        click(home.findViewById(R.id.ic_remove_ads));
        // Cancel closes the watch dialog without a toast check.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anEarnedRewardHidesTheIconForTenMinutesWithACountdown() {
        // as the rewarded ad's close does after a reward: the start of the window, 9 min 30 s ago
        PremiumUtils.putLong(app, "KEY_REMOVE_ADS_START_TIME", NOW - 570_000);
        MainActivity home = home();
        android.widget.TextView time = home.findViewById(R.id.text_time);
        // Inside the reward window the remove-ads icon is hidden from the start.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.ic_remove_ads).getVisibility());

        // The window is 600 s; 570 s already passed plus this 1 s leaves 29 s, which the countdown
        // shows as 00:29, or 00:28 after the few milliseconds setup took.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, time.getVisibility());
        // the window's last half minute (setting the screen up moves the clock a few ms)
        assertTrue(time.getText().toString(), time.getText().toString().matches("00:2[89]"));

        // Thirty more seconds reach 601 s, past the ten-minute window, so the countdown is gone
        // and the icon is back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(View.GONE, time.getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ic_remove_ads).getVisibility());
    }

    @Test
    public void backShowsTheExitScreenWhereStayReturnsAndExitCloses() {
        MainActivity home = home();
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Back does not finish the home screen; it puts BannerFragment into main_container as the
        // exit screen.
        Fragment exit = home.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertTrue(exit instanceof BannerFragment);
        // no native ad: the app's icon in its place
        assertEquals(View.GONE, exit.requireView().findViewById(R.id.ad_view).getVisibility());
        assertEquals(View.VISIBLE, exit.requireView().findViewById(R.id.iv_exit_app).getVisibility());

        // Stay removes the exit screen from main_container.
        click(exit.requireView().findViewById(R.id.btn_stay));
        assertNull(home.getSupportFragmentManager().findFragmentById(R.id.main_container));
        // Two further backs show the exit screen and then remove it, so the home screen is left as
        // before and does not finish.
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(home.getSupportFragmentManager().findFragmentById(R.id.main_container));
        assertFalse(home.isFinishing());

        // One more back shows the exit screen again, and its exit button finishes MainActivity.
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        click(home.getSupportFragmentManager().findFragmentById(R.id.main_container).requireView().findViewById(R.id.btn_exit));
        assertTrue(home.isFinishing());
    }
}
