/*
 * Wraps the fragment_tab_size_text layout: three alignment icons, an expand icon and two seek
 * bars, one for padding and one for size, under a LinearLayout root. The inflate overloads inflate
 * the layout and pass the root to bind. bind looks up all six children by id in a fixed order and
 * builds the binding only if every lookup succeeds. Otherwise it throws a NullPointerException
 * naming the first id that was not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.editor.photomaker.pip.camera.collagemaker.R;

public final class FragmentTabSizeTextBinding implements RootViewProvider {
    @NonNull
    public final ImageView icCenterAlignment;

    @NonNull
    public final ImageView icLeftAlignment;

    @NonNull
    public final ImageView icRightAlignment;

    /**
     * Uses the same ivExpand id as FragmentTabRatioEditorBinding, so both layouts define a view
     * with it.
     */
    @NonNull
    public final AppCompatImageView ivExpand;

    @NonNull
    public final AppCompatSeekBar sbPaddingText;

    @NonNull
    public final AppCompatSeekBar sbSizeText;

    /**
     * Private; callers reach it through getRoot, typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout root;

    private FragmentTabSizeTextBinding(@NonNull LinearLayout root,
                                       @NonNull ImageView icCenterAlignment,
                                       @NonNull ImageView icLeftAlignment,
                                       @NonNull ImageView icRightAlignment,
                                       @NonNull AppCompatImageView ivExpand,
                                       @NonNull AppCompatSeekBar sbPaddingText,
                                       @NonNull AppCompatSeekBar sbSizeText) {
        this.root = root;
        this.icCenterAlignment = icCenterAlignment;
        this.icLeftAlignment = icLeftAlignment;
        this.icRightAlignment = icRightAlignment;
        this.ivExpand = ivExpand;
        this.sbPaddingText = sbPaddingText;
        this.sbSizeText = sbSizeText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentTabSizeTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent supplies layout params during inflation. It is attached only through addView when
     * attachToParent is true, and in that case parent must be non-null.
     */
    @NonNull
    public static FragmentTabSizeTextBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_tab_size_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTabSizeTextBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        // Lookups run in the order center, left, right, expand, padding, size, and each stores its
        // id before the null check. If ic_left_alignment and sb_size_text are both missing, the
        // center icon passes, the left icon breaks, and ic_left_alignment is reported. The later
        // lookups never run.
        missingId: {
            id = R.id.ic_center_alignment;
            ImageView icCenterAlignment = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (icCenterAlignment == null) {
                break missingId;
            }

            id = R.id.ic_left_alignment;
            ImageView icLeftAlignment = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (icLeftAlignment == null) {
                break missingId;
            }

            id = R.id.ic_right_alignment;
            ImageView icRightAlignment = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (icRightAlignment == null) {
                break missingId;
            }

            id = R.id.ivExpand;
            // The cast runs before the null check, so a view with this id that is not an
            // AppCompatImageView throws ClassCastException rather than the missing-view exception.
            AppCompatImageView ivExpand = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
            if (ivExpand == null) {
                break missingId;
            }

            id = R.id.sb_padding_text;
            AppCompatSeekBar sbPaddingText = (AppCompatSeekBar) ViewFinder.findChildViewById(rootView, id);
            if (sbPaddingText == null) {
                break missingId;
            }

            id = R.id.sb_size_text;
            AppCompatSeekBar sbSizeText = (AppCompatSeekBar) ViewFinder.findChildViewById(rootView, id);
            if (sbSizeText == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here, after all six children are found.
            return new FragmentTabSizeTextBinding((LinearLayout) rootView, icCenterAlignment,
                    icLeftAlignment, icRightAlignment, ivExpand, sbPaddingText, sbSizeText);
        }
        // Converts the id left by the failed lookup into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
