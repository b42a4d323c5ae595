package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import c.m0_2;
import c.o0_2;

import app.view.c_2;
import app.view.d_2;

import com.editor.photomaker.pip.camera.collagemaker.R;

/**
 * Binds image_tab: a FrameLayout root with one required ImageView.
 */
public final class ImageTabBinding implements c_2 {
    @m0_2
    private final FrameLayout rootView;

    @m0_2
    public final ImageView image;

    private ImageTabBinding(@m0_2 FrameLayout rootView, @m0_2 ImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override
    @m0_2
    public FrameLayout getRoot() {
        return rootView;
    }

    @m0_2
    public static ImageTabBinding inflate(@m0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @m0_2
    public static ImageTabBinding inflate(@m0_2 LayoutInflater inflater,
        @o0_2 ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps the layout root as the result for bind; attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.image_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @m0_2
    public static ImageTabBinding bind(@m0_2 View rootView) {
        int id;
        missingId: {
            id = R.id.image;
            ImageView image = (ImageView) d_2.a(rootView, R.id.image);
            // A null image view ends in a NullPointerException naming R.id.image.
            if (image == null) {
                break missingId;
            }

            // Throws ClassCastException unless the layout root is a FrameLayout.
            return new ImageTabBinding((FrameLayout) rootView, image);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
