// Stand-in for com.dallavan.core.AdHelper (the maker's ad library, not served). Native ads never
// load, so the ad views they were meant for are hidden; the permission dialog and the store link
// do their real work.
package com.dallavan.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.editor.photomaker.pip.camera.collagemaker.R;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class AdHelper {
    private AdHelper() {
    }

    /**
     * Explains why the permission is needed. "Settings" opens this app's settings screen for a
     * result with the given request code; "Cancel" (or backing out) calls onDenied.
     */
    public static void showPermissionDialog(Activity activity, int requestCode,
                                            DialogInterface.OnClickListener onDenied) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.core_permission_title)
                .setMessage(R.string.core_permission_message)
                .setCancelable(false)
                .setPositiveButton(R.string.core_permission_settings, (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivityForResult(intent, requestCode);
                })
                .setNegativeButton(android.R.string.cancel, onDenied)
                .show();
    }

    /** Opens the store page of the given app: the store app, or its web page without one. */
    public static void openStoreApp(Activity activity, String packageName) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /** No native ad loads: the ad view is hidden, as on a failed load. */
    public static void loadNativeAd(Context context, NativeAdView adView, boolean showMedia) {
        adView.setVisibility(View.GONE);
    }

    /** No native ad loads: the ad view is hidden, as on a failed load. */
    public static void showNativeAd(Context context, NativeAdView adView, boolean showMedia) {
        adView.setVisibility(View.GONE);
    }

    public static void populateNativeAd(NativeAd nativeAd, NativeAdView adView, boolean showMedia) {
    }
}
