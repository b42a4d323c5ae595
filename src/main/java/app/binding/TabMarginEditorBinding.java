/*
 * Wraps fragment_tab_margin_editor: a LinearLayout root with two SeekBars and an expand icon.
 * inflate builds the tree and passes it to bind. bind looks up the two SeekBars and the icon by id
 * and builds the binding only if all three are found; otherwise it throws with the missing id's
 * name. The root is also exposed as container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.editor.photomaker.pip.camera.collagemaker.R;

public final class TabMarginEditorBinding implements RootViewProvider {
    @NonNull
    private final LinearLayout root;

    /**
     * This class sets no range or listener on either SeekBar, so any such setup must happen
     * elsewhere.
     */
    @NonNull
    public final SeekBar discreteMargin;

    @NonNull
    public final SeekBar discreteRoundConner;

    @NonNull
    public final AppCompatImageView ivExpand;

    @NonNull
    public final LinearLayout container;

    private TabMarginEditorBinding(@NonNull final LinearLayout root,
            @NonNull final SeekBar discreteMargin, @NonNull final SeekBar discreteRoundConner,
            @NonNull final AppCompatImageView ivExpand, @NonNull final LinearLayout container) {
        this.root = root;

        this.discreteMargin = discreteMargin;

        this.discreteRoundConner = discreteRoundConner;

        this.ivExpand = ivExpand;

        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static TabMarginEditorBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup, in the order discreteMargin, discreteRoundConner,
        // ivExpand. With discreteMargin present and discreteRoundConner absent, the message names
        // discreteRoundConner and ivExpand is never searched.
        int id;
        missingId: {
            id = R.id.discreteMargin;
            SeekBar discreteMargin = (SeekBar) ViewFinder.findChildViewById(rootView, id);
            if (discreteMargin == null) {
                break missingId;
            }

            id = R.id.discreteRoundConner;
            SeekBar discreteRoundConner = (SeekBar) ViewFinder.findChildViewById(rootView, id);
            if (discreteRoundConner == null) {
                break missingId;
            }

            id = R.id.ivExpand;
            AppCompatImageView ivExpand = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
            if (ivExpand == null) {
                break missingId;
            }

            // Taken from the root by a cast after all lookups, so it never causes the missing-id
            // error.
            LinearLayout container = (LinearLayout) rootView;

            return new TabMarginEditorBinding((LinearLayout) rootView, discreteMargin,
                    discreteRoundConner, ivExpand, container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TabMarginEditorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attachment follows the flag, and true with a
        // null parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_tab_margin_editor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabMarginEditorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
