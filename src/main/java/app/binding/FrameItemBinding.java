/*
 * Wraps the frame item layout, whose RelativeLayout root holds an SvgImageView under frame_item.
 * With only one child to check, bind tests it directly, without a labeled block, and throws a
 * NullPointerException naming frame_item if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import dallavan.com.photoblender.custom.collage.SvgImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import com.editor.photomaker.pip.camera.collagemaker.R;

public final class FrameItemBinding implements RootViewProvider {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final SvgImageView frameItem;

    private FrameItemBinding(@NonNull RelativeLayout rootView, @NonNull SvgImageView frameItem){
        this.rootView = rootView;
        this.frameItem = frameItem;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrameItemBinding inflate(@NonNull LayoutInflater inflater){
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrameItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent){
        // Inflated with attach false so that the root is returned; addView then attaches it when
        // requested, which needs a non-null parent.
        View root = inflater.inflate(R.layout.frame_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrameItemBinding bind(@NonNull View rootView){
        // The cast assumes the view under frame_item is an SvgImageView. A null result passes the
        // cast, since casting null is allowed, and is caught by the check below.
        SvgImageView frameItem = (SvgImageView) ViewFinder.findChildViewById(rootView, R.id.frame_item);
        if (frameItem == null) {
            String missingId = rootView.getResources().getResourceName(R.id.frame_item);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a RelativeLayout, or this cast throws ClassCastException.
        return new FrameItemBinding((RelativeLayout) rootView, frameItem);
    }
}
