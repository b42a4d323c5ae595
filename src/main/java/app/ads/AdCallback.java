/*
 * Interface through which ad code reports named events, legacy named events (deprecated) and
 * Google Mobile Ads errors.
 */
package app.ads;

import androidx.annotation.NonNull;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public interface AdCallback
{
	void onAdEvent(@NonNull String eventName);

	@Deprecated
	void onLegacyEvent(@NonNull String eventName);

	void onAdError(@NonNull com.google.android.gms.ads.AdError errorCode);
}
