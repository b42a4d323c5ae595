/*
 * Shows an exit confirmation screen. For non-premium users it displays a native ad when one is
 * available, and otherwise it shows a fallback icon. The binding is created in onCreateView, which
 * runs before onViewCreated, so the views exist when the ad and the exit and stay buttons are set
 * up.
 */
package dallavan.com.photoblender.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.ExitAppBinding
import dallavan.com.photoblender.utils.PremiumUtils
import com.dallavan.core.AdHelper
import com.dallavan.core.AdManager

class BannerFragment : Fragment() {
    /**
     * Assigned in onCreateView. Reading it earlier throws because it is lateinit.
     */
    private lateinit var binding: ExitAppBinding
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val isPremium = PremiumUtils.isPremium(requireContext())
        if (!isPremium) {
            // A null result hides the ad view and shows the icon, the same layout that premium
            // users get.
            val nativeAd = AdManager.getInstance().getNativeAd(requireContext())
            if (nativeAd == null) {
                binding.adView.visibility = View.GONE
                binding.exitAppIcon.visibility = View.VISIBLE
            } else {
                AdHelper.populateNativeAd(nativeAd, binding.adView, true)
                binding.exitAppIcon.visibility = View.GONE
            }
        } else {
            binding.adView.visibility = View.GONE
            binding.exitAppIcon.visibility = View.VISIBLE
        }
        // Exit finishes the whole host activity. Stay pops the top back stack entry and leaves the
        // activity open.
        binding.btnExit.setOnClickListener(::closeActivity)
        binding.btnStay.setOnClickListener(::navigateBack)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ExitAppBinding.inflateAndAttach(inflater, container, false)
        return binding.root
    }

    private fun closeActivity(v: View?) {
        activity?.finish()
    }


    private fun navigateBack(v: View?) {
        activity?.run {
            // popBackStackImmediate performs the pop synchronously, so it is done before the click
            // handler returns.
            supportFragmentManager?.popBackStackImmediate()
        }
    }
}
