/*
 * Wraps the mirror_item layout: a LinearLayout root holding one ImageFilterView. The inflate
 * overloads inflate the layout and pass the root to bind. bind casts the root, finds the image by
 * id, and throws a NullPointerException naming that id if the image is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.editor.photomaker.pip.camera.collagemaker.R;

public final class MirrorItemBinding implements RootViewProvider {
    @NonNull
    public final ImageFilterView imgMirror;

    /**
     * Holds the root view itself, not a child, so it is the same object that getRoot returns.
     */
    @NonNull
    public final LinearLayout itemLayout;

    @NonNull
    private final LinearLayout root;

    private MirrorItemBinding(@NonNull LinearLayout root, @NonNull LinearLayout itemLayout,
                              @NonNull ImageFilterView imgMirror) {
        this.root = root;
        this.itemLayout = itemLayout;
        this.imgMirror = imgMirror;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static MirrorItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used only for layout params while inflating. Attaching is done through addView
     * and needs a non-null parent whenever attachToParent is true.
     */
    @NonNull
    public static MirrorItemBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mirror_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MirrorItemBinding bind(@NonNull View rootView) {
        // The required child is looked up; if it is missing it is reported by name.
        int id;
        missingId: {
            // The cast comes before the lookup, so a root that is not a LinearLayout throws
            // ClassCastException before img_mirror is checked.
            LinearLayout itemLayout = (LinearLayout) rootView;

            id = R.id.img_mirror;
            // If this lookup returns null, break leaves id set to img_mirror, and that name is put
            // into the exception.
            ImageFilterView imgMirror = (ImageFilterView) ViewFinder.findChildViewById(rootView, id);
            if (imgMirror == null) {
                break missingId;
            }

            return new MirrorItemBinding((LinearLayout) rootView, itemLayout, imgMirror);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
