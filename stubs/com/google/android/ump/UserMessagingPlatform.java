// Stand-in for com.google.android.ump.UserMessagingPlatform (User Messaging Platform, not served):
// the consent service cannot be reached, so every update and form load reports a failure, later on
// the main thread; the consent status stays UNKNOWN and no form is ever available.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Offers only getConsentInformation and loadConsentForm, while the real class also has
 * loadAndShowConsentFormIfRequired and showPrivacyOptionsForm.
 */
public final class UserMessagingPlatform {
    private static final int INTERNAL_ERROR = 1;
    private static final ConsentInformation CONSENT_INFORMATION = new ConsentInformation() {
        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                             OnConsentInfoUpdateSuccessListener onSuccess,
                                             OnConsentInfoUpdateFailureListener onFailure) {
            post(() -> onFailure.onConsentInfoUpdateFailure(unavailable()));
        }

        @Override
        public boolean isConsentFormAvailable() {
            return false;
        }

        @Override
        public int getConsentStatus() {
            return ConsentStatus.UNKNOWN;
        }
    };

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return CONSENT_INFORMATION;
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onSuccess,
                                       OnConsentFormLoadFailureListener onFailure) {
        post(() -> onFailure.onConsentFormLoadFailure(unavailable()));
    }

    private static FormError unavailable() {
        return new FormError(INTERNAL_ERROR, "Consent service not available (stand-in).");
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }
}
