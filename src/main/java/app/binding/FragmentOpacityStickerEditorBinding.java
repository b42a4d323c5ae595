/*
 * Wraps the fragment_opacity_sticker_editor layout: a LinearLayout root with one AppCompatSeekBar
 * child. The inflate overloads inflate the layout and pass the root to bind. bind finds the seek
 * bar and throws a NullPointerException naming its id if the bar is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSeekBar;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.editor.photomaker.pip.camera.collagemaker.R;

public final class FragmentOpacityStickerEditorBinding implements RootViewProvider {
    /**
     * Filled from the view with id sb_opacity_sticker, so the field name and the id differ.
     */
    @NonNull
    public final AppCompatSeekBar sbOpacity;

    @NonNull
    private final LinearLayout root;

    private FragmentOpacityStickerEditorBinding(@NonNull LinearLayout root,
                                                @NonNull AppCompatSeekBar sbOpacity) {
        this.root = root;
        this.sbOpacity = sbOpacity;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentOpacityStickerEditorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent gives the root its layout params while attachToRoot stays false; a null parent with
     * attachToParent true throws at addView.
     */
    @NonNull
    public static FragmentOpacityStickerEditorBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_opacity_sticker_editor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOpacityStickerEditorBinding bind(@NonNull View rootView) {
        // The required child is looked up; if it is missing it is reported by name.
        int id;
        missingId: {
            // If this lookup returns null, break leaves id set to sb_opacity_sticker, and that
            // name goes into the exception. The LinearLayout cast of the root happens only after a
            // successful lookup.
            id = R.id.sb_opacity_sticker;
            AppCompatSeekBar sbOpacity = (AppCompatSeekBar) ViewFinder.findChildViewById(rootView, id);
            if (sbOpacity == null) {
                break missingId;
            }

            return new FragmentOpacityStickerEditorBinding((LinearLayout) rootView, sbOpacity);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
