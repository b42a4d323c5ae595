package dallavan.com.photoblender.utils

import android.view.View
import androidx.appcompat.widget.TooltipCompat
import com.editor.photomaker.pip.camera.collagemaker.R

/**
 * Calls only attach tooltip text, which TooltipCompat shows on long press or hover. Any exception
 * is printed and swallowed, so a caller never fails over a tooltip.
 */
object TooltipHelper {
    @JvmStatic
    fun showTooltipResource(view: View, tooltipTextResourceId: Int) {
        try {
            // getText keeps any styling spans from the string resource.
            TooltipCompat.setTooltipText(
                view, view.context.getText(tooltipTextResourceId)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows a tooltip for the given view.
     *
     * @param view        The view for which to show the tooltip.
     * @param textTooltip The text of the tooltip to display.
     */
    @JvmStatic
    fun showTooltipText(view: View, textTooltip: CharSequence) {
        try {
            TooltipCompat.setTooltipText(view, textTooltip)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun showDoneTooltip(view: View) {
        showTooltipResource(view, R.string.done)
    }
}
