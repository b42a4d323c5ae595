/*
 * Wraps the custom_toast layout so callers get its rounded root and its single text view as typed
 * fields. inflate builds the view tree and hands it to bind. bind looks up the text view by id and
 * either returns a binding or throws an exception naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import dallavan.com.lib_gallery.custom.RoundedCornerLayout;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.editor.photomaker.pip.camera.collagemaker.R;

public final class CustomToastBinding implements RootViewProvider {
    @NonNull
    private final RoundedCornerLayout root;

    @NonNull
    public final TextView tvToast;

    private CustomToastBinding(@NonNull final RoundedCornerLayout root,
            @NonNull final TextView tvToast) {
        this.root = root;

        this.tvToast = tvToast;
    }

    @Override
    @NonNull
    public RoundedCornerLayout getRoot() {
        return root;
    }

    @NonNull
    public static CustomToastBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break the exception names the view that was not
        // found.
        int id;
        missingId: {
            id = R.id.tvToast;
            TextView tvToast = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvToast == null) {
                break missingId;
            }

            return new CustomToastBinding((RoundedCornerLayout) rootView, tvToast);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CustomToastBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false gives the layout the parent's layout params
        // without adding it. Adding happens below only when asked, and a true flag with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.custom_toast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomToastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
