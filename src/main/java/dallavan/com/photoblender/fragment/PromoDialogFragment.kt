/*
 * Shows a full-screen promotional dialog with a transparent window background that offers a store
 * link to another app. The title bar is removed in onCreateView, and onViewCreated sizes the
 * window and wires up the three click targets. Every click path ends by dismissing the dialog.
 */
package dallavan.com.photoblender.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.binding.DialogPromotionalAppBinding
import com.dallavan.core.AdHelper

class PromoDialogFragment : DialogFragment() {

    private lateinit var binding: DialogPromotionalAppBinding
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.run {
            // Touches outside the dialog content cancel it as well.
            setCanceledOnTouchOutside(true)
            window?.run {
                val layoutParams = attributes
                // Width and height are set to MATCH_PARENT so the dialog layout can cover the
                // whole screen.
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
                // The transparent background lets the layout's own background show through instead
                // of the default dialog frame.
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            }
        }
        binding.btnDownload.setOnClickListener(::openMusicApp)
        binding.btnClose.setOnClickListener(::onCancelClick)
        // A tap on the root container dismisses the dialog in the same way as the Close button.
        binding.rootContainer.setOnClickListener(::onDismissClick)
    }


    private fun openMusicApp(v: View?) {
        // Opens the store page for a fixed package id and then dismisses the dialog.
        // requireActivity throws if the fragment is no longer attached.
        AdHelper.openStoreApp(requireActivity(), "com.editor.slideshow.videoeditor.videomaker.music")
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The title feature is requested here, before any content is added, because window
        // features must be requested before content is set.
        dialog?.run { requestWindowFeature(Window.FEATURE_NO_TITLE) }
        binding = DialogPromotionalAppBinding.inflate(inflater, container, false)
        return binding.root
    }


    private fun onCancelClick(v: View?) {
        dismiss()
    }

    private fun onDismissClick(v: View?) {
        dismiss()
    }
}
