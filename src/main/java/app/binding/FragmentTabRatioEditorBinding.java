/*
 * Wraps the fragment_tab_ratio_editor layout: a LinearLayout root with an expand icon and a
 * RecyclerView. The inflate overloads inflate that layout and pass the root to bind. bind looks up
 * both children by id, builds the binding when both are present, and otherwise throws a
 * NullPointerException that names the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.editor.photomaker.pip.camera.collagemaker.R;

public final class FragmentTabRatioEditorBinding implements RootViewProvider {
    @NonNull
    public final RecyclerView rvRatios;

    @NonNull
    public final AppCompatImageView ivExpand;

    /**
     * Private; getRoot exposes it typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout root;

    private FragmentTabRatioEditorBinding(@NonNull LinearLayout root, @NonNull AppCompatImageView ivExpand,
                                          @NonNull RecyclerView rvRatios) {
        this.root = root;
        this.ivExpand = ivExpand;
        this.rvRatios = rvRatios;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentTabRatioEditorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, because attaching is done through addView after
     * a detached inflate.
     */
    @NonNull
    public static FragmentTabRatioEditorBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_tab_ratio_editor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTabRatioEditorBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        // The expand icon is checked first. If ivExpand and rv_ratios are both absent, only
        // ivExpand is named, because break leaves the block before rv_ratios is looked up.
        missingId: {
            // The same ivExpand id is looked up in FragmentTabSizeTextBinding, so both layouts
            // define a view with this id.
            id = R.id.ivExpand;
            AppCompatImageView ivExpand = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
            if (ivExpand == null) {
                break missingId;
            }

            id = R.id.rv_ratios;
            RecyclerView rvRatios = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
            if (rvRatios == null) {
                break missingId;
            }

            // The LinearLayout cast of the root happens only after both lookups succeed; a root of
            // another type then throws ClassCastException.
            return new FragmentTabRatioEditorBinding((LinearLayout) rootView, ivExpand, rvRatios);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
