package dallavan.com.photoblender.utils;

import android.app.Activity;

import com.editor.photomaker.pip.camera.collagemaker.R;

/**
 * The slide between two screens: the new one comes in from the right while the old one leaves to
 * the left.
 */
public class TransitionUtils {

    public static void applyTransition(Activity activity) {
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
