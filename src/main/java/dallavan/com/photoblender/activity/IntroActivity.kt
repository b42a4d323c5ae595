/*
 * Runs a three-page onboarding pager whose title, tutorial image and button label follow the
 * selected page, then hands off to language selection. All of these visual changes happen in the
 * page-change callback, so any change to currentItem updates the screen, whether it comes from a
 * swipe, the Next button or the jump at startup. On the last page the button starts
 * SelectLanguageActivity in setup mode and closes this screen. Each creation also logs an
 * analytics event, loads a native ad when ads are allowed and available, and shows one of two
 * full-screen ad paths.
 */
package dallavan.com.photoblender.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import dallavan.com.photoblender.adapter.IntroAdapter
import dallavan.com.photoblender.utils.AdUtils
import dallavan.com.photoblender.utils.LanguageUtils
import dallavan.com.photoblender.utils.NativeAdHelper
import dallavan.com.photoblender.utils.TransitionUtils
import com.btbapps.core.utils.AdManager
import com.btbapps.core.utils.AnalyticsUtils
import com.btbapps.core.utils.ConsentUtils
import com.btbapps.core.utils.InterstitialHelper
import com.editor.photomaker.pip.camera.collagemaker.R
import databinding.ActivityIntroBinding

class IntroActivity : BaseActivity() {

    private lateinit var binding: ActivityIntroBinding

    companion object {
        /**
         * Its last index, 2, is both the page that shows the continue label and the point where
         * Next leaves this screen. The when in onPageSelected covers indices 0 to 2.
         */
        private const val PAGE_COUNT = 3
    }

    /**
     * The extra switches SelectLanguageActivity into its first-run flow. finish() removes the
     * intro from the back stack, so back from language selection does not return here.
     */
    private fun openLanguageSelection() {
        val intent = Intent(this, SelectLanguageActivity::class.java)
        intent.putExtra("KEY_SETUP_LANGUAGE", true)
        startActivity(intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIntroBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvTitle.isSelected = true

        // Setup ViewPager2
        binding.viewPager.adapter = IntroAdapter()
        binding.dotsIndicator.attachToViewPager(binding.viewPager)
        // With three pages this is 2, so every page stays built and none is recreated while
        // swiping.
        binding.viewPager.offscreenPageLimit = PAGE_COUNT - 1

        // Handle page change
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // A position outside 0..2 leaves the title and image as they were and only updates
                // the button text.
                when (position) {
                    0 -> {
                        binding.tvTitle.setText(R.string.photo_pip)
                        binding.imgTutorial.setImageResource(R.drawable.bg_tutorial_1)
                    }
                    1 -> {
                        binding.tvTitle.setText(R.string.photo_blender)
                        binding.imgTutorial.setImageResource(R.drawable.bg_tutorial_2)
                    }
                    2 -> {
                        binding.tvTitle.setText(R.string.photo_collage)
                        binding.imgTutorial.setImageResource(R.drawable.bg_tutorial_3)
                    }
                }

                // Change button text on last page
                if (position == PAGE_COUNT - 1) {
                    binding.btnNext.setText(R.string.txt_continue)
                } else {
                    binding.btnNext.setText(R.string.next)
                }
            }
        })

        // start on the last page unless the flag is set
        if (LanguageUtils.isLanguageSet(this)) {
            // When a language is already saved, the pager stays on page 0 and the intro-shown flag
            // is written as false.
            LanguageUtils.setIntroShown(this, false)
        } else {
            // The callback is registered above, so this jump to index 2 immediately shows the
            // third title, image and continue label.
            binding.viewPager.currentItem = PAGE_COUNT - 1
        }

        // show the next page, or open the language selection after the last one
        binding.btnNext.setOnClickListener {
            // For example, at index 1 a tap moves to 2; at index 2 the next tap opens language
            // selection.
            if (binding.viewPager.currentItem < PAGE_COUNT - 1) {
                binding.viewPager.currentItem += 1
            } else {
                openLanguageSelection()
                TransitionUtils.applyTransition(this)
            }
        }

        // load ads
        if (LanguageUtils.isRemoveAds(this).not() && AdUtils.isAdAvailable()) {
            binding.layoutNativeAd.apply {
                NativeAdHelper.loadNativeAd(
                    context = this@IntroActivity,
                    adFrame = shimmerLayout,
                    containerView = adView,
                    setMedia = false,
                    adUnitIdResId = com.editor.photomaker.pip.camera.collagemaker.R.string.native_intro_id,
                )
            }
        } else {
            // INVISIBLE keeps the ad area's space in the layout, unlike the GONE used on the
            // language screen.
            binding.layoutNativeAd.root.visibility = View.INVISIBLE
        }

        // This runs regardless of the native-ad check above. Consent chooses InterstitialHelper,
        // and otherwise AdManager.showAd is called.
        if (ConsentUtils.canShowAds()) {
            InterstitialHelper.showInterstitial(context = this)
        } else {
            AdManager.showAd(this)
        }

        AnalyticsUtils.logEvent("on_screen_intro")
    }

}
