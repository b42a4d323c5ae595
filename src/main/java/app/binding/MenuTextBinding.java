/*
 * Wraps the fragment_menu_text layout: a LinearLayout root holding a material TabLayout and a
 * ViewPager. inflate builds the tree and passes it to bind. bind finds the tabs and the pager by
 * id and returns the binding only when both exist; otherwise it throws with the missing id's name.
 * The root is also exposed as container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.editor.photomaker.pip.camera.collagemaker.R;

import com.google.android.material.tabs.TabLayout;

public final class MenuTextBinding implements RootViewProvider {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TabLayout materialTabs;

    /**
     * Refers to the same LinearLayout as the private root. It comes from a cast in bind, not from
     * a lookup.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ViewPager viewPager;

    private MenuTextBinding(@NonNull final LinearLayout root,
            @NonNull final TabLayout materialTabs, @NonNull final LinearLayout container,
            @NonNull final ViewPager viewPager) {
        this.root = root;

        this.materialTabs = materialTabs;

        this.container = container;

        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static MenuTextBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.material_tabs;
            TabLayout materialTabs = (TabLayout) ViewFinder.findChildViewById(rootView, id);
            if (materialTabs == null) {
                break missingId;
            }

            // Taken between the two lookups but needs no null check, since rootView is the
            // non-null input. If material_tabs is missing, the view_pager lookup is never reached
            // and the error names material_tabs.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.view_pager;
            ViewPager viewPager = (ViewPager) ViewFinder.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new MenuTextBinding((LinearLayout) rootView, materialTabs, container, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MenuTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_menu_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
