/*
 * Gives typed access to the native ad frame's root and its two child frames, obtained through
 * inflate or bind. bind checks shimmer_layout and then ad_view, stops at the first one that is
 * absent and names it by resource name in a NullPointerException. inflate creates the layout
 * detached, adds it to parent only when asked, and then binds it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.editor.photomaker.pip.camera.collagemaker.R;

import app.view.RootViewProvider;
import app.view.ViewFinder;

/**
 * Binding for layout_native_ad_frame, the native ad area included by the intro and language
 * screens: the loading frame and the container the ad view goes into.
 */
public final class LayoutNativeAdFrameBinding implements RootViewProvider {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final FrameLayout shimmerLayout;

    @NonNull
    public final FrameLayout adView;

    private LayoutNativeAdFrameBinding(@NonNull FrameLayout root, @NonNull FrameLayout shimmerLayout,
            @NonNull FrameLayout adView) {
        this.root = root;
        this.shimmerLayout = shimmerLayout;
        this.adView = adView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutNativeAdFrameBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.shimmer_layout;
            FrameLayout shimmerLayout = ViewFinder.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }

            id = R.id.ad_view;
            FrameLayout adView = ViewFinder.findChildViewById(rootView, id);
            if (adView == null) {
                break missingId;
            }

            // The cast requires the layout root itself to be a FrameLayout.
            return new LayoutNativeAdFrameBinding((FrameLayout) rootView, shimmerLayout, adView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutNativeAdFrameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params here. When attachToParent is true, parent must not
        // be null.
        View root = inflater.inflate(R.layout.layout_native_ad_frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutNativeAdFrameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
