package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import c.m0_2;
import c.o0_2;

import app.view.c_2;
import app.view.d_2;

import com.editor.photomaker.pip.camera.collagemaker.R;

/**
 * Binds splash_item: a RelativeLayout root with one LinearLayout and four ImageViews, all
 * required.
 */
public final class SplashItemBinding implements c_2 {
    @m0_2
    private final RelativeLayout rootView;

    @m0_2
    public final LinearLayout container;

    @m0_2
    public final ImageView imgChange;

    @m0_2
    public final ImageView imgSplash;

    @m0_2
    public final ImageView imgSplashPress;

    @m0_2
    public final ImageView imgStype;

    private SplashItemBinding(@m0_2 RelativeLayout rootView, @m0_2 LinearLayout container,
        @m0_2 ImageView imgChange, @m0_2 ImageView imgSplash,
        @m0_2 ImageView imgSplashPress, @m0_2 ImageView imgStype) {
        this.rootView = rootView;
        this.container = container;
        this.imgChange = imgChange;
        this.imgSplash = imgSplash;
        this.imgSplashPress = imgSplashPress;
        this.imgStype = imgStype;
    }

    @Override
    @m0_2
    public RelativeLayout getRoot() {
        return rootView;
    }

    @m0_2
    public static SplashItemBinding inflate(@m0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @m0_2
    public static SplashItemBinding inflate(@m0_2 LayoutInflater inflater,
        @o0_2 ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the layout root as the return value for bind; attaching happens
        // below and needs a non-null parent.
        View root = inflater.inflate(R.layout.splash_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @m0_2
    public static SplashItemBinding bind(@m0_2 View rootView) {
        int id;
        // id is set before each lookup, so after a break it names the first view that came back
        // null; the lookup order decides which ID is reported when several are missing.
        missingId: {
            id = R.id.container_stype;
            LinearLayout container = (LinearLayout) d_2.a(rootView, R.id.container_stype);
            if (container == null) {
                break missingId;
            }

            id = R.id.img_change;
            ImageView imgChange = (ImageView) d_2.a(rootView, R.id.img_change);
            if (imgChange == null) {
                break missingId;
            }

            id = R.id.img_splash;
            ImageView imgSplash = (ImageView) d_2.a(rootView, R.id.img_splash);
            if (imgSplash == null) {
                break missingId;
            }

            id = R.id.img_splash_press;
            ImageView imgSplashPress = (ImageView) d_2.a(rootView, R.id.img_splash_press);
            if (imgSplashPress == null) {
                break missingId;
            }

            id = R.id.img_stype;
            ImageView imgStype = (ImageView) d_2.a(rootView, R.id.img_stype);
            if (imgStype == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if the layout's root is not a
            // RelativeLayout.
            return new SplashItemBinding((RelativeLayout) rootView, container, imgChange, imgSplash,
                    imgSplashPress, imgStype);
        }
        // Reached only through a break from the block above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
