/*
 * Gives typed access to the views of the dialog_promotional_app layout, whose ConstraintLayout
 * root holds an inner info block, two icons, two text views and a download text view. Both inflate
 * overloads produce the root and pass it to bind. bind resolves every child, casts the root, and
 * only then calls the private constructor. So a binding either exists with all fields set or is
 * never built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.editor.photomaker.pip.camera.collagemaker.R;
import app.view.RootViewProvider;
import app.view.ViewFinder;

public final class DialogPromotionalAppBinding implements RootViewProvider {
    /**
     * Returned by getRoot; bind casts the one root view into both this field and rootContainer, so
     * they always refer to the same object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView appDes;

    @NonNull
    public final ImageFilterView appIcon;

    @NonNull
    public final ConstraintLayout appInfo;

    @NonNull
    public final TextView appTitle;

    @NonNull
    public final AppCompatImageView btnClose;

    @NonNull
    public final TextView btnDownload;

    @NonNull
    public final ConstraintLayout rootContainer;

    /**
     * Only bind calls this, after every lookup has returned a view, so no field is ever null.
     */
    private DialogPromotionalAppBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView appDes, @NonNull ImageFilterView appIcon,
            @NonNull ConstraintLayout appInfo, @NonNull TextView appTitle,
            @NonNull AppCompatImageView btnClose, @NonNull TextView btnDownload,
            @NonNull ConstraintLayout rootContainer) {
        this.rootView = rootView;
        this.appDes = appDes;
        this.appIcon = appIcon;
        this.appInfo = appInfo;
        this.appTitle = appTitle;
        this.btnClose = btnClose;
        this.btnDownload = btnDownload;
        this.rootContainer = rootContainer;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPromotionalAppBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPromotionalAppBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params from it; attachment
        // stays false here and is done by addView, so the inflated root is what bind receives.
        // With attachToParent true, a null parent fails with NullPointerException at addView.
        View root = inflater.inflate(R.layout.dialog_promotional_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPromotionalAppBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // A break out of this labelled block skips the return and lands on the throw, with id
        // still holding the ID whose lookup came back null. For example, if app_icon is absent,
        // app_des was found, id equals R.id.app_icon, and the lookups after it never run.
        missingId: {
            id = R.id.app_des;
            TextView appDes = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (appDes == null) {
                break missingId;
            }

            id = R.id.app_icon;
            ImageFilterView appIcon = (ImageFilterView) ViewFinder.findChildViewById(rootView, id);
            if (appIcon == null) {
                break missingId;
            }

            id = R.id.app_info;
            ConstraintLayout appInfo = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
            if (appInfo == null) {
                break missingId;
            }

            id = R.id.app_title;
            TextView appTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (appTitle == null) {
                break missingId;
            }

            id = R.id.btn_close;
            AppCompatImageView btnClose = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btn_download;
            TextView btnDownload = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (btnDownload == null) {
                break missingId;
            }

            // The root itself is the container, so it is cast rather than looked up. A root that
            // is not a ConstraintLayout fails here with ClassCastException, not with the
            // missing-view exception.
            ConstraintLayout rootContainer = (ConstraintLayout) rootView;

            return new DialogPromotionalAppBinding((ConstraintLayout) rootView, appDes, appIcon,
                    appInfo, appTitle, btnClose, btnDownload, rootContainer);
        }
        // getResourceName turns the int ID into package:type/entry text, so the message names the
        // exact child that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
