/*
 * Wraps the sticker item layout, a LinearLayoutCompat root holding an ImageView under img_sticker.
 * bind exposes the root twice, as the private root and as the public content field, and needs only
 * one lookup. A missing img_sticker raises a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import com.editor.photomaker.pip.camera.collagemaker.R;

public final class StickerItemBinding implements RootViewProvider {
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * The same object as the root, published so callers can reach it without getRoot.
     */
    @NonNull
    public final LinearLayoutCompat content;

    @NonNull
    public final ImageView sticker;

    private StickerItemBinding(@NonNull LinearLayoutCompat rootView,
        @NonNull LinearLayoutCompat content, @NonNull ImageView sticker) {
        this.rootView = rootView;
        this.content = content;
        this.sticker = sticker;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static StickerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StickerItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind receives the root rather than the parent.
        View root = inflater.inflate(R.layout.sticker_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StickerItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Taken from the root without a search, so it can never trigger the missing-id path.
            LinearLayoutCompat content = (LinearLayoutCompat) rootView;

            id = R.id.img_sticker;
            ImageView sticker = (ImageView) ViewFinder.findChildViewById(rootView, R.id.img_sticker);
            if (sticker == null) {
                break missingId;
            }

            // Both root arguments are the same view, so getRoot and content return the same
            // object.
            return new StickerItemBinding((LinearLayoutCompat) rootView, content, sticker);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
