/*
 * Binds the fragment_tab_radius_blur layout: a LinearLayout root holding a seek bar and an expand
 * icon. inflate creates the root and hands it to bind. bind looks both children up, casts the root
 * into container and builds the binding, so a partly built binding is never returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.editor.photomaker.pip.camera.collagemaker.R;
import app.view.RootViewProvider;
import app.view.ViewFinder;

public final class FragmentTabRadiusBlurBinding implements RootViewProvider {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatSeekBar discreteRadiusBlur;

    @NonNull
    public final AppCompatImageView ivExpand;

    /**
     * The same object as rootView, exposed under its own name; getRoot returns it as well.
     */
    @NonNull
    public final LinearLayout container;

    private FragmentTabRadiusBlurBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatSeekBar discreteRadiusBlur, @NonNull AppCompatImageView ivExpand,
            @NonNull LinearLayout container) {
        this.rootView = rootView;
        this.discreteRadiusBlur = discreteRadiusBlur;
        this.ivExpand = ivExpand;
        this.container = container;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTabRadiusBlurBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTabRadiusBlurBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_tab_radius_blur, parent, false);
        if (attachToParent) {
            // Reached only with attachToParent true, so that case needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTabRadiusBlurBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // The root cast comes after both lookups, so a missing seek bar or icon is reported by
        // name before the root type is checked.
        missingId: {
            id = R.id.discreteRadiusBlur;
            AppCompatSeekBar discreteRadiusBlur = (AppCompatSeekBar) ViewFinder.findChildViewById(rootView, id);
            if (discreteRadiusBlur == null) {
                break missingId;
            }

            id = R.id.ivExpand;
            AppCompatImageView ivExpand = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
            if (ivExpand == null) {
                break missingId;
            }

            LinearLayout container = (LinearLayout) rootView;

            return new FragmentTabRadiusBlurBinding((LinearLayout) rootView, discreteRadiusBlur,
                    ivExpand, container);
        }
        // With only two lookups, id is either R.id.discreteRadiusBlur or R.id.ivExpand here,
        // whichever returned null first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
