package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import dallavan.com.photoblender.custom.collage.SvgImageView;

import c.m0_2;
import c.o0_2;

import app.view.c_2;
import app.view.d_2;

import com.editor.photomaker.pip.camera.collagemaker.R;

/**
 * Binds the frame_item layout: a RelativeLayout root holding one required SvgImageView.
 */
public final class FrameItemBinding implements c_2 {
    @m0_2
    private final RelativeLayout rootView;

    @m0_2
    public final SvgImageView frameItem;

    private FrameItemBinding(@m0_2 RelativeLayout rootView, @m0_2 SvgImageView frameItem){
        this.rootView = rootView;
        this.frameItem = frameItem;
    }

    @Override
    @m0_2
    public RelativeLayout getRoot() {
        return rootView;
    }

    @m0_2
    public static FrameItemBinding inflate(@m0_2 LayoutInflater inflater){
        return inflate(inflater, null, false);
    }

    @m0_2
    public static FrameItemBinding inflate(@m0_2 LayoutInflater inflater, @o0_2 ViewGroup parent, boolean attachToParent){
        // Passing false keeps the layout root as the return value, which bind needs; a given
        // parent still supplies layout params.
        View root = inflater.inflate(R.layout.frame_item, parent, false);
        // With this flag true, parent must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @m0_2
    public static FrameItemBinding bind(@m0_2 View rootView){
        SvgImageView frameItem = (SvgImageView) d_2.a(rootView, R.id.frame_item);
        // A null result fails at once, with the resource name in the message.
        if (frameItem == null) {
            String missingId = rootView.getResources().getResourceName(R.id.frame_item);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new FrameItemBinding((RelativeLayout) rootView, frameItem);
    }
}
