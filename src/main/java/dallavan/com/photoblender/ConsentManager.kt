/*
 * Runs the User Messaging Platform consent flow for one activity. It requests the current consent
 * information and loads the consent form when one is available. It shows the form only when the
 * status is REQUIRED. Each step runs from the callback of the one before, and the fetched
 * information and loaded form are kept in fields for the later steps. After the form is dismissed,
 * the resulting status is logged to analytics.
 */
package dallavan.com.photoblender

import dallavan.com.photoblender.utils.AnalyticsHelper
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

class ConsentManager(private val activity: MainActivity?) {

    private var consentInformation: ConsentInformation? = null
    private var consentForm: ConsentForm? = null

    fun requestConsentInfo() {
        val params = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()
        val information = activity?.applicationContext?.let { context ->
            UserMessagingPlatform.getConsentInformation(context)
        }
        consentInformation = information
        // With a null activity the information is null and nothing is requested; a failed update
        // is ignored, so no form is loaded.
        information?.requestConsentInfoUpdate(activity, params, {
            consentInformation?.let {
                if( it.isConsentFormAvailable) loadConsentForm()
            }
        }, { _ ->
        })
    }

    private fun loadConsentForm() {
        AnalyticsHelper.logEvent("load_ump_form")
        activity?.let {
            UserMessagingPlatform.loadConsentForm(it, {
                consentForm = it
                showConsentFormIfRequired()
            },{ _ ->
                AnalyticsHelper.logEvent("load_ump_form_error")
            })
        }
    }

    private fun showConsentFormIfRequired() {
        consentInformation?.let {
            if (consentInformation?.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
                activity?.also {
                    consentForm?.also {
                        it.show(activity) {
                            // The status is read again after dismissal; any status other than
                            // OBTAINED is logged with its raw value appended to the event name.
                            if(consentInformation?.consentStatus == ConsentInformation.ConsentStatus.OBTAINED){
                                AnalyticsHelper.logEvent("ump_consent_OBTAINED")
                            }else {
                                consentInformation?.consentStatus?.apply {
                                    AnalyticsHelper.logEvent("ump_consent_${this}")
                                }
                            }

                        }
                    }
                }
            }
        }
    }
}
