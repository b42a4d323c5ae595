// Stand-in for com.google.android.gms.ads.nativead.NativeAd (Google Mobile Ads SDK, not served):
// only a type; no native ad is ever loaded.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
}
