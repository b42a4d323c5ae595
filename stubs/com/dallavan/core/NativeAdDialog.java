// Stand-in for com.dallavan.core.NativeAdDialog (the maker's ad library, not served): with no
// native ad there is nothing to show, so build() shows nothing and the callback is never called.
package com.dallavan.core;

import android.app.Activity;

public final class NativeAdDialog {
    private NativeAdDialog() {
    }

    public static class Builder {
        public Builder(Activity activity, String adUnitId, Runnable callback) {
        }

        public Builder setCancelable(boolean cancelable) {
            return this;
        }

        public Builder setFullScreen(boolean fullScreen) {
            return this;
        }

        public Builder setShowAd(boolean showAd) {
            return this;
        }

        public NativeAdDialog build() {
            return new NativeAdDialog();
        }
    }
}
