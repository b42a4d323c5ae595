/*
 * Wraps the blur-strength panel layout, whose LinearLayout root holds an ImageView, a seek bar and
 * a TextView. inflate creates the layout and passes its root to bind. bind checks three children
 * in order and throws a NullPointerException naming the first absent id. The root is stored twice,
 * as the private root and as the public content field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import com.editor.photomaker.pip.camera.collagemaker.R;

public final class FragmentBlurProgressBinding implements RootViewProvider {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final ImageView back;

    @NonNull
    public final AppCompatSeekBar seekbar;

    @NonNull
    public final TextView label;

    private FragmentBlurProgressBinding(@NonNull LinearLayout rootView,
        @NonNull LinearLayout content, @NonNull ImageView back, @NonNull AppCompatSeekBar seekbar,
        @NonNull TextView label) {
        this.rootView = rootView;
        this.content = content;
        this.back = back;
        this.seekbar = seekbar;
        this.label = label;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBlurProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBlurProgressBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView below so that the returned view is the inflated root rather
        // than the parent.
        View root = inflater.inflate(R.layout.fragment_blur_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBlurProgressBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; it is first set after content, since the root
        // can never be missing.
        int id;
        missingId: {
            // No search is needed because content is the root itself. This line can never lead to
            // a missing-id error, though a root that is not a LinearLayout throws
            // ClassCastException.
            LinearLayout content = (LinearLayout) rootView;

            id = R.id.btn_back;
            ImageView back = (ImageView) ViewFinder.findChildViewById(rootView, R.id.btn_back);
            if (back == null) {
                break missingId;
            }

            id = R.id.seekbar_blur;
            AppCompatSeekBar seekbar = (AppCompatSeekBar) ViewFinder.findChildViewById(rootView, R.id.seekbar_blur);
            if (seekbar == null) {
                break missingId;
            }

            id = R.id.tv_blur;
            TextView label = (TextView) ViewFinder.findChildViewById(rootView, R.id.tv_blur);
            if (label == null) {
                break missingId;
            }

            return new FragmentBlurProgressBinding((LinearLayout) rootView, content, back, seekbar,
                    label);
        }
        // Example: with btn_back and seekbar_blur present but tv_blur absent, id is R.id.tv_blur
        // and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
