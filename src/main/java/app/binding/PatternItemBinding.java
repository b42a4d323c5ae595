/*
 * Wraps the pattern_item layout, a LinearLayout root with two required ImageFilterView children,
 * in typed fields. inflate creates the layout detached and passes it to bind. bind checks
 * img_pattern_1 and then img_pattern_2, and on the first absent one throws a NullPointerException
 * naming it. Unlike the single-image item bindings, no container field repeats the root, so the
 * root is reached only through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import app.view.RootViewProvider;
import app.view.ViewFinder;

import com.editor.photomaker.pip.camera.collagemaker.R;

public final class PatternItemBinding implements RootViewProvider {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageFilterView patternOne;

    @NonNull
    public final ImageFilterView patternTwo;

    private PatternItemBinding(@NonNull LinearLayout rootView, @NonNull ImageFilterView patternOne,
            @NonNull ImageFilterView patternTwo) {
        this.rootView = rootView;
        this.patternOne = patternOne;
        this.patternTwo = patternTwo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PatternItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PatternItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the new root; any attaching is done by addView
        // below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.pattern_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PatternItemBinding bind(@NonNull View rootView) {
        // On a missing view the block is left early with id set to that view's ID.
        int id;
        // img_pattern_1 is checked first, so if both are absent the message names img_pattern_1
        // and img_pattern_2 is never looked up.
        missingId: {
            id = R.id.img_pattern_1;
            ImageFilterView patternOne = ViewFinder.findChildViewById(rootView, id);
            if (patternOne == null) {
                break missingId;
            }

            id = R.id.img_pattern_2;
            ImageFilterView patternTwo = ViewFinder.findChildViewById(rootView, id);
            if (patternTwo == null) {
                break missingId;
            }

            // The root is cast only here, after both lookups succeed; a root that is not a
            // LinearLayout throws ClassCastException at this point.
            return new PatternItemBinding((LinearLayout) rootView, patternOne, patternTwo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
