package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.view.RootViewProvider;

import c.m0_2;
import c.Nullable2;

import com.editor.photomaker.pip.camera.collagemaker.R;

import java.util.Objects;

/**
 * The root is the only view in this layout, so image and getRoot() are the same ImageView.
 */
public final class MenuItemColorBgBinding implements RootViewProvider {
    @m0_2
    public final ImageView image;

    @m0_2
    private final ImageView root;

    private MenuItemColorBgBinding(@m0_2 ImageView root, @m0_2 ImageView image) {
        this.root = root;
        this.image = image;
    }

    @Override
    @m0_2
    public ImageView getRoot() {
        return root;
    }

    @m0_2
    public static MenuItemColorBgBinding inflate(@m0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @m0_2
    public static MenuItemColorBgBinding inflate(@m0_2 LayoutInflater inflater,
                                                 @Nullable2 ViewGroup parent, boolean attachToParent) {
        // A null parent with attachToParent true throws at addView below.
        View root = inflater.inflate(R.layout.menu_item_color_bg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @m0_2
    public static MenuItemColorBgBinding bind(@m0_2 View rootView) {
        // A null rootView fails here with the message "rootView". There is no child lookup, so
        // there is no missing-ID path.
        Objects.requireNonNull(rootView, "rootView");
        ImageView view = (ImageView) rootView;

        return new MenuItemColorBgBinding(view, view);
    }
}
