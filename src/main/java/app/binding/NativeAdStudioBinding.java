/*
 * Binds item_native_ads_studio, a native ad item whose root view is itself the NativeAdView. bind
 * resolves five ad_ views and a LinearLayout by ID and casts the root. It then passes that same
 * object as both rootView and adView, so getRoot and adView always return one instance. inflate
 * and inflateAndAttach inflate the layout and delegate to bind.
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

import com.editor.photomaker.pip.camera.collagemaker.R;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

// item_native_ads_studio.xml 的 ViewBinding。根是 com.google.android.gms.ads.nativead.NativeAdView，
// adView 即根本身。
public final class NativeAdStudioBinding implements RootViewProvider {

    /**
     * Same reference as adView; both are set from the single cast in bind.
     */
    @NonNull private final NativeAdView rootView;

    @NonNull public final TextView advertiser;
    @NonNull public final Button callToAction;
    @NonNull public final TextView headline;
    @NonNull public final ImageView icon;
    @NonNull public final RatingBar stars;
    @NonNull public final NativeAdView adView;
    @NonNull public final LinearLayout adsLayout;

    private NativeAdStudioBinding(@NonNull NativeAdView rootView,
                                  @NonNull TextView advertiser,
                                  @NonNull Button callToAction,
                                  @NonNull TextView headline,
                                  @NonNull ImageView icon,
                                  @NonNull RatingBar stars,
                                  @NonNull NativeAdView adView,
                                  @NonNull LinearLayout adsLayout) {
        this.rootView = rootView;
        this.advertiser = advertiser;
        this.callToAction = callToAction;
        this.headline = headline;
        this.icon = icon;
        this.stars = stars;
        this.adView = adView;
        this.adsLayout = adsLayout;
    }

    /**
     * Looks up the children in a fixed order and throws on the first missing one. Unlike the
     * exit-screen binding, this one has no media or body view. The root cast comes after the five
     * ad_ lookups, so a root of the wrong type is only reported once those IDs have been found.
     */
    @NonNull
    public static NativeAdStudioBinding bind(@NonNull View containerView) {
        TextView advertiser = ViewFinder.findChildViewById(containerView, R.id.ad_advertiser);
        if (advertiser == null) {
            String name = containerView.getResources().getResourceName(R.id.ad_advertiser);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        Button callToAction = ViewFinder.findChildViewById(containerView, R.id.ad_call_to_action);
        if (callToAction == null) {
            String name = containerView.getResources().getResourceName(R.id.ad_call_to_action);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        TextView headline = ViewFinder.findChildViewById(containerView, R.id.ad_headline);
        if (headline == null) {
            String name = containerView.getResources().getResourceName(R.id.ad_headline);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        ImageView icon = ViewFinder.findChildViewById(containerView, R.id.ad_icon);
        if (icon == null) {
            String name = containerView.getResources().getResourceName(R.id.ad_icon);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        RatingBar stars = ViewFinder.findChildViewById(containerView, R.id.ad_stars);
        if (stars == null) {
            String name = containerView.getResources().getResourceName(R.id.ad_stars);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        // adView needs no lookup because the inflated root is the NativeAdView. A root of any
        // other class throws ClassCastException at this cast.
        NativeAdView adView = (NativeAdView) containerView;
        // view_ads is looked up after the root cast, so its failure message can only appear when
        // the root has the right type.
        LinearLayout adsLayout = ViewFinder.findChildViewById(containerView, R.id.view_ads);
        if (adsLayout == null) {
            String name = containerView.getResources().getResourceName(R.id.view_ads);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        // adView is passed twice, filling both the private root field and the public adView field.
        return new NativeAdStudioBinding(adView, advertiser, callToAction, headline, icon, stars, adView, adsLayout);
    }

    @NonNull
    public static NativeAdStudioBinding inflateAndAttach(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup containerView,
                                                         boolean activeAttach) {
        // A parent passed here only provides LayoutParams. Attaching is done with addView when
        // activeAttach is true, and that case requires a non-null parent.
        View rootView = inflater.inflate(R.layout.item_native_ads_studio, containerView, false);
        if (activeAttach) {
            containerView.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static NativeAdStudioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    @Override
    public NativeAdView getRoot() {
        return rootView;
    }
}
