/*
 * Wraps layout_native_ads, whose root is a Google Mobile Ads NativeAdView holding the ad's text,
 * image, media, rating and action views plus a rate menu and a divider. inflate creates the tree
 * and hands it to bind. bind looks up every child by id in turn and builds the binding only when
 * all nine are present; the first missing one aborts with an exception naming its id. The same
 * NativeAdView is exposed both as the root and as adContainer.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.editor.photomaker.pip.camera.collagemaker.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdsBinding implements RootViewProvider {
    /**
     * NativeAdView is the Mobile Ads container for native ad content. getRoot returns it with that
     * type, so callers need no cast.
     */
    @NonNull
    private final NativeAdView root;

    @NonNull
    public final TextView adAdvertiser;

    @NonNull
    public final TextView adBody;

    @NonNull
    public final Button adCallToAction;

    @NonNull
    public final TextView adHeadline;

    @NonNull
    public final ImageView adIcon;

    @NonNull
    public final MediaView adMedia;

    @NonNull
    public final RatingBar adStars;

    /**
     * Same instance as root. bind assigns it by casting rootView, so it never causes a missing-id
     * error.
     */
    @NonNull
    public final NativeAdView adContainer;

    @NonNull
    public final LinearLayout menuRate;

    /**
     * Looked up by the plain id view and typed only as View, so no cast applies and any widget
     * with that id satisfies it.
     */
    @NonNull
    public final View viewDivider;

    private NativeAdsBinding(@NonNull final NativeAdView root,
            @NonNull final TextView adAdvertiser, @NonNull final TextView adBody,
            @NonNull final Button adCallToAction, @NonNull final TextView adHeadline,
            @NonNull final ImageView adIcon, @NonNull final MediaView adMedia,
            @NonNull final RatingBar adStars, @NonNull final NativeAdView adContainer,
            @NonNull final LinearLayout menuRate, @NonNull final View viewDivider) {
        this.root = root;

        this.adAdvertiser = adAdvertiser;

        this.adBody = adBody;

        this.adCallToAction = adCallToAction;

        this.adHeadline = adHeadline;

        this.adIcon = adIcon;

        this.adMedia = adMedia;

        this.adStars = adStars;

        this.adContainer = adContainer;

        this.menuRate = menuRate;

        this.viewDivider = viewDivider;
    }

    @Override
    @NonNull
    public NativeAdView getRoot() {
        return root;
    }

    @NonNull
    public static NativeAdsBinding bind(@NonNull View rootView) {
        // Tracks the id of the current lookup. The order is advertiser, body, call to action,
        // headline, icon, media, stars, rate menu, divider. So if both ad_icon and ad_stars are
        // absent, only ad_icon is reported.
        int id;
        missingId: {
            id = R.id.ad_advertiser;
            TextView adAdvertiser = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (adAdvertiser == null) {
                break missingId;
            }

            id = R.id.ad_body;
            TextView adBody = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (adBody == null) {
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

            id = R.id.ad_media;
            // MediaView comes from the Mobile Ads library. A view with the ad_media id of another
            // class fails this cast with ClassCastException, not the missing-id error.
            MediaView adMedia = (MediaView) ViewFinder.findChildViewById(rootView, id);
            if (adMedia == null) {
                break missingId;
            }

            id = R.id.ad_stars;
            RatingBar adStars = (RatingBar) ViewFinder.findChildViewById(rootView, id);
            if (adStars == null) {
                break missingId;
            }

            NativeAdView adContainer = (NativeAdView) rootView;

            id = R.id.menu_rate;
            LinearLayout menuRate = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (menuRate == null) {
                break missingId;
            }

            id = R.id.view;
            View viewDivider = ViewFinder.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            return new NativeAdsBinding((NativeAdView) rootView, adAdvertiser, adBody,
                    adCallToAction, adHeadline, adIcon, adMedia, adStars, adContainer, menuRate,
                    viewDivider);
        }
        // Converts the failed numeric id to its package:type/entry resource name before throwing,
        // so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static NativeAdsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with the parent for layout params but not attached. attachToParent true then
        // needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.layout_native_ads, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NativeAdsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
