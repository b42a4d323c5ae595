package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import dallavan.com.photoblender.custom.indicators.AVLoadingIndicatorView;

import c.m0_2;
import c.o0_2;

import app.view.c_2;
import app.view.d_2;

import com.editor.photomaker.pip.camera.collagemaker.R;

/**
 * Binds fragment_progress_dialog: a LinearLayout root with a required loading indicator and text
 * view.
 */
public final class FragmentProgressDialogBinding implements c_2 {
    @m0_2
    private final LinearLayout rootView;

    @m0_2
    public final AVLoadingIndicatorView loading;

    @m0_2
    public final TextView text;

    private FragmentProgressDialogBinding(@m0_2 LinearLayout rootView,
        @m0_2 AVLoadingIndicatorView loading, @m0_2 TextView text) {
        this.rootView = rootView;
        this.loading = loading;
        this.text = text;
    }

    @Override
    @m0_2
    public LinearLayout getRoot() {
        return rootView;
    }

    @m0_2
    public static FragmentProgressDialogBinding inflate(@m0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @m0_2
    public static FragmentProgressDialogBinding inflate(@m0_2 LayoutInflater inflater,
        @o0_2 ViewGroup parent, boolean attachToParent) {
        // Passing false returns the layout root rather than parent, which bind needs;
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_progress_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @m0_2
    public static FragmentProgressDialogBinding bind(@m0_2 View rootView) {
        int id;
        // id holds the ID being looked up, so a break reports crop_loading or crop_tv, whichever
        // fails first.
        missingId: {
            id = R.id.crop_loading;
            AVLoadingIndicatorView loading = (AVLoadingIndicatorView) d_2.a(rootView, R.id.crop_loading);
            if (loading == null) {
                break missingId;
            }

            id = R.id.crop_tv;
            TextView text = (TextView) d_2.a(rootView, R.id.crop_tv);
            if (text == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new FragmentProgressDialogBinding((LinearLayout) rootView, loading, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
