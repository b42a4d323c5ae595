/*
 * Binds the fragment_opacity layout: a LinearLayout root with a seek bar and a text view, resolved
 * once in bind so callers use the public fields directly. The inflate overloads create the root
 * and hand it to bind, and the container field is that same root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.editor.photomaker.pip.camera.collagemaker.R;
import app.view.RootViewProvider;
import app.view.ViewFinder;

public final class FragmentOpacityBinding implements RootViewProvider {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final AppCompatSeekBar seekbarOpacity;

    @NonNull
    public final TextView tvOpacity;

    private FragmentOpacityBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout container, @NonNull AppCompatSeekBar seekbarOpacity,
            @NonNull TextView tvOpacity) {
        this.rootView = rootView;
        this.container = container;
        this.seekbarOpacity = seekbarOpacity;
        this.tvOpacity = tvOpacity;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOpacityBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the returned root is detached and gets no
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOpacityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_opacity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOpacityBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // The root is cast before any lookup. A root of the wrong type therefore throws
            // ClassCastException before a missing seek bar or label can be reported, and container
            // and rootView end up as the same object.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.seekbar_opacity;
            AppCompatSeekBar seekbarOpacity = (AppCompatSeekBar) ViewFinder.findChildViewById(rootView, id);
            if (seekbarOpacity == null) {
                break missingId;
            }

            id = R.id.tv_opacity;
            TextView tvOpacity = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvOpacity == null) {
                break missingId;
            }

            // Reached only when both lookups returned non-null views.
            return new FragmentOpacityBinding((LinearLayout) rootView, container, seekbarOpacity,
                    tvOpacity);
        }
        // id still holds the last ID tried. If seekbar_opacity exists but tv_opacity does not, id
        // equals R.id.tv_opacity and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
