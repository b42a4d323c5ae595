/*
 * Wraps the overlay_item layout, a LinearLayout root holding one required BorderImageView, in
 * typed fields. inflate creates the layout without attaching it during inflation and passes the
 * root to bind. bind fails with a NullPointerException naming img_overlay when that child is
 * missing; otherwise the root appears both as getRoot and as container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.view.RootViewProvider;
import app.view.ViewFinder;

import dallavan.com.photoblender.custom.border.BorderImageView;

import com.editor.photomaker.pip.camera.collagemaker.R;

public final class OverlayItemBinding implements RootViewProvider {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final BorderImageView overlayImage;

    private OverlayItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
            @NonNull BorderImageView overlayImage) {
        this.rootView = rootView;
        this.container = container;
        this.overlayImage = overlayImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OverlayItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OverlayItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the item root instead of parent; parent, if any, only
        // lends layout params, and it must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.overlay_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OverlayItemBinding bind(@NonNull View rootView) {
        // Cast before the lookup, so a non-LinearLayout root throws ClassCastException even if
        // img_overlay exists; the cast root is stored as container.
        LinearLayout rootView_ = (LinearLayout) rootView;

        int id = R.id.img_overlay;
        BorderImageView overlayImage = ViewFinder.findChildViewById(rootView, id);
        if (overlayImage == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new OverlayItemBinding((LinearLayout) rootView, rootView_, overlayImage);
    }
}
