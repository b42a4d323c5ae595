/*
 * Inflates the text_keyboard_fragment layout and does nothing else. Everything else comes from
 * TextFragmentBase: its listener field, which stays unused here, and its empty onAdjustReset. No
 * clicks are wired up.
 */
package dallavan.com.photoblender.fragment.text;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.editor.photomaker.pip.camera.collagemaker.R;

public class TextKeyboardFragment extends TextFragmentBase {
    private static final String TAG = TextKeyboardFragment.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only delegates to the base class; no extra setup happens here.
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.text_keyboard_fragment, container, false);
    }
}
