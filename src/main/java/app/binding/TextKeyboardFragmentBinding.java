/*
 * Wraps only the root of text_keyboard_fragment. Inflate creates it, and bind casts it to
 * RelativeLayout without looking up any child views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.editor.photomaker.pip.camera.collagemaker.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.view.RootViewProvider;

public final class TextKeyboardFragmentBinding implements RootViewProvider {
    @NonNull
    private final RelativeLayout rootView;

    private TextKeyboardFragmentBinding(@NonNull RelativeLayout rootView2) {
        this.rootView = rootView2;
    }

    @NonNull
    public static TextKeyboardFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the layout root is returned rather than parent. A true
        // attachToParent requires a non-null parent for the manual addView.
        View root = inflater.inflate(R.layout.text_keyboard_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextKeyboardFragmentBinding bind(@NonNull View rootView2) {
        // Bind's only check is for a null root, which throws NullPointerException with the message
        // "rootView". A non-null view of another class fails the cast instead.
        if (rootView2 != null) {
            return new TextKeyboardFragmentBinding((RelativeLayout) rootView2);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static TextKeyboardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
