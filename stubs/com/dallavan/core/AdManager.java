// Stand-in for com.dallavan.core.AdManager (the maker's ad library, not served): a native ad cache
// that never fills.
package com.dallavan.core;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.Collections;
import java.util.List;

public final class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    private AdManager() {
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public int getLoadedCount() {
        return 0;
    }

    /** Loads nothing; onLoaded is never called. */
    public void load(Activity activity, int count, Runnable onLoaded) {
    }

    public NativeAd getNativeAd(Context context) {
        return null;
    }

    public List<NativeAd> getAds() {
        return Collections.emptyList();
    }
}
