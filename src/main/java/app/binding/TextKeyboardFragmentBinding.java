package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.editor.photomaker.pip.camera.collagemaker.R;

import c.m0_2;
import c.o0_2;
import app.view.c_2;

/**
 * Binds only the root of text_keyboard_fragment; no child views are looked up.
 */
public final class TextKeyboardFragmentBinding implements c_2 {
    @m0_2
    private final RelativeLayout rootView;

    private TextKeyboardFragmentBinding(@m0_2 RelativeLayout rootView2) {
        this.rootView = rootView2;
    }

    @m0_2
    public static TextKeyboardFragmentBinding inflate(@m0_2 LayoutInflater inflater, @o0_2 ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.text_keyboard_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @m0_2
    public static TextKeyboardFragmentBinding bind(@m0_2 View rootView2) {
        // Without this check a null root would pass the cast and yield a binding whose getRoot
        // returns null.
        if (rootView2 != null) {
            return new TextKeyboardFragmentBinding((RelativeLayout) rootView2);
        }
        throw new NullPointerException("rootView");
    }

    @m0_2
    public static TextKeyboardFragmentBinding inflate(@m0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @m0_2
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
