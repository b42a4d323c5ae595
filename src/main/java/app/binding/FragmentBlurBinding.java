package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import c.m0_2;
import c.o0_2;

import app.view.c_2;
import app.view.d_2;

import com.editor.photomaker.pip.camera.collagemaker.R;

/**
 * Binds fragment_blur: a RelativeLayout root and nine required views, including the seek bar,
 * recycler and exit and save buttons.
 */
public final class FragmentBlurBinding implements c_2 {
    @m0_2
    private final RelativeLayout rootView;

    @m0_2
    public final FrameLayout adView;

    @m0_2
    public final LinearLayout bottom;

    @m0_2
    public final FrameLayout container;

    @m0_2
    public final AppCompatSeekBar intensity;

    @m0_2
    public final RelativeLayout photo;

    @m0_2
    public final RecyclerView recycler;

    @m0_2
    public final RelativeLayout topbar;

    @m0_2
    public final LinearLayoutCompat exitButton;

    @m0_2
    public final LinearLayoutCompat saveButton;

    private FragmentBlurBinding(@m0_2 RelativeLayout rootView, @m0_2 FrameLayout adView,
        @m0_2 LinearLayout bottom, @m0_2 FrameLayout container,
        @m0_2 AppCompatSeekBar intensity, @m0_2 RelativeLayout photo,
        @m0_2 RecyclerView recycler, @m0_2 RelativeLayout topbar,
        @m0_2 LinearLayoutCompat exitButton, @m0_2 LinearLayoutCompat saveButton) {
        this.rootView = rootView;
        this.adView = adView;
        this.bottom = bottom;
        this.container = container;
        this.intensity = intensity;
        this.photo = photo;
        this.recycler = recycler;
        this.topbar = topbar;
        this.exitButton = exitButton;
        this.saveButton = saveButton;
    }

    @Override
    @m0_2
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Without a parent, the root's layout_ attributes are not turned into LayoutParams until the
     * view is added somewhere.
     */
    @m0_2
    public static FragmentBlurBinding inflate(@m0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @m0_2
    public static FragmentBlurBinding inflate(@m0_2 LayoutInflater inflater,
        @o0_2 ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflated root as the return value, so bind receives the layout
        // root rather than parent; attaching afterwards with addView needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_blur, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @m0_2
    public static FragmentBlurBinding bind(@m0_2 View rootView) {
        int id;
        // Each id assignment comes before its lookup, so the throw below names the first missing
        // view; checks run in field order, so the earlier ID wins when several are absent.
        missingId: {
            id = R.id.blur_adView;
            FrameLayout adView = (FrameLayout) d_2.a(rootView, R.id.blur_adView);
            if (adView == null) {
                break missingId;
            }

            id = R.id.blur_bottom;
            LinearLayout bottom = (LinearLayout) d_2.a(rootView, R.id.blur_bottom);
            if (bottom == null) {
                break missingId;
            }

            id = R.id.blur_container;
            FrameLayout container = (FrameLayout) d_2.a(rootView, R.id.blur_container);
            if (container == null) {
                break missingId;
            }

            id = R.id.blur_intencity;
            AppCompatSeekBar intensity = (AppCompatSeekBar) d_2.a(rootView, R.id.blur_intencity);
            if (intensity == null) {
                break missingId;
            }

            id = R.id.blur_photo;
            RelativeLayout photo = (RelativeLayout) d_2.a(rootView, R.id.blur_photo);
            if (photo == null) {
                break missingId;
            }

            id = R.id.blur_recycler;
            RecyclerView recycler = (RecyclerView) d_2.a(rootView, R.id.blur_recycler);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.blur_topbar;
            RelativeLayout topbar = (RelativeLayout) d_2.a(rootView, R.id.blur_topbar);
            if (topbar == null) {
                break missingId;
            }

            id = R.id.btn_blur_exit;
            LinearLayoutCompat exitButton = (LinearLayoutCompat) d_2.a(rootView, R.id.btn_blur_exit);
            if (exitButton == null) {
                break missingId;
            }

            id = R.id.btn_blur_save;
            LinearLayoutCompat saveButton = (LinearLayoutCompat) d_2.a(rootView, R.id.btn_blur_save);
            if (saveButton == null) {
                break missingId;
            }

            // The root cast throws ClassCastException unless the layout root is a RelativeLayout;
            // it runs only after every child is found.
            return new FragmentBlurBinding((RelativeLayout) rootView, adView, bottom, container,
                    intensity, photo, recycler, topbar, exitButton, saveButton);
        }
        // getResourceName turns the numeric ID into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
