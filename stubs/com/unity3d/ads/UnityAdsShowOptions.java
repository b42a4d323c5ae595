// Stand-in for com.unity3d.ads.UnityAdsShowOptions (Unity Ads SDK, not served).
package com.unity3d.ads;

public class UnityAdsShowOptions {
}
