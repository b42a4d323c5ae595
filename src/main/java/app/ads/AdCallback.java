package app.ads;

import c.m0_2;

import javax.annotation.ParametersAreNonnullByDefault;

/**
 * All parameters are non-null by default, so implementations need not null-check them.
 */
@ParametersAreNonnullByDefault
public interface AdCallback
{
	void onAdEvent(@m0_2 String eventName);

	@Deprecated
	void onLegacyEvent(@m0_2 String eventName);

	/**
	 * Receives the error value as its only argument.
	 */
	void onAdError(@m0_2 com.google.android.gms.ads.a_2 errorCode);
}
