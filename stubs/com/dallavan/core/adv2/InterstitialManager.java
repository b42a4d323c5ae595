// Stand-in for com.dallavan.core.adv2.InterstitialManager (the maker's ad library, not served):
// one manager per process once built; it never has an interstitial, so showAd shows nothing and
// answers false.
package com.dallavan.core.adv2;

import android.app.Activity;
import android.app.Application;

public final class InterstitialManager {
    private static InterstitialManager instance;

    private InterstitialManager() {
    }

    /** Null until a Builder has built the manager. */
    public static InterstitialManager getInstance() {
        return instance;
    }

    public void load() {
    }

    public boolean showAd(Activity activity, AdEvents.Listener listener) {
        return false;
    }

    public void notifyAdShown() {
    }

    public void startCooldown(long millis) {
    }

    public static class Builder {
        public Builder(Application application) {
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder setInterstitialId(String id) {
            return this;
        }

        public Builder setOpenAdId(String id) {
            return this;
        }

        public Builder setNativeAdId(String id) {
            return this;
        }

        public Builder setCacheSize(int size) {
            return this;
        }

        public InterstitialManager build() {
            if (instance == null) {
                instance = new InterstitialManager();
            }
            return instance;
        }
    }
}
