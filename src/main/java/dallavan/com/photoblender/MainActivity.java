/*
 * Home screen that routes each button to a feature screen, a share or feedback action, or the
 * reward-ads flow. On creation it requests consent info and remote config, shows a native ad
 * dialog, preloads ads, and asks for storage or media permission; once that permission is granted
 * it creates the save folder and loads stickers and templates in the background. Watching a
 * rewarded ad to the end stores a start time, and a handler loop then counts down from that time.
 * The loop is stopped in onPause and restarted in onResume. When the countdown reaches zero, the
 * remove-ads button returns.
 */
package dallavan.com.photoblender;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import dallavan.com.photoblender.activity.BaseActivity;
import dallavan.com.photoblender.activity.FunctionActivity;
import dallavan.com.photoblender.custom.dialog.DialogHelper;
import dallavan.com.photoblender.fragment.BannerFragment;
import dallavan.com.photoblender.fragment.PromoDialogFragment;
import dallavan.com.photoblender.utils.AnalyticsHelper;
import dallavan.com.photoblender.utils.AppConstants;
import dallavan.com.photoblender.utils.DataInitializer;
import dallavan.com.photoblender.utils.FirebaseHelper;
import dallavan.com.photoblender.utils.PremiumUtils;
import dallavan.com.photoblender.utils.ShareUtils;
import dallavan.com.photoblender.utils.StickerData;

import com.dallavan.core.AdHelper;
import com.dallavan.core.AdManager;
import com.dallavan.core.NativeAdDialog;
import com.editor.photomaker.pip.camera.collagemaker.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.tbruyelle.rxpermissions3.Permission;
import com.tbruyelle.rxpermissions3.RxPermissions;

import data.TemplateRepository;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParserException;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Preference key holding the moment a reward was earned, in epoch milliseconds; both the
     * countdown and the reward callback use it.
     */
    private static final String KEY_REMOVE_ADS_START_TIME = "KEY_REMOVE_ADS_START_TIME";
    private static final int REQUEST_CODE_PERMISSION = 101;
    private static final int MIN_AD_COUNT = 3;
    public static int collageType = -1;
    /**
     * The save folder path is built from the public Pictures folder plus the app's folder name,
     * and createSaveDirectory creates it once permission is granted.
     */
    public static String saveDirectory = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + AppConstants.SAVE_FOLDER_NAME;
    private ImageView removeAdsIcon;
    private TextView timeText;
    private RewardedAd rewardedAd;
    private RxPermissions rxPermissions;
    private final Handler handler = new Handler();
    /**
     * Countdown tick that reads the stored start time and schedules itself again each second. If
     * no time was ever stored, the default of 0 makes the remaining time far below zero, so the
     * button is restored on the first tick.
     */
    private final Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            long startTime = PremiumUtils.getLong(MainActivity.this, KEY_REMOVE_ADS_START_TIME, 0);
            // Example: if 250000 ms have passed since the reward, 600000 - 250000 = 350000 ms
            // remain, shown as 05:50.
            long remaining = 600000 - (System.currentTimeMillis() - startTime); // 10 mins
            timeText.setVisibility(View.VISIBLE);
            timeText.setText(formatTime(remaining));

            // Stopping here ends the loop, because the runnable is not posted again.
            if (remaining <= 0) {
                showRemoveAdsButton();
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    private void initViews() {
        timeText = findViewById(R.id.text_time);
        removeAdsIcon = findViewById(R.id.ic_remove_ads);

        findViewById(R.id.btn_studio_home).setOnClickListener(MainActivity.this);
        findViewById(R.id.btn_pip).setOnClickListener(MainActivity.this);
        findViewById(R.id.btn_square).setOnClickListener(MainActivity.this);
        findViewById(R.id.btn_blender).setOnClickListener(MainActivity.this);
        findViewById(R.id.btn_scrapbook).setOnClickListener(MainActivity.this);
        findViewById(R.id.btn_collage).setOnClickListener(MainActivity.this);
        findViewById(R.id.btn_mirror).setOnClickListener(MainActivity.this);
        findViewById(R.id.btn_more_app).setOnClickListener(MainActivity.this);
        findViewById(R.id.btn_feedback).setOnClickListener(MainActivity.this);
        findViewById(R.id.btn_share).setOnClickListener(this);
        findViewById(R.id.ic_remove_ads).setOnClickListener(this);
        // The remove-ads icon is offered only when remote config allows ads; it is hidden if a
        // reward period is already running.
        if (FirebaseHelper.isAdAllowed()) {
            if (PremiumUtils.isRemoveAdsActive(this)) {
                removeAdsIcon.setVisibility(View.INVISIBLE);
            }
            removeAdsIcon.setOnClickListener(this);
        } else {
            removeAdsIcon.setVisibility(View.INVISIBLE);
        }

    }

    private void onWatchAdsClicked(Dialog dialog, View v) {
        showRewardedAd();
        dialog.dismiss();
        AnalyticsHelper.logClickWatchAds();
    }

    /**
     * requestEachCombined emits one result for the whole set, so this branch is granted only when
     * every requested permission is granted. The folder must exist before data loading starts.
     */
    private void onStoragePermissionResult(Permission permission) throws Throwable {
        if (permission.granted) {
            createSaveDirectory();
            loadData();
        } else {
            // A refusal opens a dialog that carries REQUEST_CODE_PERMISSION, which is how
            // onActivityResult recognises the return and asks again. The denied handler closes the
            // activity.
            AdHelper.showPermissionDialog(this, REQUEST_CODE_PERMISSION, this::onStoragePermissionDenied);
        }
    }

    private void preloadAd() {
        // Ads are loaded only while fewer than MIN_AD_COUNT are ready, so repeated calls do not
        // queue extra loads.
        if (AdManager.getInstance().getLoadedCount() < MIN_AD_COUNT) {
            AdManager.getInstance().load(this, MIN_AD_COUNT, null);
        }
    }

    @SuppressLint("StaticFieldLeak")
    private void loadData() {
        ProgressDialog progressDialog = DialogHelper.createProgressDialog(this, getString(R.string.Please));
        // Runs on the thread pool executor. onPreExecute shows the dialog on the UI thread, the
        // background step loads the data, and onPostExecute dismisses the dialog.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                DataInitializer.initialize();
                StickerData.loadStickers();

                // Template parse and read errors are caught here, so onPostExecute still runs and
                // the progress dialog is dismissed even when templates fail to load.
                try {
                    TemplateRepository.init();
                    TemplateRepository.loadTemplates(MainActivity.this, 17);
                } catch (IOException | XmlPullParserException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // The activity may have closed while loading ran; touching its dialog then would
                // act on a dead window.
                if (isFinishing() || isDestroyed()) return;
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                progressDialog.show();
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void showRemoveAdsButton() {
        timeText.setVisibility(View.GONE);
        removeAdsIcon.setVisibility(View.VISIBLE);
    }

    private void requestStoragePermission() {
        String[] permissions;
        // The permission set depends on the API level: media images from Tiramisu onward,
        // read-only storage from R, and read plus write storage on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            permissions = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
            };
        } else {
            permissions = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,

            };
        }

        rxPermissions.requestEachCombined(permissions)
                .subscribe(this::onStoragePermissionResult);
    }

    private void createSaveDirectory() {
        File dir = new File(saveDirectory);
        // mkdirs also creates missing parent folders; its boolean result is not checked.
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * The chosen function code goes to FunctionActivity under the "0x00" extra, and
     * FunctionActivity reads it to decide what to open.
     */
    private void openFunction(int typeFunction) {
        Intent intent = new Intent(this, FunctionActivity.class);
        intent.putExtra("0x00", typeFunction);
        startActivity(intent);
    }

    private void showNativeAdDialog() {
        new NativeAdDialog.Builder(this, getString(R.string.admob_native_ad), this::finish)
                .setCancelable(true)
                .setFullScreen(false)
                .setShowAd(true)
                .build();
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Returns false when there is no active network at all, and true while a connection is
        // being set up as well as once it is up.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    /**
     * Fetches a fresh rewarded ad and shows the icon again unless a reward period is still active.
     */
    public void refreshRemoveAdsState() {
        if (FirebaseHelper.isAdAllowed()) {
            loadRewardedAd();
            if (!PremiumUtils.isRemoveAdsActive(this)) {
                removeAdsIcon.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Called by the ad SDK when the user has watched enough to earn the reward; the dismiss
     * callback checks the flag afterwards.
     */
    private void onRewardEarned(RewardItem rewardItem) {
        rewardEarned = true;
    }

    private boolean rewardEarned = false;

    public void showRewardedAd() {
        if (rewardedAd != null) {
            // Reset before each showing so that a reward from an earlier ad cannot grant a new
            // period.
            rewardEarned = false;
            rewardedAd.show(this, this::onRewardEarned);

            rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    // The period starts only if the reward was earned: the current time is stored,
                    // the countdown begins, and the icon is hidden. Closing the ad early changes
                    // nothing.
                    if (rewardEarned) {
                        PremiumUtils.putLong(MainActivity.this, KEY_REMOVE_ADS_START_TIME, System.currentTimeMillis());
                        handler.post(countdownRunnable);
                        removeAdsIcon.setVisibility(View.INVISIBLE);
                    }
                    // A shown rewarded ad cannot be shown again, so a new one is loaded whether or
                    // not the reward was earned.
                    loadRewardedAd();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError aDError) {
                    super.onAdFailedToShowFullScreenContent(aDError);
                    Toast.makeText(getApplicationContext(), R.string.msg_load_reward_ad_fail, Toast.LENGTH_SHORT).show();
                    loadRewardedAd();
                }
            });

        } else {
            // With no ad ready, the message depends on connectivity: online, the load is retried;
            // offline, only a notice appears.
            if (isNetworkAvailable()) {
                Toast.makeText(this, R.string.msg_load_reward_ad_fail, Toast.LENGTH_SHORT).show();
                loadRewardedAd();
            } else {
                Toast.makeText(this, R.string.msg_no_internet_connection, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the permission settings screen: ask again
        if (requestCode == REQUEST_CODE_PERMISSION) {
            requestStoragePermission();
        }
    }

    @Override
    public void onBackPressed() {
        // Back toggles the exit screen instead of closing the activity directly
        if (getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof BannerFragment) {
            getSupportFragmentManager().popBackStack();
        } else {
            getSupportFragmentManager().beginTransaction().add(R.id.main_container, new BannerFragment()).addToBackStack(null).commit();
        }
    }

    @Override
    public void onClick(View v) {
        // Buttons that open a feature pass a fixed code to openFunction and mostly log an
        // analytics event. The share, feedback and more-apps buttons act in place without leaving
        // this screen.
        switch (v.getId()) {
            case R.id.ic_remove_ads:
                showRemoveAdsDialog();
                AnalyticsHelper.logClickRemoveAds();
                break;
            case R.id.btn_studio_home:
                openFunction(7);
                break;
            case R.id.btn_pip:
                openFunction(8);
                AnalyticsHelper.logClickPip();
                break;
            case R.id.btn_blender:
                openFunction(1);
                AnalyticsHelper.logClickBlender();
                break;
            case R.id.btn_square:
                openFunction(2);
                AnalyticsHelper.logClickSquare();
                break;
            case R.id.btn_scrapbook:
                openFunction(4);
                AnalyticsHelper.logClickScrapbook();
                break;
            case R.id.btn_collage:
                openFunction(5);
                AnalyticsHelper.logClickCollage();
                break;
            case R.id.btn_share:
                ShareUtils.shareAppLink(this, getResources().getString(R.string.app_name));
                break;
            case R.id.btn_mirror:
                openFunction(6);
                AnalyticsHelper.logClickMirror();
                break;
            case R.id.btn_feedback:
                ShareUtils.sendFeedbackEmail(this, getResources().getString(R.string.app_name),
                        getResources().getString(R.string.dallavan_email));
                break;
            case R.id.btn_more_app:
                new PromoDialogFragment().show(getSupportFragmentManager(), "PromotionalAppDialog");
                ShareUtils.showInterstitialAd(MainActivity.this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        new ConsentManager(this).requestConsentInfo();

        // rxPermissions must exist before requestStoragePermission subscribes through it, and
        // initViews must run before anything touches timeText or removeAdsIcon.
        rxPermissions = new RxPermissions(this);
        FirebaseHelper.initRemoteConfig(this);
        initViews();
        showNativeAdDialog();
        preloadAd();
        requestStoragePermission();
        AnalyticsHelper.logHome();
    }

    @Override
    protected void onPause() {
        // The pending tick is removed so the countdown does not keep updating views while the
        // screen is hidden.
        handler.removeCallbacks(countdownRunnable);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // While a reward period is active, the countdown resumes after a one-second delay.
        // Otherwise the button is shown if ads are allowed.
        if (PremiumUtils.isRemoveAdsActive(this)) {
            handler.postDelayed(countdownRunnable, 1000);
        } else if (FirebaseHelper.isAdAllowed()) {
            showRemoveAdsButton();
        }
    }

    public void showRemoveAdsDialog() {
        View dialogView = LayoutInflater.from(this)
                .inflate(R.layout.dialog_remove_ads, null);

        AlertDialog.Builder builder = new AlertDialog
                .Builder(this, R.style.AppCompatAlertDialogStyle)
                .setView(dialogView);

        Dialog dialog = builder.create();
        dialogView.findViewById(R.id.btn_watch_ads)
                .setOnClickListener((v) -> onWatchAdsClicked(dialog, v));

        dialogView.findViewById(R.id.btn_cancel).setOnClickListener((v) -> dialog.dismiss());
        dialog.show();
    }

    public String formatTime(long ms) {
        // Example: 125000 ms gives 125000 / 60000 = 2 minutes and 125 % 60 = 5 seconds, formatted
        // as "02:05". The minutes are not wrapped at 60.
        long totalMins = ms / 60000;
        long totalSecs = ms / 1000 % 60;
        return String.format(Locale.ENGLISH, "%02d:%02d", totalMins, totalSecs);
    }

    private void onStoragePermissionDenied(DialogInterface dialog, int which) {
        finish();
    }

    /**
     * A successful load stores the ad for showRewardedAd to use. A failed load clears it, which
     * sends the next tap to the retry branch there.
     */
    private void loadRewardedAd() {
        RewardedAd.load(this, getString(R.string.admod_rewarded_id),
                new AdRequest.Builder().build(),
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                        rewardedAd = null;
                        super.onAdFailedToLoad(adError);
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd ad) {
                        rewardedAd = ad;
                        super.onAdLoaded(ad);
                    }
                });
    }
}
