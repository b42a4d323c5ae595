/*
 * Holds the two views of the progress dialog layout: a loading indicator and a TextView. bind
 * looks up crop_loading, then crop_tv, and throws a NullPointerException naming whichever is
 * missing first. The two inflate overloads only create the layout and delegate to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import dallavan.com.photoblender.custom.indicators.AVLoadingIndicatorView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import com.editor.photomaker.pip.camera.collagemaker.R;

public final class FragmentProgressDialogBinding implements RootViewProvider {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as AVLoadingIndicatorView, so the view under crop_loading must be that class or the
     * cast in bind fails.
     */
    @NonNull
    public final AVLoadingIndicatorView loading;

    @NonNull
    public final TextView text;

    private FragmentProgressDialogBinding(@NonNull LinearLayout rootView,
        @NonNull AVLoadingIndicatorView loading, @NonNull TextView text) {
        this.rootView = rootView;
        this.loading = loading;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached so that it, not the parent, is what bind receives;
        // addView below attaches it when asked.
        View root = inflater.inflate(R.layout.fragment_progress_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProgressDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If crop_loading is absent, the break leaves id set to it, so crop_tv is never
            // checked and the message names crop_loading alone.
            id = R.id.crop_loading;
            AVLoadingIndicatorView loading = (AVLoadingIndicatorView) ViewFinder.findChildViewById(rootView, R.id.crop_loading);
            if (loading == null) {
                break missingId;
            }

            id = R.id.crop_tv;
            TextView text = (TextView) ViewFinder.findChildViewById(rootView, R.id.crop_tv);
            if (text == null) {
                break missingId;
            }

            // The root is cast to LinearLayout; a different root element type fails here with
            // ClassCastException.
            return new FragmentProgressDialogBinding((LinearLayout) rootView, loading, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
