/*
 * Binds the item_frame_color layout. Inflate builds the root from that layout, then bind looks up
 * its two RoundedCornerLayout children, btn_color and then btn_inside, and passes them with the
 * root to the private constructor. A missing child stops bind with a NullPointerException naming
 * the first absent id, so any instance holds both views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import dallavan.com.lib_gallery.custom.RoundedCornerLayout;

import com.editor.photomaker.pip.camera.collagemaker.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.view.RootViewProvider;
import app.view.ViewFinder;

public final class FrameColorItemBinding implements RootViewProvider {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final RoundedCornerLayout btnColor;
    @NonNull
    public final RoundedCornerLayout btnInside;

    private FrameColorItemBinding(@NonNull RelativeLayout rootView2, @NonNull RoundedCornerLayout btnColor2, @NonNull RoundedCornerLayout btnInside2) {
        this.rootView = rootView2;
        this.btnColor = btnColor2;
        this.btnInside = btnInside2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FrameColorItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrameColorItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the inflater returns the item's own root while still using parent for
        // its layout params. The root is added by hand only when attachToParent is true, which
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.item_frame_color, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrameColorItemBinding bind(@NonNull View rootView2) {
        int id = R.id.btn_color;
        RoundedCornerLayout btn_color = (RoundedCornerLayout) ViewFinder.findChildViewById(rootView2, R.id.btn_color);
        if (btn_color != null) {
            id = R.id.btn_inside;
            RoundedCornerLayout btn_inside = (RoundedCornerLayout) ViewFinder.findChildViewById(rootView2, R.id.btn_inside);
            if (btn_inside != null) {
                // The root is cast only after both lookups succeed, so a root that is not a
                // RelativeLayout yields ClassCastException rather than the missing-view message.
                return new FrameColorItemBinding((RelativeLayout) rootView2, btn_color, btn_inside);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
