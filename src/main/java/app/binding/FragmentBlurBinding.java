/*
 * Holds typed references to the views of the blur screen layout, so callers avoid repeated
 * lookups. Either inflate overload creates the layout and hands its root to bind. bind looks up
 * nine required children by id in a fixed order and builds the holder only when every one is
 * found. The first missing child stops the lookup and becomes a NullPointerException naming that
 * id, so a renamed or removed id fails at bind time rather than later at use. All fields are final
 * and set once in the private constructor.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import com.editor.photomaker.pip.camera.collagemaker.R;

public final class FragmentBlurBinding implements RootViewProvider {
    /**
     * Kept private and reached only through getRoot, which narrows the return type to
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout adView;

    @NonNull
    public final LinearLayout bottom;

    @NonNull
    public final FrameLayout container;

    /**
     * Found under the id blur_intencity; the field name and the id differ, so searching the layout
     * for intensity will not find it.
     */
    @NonNull
    public final AppCompatSeekBar intensity;

    @NonNull
    public final RelativeLayout photo;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final RelativeLayout topbar;

    @NonNull
    public final LinearLayoutCompat exitButton;

    @NonNull
    public final LinearLayoutCompat saveButton;

    /**
     * Private so that instances come only from bind, which has already checked that every argument
     * was found.
     */
    private FragmentBlurBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adView,
        @NonNull LinearLayout bottom, @NonNull FrameLayout container,
        @NonNull AppCompatSeekBar intensity, @NonNull RelativeLayout photo,
        @NonNull RecyclerView recycler, @NonNull RelativeLayout topbar,
        @NonNull LinearLayoutCompat exitButton, @NonNull LinearLayoutCompat saveButton) {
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
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBlurBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBlurBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false for attach even when a parent is given: with true, LayoutInflater returns
        // the parent instead of the inflated root, and bind needs the root. The parent still
        // supplies the layout parameters.
        View root = inflater.inflate(R.layout.fragment_blur, parent, false);
        // When attachToParent is true the parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBlurBinding bind(@NonNull View rootView) {
        // Set to the id being searched before each lookup, so after a break it names exactly the
        // view that failed.
        int id;
        // Any break out of this labeled block skips the return and falls through to the error path
        // below; the block itself can only end in the return.
        missingId: {
            id = R.id.blur_adView;
            FrameLayout adView = (FrameLayout) ViewFinder.findChildViewById(rootView, R.id.blur_adView);
            if (adView == null) {
                break missingId;
            }

            id = R.id.blur_bottom;
            LinearLayout bottom = (LinearLayout) ViewFinder.findChildViewById(rootView, R.id.blur_bottom);
            if (bottom == null) {
                break missingId;
            }

            id = R.id.blur_container;
            FrameLayout container = (FrameLayout) ViewFinder.findChildViewById(rootView, R.id.blur_container);
            if (container == null) {
                break missingId;
            }

            id = R.id.blur_intencity;
            AppCompatSeekBar intensity = (AppCompatSeekBar) ViewFinder.findChildViewById(rootView, R.id.blur_intencity);
            if (intensity == null) {
                break missingId;
            }

            id = R.id.blur_photo;
            RelativeLayout photo = (RelativeLayout) ViewFinder.findChildViewById(rootView, R.id.blur_photo);
            if (photo == null) {
                break missingId;
            }

            id = R.id.blur_recycler;
            RecyclerView recycler = (RecyclerView) ViewFinder.findChildViewById(rootView, R.id.blur_recycler);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.blur_topbar;
            RelativeLayout topbar = (RelativeLayout) ViewFinder.findChildViewById(rootView, R.id.blur_topbar);
            if (topbar == null) {
                break missingId;
            }

            id = R.id.btn_blur_exit;
            LinearLayoutCompat exitButton = (LinearLayoutCompat) ViewFinder.findChildViewById(rootView, R.id.btn_blur_exit);
            if (exitButton == null) {
                break missingId;
            }

            id = R.id.btn_blur_save;
            LinearLayoutCompat saveButton = (LinearLayoutCompat) ViewFinder.findChildViewById(rootView, R.id.btn_blur_save);
            if (saveButton == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout; a layout whose top element has another type
            // throws ClassCastException here instead of the missing-view error.
            return new FragmentBlurBinding((RelativeLayout) rootView, adView, bottom, container,
                    intensity, photo, recycler, topbar, exitButton, saveButton);
        }
        // Example: if blur_adView and blur_bottom are found but blur_container is not, id holds
        // R.id.blur_container and the message ends with its full name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
