/*
 * Wraps the item_studio_ads layout, whose only bound view is its LinearLayout root. No child views
 * are looked up, so bind cannot fail for a missing id. inflate creates the tree and hands it to
 * bind, which just casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.view.RootViewProvider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.editor.photomaker.pip.camera.collagemaker.R;

import java.util.Objects;

public final class ItemStudioAdsBinding implements RootViewProvider {
    @NonNull
    private final LinearLayout root;

    private ItemStudioAdsBinding(@NonNull final LinearLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemStudioAdsBinding bind(@NonNull View rootView) {
        // Null input throws NullPointerException with the message rootView. A non-null view that
        // is not a LinearLayout fails the cast below with ClassCastException.
        Objects.requireNonNull(rootView, "rootView");

        return new ItemStudioAdsBinding((LinearLayout) rootView);
    }

    @NonNull
    public static ItemStudioAdsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_studio_ads, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStudioAdsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
