// Stand-in for com.unity3d.ads.UnityAds (Unity Ads SDK, not served): initialization and every load
// report a failure, later on the main thread; show does nothing.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UnityAds {
    private UnityAds() {
    }

    public static void initialize(Context context, String gameId, boolean testMode,
                                  IUnityAdsInitializationListener listener) {
        post(() -> listener.onInitializationFailed(UnityAdsInitializationError.INTERNAL_ERROR,
                "Unity Ads not available (stand-in)."));
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        post(() -> listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.INITIALIZE_FAILED,
                "Unity Ads not available (stand-in)."));
    }

    /**
     * Never calls the listener, unlike the Unity Ads SDK, whose show reports onUnityAdsShowFailure
     * when the placement has no loaded ad.
     */
    public static void show(Activity activity, String placementId, UnityAdsShowOptions showOptions,
                            IUnityAdsShowListener listener) {
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public enum UnityAdsInitializationError {
        INTERNAL_ERROR
    }

    public enum UnityAdsLoadError {
        INITIALIZE_FAILED
    }

    public enum UnityAdsShowError {
        NOT_READY
    }

    public enum UnityAdsShowCompletionState {
        SKIPPED,
        COMPLETED
    }
}
