/*
 * bind looks up each required child of an inflated activity_intro by id and throws on the first
 * one absent; inflate inflates the layout unattached, adds it to the parent if asked, then binds
 * it. The included native ad area is wrapped in its own nested binding, so its views are reached
 * through layoutNativeAd.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.editor.photomaker.pip.camera.collagemaker.R;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import dallavan.com.photoblender.custom.indicators.DotsIndicator;

/**
 * Binding for activity_intro: the pager, its dots, the page's picture and title, the next button
 * and the included native ad area.
 */
public final class ActivityIntroBinding implements RootViewProvider {
    /**
     * Typed RelativeLayout because bind casts the given root view; a layout with another root type
     * fails on that cast.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final TextView btnNext;

    @NonNull
    public final DotsIndicator dotsIndicator;

    @NonNull
    public final ImageView imgTutorial;

    @NonNull
    public final LayoutNativeAdFrameBinding layoutNativeAd;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ViewPager2 viewPager;

    private ActivityIntroBinding(@NonNull RelativeLayout root, @NonNull TextView btnNext,
            @NonNull DotsIndicator dotsIndicator, @NonNull ImageView imgTutorial,
            @NonNull LayoutNativeAdFrameBinding layoutNativeAd, @NonNull TextView tvTitle,
            @NonNull ViewPager2 viewPager) {
        this.root = root;
        this.btnNext = btnNext;
        this.dotsIndicator = dotsIndicator;
        this.imgTutorial = imgTutorial;
        this.layoutNativeAd = layoutNativeAd;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityIntroBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so after a break it names the view that was
        // missing.
        int id;
        // Any break leaves this block and falls through to the exception below; only when every
        // view is found does the constructor run and return.
        missingId: {
            id = R.id.btn_next;
            TextView btnNext = ViewFinder.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.dots_indicator;
            DotsIndicator dotsIndicator = ViewFinder.findChildViewById(rootView, id);
            if (dotsIndicator == null) {
                break missingId;
            }

            id = R.id.img_tutorial;
            ImageView imgTutorial = ViewFinder.findChildViewById(rootView, id);
            if (imgTutorial == null) {
                break missingId;
            }

            id = R.id.layout_native_ad;
            // Looked up as a plain View, then wrapped by the nested binding before the remaining
            // lookups.
            View layoutNativeAd = ViewFinder.findChildViewById(rootView, id);
            if (layoutNativeAd == null) {
                break missingId;
            }
            LayoutNativeAdFrameBinding bindingLayoutNativeAd = LayoutNativeAdFrameBinding.bind(layoutNativeAd);

            id = R.id.tv_title;
            TextView tvTitle = ViewFinder.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = ViewFinder.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast assumes activity_intro's root element is a RelativeLayout.
            return new ActivityIntroBinding((RelativeLayout) rootView, btnNext, dotsIndicator,
                    imgTutorial, bindingLayoutNativeAd, tvTitle, viewPager);
        }
        // getResourceName gives the full package:id/name form, so a missing title view yields a
        // message ending in ":id/tv_title".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so the parent only supplies layout params and the call
        // returns the layout itself, not the parent; attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_intro, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no LayoutParams from its layout_ attributes until it is
        // added to a container.
        return inflate(inflater, null, false);
    }
}
