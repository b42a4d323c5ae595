package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import dallavan.com.photoblender.custom.border.BorderImageView;

import c.m0_2;
import c.o0_2;

import app.view.c_2;
import app.view.d_2;

import com.editor.photomaker.pip.camera.collagemaker.R;

/**
 * Binds sub_pip_item: a LinearLayout root with one required BorderImageView.
 */
public final class SubPipItemBinding implements c_2 {
    @m0_2
    private final LinearLayout rootView;

    @m0_2
    public final BorderImageView pip;

    private SubPipItemBinding(@m0_2 LinearLayout rootView, @m0_2 BorderImageView pip) {
        this.rootView = rootView;
        this.pip = pip;
    }

    @Override
    @m0_2
    public LinearLayout getRoot() {
        return rootView;
    }

    @m0_2
    public static SubPipItemBinding inflate(@m0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @m0_2
    public static SubPipItemBinding inflate(@m0_2 LayoutInflater inflater,
        @o0_2 ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps the layout root as the result for bind; attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.sub_pip_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @m0_2
    public static SubPipItemBinding bind(@m0_2 View rootView) {
        int id;
        missingId: {
            id = R.id.item_pip;
            BorderImageView pip = (BorderImageView) d_2.a(rootView, R.id.item_pip);
            // A null item_pip view ends in a NullPointerException carrying its resource name.
            if (pip == null) {
                break missingId;
            }

            // Throws ClassCastException unless the layout root is a LinearLayout.
            return new SubPipItemBinding((LinearLayout) rootView, pip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
