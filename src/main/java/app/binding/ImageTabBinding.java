/*
 * Wraps the image tab layout: a FrameLayout root with one ImageView under the id image. bind uses
 * the same labeled-block pattern as the larger bindings even with a single lookup, so a missing
 * image id still reaches the shared error path.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import com.editor.photomaker.pip.camera.collagemaker.R;

public final class ImageTabBinding implements RootViewProvider {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView image;

    private ImageTabBinding(@NonNull FrameLayout rootView, @NonNull ImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageTabBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached so that it, and not the parent, is returned; the parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.image_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageTabBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Set before the search so that the error path below can name the view.
            id = R.id.image;
            ImageView image = (ImageView) ViewFinder.findChildViewById(rootView, R.id.image);
            if (image == null) {
                break missingId;
            }

            // Casts the root to FrameLayout; a root of another type throws ClassCastException
            // here.
            return new ImageTabBinding((FrameLayout) rootView, image);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
