/*
 * Binds the sub_pip_item layout, a LinearLayout root containing a BorderImageView under item_pip.
 * bind checks that one id and throws a NullPointerException with its resource name when it is
 * absent. The inflate overloads create the layout and delegate to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import dallavan.com.photoblender.custom.border.BorderImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import com.editor.photomaker.pip.camera.collagemaker.R;

public final class SubPipItemBinding implements RootViewProvider {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as BorderImageView, so the view under item_pip must be that class for the cast in bind
     * to succeed.
     */
    @NonNull
    public final BorderImageView pip;

    private SubPipItemBinding(@NonNull LinearLayout rootView, @NonNull BorderImageView pip) {
        this.rootView = rootView;
        this.pip = pip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SubPipItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubPipItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag is false here so that the root is returned; attaching is done by addView
        // below and needs a non-null parent.
        View root = inflater.inflate(R.layout.sub_pip_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SubPipItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.item_pip;
            BorderImageView pip = (BorderImageView) ViewFinder.findChildViewById(rootView, R.id.item_pip);
            if (pip == null) {
                break missingId;
            }

            // Reached only when item_pip was found; the root must be a LinearLayout or this cast
            // throws.
            return new SubPipItemBinding((LinearLayout) rootView, pip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
