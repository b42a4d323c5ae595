/*
 * Holds the views of the icon sticker item layout: a LinearLayoutCompat under btn_icon and an
 * ImageView under img_icon, inside a LinearLayout root. bind resolves btn_icon before img_icon, so
 * when both are absent the error names btn_icon only. Both inflate overloads end in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import com.editor.photomaker.pip.camera.collagemaker.R;

public final class IconStickerItemBinding implements RootViewProvider {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The root is a plain LinearLayout while this child is a LinearLayoutCompat; the casts in bind
     * depend on those exact types.
     */
    @NonNull
    public final LinearLayoutCompat button;

    @NonNull
    public final ImageView icon;

    private IconStickerItemBinding(@NonNull LinearLayout rootView,
        @NonNull LinearLayoutCompat button, @NonNull ImageView icon) {
        this.rootView = rootView;
        this.button = button;
        this.icon = icon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IconStickerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IconStickerItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached here so that bind receives the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.icon_sticker_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IconStickerItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_icon;
            LinearLayoutCompat button = (LinearLayoutCompat) ViewFinder.findChildViewById(rootView, R.id.btn_icon);
            if (button == null) {
                break missingId;
            }

            id = R.id.img_icon;
            ImageView icon = (ImageView) ViewFinder.findChildViewById(rootView, R.id.img_icon);
            if (icon == null) {
                break missingId;
            }

            // Reached only when both lookups returned non-null.
            return new IconStickerItemBinding((LinearLayout) rootView, button, icon);
        }
        // getResourceName turns the numeric id left in id into its text name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
