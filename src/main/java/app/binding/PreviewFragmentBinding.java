/*
 * Wraps the fragment_pre_view layout, a RelativeLayout root, in eight typed fields: four
 * LinearLayoutCompat buttons, two FrameLayouts, a top bar and a HackyViewPager. inflate creates
 * the layout without attaching it during inflation and passes the root to bind. bind looks up the
 * children in a fixed order and throws a NullPointerException naming the first one absent. Only
 * when every lookup succeeds does it build an instance, so each public field is non-null for the
 * life of the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import app.view.RootViewProvider;
import app.view.ViewFinder;

import dallavan.com.photoblender.custom.viewpager.HackyViewPager;

import com.editor.photomaker.pip.camera.collagemaker.R;

public final class PreviewFragmentBinding implements RootViewProvider {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayoutCompat deleteButton;

    @NonNull
    public final LinearLayoutCompat exitButton;

    @NonNull
    public final LinearLayoutCompat galleryButton;

    @NonNull
    public final LinearLayoutCompat shareButton;

    /**
     * Bound to preview_adView; adsContainer below comes from the separate preview_containerAds
     * view, so the two fields hold different views.
     */
    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final FrameLayout adsContainer;

    @NonNull
    public final RelativeLayout topBar;

    @NonNull
    public final HackyViewPager viewPager;

    /**
     * Private, so bind is the only source of instances; the arguments follow the field order and
     * are stored without further checks.
     */
    private PreviewFragmentBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayoutCompat deleteButton, @NonNull LinearLayoutCompat exitButton,
            @NonNull LinearLayoutCompat galleryButton, @NonNull LinearLayoutCompat shareButton,
            @NonNull FrameLayout adContainer, @NonNull FrameLayout adsContainer,
            @NonNull RelativeLayout topBar, @NonNull HackyViewPager viewPager) {
        this.rootView = rootView;
        this.deleteButton = deleteButton;
        this.exitButton = exitButton;
        this.galleryButton = galleryButton;
        this.shareButton = shareButton;
        this.adContainer = adContainer;
        this.adsContainer = adsContainer;
        this.topBar = topBar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PreviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PreviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the new root instead of parent; attaching
        // happens below only when asked, and then parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_pre_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PreviewFragmentBinding bind(@NonNull View rootView) {
        // On a missing view the block is left early with id set to that view's ID.
        int id;
        // The four buttons are checked first, then the two FrameLayouts, the top bar and finally
        // view_pager, so when several views are missing the message names whichever comes first in
        // that order.
        missingId: {
            id = R.id.btn_preview_delete;
            LinearLayoutCompat deleteButton = ViewFinder.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }

            id = R.id.btn_preview_exit;
            LinearLayoutCompat exitButton = ViewFinder.findChildViewById(rootView, id);
            if (exitButton == null) {
                break missingId;
            }

            id = R.id.btn_preview_gallery;
            LinearLayoutCompat galleryButton = ViewFinder.findChildViewById(rootView, id);
            if (galleryButton == null) {
                break missingId;
            }

            id = R.id.btn_preview_share;
            LinearLayoutCompat shareButton = ViewFinder.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.preview_adView;
            FrameLayout adContainer = ViewFinder.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.preview_containerAds;
            FrameLayout adsContainer = ViewFinder.findChildViewById(rootView, id);
            if (adsContainer == null) {
                break missingId;
            }

            id = R.id.preview_topbar;
            RelativeLayout topBar = ViewFinder.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.view_pager;
            HackyViewPager viewPager = ViewFinder.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // All eight lookups returned non-null; the root is cast only here, so a root that is
            // not a RelativeLayout fails with ClassCastException instead of the missing-view
            // message.
            return new PreviewFragmentBinding((RelativeLayout) rootView, deleteButton, exitButton,
                    galleryButton, shareButton, adContainer, adsContainer, topBar, viewPager);
        }
        // getResourceName turns the numeric ID left in id into its full package:type/entry name
        // for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
