/*
 * Binds the layout_native_ads_library layout. Its root is a Google Mobile Ads NativeAdView holding
 * text, button, image and rating views plus an inner ConstraintLayout. The inflate overloads
 * produce the root, and bind resolves the children in order. bind casts the root twice, as
 * rootView and as adView, before building the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.editor.photomaker.pip.camera.collagemaker.R;
import com.google.android.gms.ads.nativead.NativeAdView;
import app.view.RootViewProvider;
import app.view.ViewFinder;

public final class LayoutNativeAdsLibraryBinding implements RootViewProvider {
    @NonNull
    private final NativeAdView rootView;

    @NonNull
    public final TextView adAdvertiser;

    @NonNull
    public final Button adCallToAction;

    @NonNull
    public final TextView adHeadline;

    @NonNull
    public final ImageView adIcon;

    @NonNull
    public final RatingBar adStars;

    /**
     * Same object as rootView, public so callers can reach the NativeAdView directly; getRoot
     * returns it too.
     */
    @NonNull
    public final NativeAdView adView;

    @NonNull
    public final ConstraintLayout viewAds;

    private LayoutNativeAdsLibraryBinding(@NonNull NativeAdView rootView,
            @NonNull TextView adAdvertiser, @NonNull Button adCallToAction,
            @NonNull TextView adHeadline, @NonNull ImageView adIcon, @NonNull RatingBar adStars,
            @NonNull NativeAdView adView, @NonNull ConstraintLayout viewAds) {
        this.rootView = rootView;
        this.adAdvertiser = adAdvertiser;
        this.adCallToAction = adCallToAction;
        this.adHeadline = adHeadline;
        this.adIcon = adIcon;
        this.adStars = adStars;
        this.adView = adView;
        this.viewAds = viewAds;
    }

    @NonNull
    @Override
    public NativeAdView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutNativeAdsLibraryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNativeAdsLibraryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with the parent's layout params but not attached, so the returned view is the
        // NativeAdView root and bind can cast it.
        View root = inflater.inflate(R.layout.layout_native_ads_library, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutNativeAdsLibraryBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // Each failed lookup breaks out with id naming it. For example, if ad_headline is absent,
        // ad_advertiser and ad_call_to_action have already been found, the exception names
        // ad_headline, and later views go unchecked.
        missingId: {
            id = R.id.ad_advertiser;
            TextView adAdvertiser = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (adAdvertiser == null) {
                break missingId;
            }

            id = R.id.ad_call_to_action;
            Button adCallToAction = (Button) ViewFinder.findChildViewById(rootView, id);
            if (adCallToAction == null) {
                break missingId;
            }

            id = R.id.ad_headline;
            TextView adHeadline = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (adHeadline == null) {
                break missingId;
            }

            id = R.id.ad_icon;
            ImageView adIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (adIcon == null) {
                break missingId;
            }

            id = R.id.ad_stars;
            RatingBar adStars = (RatingBar) ViewFinder.findChildViewById(rootView, id);
            if (adStars == null) {
                break missingId;
            }

            // Five lookups run before this cast and one after it. If the root is not a
            // NativeAdView, ClassCastException is thrown here, so a missing view_ads in that same
            // layout never reaches the message below.
            NativeAdView adView = (NativeAdView) rootView;

            id = R.id.view_ads;
            ConstraintLayout viewAds = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
            if (viewAds == null) {
                break missingId;
            }

            // Reached only once all six lookups have returned views.
            return new LayoutNativeAdsLibraryBinding((NativeAdView) rootView, adAdvertiser,
                    adCallToAction, adHeadline, adIcon, adStars, adView, viewAds);
        }
        // getResourceName turns the int ID into package:type/entry text for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
