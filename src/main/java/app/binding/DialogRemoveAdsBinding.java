package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import c.m0_2;
import c.Nullable2;

import com.editor.photomaker.pip.camera.collagemaker.R;

/**
 * Views of dialog_remove_ads. btn_cancel is an ImageView here but a TextView in dialog_rate_app,
 * so each binding casts to its own layout's type.
 */
public final class DialogRemoveAdsBinding implements RootViewProvider {
    @m0_2
    public final ImageView btnCancel;

    @m0_2
    public final TextView btnWatchAds;

    @m0_2
    public final ImageView ivWatch;

    @m0_2
    private final ConstraintLayout root;

    /**
     * btnCancel and ivWatch are both ImageViews, so swapping them still compiles; bind() passes
     * them in this order.
     */
    private DialogRemoveAdsBinding(@m0_2 ConstraintLayout root, @m0_2 ImageView btnCancel,
                                   @m0_2 TextView btnWatchAds, @m0_2 ImageView ivWatch) {
        this.root = root;
        this.btnCancel = btnCancel;
        this.btnWatchAds = btnWatchAds;
        this.ivWatch = ivWatch;
    }

    @Override
    @m0_2
    public ConstraintLayout getRoot() {
        return root;
    }

    @m0_2
    public static DialogRemoveAdsBinding inflate(@m0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @m0_2
    public static DialogRemoveAdsBinding inflate(@m0_2 LayoutInflater inflater,
                                                 @Nullable2 ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached, so bind() gets the layout's root. Attaching, if
        // asked, is done by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_remove_ads, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @m0_2
    public static DialogRemoveAdsBinding bind(@m0_2 View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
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

            return new DialogRemoveAdsBinding((ConstraintLayout) rootView, btnCancel, btnWatchAds,
                    ivWatch);
        }
        // id holds the lookup that came back null, for example "Missing required view with ID:
        // <package>:id/iv_watch".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
