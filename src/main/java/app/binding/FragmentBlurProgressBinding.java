package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import c.m0_2;
import c.o0_2;

import app.view.c_2;
import app.view.d_2;

import com.editor.photomaker.pip.camera.collagemaker.R;

/**
 * Binds fragment_blur_progress: a LinearLayout root, reused as content, with a required back
 * ImageView, seek bar and label.
 */
public final class FragmentBlurProgressBinding implements c_2 {
    @m0_2
    private final LinearLayout rootView;

    @m0_2
    public final LinearLayout content;

    @m0_2
    public final ImageView back;

    @m0_2
    public final AppCompatSeekBar seekbar;

    @m0_2
    public final TextView label;

    private FragmentBlurProgressBinding(@m0_2 LinearLayout rootView,
        @m0_2 LinearLayout content, @m0_2 ImageView back, @m0_2 AppCompatSeekBar seekbar,
        @m0_2 TextView label) {
        this.rootView = rootView;
        this.content = content;
        this.back = back;
        this.seekbar = seekbar;
        this.label = label;
    }

    @Override
    @m0_2
    public LinearLayout getRoot() {
        return rootView;
    }

    @m0_2
    public static FragmentBlurProgressBinding inflate(@m0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @m0_2
    public static FragmentBlurProgressBinding inflate(@m0_2 LayoutInflater inflater,
        @o0_2 ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind gets the layout root; attaching afterwards needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_blur_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @m0_2
    public static FragmentBlurProgressBinding bind(@m0_2 View rootView) {
        int id;
        // Only btn_back, seekbar_blur and tv_blur are looked up; id names the first of them that
        // is missing.
        missingId: {
            // content is the root itself, so it needs no null check and is the same view as
            // getRoot().
            LinearLayout content = (LinearLayout) rootView;

            id = R.id.btn_back;
            ImageView back = (ImageView) d_2.a(rootView, R.id.btn_back);
            if (back == null) {
                break missingId;
            }

            id = R.id.seekbar_blur;
            AppCompatSeekBar seekbar = (AppCompatSeekBar) d_2.a(rootView, R.id.seekbar_blur);
            if (seekbar == null) {
                break missingId;
            }

            id = R.id.tv_blur;
            TextView label = (TextView) d_2.a(rootView, R.id.tv_blur);
            if (label == null) {
                break missingId;
            }

            // This cast cannot fail: a root that is not a LinearLayout already threw when content
            // was cast.
            return new FragmentBlurProgressBinding((LinearLayout) rootView, content, back, seekbar,
                    label);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
