/*
 * Gives typed access to the views of the save result layout: five LinearLayoutCompat controls, an
 * ImageView, an ad FrameLayout, a LinearLayout and a top-bar RelativeLayout. Inflating always goes
 * through bind, which searches nine ids in a fixed order and builds the holder only when all nine
 * are present. The first lookup that comes back null ends the search, and its id is turned into a
 * resource name for the NullPointerException message. The holder cannot change after construction,
 * since every field is final.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import com.editor.photomaker.pip.camera.collagemaker.R;

public final class FragmentSaveBinding implements RootViewProvider {
    /**
     * getRoot returns it as a ConstraintLayout, so bind requires the layout's top element to be
     * one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayoutCompat saveExit;

    @NonNull
    public final LinearLayoutCompat saveGallery;

    @NonNull
    public final LinearLayoutCompat saveHome;

    /**
     * Bound from the id ib_del; the field name and the id differ, so match them through the lookup
     * in bind.
     */
    @NonNull
    public final LinearLayoutCompat delete;

    @NonNull
    public final LinearLayoutCompat share;

    @NonNull
    public final ImageView photo;

    @NonNull
    public final FrameLayout adView;

    /**
     * A plain LinearLayout, unlike the five LinearLayoutCompat fields, so changing its type in the
     * layout means changing this field and its cast in bind together.
     */
    @NonNull
    public final LinearLayout saveButton;

    @NonNull
    public final RelativeLayout topbar;

    private FragmentSaveBinding(@NonNull ConstraintLayout rootView,
        @NonNull LinearLayoutCompat saveExit, @NonNull LinearLayoutCompat saveGallery,
        @NonNull LinearLayoutCompat saveHome, @NonNull LinearLayoutCompat delete,
        @NonNull LinearLayoutCompat share, @NonNull ImageView photo, @NonNull FrameLayout adView,
        @NonNull LinearLayout saveButton, @NonNull RelativeLayout topbar) {
        this.rootView = rootView;
        this.saveExit = saveExit;
        this.saveGallery = saveGallery;
        this.saveHome = saveHome;
        this.delete = delete;
        this.share = share;
        this.photo = photo;
        this.adView = adView;
        this.saveButton = saveButton;
        this.topbar = topbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSaveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSaveBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that the root itself is returned; the optional addView attaches
        // it afterwards and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_save, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSaveBinding bind(@NonNull View rootView) {
        // Tracks the id of the current lookup so the error path can name the view that stopped the
        // search.
        int id;
        missingId: {
            id = R.id.btn_save_exit;
            LinearLayoutCompat saveExit = (LinearLayoutCompat) ViewFinder.findChildViewById(rootView, R.id.btn_save_exit);
            if (saveExit == null) {
                break missingId;
            }

            // The resource id is spelled btn_save_gallry; only this spelling has to match the
            // layout, not the field name saveGallery.
            id = R.id.btn_save_gallry;
            LinearLayoutCompat saveGallery = (LinearLayoutCompat) ViewFinder.findChildViewById(rootView, R.id.btn_save_gallry);
            if (saveGallery == null) {
                break missingId;
            }

            id = R.id.btn_save_home;
            LinearLayoutCompat saveHome = (LinearLayoutCompat) ViewFinder.findChildViewById(rootView, R.id.btn_save_home);
            if (saveHome == null) {
                break missingId;
            }

            id = R.id.ib_del;
            LinearLayoutCompat delete = (LinearLayoutCompat) ViewFinder.findChildViewById(rootView, R.id.ib_del);
            if (delete == null) {
                break missingId;
            }

            id = R.id.ib_share;
            LinearLayoutCompat share = (LinearLayoutCompat) ViewFinder.findChildViewById(rootView, R.id.ib_share);
            if (share == null) {
                break missingId;
            }

            id = R.id.iv_photo_save;
            ImageView photo = (ImageView) ViewFinder.findChildViewById(rootView, R.id.iv_photo_save);
            if (photo == null) {
                break missingId;
            }

            id = R.id.save_adView;
            FrameLayout adView = (FrameLayout) ViewFinder.findChildViewById(rootView, R.id.save_adView);
            if (adView == null) {
                break missingId;
            }

            id = R.id.save_button;
            LinearLayout saveButton = (LinearLayout) ViewFinder.findChildViewById(rootView, R.id.save_button);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.save_topbar;
            RelativeLayout topbar = (RelativeLayout) ViewFinder.findChildViewById(rootView, R.id.save_topbar);
            if (topbar == null) {
                break missingId;
            }

            // Argument order must follow the constructor's parameters. Five of them share the type
            // LinearLayoutCompat, so swapping two would still compile but bind the wrong views.
            return new FragmentSaveBinding((ConstraintLayout) rootView, saveExit, saveGallery,
                    saveHome, delete, share, photo, adView, saveButton, topbar);
        }
        // Example: if the first five ids resolve but iv_photo_save does not, id is
        // R.id.iv_photo_save, the later ids stay unchecked, and the exception names iv_photo_save.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
