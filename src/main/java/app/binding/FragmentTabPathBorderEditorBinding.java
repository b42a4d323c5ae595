/*
 * Binds the fragment_tab_path_border_editor layout. Its LinearLayout root holds a LinearLayout, an
 * expand icon and two RecyclerViews. bind resolves the four children in a fixed order, casts the
 * root into container, and passes everything to the private constructor. inflate only produces the
 * root view and delegates to bind, so both entry points share the same checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.editor.photomaker.pip.camera.collagemaker.R;
import app.view.RootViewProvider;
import app.view.ViewFinder;

public final class FragmentTabPathBorderEditorBinding implements RootViewProvider {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found by ID under the root, and so a different view from container, which is the root
     * itself.
     */
    @NonNull
    public final LinearLayout containerColorPicker;

    @NonNull
    public final AppCompatImageView ivExpand;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final RecyclerView recycleViewBackground;

    @NonNull
    public final RecyclerView recycleViewColor;

    private FragmentTabPathBorderEditorBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout containerColorPicker, @NonNull AppCompatImageView ivExpand,
            @NonNull LinearLayout container, @NonNull RecyclerView recycleViewBackground,
            @NonNull RecyclerView recycleViewColor) {
        this.rootView = rootView;
        this.containerColorPicker = containerColorPicker;
        this.ivExpand = ivExpand;
        this.container = container;
        this.recycleViewBackground = recycleViewBackground;
        this.recycleViewColor = recycleViewColor;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTabPathBorderEditorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTabPathBorderEditorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching, when requested, happens through
        // addView, so bind always receives the inflated root itself.
        View root = inflater.inflate(R.layout.fragment_tab_path_border_editor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTabPathBorderEditorBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // The root cast sits between the ivExpand and recycle_view_backgound lookups, so this
        // order decides which error a broken layout yields. A missing container_color_picker is
        // reported by name even when the root is not a LinearLayout. A wrong root type combined
        // with a missing list surfaces as ClassCastException.
        missingId: {
            id = R.id.container_color_picker;
            LinearLayout containerColorPicker = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (containerColorPicker == null) {
                break missingId;
            }

            id = R.id.ivExpand;
            AppCompatImageView ivExpand = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
            if (ivExpand == null) {
                break missingId;
            }

            LinearLayout container = (LinearLayout) rootView;

            id = R.id.recycle_view_backgound;
            RecyclerView recycleViewBackground = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
            if (recycleViewBackground == null) {
                break missingId;
            }

            id = R.id.recycle_view_color;
            RecyclerView recycleViewColor = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
            if (recycleViewColor == null) {
                break missingId;
            }

            return new FragmentTabPathBorderEditorBinding((LinearLayout) rootView,
                    containerColorPicker, ivExpand, container, recycleViewBackground,
                    recycleViewColor);
        }
        // The name is built from id as the failed step left it. For example, if only
        // recycle_view_color is missing, the three earlier lookups pass and id is
        // R.id.recycle_view_color.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
