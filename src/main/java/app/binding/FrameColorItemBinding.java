package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import dallavan.com.photoblender.custom.collage.RoundedCornerLayout;

import com.editor.photomaker.pip.camera.collagemaker.R;

import c.m0_2;
import c.o0_2;
import app.view.c_2;
import app.view.d_2;

/**
 * Holds the two RoundedCornerLayout children of item_frame_color. The root itself must be a
 * RelativeLayout, or bind throws ClassCastException.
 */
public final class FrameColorItemBinding implements c_2 {
    @m0_2
    private final RelativeLayout rootView;
    @m0_2
    public final RoundedCornerLayout btnColor;
    @m0_2
    public final RoundedCornerLayout btnInside;

    private FrameColorItemBinding(@m0_2 RelativeLayout rootView2, @m0_2 RoundedCornerLayout btnColor2, @m0_2 RoundedCornerLayout btnInside2) {
        this.rootView = rootView2;
        this.btnColor = btnColor2;
        this.btnInside = btnInside2;
    }

    @Override
    @m0_2
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @m0_2
    public static FrameColorItemBinding inflate(@m0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @m0_2
    public static FrameColorItemBinding inflate(@m0_2 LayoutInflater inflater, @o0_2 ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_frame_color, parent, false);
        // With attachToParent true, parent must be non-null or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @m0_2
    public static FrameColorItemBinding bind(@m0_2 View rootView2) {
        // id starts at btn_color so a miss on the first lookup is reported by name. It moves to
        // btn_inside before the second lookup.
        int id = R.id.btn_color;
        RoundedCornerLayout btn_color = (RoundedCornerLayout) d_2.a(rootView2, R.id.btn_color);
        if (btn_color != null) {
            id = R.id.btn_inside;
            RoundedCornerLayout btn_inside = (RoundedCornerLayout) d_2.a(rootView2, R.id.btn_inside);
            if (btn_inside != null) {
                return new FrameColorItemBinding((RelativeLayout) rootView2, btn_color, btn_inside);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
