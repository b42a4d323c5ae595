/*
 * Binds the fragment_exit_app layout to typed final fields: a ConstraintLayout root that holds a
 * NativeAdView with its ad views, the btnExit and btnStay views, an icon, a rating menu, two text
 * views and a divider. Callers get an instance through inflate, inflateAndAttach or bind. The
 * first two inflate the layout and delegate to bind, which resolves fifteen child views by ID and
 * fails fast with a NullPointerException naming the first one it cannot find. The instance only
 * holds references and exposes the root through getRoot for RootViewProvider.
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

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.editor.photomaker.pip.camera.collagemaker.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

// fragment_exit_app.xml 的 ViewBinding，内含一个 NativeAdView（含 MediaView）。
public final class ExitAppBinding implements RootViewProvider {

    /**
     * Kept private and exposed through getRoot. It is the same object that was passed to bind,
     * cast to ConstraintLayout.
     */
    @NonNull private final ConstraintLayout rootView;

    /**
     * The seven ad_ views are resolved with the layout root as the starting view, the same as
     * every other child. This class never links them to adView.
     */
    @NonNull public final TextView advertiser;
    @NonNull public final TextView adBody;
    @NonNull public final Button callToAction;
    @NonNull public final TextView headline;
    @NonNull public final ImageView icon;
    @NonNull public final MediaView media;
    @NonNull public final RatingBar stars;
    /**
     * Here the NativeAdView sits inside the ConstraintLayout root, so it is a child distinct from
     * rootView.
     */
    @NonNull public final NativeAdView adView;
    @NonNull public final TextView btnExit;
    @NonNull public final TextView btnStay;
    @NonNull public final AppCompatImageView exitAppIcon;
    @NonNull public final LinearLayout menuRate;
    @NonNull public final TextView textMsgExit;
    @NonNull public final TextView textThank;
    @NonNull public final View divider;

    /**
     * Private, so every instance comes from bind, which has already checked each argument for
     * null.
     */
    private ExitAppBinding(@NonNull ConstraintLayout rootView,
                           @NonNull TextView advertiser,
                           @NonNull TextView adBody,
                           @NonNull Button callToAction,
                           @NonNull TextView headline,
                           @NonNull ImageView icon,
                           @NonNull MediaView media,
                           @NonNull RatingBar stars,
                           @NonNull NativeAdView adView,
                           @NonNull TextView btnExit,
                           @NonNull TextView btnStay,
                           @NonNull AppCompatImageView exitAppIcon,
                           @NonNull LinearLayout menuRate,
                           @NonNull TextView textMsgExit,
                           @NonNull TextView textThank,
                           @NonNull View divider) {
        this.rootView = rootView;
        this.advertiser = advertiser;
        this.adBody = adBody;
        this.callToAction = callToAction;
        this.headline = headline;
        this.icon = icon;
        this.media = media;
        this.stars = stars;
        this.adView = adView;
        this.btnExit = btnExit;
        this.btnStay = btnStay;
        this.exitAppIcon = exitAppIcon;
        this.menuRate = menuRate;
        this.textMsgExit = textMsgExit;
        this.textThank = textThank;
        this.divider = divider;
    }

    /**
     * Resolves the fifteen children in constructor-argument order, each through ViewFinder with a
     * null check. For example, if ad_media is absent, the first five lookups succeed and the sixth
     * throws with the resource name of ad_media, so no partial binding is returned.
     * Resources.getResourceName is reached only on that failure path.
     */
    @NonNull
    public static ExitAppBinding bind(@NonNull View containerView) {
        TextView advertiser = ViewFinder.findChildViewById(containerView, R.id.ad_advertiser);
        if (advertiser == null) {
            String name = containerView.getResources().getResourceName(R.id.ad_advertiser);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        TextView adBody = ViewFinder.findChildViewById(containerView, R.id.ad_body);
        if (adBody == null) {
            String name = containerView.getResources().getResourceName(R.id.ad_body);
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
        MediaView media = ViewFinder.findChildViewById(containerView, R.id.ad_media);
        if (media == null) {
            String name = containerView.getResources().getResourceName(R.id.ad_media);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        RatingBar stars = ViewFinder.findChildViewById(containerView, R.id.ad_stars);
        if (stars == null) {
            String name = containerView.getResources().getResourceName(R.id.ad_stars);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        // adView is looked up like the other children instead of being the root. In the studio ad
        // item binding, by contrast, the root itself is the NativeAdView.
        NativeAdView adView = ViewFinder.findChildViewById(containerView, R.id.ad_view);
        if (adView == null) {
            String name = containerView.getResources().getResourceName(R.id.ad_view);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        TextView btnExit = ViewFinder.findChildViewById(containerView, R.id.btn_exit);
        if (btnExit == null) {
            String name = containerView.getResources().getResourceName(R.id.btn_exit);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        TextView btnStay = ViewFinder.findChildViewById(containerView, R.id.btn_stay);
        if (btnStay == null) {
            String name = containerView.getResources().getResourceName(R.id.btn_stay);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        AppCompatImageView exitAppIcon = ViewFinder.findChildViewById(containerView, R.id.iv_exit_app);
        if (exitAppIcon == null) {
            String name = containerView.getResources().getResourceName(R.id.iv_exit_app);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        LinearLayout menuRate = ViewFinder.findChildViewById(containerView, R.id.menu_rate);
        if (menuRate == null) {
            String name = containerView.getResources().getResourceName(R.id.menu_rate);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        TextView textMsgExit = ViewFinder.findChildViewById(containerView, R.id.text_msg_exit);
        if (textMsgExit == null) {
            String name = containerView.getResources().getResourceName(R.id.text_msg_exit);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        TextView textThank = ViewFinder.findChildViewById(containerView, R.id.text_thank);
        if (textThank == null) {
            String name = containerView.getResources().getResourceName(R.id.text_thank);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        // The divider is the view with the generic ID view and is typed only as View, so the field
        // imposes no narrower widget class.
        View divider = ViewFinder.findChildViewById(containerView, R.id.view);
        if (divider == null) {
            String name = containerView.getResources().getResourceName(R.id.view);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        // The unchecked cast means bind must receive the layout's ConstraintLayout root. Passing
        // any other view, even one that contains all these IDs, throws ClassCastException, and it
        // does so only after every lookup has succeeded.
        return new ExitAppBinding((ConstraintLayout) containerView, advertiser, adBody, callToAction, headline, icon, media, stars, adView, btnExit, btnStay, exitAppIcon, menuRate, textMsgExit, textThank, divider);
    }

    /**
     * Inflates with attachToRoot false even when attaching, so the parent only supplies
     * LayoutParams during inflation and addView runs afterwards. With activeAttach true the parent
     * must not be null. Because bind runs after addView, a bind failure leaves the view already
     * attached.
     */
    @NonNull
    public static ExitAppBinding inflateAndAttach(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup containerView,
                                                  boolean activeAttach) {
        View rootView = inflater.inflate(R.layout.fragment_exit_app, containerView, false);
        if (activeAttach) {
            containerView.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Variant with no parent, so root layout attributes that need a parent are not turned into
     * LayoutParams, and the caller must attach the view.
     */
    @NonNull
    public static ExitAppBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
