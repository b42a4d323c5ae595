/*
 * Sends named analytics events to Firebase Analytics through one shared AnalyticsHelper instance.
 * A private holder object creates that instance lazily, and the instance only gets its
 * FirebaseAnalytics client when initialize is called with a Context. Until then every log call is
 * silently dropped. Each companion function maps a screen, a click or a save outcome to a fixed
 * event name, mostly from EventNames. Each one funnels into logEvent, which looks up the shared
 * instance and forwards the name with no parameters or with a Bundle.
 */
package dallavan.com.photoblender.utils

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The constructor is private, so InstanceHolder is the only place an instance is created. This
 * keeps a single FirebaseAnalytics reference behind all the static log calls.
 */
class AnalyticsHelper private constructor() {
    private var context: Context? = null
    /**
     * Null until initialize runs. logEvent reads it with a safe call, so while it is null every
     * logging function is a no-op rather than a crash.
     */
    private var firebaseAnalytics: FirebaseAnalytics? = null

    /**
     * Call this on the instance returned by getInstance(), because the static log functions read
     * only that shared instance. Calling it again overwrites both fields with values for the new
     * context.
     */
    fun initialize(context: Context) {
        this.context = context
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    }

    // Firebase Analytics event names
    object EventNames {
        /**
         * Each value is passed unchanged as the Firebase event name. Any name added here must
         * follow Firebase's event-name format: letters, digits and underscores, starting with a
         * letter, at most 40 characters. Firebase rejects names outside that format.
         */
        val SPLASH_SCREEN = "on_splash_screen"
        val HOME = "on_home"
        val SPLASH = "on_splash"
        val SELECT_IMAGE_SCREEN = "on_select_image_screen"

        val COLLAGE_HOME_SCREEN = "on_collage_home_screen"
        val SCRAPBOOK_SCREEN = "on_scrapbook_screen"
        val SQUARE_SCREEN = "on_square_screen"
        val BLENDER_SCREEN = "on_blender_screen"
        val FLARES_SCREEN = "on_flares_screen"
        val BLUR_SCREEN = "on_blur_screen"
        val PIP_SCREEN = "on_pip_screen"
        val MIRROR_SCREEN = "on_mirror_screen"
        val COLLAGE_SCREEN = "on_collage_screen"
        val STUDIO_SCREEN = "on_studio_screen"

        val CLICK_REMOVE_ADS = "on_click_remove_ads"
        val CLICK_WATCH_ADS = "on_click_watch_ads"

        val SAVE_IMAGE = "on_save_image"
        val SAVE_IMAGE_SUCCESS = "on_save_image_success"
        val SAVE_IMAGE_FAILED = "on_save_image_failed"
        val SAVE_DONE_SCREEN = "on_save_done_screen"
        val CROP_SCREEN = "on_crop_screen"
        val PREVIEW_IMAGE_SCREEN = "on_preview_image_screen"
        val EDIT_IMAGE_SCREEN = "on_edit_image_screen"

        val SAVE_COLLAGE = "on_save_collage"
        val SAVE_COLLAGE_SUCCESS = "on_save_collage_success"
        val SAVE_COLLAGE_FAILED = "on_save_collage_failed"

        val SAVE_SQUARE = "on_save_square"
        val SAVE_SQUARE_SUCCESS = "on_save_square_success"
        val SAVE_SQUARE_FAILED = "on_save_square_failed"

        val SAVE_PIP = "on_save_pip"
        val SAVE_PIP_SUCCESS = "on_save_pip_success"
        val SAVE_PIP_FAILED = "on_save_pip_failed"

        val SAVE_SCRAPBOOK = "on_save_scrapbook"
        val SAVE_SCRAPBOOK_SUCCESS = "on_save_scrapbook_success"
        val SAVE_SCRAPBOOK_FAILED = "on_save_scrapbook_failed"

        val SAVE_BLENDER = "on_save_blender"
        val SAVE_BLENDER_SUCCESS = "on_save_blender_success"
        val SAVE_BLENDER_FAILED = "on_save_blender_failed"

        val CLICK_MIRROR = "on_click_mirror"
        val CLICK_COLLAGE = "on_click_collage"
        val CLICK_SCRAPBOOK = "on_click_scrapbook"
        val CLICK_PIP = "on_click_pip"
        val CLICK_SQUARE = "on_click_square"
        val CLICK_BLENDER = "on_click_blender"
    }

    companion object {
        @JvmStatic
        fun logHome() {
            logEvent(EventNames.HOME)
        }

        @JvmStatic
        fun logGalleryOpened() {
            logEvent(EventNames.SELECT_IMAGE_SCREEN)
        }

        @JvmStatic
        fun logCollageHomeScreen() {
            logEvent(EventNames.COLLAGE_HOME_SCREEN)
        }

        @JvmStatic
        fun logEditorReady() {
            logEvent(EventNames.SCRAPBOOK_SCREEN)
        }

        @JvmStatic
        fun logSquareScreen() {
            logEvent(EventNames.SQUARE_SCREEN)
        }

        @JvmStatic
        fun logReady() {
            logEvent(EventNames.BLENDER_SCREEN)
        }

        @JvmStatic
        fun logFlaresScreen() {
            logEvent(EventNames.FLARES_SCREEN)
        }

        @JvmStatic
        fun logBlurScreen() {
            logEvent(EventNames.BLUR_SCREEN)
        }

        @JvmStatic
        fun logPipScreen() {
            logEvent(EventNames.PIP_SCREEN)
        }

        @JvmStatic
        fun logMirrorScreen() {
            logEvent(EventNames.MIRROR_SCREEN)
        }

        @JvmStatic
        fun logCollageScreen() {
            logEvent(EventNames.COLLAGE_SCREEN)
        }

        @JvmStatic
        fun logStudioScreen() {
            logEvent(EventNames.STUDIO_SCREEN)
        }

        @JvmStatic
        fun logClickRemoveAds() {
            logEvent(EventNames.CLICK_REMOVE_ADS)
        }

        @JvmStatic
        fun logClickWatchAds() {
            logEvent(EventNames.CLICK_WATCH_ADS)
        }

        /**
         * Each save feature has a set of three events: the save attempt, then separate success and
         * failure events. Keep any new feature's set in the same three-part pattern so the
         * outcomes can be compared with the attempts.
         */
        @JvmStatic
        fun logSaveImage() {
            logEvent(EventNames.SAVE_IMAGE)
        }

        @JvmStatic
        fun logSaveImageSuccess() {
            logEvent(EventNames.SAVE_IMAGE_SUCCESS)
        }

        @JvmStatic
        fun logSaveImageFailed() {
            logEvent(EventNames.SAVE_IMAGE_FAILED)
        }

        @JvmStatic
        fun logSaveDoneScreen() {
            logEvent(EventNames.SAVE_DONE_SCREEN)
        }

        @JvmStatic
        fun logCropScreen() {
            logEvent(EventNames.CROP_SCREEN)
        }

        @JvmStatic
        fun logPreviewScreen() {
            logEvent(EventNames.PREVIEW_IMAGE_SCREEN)
        }

        @JvmStatic
        fun logEditImageScreen() {
            logEvent(EventNames.EDIT_IMAGE_SCREEN)
        }

        @JvmStatic
        fun logSaveCollage() {
            logEvent(EventNames.SAVE_COLLAGE)
        }

        @JvmStatic
        fun logSaveCollageSuccess() {
            logEvent(EventNames.SAVE_COLLAGE_SUCCESS)
        }

        @JvmStatic
        fun logSaveCollageFailed() {
            logEvent(EventNames.SAVE_COLLAGE_FAILED)
        }

        @JvmStatic
        fun logSaveSquare() {
            logEvent(EventNames.SAVE_SQUARE)
        }

        @JvmStatic
        fun logSaveSquareSuccess() {
            logEvent(EventNames.SAVE_SQUARE_SUCCESS)
        }

        @JvmStatic
        fun logSaveSquareFailed() {
            logEvent(EventNames.SAVE_SQUARE_FAILED)
        }

        @JvmStatic
        fun logSavePip() {
            logEvent(EventNames.SAVE_PIP)
        }

        @JvmStatic
        fun logSavePipSuccess() {
            logEvent(EventNames.SAVE_PIP_SUCCESS)
        }

        @JvmStatic
        fun logSavePipFailed() {
            logEvent(EventNames.SAVE_PIP_FAILED)
        }

        /**
         * Records SAVE_SCRAPBOOK, the attempt event of the scrapbook set. The success and failure
         * events follow in the next two functions.
         */
        @JvmStatic
        fun logScrapbookSaved() {
            logEvent(EventNames.SAVE_SCRAPBOOK)
        }

        @JvmStatic
        fun logSaveScrapbookSuccess() {
            logEvent(EventNames.SAVE_SCRAPBOOK_SUCCESS)
        }

        @JvmStatic
        fun logSaveScrapbookFailed() {
            logEvent(EventNames.SAVE_SCRAPBOOK_FAILED)
        }

        /**
         * Records SAVE_BLENDER, the attempt event of the blender set.
         */
        @JvmStatic
        fun logBlenderSaved() {
            logEvent(EventNames.SAVE_BLENDER)
        }

        @JvmStatic
        fun logSaveBlenderSuccess() {
            logEvent(EventNames.SAVE_BLENDER_SUCCESS)
        }

        @JvmStatic
        fun logSaveBlenderFailed() {
            logEvent(EventNames.SAVE_BLENDER_FAILED)
        }

        @JvmStatic
        fun logClickMirror() {
            logEvent(EventNames.CLICK_MIRROR)
        }

        @JvmStatic
        fun logClickCollage() {
            logEvent(EventNames.CLICK_COLLAGE)
        }

        @JvmStatic
        fun logClickScrapbook() {
            logEvent(EventNames.CLICK_SCRAPBOOK)
        }

        @JvmStatic
        fun logClickPip() {
            logEvent(EventNames.CLICK_PIP)
        }

        @JvmStatic
        fun logClickSquare() {
            logEvent(EventNames.CLICK_SQUARE)
        }

        @JvmStatic
        fun logClickBlender() {
            logEvent(EventNames.CLICK_BLENDER)
        }

        @JvmStatic
        fun logSplashScreen() {
            logEvent(EventNames.SPLASH_SCREEN)
        }

        @JvmStatic
        fun logSplash() {
            logEvent(EventNames.SPLASH)
        }

        // Does nothing until initialize() has been called on the shared instance
        @JvmStatic
        fun logEvent(eventName: String) {
            // Passing null as the parameters Bundle logs the event name alone. The getInstance()
            // call is what first touches InstanceHolder and creates the shared instance.
            getInstance().firebaseAnalytics?.logEvent(eventName, null)
        }

        /**
         * InstanceHolder is a Kotlin object, so its tracker is built once under the JVM's class
         * initialization lock. Concurrent first calls therefore all receive the same
         * AnalyticsHelper.
         */
        @JvmStatic
        fun getInstance(): AnalyticsHelper {
            return InstanceHolder.tracker
        }

        /**
         * Overload for events that carry parameters: the Bundle becomes the event's parameters in
         * Firebase. Like the name-only overload, it drops the whole event if initialize has not
         * run.
         */
        @JvmStatic
        fun logEvent(eventName: String, param: Bundle) {
            getInstance().firebaseAnalytics?.logEvent(eventName, param)
        }

        fun logAdLoaded(placementId: String) {
            logEvent("unity_full_ad_loaded")
        }

        fun logAdLoadFailed() {
            logEvent("unity_full_ad_load_failed")
        }

        fun logAdShowFailed() {
            logEvent("unity_full_ad_show_failed")
        }

        fun logAdClicked() {
            logEvent("unity_full_ad_clicked")
        }

        fun logAdShowStarted() {
            logEvent("unity_full_ad_impr")
        }

        /**
         * The banner events from here down each map one banner outcome (loaded, clicked, load
         * failure, impression) to its own fixed name. Nothing is attached beyond the name.
         */
        fun logUnityBannerLoaded() {
            logEvent("unity_banner_loaded")
        }

        fun logUnityBannerClicked() {
            logEvent("unity_banner_clicked")
        }

        fun logUnityBannerLoadFailed() {
            logEvent("unity_banner_load_failed")
        }

        fun logBannerImpression() {
            logEvent("admob_banner_impr")
        }

        fun logBannerClicked() {
            logEvent("admob_banner_clicked")
        }

        fun logBannerLoadFailed() {
            logEvent("admob_banner_load_failed")
        }


    }

    /**
     * Holding the instance in a nested object keeps its creation lazy: tracker is built the first
     * time getInstance reads InstanceHolder, not when AnalyticsHelper itself is loaded.
     */
    private object InstanceHolder {
        val tracker = AnalyticsHelper()
    }
}
