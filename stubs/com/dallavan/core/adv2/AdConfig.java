// Stand-in for com.dallavan.core.adv2.AdConfig (the maker's ad library, not served): takes the ad
// settings and starts nothing, since no ad can load.
package com.dallavan.core.adv2;

import android.app.Application;

public final class AdConfig {
    private AdConfig() {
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

        public Builder setAppOpenId(String id) {
            return this;
        }

        public Builder setNativeId(String id) {
            return this;
        }

        public Builder setInterval(int seconds) {
            return this;
        }

        public void init() {
        }
    }
}
