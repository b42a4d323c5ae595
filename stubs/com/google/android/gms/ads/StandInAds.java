// Not part of the Google Mobile Ads SDK: the stand-ins' one shared behaviour. Every ad load fails
// with the SDK's "no fill" error, reported later on the main thread as the SDK does.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class StandInAds {
    private static final int ERROR_CODE_NO_FILL = 3;

    private StandInAds() {
    }

    public static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No ad to show (stand-in SDK).");
    }

    public static void postNoFill(AdLoadCallback<?> callback) {
        post(() -> callback.onAdFailedToLoad(noFill()));
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
