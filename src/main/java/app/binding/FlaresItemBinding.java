/*
 * Wraps the flares_item layout, a LinearLayout root with one required BorderImageView child, in
 * typed fields. inflate creates the layout detached from any parent and hands it to bind. bind
 * checks for img_flares and throws a NullPointerException naming it when absent; otherwise the
 * root is exposed both through getRoot and as container.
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

public final class FlaresItemBinding implements RootViewProvider {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final BorderImageView flaresImage;

    private FlaresItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
            @NonNull BorderImageView flaresImage) {
        this.rootView = rootView;
        this.container = container;
        this.flaresImage = flaresImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FlaresItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FlaresItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the call returns the item root; parent only supplies layout params,
        // and attachToParent true needs a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.flares_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FlaresItemBinding bind(@NonNull View rootView) {
        // The cast comes before the lookup, so a root that is not a LinearLayout fails with
        // ClassCastException even when img_flares exists; the result becomes container.
        LinearLayout rootView_ = (LinearLayout) rootView;

        int id = R.id.img_flares;
        BorderImageView flaresImage = ViewFinder.findChildViewById(rootView, id);
        if (flaresImage == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new FlaresItemBinding((LinearLayout) rootView, rootView_, flaresImage);
    }
}
