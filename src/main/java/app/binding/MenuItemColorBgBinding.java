/*
 * Wraps the menu_item_color_bg layout, whose root is itself the ImageView, so there are no child
 * lookups. The inflate overloads inflate the layout and pass the root to bind. bind checks the
 * root for null, casts it, and uses it for both the root and the image field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.view.RootViewProvider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.editor.photomaker.pip.camera.collagemaker.R;

import java.util.Objects;

public final class MenuItemColorBgBinding implements RootViewProvider {
    /**
     * Holds the same ImageView as root, because bind passes one view for both.
     */
    @NonNull
    public final ImageView image;

    @NonNull
    private final ImageView root;

    private MenuItemColorBgBinding(@NonNull ImageView root, @NonNull ImageView image) {
        this.root = root;
        this.image = image;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return root;
    }

    @NonNull
    public static MenuItemColorBgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null or addView throws.
     */
    @NonNull
    public static MenuItemColorBgBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.menu_item_color_bg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuItemColorBgBinding bind(@NonNull View rootView) {
        // A null rootView throws NullPointerException with the message rootView, before the cast.
        Objects.requireNonNull(rootView, "rootView");
        // Throws ClassCastException if the root is not an ImageView.
        ImageView view = (ImageView) rootView;

        return new MenuItemColorBgBinding(view, view);
    }
}
