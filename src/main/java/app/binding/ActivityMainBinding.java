/*
 * Binds the views of the activity_main layout to typed fields so callers can reach them without
 * repeated lookups. An instance comes either from inflate, which builds the view tree from the
 * layout and hands its root to bind, or from bind directly when the tree already exists. bind
 * looks up each required child by id in a fixed order and stops at the first one that is absent,
 * throwing an exception that names that id. Only when every lookup succeeds does it call the
 * private constructor, which stores the views into final fields, and getRoot returns the root
 * RelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.view.RootViewProvider;
import app.view.ViewFinder;

import com.editor.photomaker.pip.camera.collagemaker.R;

/**
 * Instances hold only view references and no other state. Every field is final and the constructor
 * is private, so each binding is complete and fixed once bind returns it. Implementing
 * RootViewProvider lets code that only needs the root view accept this binding without knowing its
 * fields.
 */
public final class ActivityMainBinding implements RootViewProvider {
    /**
     * Root of the bound tree, returned by getRoot; bind passes the same cast root for this field
     * and for mainLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Each public view field below is non-null in any instance, because bind throws before
     * construction if the matching lookup returns null.
     */
    @NonNull
    public final ImageView bgImage1;

    @NonNull
    public final ImageView bgImage14;

    @NonNull
    public final ImageView bgImage2;

    @NonNull
    public final ImageView bgImage3;

    @NonNull
    public final ImageView bgImage5;

    @NonNull
    public final ImageView bgImage6;

    /**
     * bind assigns the lookup result straight to this type, so the view with this id must be a
     * ConstraintLayout or a subclass of it.
     */
    @NonNull
    public final ConstraintLayout btnBlender;

    @NonNull
    public final ConstraintLayout btnCollage;

    @NonNull
    public final ConstraintLayout btnFeedback;

    @NonNull
    public final ConstraintLayout btnMirror;

    @NonNull
    public final ConstraintLayout btnMoreApp;

    @NonNull
    public final ConstraintLayout btnPip;

    @NonNull
    public final ConstraintLayout btnScrapbook;

    @NonNull
    public final ConstraintLayout btnShare;

    @NonNull
    public final ConstraintLayout btnSquare;

    @NonNull
    public final ConstraintLayout btnStudioHome;

    @NonNull
    public final ImageView icon1;

    @NonNull
    public final ImageView icon2;

    @NonNull
    public final ImageView icon3;

    @NonNull
    public final ImageView icon4;

    @NonNull
    public final ImageView icon5;

    @NonNull
    public final ImageView icon6;

    @NonNull
    public final ImageView iconFeedbackNew;

    @NonNull
    public final ImageView iconMoreApp;

    @NonNull
    public final ImageView iconRemoveAds;

    @NonNull
    public final ImageView iconShareNew;

    @NonNull
    public final ImageView iconStudioNew;

    @NonNull
    public final ImageView ivBanner;

    /**
     * Not looked up by id: bind casts the root view itself into this field, so mainLayout and
     * getRoot() refer to one RelativeLayout.
     */
    @NonNull
    public final RelativeLayout mainLayout;

    @NonNull
    public final FrameLayout mainContainer;

    @NonNull
    public final TextView textTime;

    @NonNull
    public final LinearLayout toolbarBottom;

    @NonNull
    public final TextView tvText1;

    @NonNull
    public final TextView tvText2;

    @NonNull
    public final TextView tvText3;

    @NonNull
    public final TextView tvText4;

    @NonNull
    public final TextView tvText5;

    @NonNull
    public final TextView tvText6;

    @NonNull
    public final TextView tvFeedbackNew;

    @NonNull
    public final TextView tvIntro;

    @NonNull
    public final TextView tvMoreApp;

    @NonNull
    public final TextView tvPip;

    @NonNull
    public final TextView tvPhoto;

    @NonNull
    public final TextView tvShareNew;

    @NonNull
    public final TextView tvStudioNew;

    /**
     * Private, so the only way to obtain an instance is through bind, directly or via inflate,
     * which has already found every argument. Many parameters share a type, so swapping two of
     * them here or at the call in bind would still compile but wire the wrong view to a field.
     */
    private ActivityMainBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView bgImage1, @NonNull ImageView bgImage14, @NonNull ImageView bgImage2,
            @NonNull ImageView bgImage3, @NonNull ImageView bgImage5, @NonNull ImageView bgImage6,
            @NonNull ConstraintLayout btnBlender, @NonNull ConstraintLayout btnCollage,
            @NonNull ConstraintLayout btnFeedback, @NonNull ConstraintLayout btnMirror,
            @NonNull ConstraintLayout btnMoreApp, @NonNull ConstraintLayout btnPip,
            @NonNull ConstraintLayout btnScrapbook, @NonNull ConstraintLayout btnShare,
            @NonNull ConstraintLayout btnSquare, @NonNull ConstraintLayout btnStudioHome,
            @NonNull ImageView icon1, @NonNull ImageView icon2, @NonNull ImageView icon3,
            @NonNull ImageView icon4, @NonNull ImageView icon5, @NonNull ImageView icon6,
            @NonNull ImageView iconFeedbackNew, @NonNull ImageView iconMoreApp,
            @NonNull ImageView iconRemoveAds, @NonNull ImageView iconShareNew,
            @NonNull ImageView iconStudioNew, @NonNull ImageView ivBanner,
            @NonNull RelativeLayout mainLayout, @NonNull FrameLayout mainContainer,
            @NonNull TextView textTime, @NonNull LinearLayout toolbarBottom,
            @NonNull TextView tvText1, @NonNull TextView tvText2, @NonNull TextView tvText3,
            @NonNull TextView tvText4, @NonNull TextView tvText5, @NonNull TextView tvText6,
            @NonNull TextView tvFeedbackNew, @NonNull TextView tvIntro, @NonNull TextView tvMoreApp,
            @NonNull TextView tvPip, @NonNull TextView tvPhoto, @NonNull TextView tvShareNew,
            @NonNull TextView tvStudioNew) {
        this.rootView = rootView;
        this.bgImage1 = bgImage1;
        this.bgImage14 = bgImage14;
        this.bgImage2 = bgImage2;
        this.bgImage3 = bgImage3;
        this.bgImage5 = bgImage5;
        this.bgImage6 = bgImage6;
        this.btnBlender = btnBlender;
        this.btnCollage = btnCollage;
        this.btnFeedback = btnFeedback;
        this.btnMirror = btnMirror;
        this.btnMoreApp = btnMoreApp;
        this.btnPip = btnPip;
        this.btnScrapbook = btnScrapbook;
        this.btnShare = btnShare;
        this.btnSquare = btnSquare;
        this.btnStudioHome = btnStudioHome;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.icon5 = icon5;
        this.icon6 = icon6;
        this.iconFeedbackNew = iconFeedbackNew;
        this.iconMoreApp = iconMoreApp;
        this.iconRemoveAds = iconRemoveAds;
        this.iconShareNew = iconShareNew;
        this.iconStudioNew = iconStudioNew;
        this.ivBanner = ivBanner;
        this.mainLayout = mainLayout;
        this.mainContainer = mainContainer;
        this.textTime = textTime;
        this.toolbarBottom = toolbarBottom;
        this.tvText1 = tvText1;
        this.tvText2 = tvText2;
        this.tvText3 = tvText3;
        this.tvText4 = tvText4;
        this.tvText5 = tvText5;
        this.tvText6 = tvText6;
        this.tvFeedbackNew = tvFeedbackNew;
        this.tvIntro = tvIntro;
        this.tvMoreApp = tvMoreApp;
        this.tvPip = tvPip;
        this.tvPhoto = tvPhoto;
        this.tvShareNew = tvShareNew;
        this.tvStudioNew = tvStudioNew;
    }

    /**
     * Declared as RelativeLayout, so callers holding this class get the layout type without a
     * cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent with attachToParent false gives the inflater no parent, so the
        // layout parameters written on the XML root are not resolved against any container.
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the root is added to it with
     * addView after inflation.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false even when attaching is requested. The parent is still
        // passed so the inflater can build layout parameters for the root from it. Attaching is
        // then done by hand, because inflating with attach true would return the parent, and bind
        // needs the inflated root.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind can still throw here; in the attached case the root has already been added to the
        // parent by then.
        return bind(root);
    }

    /**
     * Works on a tree that already exists, such as one inflated elsewhere. The root must be a
     * RelativeLayout because it is cast below, and any missing id ends in a NullPointerException
     * rather than a null result.
     */
    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // Labeled block used as a forward jump: break missingId leaves the block with id still
        // holding the id that failed and continues at the name lookup after it. The block cannot
        // be left by reaching its end, since it ends in return.
        missingId: {
            // Lookups run in this fixed order, and the first null stops the rest, so when several
            // views are missing only the earliest in this sequence is reported. For example, if
            // both bg_14 and tv_intro are absent, the message names bg_14.
            id = R.id.bg_1;
            ImageView bgImage1 = ViewFinder.findChildViewById(rootView, id);
            if (bgImage1 == null) {
                break missingId;
            }

            id = R.id.bg_14;
            ImageView bgImage14 = ViewFinder.findChildViewById(rootView, id);
            if (bgImage14 == null) {
                break missingId;
            }

            id = R.id.bg_2;
            ImageView bgImage2 = ViewFinder.findChildViewById(rootView, id);
            if (bgImage2 == null) {
                break missingId;
            }

            id = R.id.bg_3;
            ImageView bgImage3 = ViewFinder.findChildViewById(rootView, id);
            if (bgImage3 == null) {
                break missingId;
            }

            id = R.id.bg_5;
            ImageView bgImage5 = ViewFinder.findChildViewById(rootView, id);
            if (bgImage5 == null) {
                break missingId;
            }

            id = R.id.bg_6;
            ImageView bgImage6 = ViewFinder.findChildViewById(rootView, id);
            if (bgImage6 == null) {
                break missingId;
            }

            id = R.id.btn_blender;
            ConstraintLayout btnBlender = ViewFinder.findChildViewById(rootView, id);
            if (btnBlender == null) {
                break missingId;
            }

            id = R.id.btn_collage;
            ConstraintLayout btnCollage = ViewFinder.findChildViewById(rootView, id);
            if (btnCollage == null) {
                break missingId;
            }

            id = R.id.btn_feedback;
            ConstraintLayout btnFeedback = ViewFinder.findChildViewById(rootView, id);
            if (btnFeedback == null) {
                break missingId;
            }

            id = R.id.btn_mirror;
            ConstraintLayout btnMirror = ViewFinder.findChildViewById(rootView, id);
            if (btnMirror == null) {
                break missingId;
            }

            id = R.id.btn_more_app;
            ConstraintLayout btnMoreApp = ViewFinder.findChildViewById(rootView, id);
            if (btnMoreApp == null) {
                break missingId;
            }

            id = R.id.btn_pip;
            ConstraintLayout btnPip = ViewFinder.findChildViewById(rootView, id);
            if (btnPip == null) {
                break missingId;
            }

            id = R.id.btn_scrapbook;
            ConstraintLayout btnScrapbook = ViewFinder.findChildViewById(rootView, id);
            if (btnScrapbook == null) {
                break missingId;
            }

            id = R.id.btn_share;
            ConstraintLayout btnShare = ViewFinder.findChildViewById(rootView, id);
            if (btnShare == null) {
                break missingId;
            }

            id = R.id.btn_square;
            ConstraintLayout btnSquare = ViewFinder.findChildViewById(rootView, id);
            if (btnSquare == null) {
                break missingId;
            }

            id = R.id.btn_studio_home;
            ConstraintLayout btnStudioHome = ViewFinder.findChildViewById(rootView, id);
            if (btnStudioHome == null) {
                break missingId;
            }

            id = R.id.ic_1;
            ImageView icon1 = ViewFinder.findChildViewById(rootView, id);
            if (icon1 == null) {
                break missingId;
            }

            id = R.id.ic_2;
            ImageView icon2 = ViewFinder.findChildViewById(rootView, id);
            if (icon2 == null) {
                break missingId;
            }

            id = R.id.ic_3;
            ImageView icon3 = ViewFinder.findChildViewById(rootView, id);
            if (icon3 == null) {
                break missingId;
            }

            id = R.id.ic_4;
            ImageView icon4 = ViewFinder.findChildViewById(rootView, id);
            if (icon4 == null) {
                break missingId;
            }

            id = R.id.ic_5;
            ImageView icon5 = ViewFinder.findChildViewById(rootView, id);
            if (icon5 == null) {
                break missingId;
            }

            id = R.id.ic_6;
            ImageView icon6 = ViewFinder.findChildViewById(rootView, id);
            if (icon6 == null) {
                break missingId;
            }

            id = R.id.ic_feedback_new;
            ImageView iconFeedbackNew = ViewFinder.findChildViewById(rootView, id);
            if (iconFeedbackNew == null) {
                break missingId;
            }

            id = R.id.ic_more_app;
            ImageView iconMoreApp = ViewFinder.findChildViewById(rootView, id);
            if (iconMoreApp == null) {
                break missingId;
            }

            id = R.id.ic_remove_ads;
            ImageView iconRemoveAds = ViewFinder.findChildViewById(rootView, id);
            if (iconRemoveAds == null) {
                break missingId;
            }

            id = R.id.ic_share_new;
            ImageView iconShareNew = ViewFinder.findChildViewById(rootView, id);
            if (iconShareNew == null) {
                break missingId;
            }

            id = R.id.ic_studio_new;
            ImageView iconStudioNew = ViewFinder.findChildViewById(rootView, id);
            if (iconStudioNew == null) {
                break missingId;
            }

            id = R.id.iv_banner;
            ImageView ivBanner = ViewFinder.findChildViewById(rootView, id);
            if (ivBanner == null) {
                break missingId;
            }

            // mainLayout reuses the root instead of a lookup, so no id is recorded here and no
            // missing-view case exists for it. A root of another class fails this cast with a
            // ClassCastException before any later lookup runs.
            RelativeLayout mainLayout = (RelativeLayout) rootView;

            // id is reassigned before this lookup, so a failure at main_container reports
            // main_container and not iv_banner, the last id recorded before the cast.
            id = R.id.main_container;
            FrameLayout mainContainer = ViewFinder.findChildViewById(rootView, id);
            if (mainContainer == null) {
                break missingId;
            }

            id = R.id.text_time;
            TextView textTime = ViewFinder.findChildViewById(rootView, id);
            if (textTime == null) {
                break missingId;
            }

            id = R.id.toolbar_bottom;
            LinearLayout toolbarBottom = ViewFinder.findChildViewById(rootView, id);
            if (toolbarBottom == null) {
                break missingId;
            }

            id = R.id.tv_1;
            TextView tvText1 = ViewFinder.findChildViewById(rootView, id);
            if (tvText1 == null) {
                break missingId;
            }

            id = R.id.tv_2;
            TextView tvText2 = ViewFinder.findChildViewById(rootView, id);
            if (tvText2 == null) {
                break missingId;
            }

            id = R.id.tv_3;
            TextView tvText3 = ViewFinder.findChildViewById(rootView, id);
            if (tvText3 == null) {
                break missingId;
            }

            id = R.id.tv_4;
            TextView tvText4 = ViewFinder.findChildViewById(rootView, id);
            if (tvText4 == null) {
                break missingId;
            }

            id = R.id.tv_5;
            TextView tvText5 = ViewFinder.findChildViewById(rootView, id);
            if (tvText5 == null) {
                break missingId;
            }

            id = R.id.tv_6;
            TextView tvText6 = ViewFinder.findChildViewById(rootView, id);
            if (tvText6 == null) {
                break missingId;
            }

            id = R.id.tv_feedback_new;
            TextView tvFeedbackNew = ViewFinder.findChildViewById(rootView, id);
            if (tvFeedbackNew == null) {
                break missingId;
            }

            id = R.id.tv_intro;
            TextView tvIntro = ViewFinder.findChildViewById(rootView, id);
            if (tvIntro == null) {
                break missingId;
            }

            id = R.id.tv_more_app;
            TextView tvMoreApp = ViewFinder.findChildViewById(rootView, id);
            if (tvMoreApp == null) {
                break missingId;
            }

            // The resource id keeps its capital letters; the field is named tvPip, but the lookup
            // must use this exact identifier for the generated constant to exist.
            id = R.id.tv_PIP;
            TextView tvPip = ViewFinder.findChildViewById(rootView, id);
            if (tvPip == null) {
                break missingId;
            }

            id = R.id.tv_photo;
            TextView tvPhoto = ViewFinder.findChildViewById(rootView, id);
            if (tvPhoto == null) {
                break missingId;
            }

            id = R.id.tv_share_new;
            TextView tvShareNew = ViewFinder.findChildViewById(rootView, id);
            if (tvShareNew == null) {
                break missingId;
            }

            // Last lookup; a binding is built only after it succeeds, so no instance ever holds a
            // partial set of views.
            id = R.id.tv_studio_new;
            TextView tvStudioNew = ViewFinder.findChildViewById(rootView, id);
            if (tvStudioNew == null) {
                break missingId;
            }

            // Arguments must stay in the constructor's parameter order; rootView is passed once as
            // the root and again, through mainLayout, as a field.
            return new ActivityMainBinding((RelativeLayout) rootView, bgImage1, bgImage14, bgImage2,
                    bgImage3, bgImage5, bgImage6, btnBlender, btnCollage, btnFeedback, btnMirror,
                    btnMoreApp, btnPip, btnScrapbook, btnShare, btnSquare, btnStudioHome, icon1,
                    icon2, icon3, icon4, icon5, icon6, iconFeedbackNew, iconMoreApp, iconRemoveAds,
                    iconShareNew, iconStudioNew, ivBanner, mainLayout, mainContainer, textTime,
                    toolbarBottom, tvText1, tvText2, tvText3, tvText4, tvText5, tvText6,
                    tvFeedbackNew, tvIntro, tvMoreApp, tvPip, tvPhoto, tvShareNew, tvStudioNew);
        }
        // getResourceName turns the int id back into its full resource name, made of package, type
        // and entry, so the message is readable. It throws Resources.NotFoundException if the id
        // cannot be resolved.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as a NullPointerException at bind time. Callers therefore never
        // receive a binding with null fields and need no null checks on them.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
