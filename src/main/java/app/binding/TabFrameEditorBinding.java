/*
 * Wraps fragment_tab_frame_editor: a LinearLayout root with a colour picker container, two image
 * views, three RecyclerViews and a highlight view. inflate creates the tree and hands it to bind.
 * bind resolves each child id in a fixed order and returns a binding only after all seven lookups
 * succeed. Any missing view ends the search and throws with that id's name. rootContainer is the
 * root itself, obtained by a cast rather than a lookup.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.editor.photomaker.pip.camera.collagemaker.R;

public final class TabFrameEditorBinding implements RootViewProvider {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final FrameLayout containerColorPicker;

    @NonNull
    public final AppCompatImageView ivExpand;

    @NonNull
    public final ImageView ivIndicator;

    @NonNull
    public final RecyclerView listFrameColor;

    @NonNull
    public final RecyclerView listFramePattern;

    /**
     * Points to the same LinearLayout as the private root and getRoot().
     */
    @NonNull
    public final LinearLayout rootContainer;

    @NonNull
    public final RecyclerView rvPicker;

    /**
     * Typed only as View, so any widget with the view_highlight id is accepted without a cast.
     */
    @NonNull
    public final View viewHighlight;

    private TabFrameEditorBinding(@NonNull final LinearLayout root,
            @NonNull final FrameLayout containerColorPicker,
            @NonNull final AppCompatImageView ivExpand, @NonNull final ImageView ivIndicator,
            @NonNull final RecyclerView listFrameColor,
            @NonNull final RecyclerView listFramePattern,
            @NonNull final LinearLayout rootContainer, @NonNull final RecyclerView rvPicker,
            @NonNull final View viewHighlight) {
        this.root = root;

        this.containerColorPicker = containerColorPicker;

        this.ivExpand = ivExpand;

        this.ivIndicator = ivIndicator;

        this.listFrameColor = listFrameColor;

        this.listFramePattern = listFramePattern;

        this.rootContainer = rootContainer;

        this.rvPicker = rvPicker;

        this.viewHighlight = viewHighlight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static TabFrameEditorBinding bind(@NonNull View rootView) {
        // Holds the id under search. After a break it is the first id missing in the order
        // container_color_picker, ivExpand, iv_indicator, listFrameColor, listFramePattern,
        // rv_picker, view_highlight. For instance, if only rv_picker is absent, the five earlier
        // lookups succeed and the message names rv_picker.
        int id;
        missingId: {
            id = R.id.container_color_picker;
            FrameLayout containerColorPicker = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
            if (containerColorPicker == null) {
                break missingId;
            }

            id = R.id.ivExpand;
            AppCompatImageView ivExpand = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
            if (ivExpand == null) {
                break missingId;
            }

            id = R.id.iv_indicator;
            ImageView ivIndicator = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (ivIndicator == null) {
                break missingId;
            }

            id = R.id.listFrameColor;
            // Each of the three RecyclerView casts expects a RecyclerView or a subclass. A
            // different widget type under the id throws ClassCastException.
            RecyclerView listFrameColor = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
            if (listFrameColor == null) {
                break missingId;
            }

            id = R.id.listFramePattern;
            RecyclerView listFramePattern = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
            if (listFramePattern == null) {
                break missingId;
            }

            // Assigned between lookups without a null check, since rootView is the non-null input.
            // The cast throws if the root is not a LinearLayout.
            LinearLayout rootContainer = (LinearLayout) rootView;

            id = R.id.rv_picker;
            RecyclerView rvPicker = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
            if (rvPicker == null) {
                break missingId;
            }

            id = R.id.view_highlight;
            View viewHighlight = ViewFinder.findChildViewById(rootView, id);
            if (viewHighlight == null) {
                break missingId;
            }

            return new TabFrameEditorBinding((LinearLayout) rootView, containerColorPicker,
                    ivExpand, ivIndicator, listFrameColor, listFramePattern, rootContainer,
                    rvPicker, viewHighlight);
        }
        // Builds a readable message from the failed id using getResourceName, which gives the
        // package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TabFrameEditorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching waits for the flag, and a true
        // flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_tab_frame_editor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabFrameEditorBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no parent-derived layout params. The caller must add the returned root
        // to a hierarchy itself.
        return inflate(inflater, null, false);
    }
}
