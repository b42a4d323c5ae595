/*
 * Wraps the views of the dialog_remove_ads layout: a cancel image, a watch-ads text button and a
 * watch image, under a ConstraintLayout root. The inflate overloads inflate that layout and hand
 * the root to bind. bind looks up the three children in a fixed order, builds the binding only
 * when all are present, and otherwise throws a NullPointerException that names the first missing
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.editor.photomaker.pip.camera.collagemaker.R;

public final class DialogRemoveAdsBinding implements RootViewProvider {
    @NonNull
    public final ImageView btnCancel;

    @NonNull
    public final TextView btnWatchAds;

    @NonNull
    public final ImageView ivWatch;

    /**
     * Private; callers get it through getRoot, typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout root;

    private DialogRemoveAdsBinding(@NonNull ConstraintLayout root, @NonNull ImageView btnCancel,
                                   @NonNull TextView btnWatchAds, @NonNull ImageView ivWatch) {
        this.root = root;
        this.btnCancel = btnCancel;
        this.btnWatchAds = btnWatchAds;
        this.ivWatch = ivWatch;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogRemoveAdsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, a null parent fails at addView. With false, parent only supplies
     * layout params and the root stays detached.
     */
    @NonNull
    public static DialogRemoveAdsBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_remove_ads, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRemoveAdsBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        // On the first null result, break skips to the message code while id still holds the
        // failing id. For example, with btn_watch_ads missing, btn_cancel is found, the second
        // lookup breaks, and btn_watch_ads is reported even if iv_watch is also absent.
        missingId: {
            id = R.id.btn_cancel;
            ImageView btnCancel = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_watch_ads;
            TextView btnWatchAds = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (btnWatchAds == null) {
                break missingId;
            }

            id = R.id.iv_watch;
            ImageView ivWatch = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (ivWatch == null) {
                break missingId;
            }

            // The root cast happens only here, after all lookups, so a root that is not a
            // ConstraintLayout throws ClassCastException and not the missing-view exception.
            return new DialogRemoveAdsBinding((ConstraintLayout) rootView, btnCancel, btnWatchAds,
                    ivWatch);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
