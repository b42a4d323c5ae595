/*
 * Binds the splash item layout: a RelativeLayout root holding a LinearLayout and four ImageViews.
 * bind looks them up in the order container_stype, img_change, img_splash, img_splash_press,
 * img_stype. It stops at the first one missing and names it in a NullPointerException. The inflate
 * overloads create the layout and go straight to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import com.editor.photomaker.pip.camera.collagemaker.R;

public final class SplashItemBinding implements RootViewProvider {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Bound from container_stype; the field is named container, so only the id links it to the
     * layout.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView imgChange;

    /**
     * imgSplash and imgSplashPress are separate views under separate ids, and both are required.
     */
    @NonNull
    public final ImageView imgSplash;

    @NonNull
    public final ImageView imgSplashPress;

    /**
     * The name imgStype follows the id img_stype.
     */
    @NonNull
    public final ImageView imgStype;

    private SplashItemBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout container,
        @NonNull ImageView imgChange, @NonNull ImageView imgSplash,
        @NonNull ImageView imgSplashPress, @NonNull ImageView imgStype) {
        this.rootView = rootView;
        this.container = container;
        this.imgChange = imgChange;
        this.imgSplash = imgSplash;
        this.imgSplashPress = imgSplashPress;
        this.imgStype = imgStype;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SplashItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SplashItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that the root is returned; the optional addView attaches it
        // afterwards.
        View root = inflater.inflate(R.layout.splash_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SplashItemBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so a break leaves the failing id in place.
        int id;
        missingId: {
            id = R.id.container_stype;
            LinearLayout container = (LinearLayout) ViewFinder.findChildViewById(rootView, R.id.container_stype);
            if (container == null) {
                break missingId;
            }

            id = R.id.img_change;
            ImageView imgChange = (ImageView) ViewFinder.findChildViewById(rootView, R.id.img_change);
            if (imgChange == null) {
                break missingId;
            }

            id = R.id.img_splash;
            ImageView imgSplash = (ImageView) ViewFinder.findChildViewById(rootView, R.id.img_splash);
            if (imgSplash == null) {
                break missingId;
            }

            id = R.id.img_splash_press;
            ImageView imgSplashPress = (ImageView) ViewFinder.findChildViewById(rootView, R.id.img_splash_press);
            if (imgSplashPress == null) {
                break missingId;
            }

            id = R.id.img_stype;
            ImageView imgStype = (ImageView) ViewFinder.findChildViewById(rootView, R.id.img_stype);
            if (imgStype == null) {
                break missingId;
            }

            // Four of the six arguments are ImageViews, so their order here must follow the
            // constructor's parameters exactly; a swap would still compile.
            return new SplashItemBinding((RelativeLayout) rootView, container, imgChange, imgSplash,
                    imgSplashPress, imgStype);
        }
        // Example: if img_splash_press is missing, the first three lookups pass, id is
        // R.id.img_splash_press, img_stype is never checked, and the message ends with that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
