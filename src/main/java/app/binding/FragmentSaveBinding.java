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

import c.m0_2;
import c.o0_2;

import app.view.c_2;
import app.view.d_2;

import com.editor.photomaker.pip.camera.collagemaker.R;

/**
 * Binds fragment_save: a ConstraintLayout root with nine required views, five of them
 * LinearLayoutCompat buttons.
 */
public final class FragmentSaveBinding implements c_2 {
    @m0_2
    private final ConstraintLayout rootView;

    @m0_2
    public final LinearLayoutCompat saveExit;

    @m0_2
    public final LinearLayoutCompat saveGallery;

    @m0_2
    public final LinearLayoutCompat saveHome;

    @m0_2
    public final LinearLayoutCompat delete;

    @m0_2
    public final LinearLayoutCompat share;

    @m0_2
    public final ImageView photo;

    @m0_2
    public final FrameLayout adView;

    @m0_2
    public final LinearLayout saveButton;

    @m0_2
    public final RelativeLayout topbar;

    private FragmentSaveBinding(@m0_2 ConstraintLayout rootView,
        @m0_2 LinearLayoutCompat saveExit, @m0_2 LinearLayoutCompat saveGallery,
        @m0_2 LinearLayoutCompat saveHome, @m0_2 LinearLayoutCompat delete,
        @m0_2 LinearLayoutCompat share, @m0_2 ImageView photo, @m0_2 FrameLayout adView,
        @m0_2 LinearLayout saveButton, @m0_2 RelativeLayout topbar) {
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
    @m0_2
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @m0_2
    public static FragmentSaveBinding inflate(@m0_2 LayoutInflater inflater) {
        // Without a parent, the root's layout_ attributes produce no LayoutParams until it is
        // added somewhere.
        return inflate(inflater, null, false);
    }

    @m0_2
    public static FragmentSaveBinding inflate(@m0_2 LayoutInflater inflater,
        @o0_2 ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so the returned view is the layout root bind expects;
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_save, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @m0_2
    public static FragmentSaveBinding bind(@m0_2 View rootView) {
        int id;
        // Lookups run in field order and id is set before each, so the exception names the first
        // missing view in that order.
        missingId: {
            id = R.id.btn_save_exit;
            LinearLayoutCompat saveExit = (LinearLayoutCompat) d_2.a(rootView, R.id.btn_save_exit);
            if (saveExit == null) {
                break missingId;
            }

            id = R.id.btn_save_gallry;
            LinearLayoutCompat saveGallery = (LinearLayoutCompat) d_2.a(rootView, R.id.btn_save_gallry);
            if (saveGallery == null) {
                break missingId;
            }

            id = R.id.btn_save_home;
            LinearLayoutCompat saveHome = (LinearLayoutCompat) d_2.a(rootView, R.id.btn_save_home);
            if (saveHome == null) {
                break missingId;
            }

            id = R.id.ib_del;
            LinearLayoutCompat delete = (LinearLayoutCompat) d_2.a(rootView, R.id.ib_del);
            if (delete == null) {
                break missingId;
            }

            id = R.id.ib_share;
            LinearLayoutCompat share = (LinearLayoutCompat) d_2.a(rootView, R.id.ib_share);
            if (share == null) {
                break missingId;
            }

            id = R.id.iv_photo_save;
            ImageView photo = (ImageView) d_2.a(rootView, R.id.iv_photo_save);
            if (photo == null) {
                break missingId;
            }

            id = R.id.save_adView;
            FrameLayout adView = (FrameLayout) d_2.a(rootView, R.id.save_adView);
            if (adView == null) {
                break missingId;
            }

            // saveButton is a plain LinearLayout, unlike the LinearLayoutCompat buttons; changing
            // its type in the layout makes this cast throw ClassCastException.
            id = R.id.save_button;
            LinearLayout saveButton = (LinearLayout) d_2.a(rootView, R.id.save_button);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.save_topbar;
            RelativeLayout topbar = (RelativeLayout) d_2.a(rootView, R.id.save_topbar);
            if (topbar == null) {
                break missingId;
            }

            // The root cast throws unless the root of fragment_save is a ConstraintLayout.
            return new FragmentSaveBinding((ConstraintLayout) rootView, saveExit, saveGallery,
                    saveHome, delete, share, photo, adView, saveButton, topbar);
        }
        // Reached only by a break; getResourceName gives the package:type/name form of id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
