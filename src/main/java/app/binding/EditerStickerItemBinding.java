/*
 * Wraps the editer_sticker_item layout: a LinearLayoutCompat root holding one ImageView child. The
 * inflate overloads inflate that layout and pass the root to bind. bind finds the image by id and
 * throws a NullPointerException naming it if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.editor.photomaker.pip.camera.collagemaker.R;

public final class EditerStickerItemBinding implements RootViewProvider {
    @NonNull
    public final ImageView editerSticker;

    /**
     * Holds the root view itself, not a child, so it is the same object that getRoot returns.
     */
    @NonNull
    public final LinearLayoutCompat itemLayout;

    @NonNull
    private final LinearLayoutCompat root;

    private EditerStickerItemBinding(@NonNull LinearLayoutCompat root,
                                     @NonNull LinearLayoutCompat itemLayout,
                                     @NonNull ImageView editerSticker) {
        this.root = root;
        this.itemLayout = itemLayout;
        this.editerSticker = editerSticker;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return root;
    }

    @NonNull
    public static EditerStickerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent; otherwise addView throws.
     */
    @NonNull
    public static EditerStickerItemBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.editer_sticker_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditerStickerItemBinding bind(@NonNull View rootView) {
        // The required child is looked up; if it is missing it is reported by name.
        int id;
        missingId: {
            // The cast comes before any lookup, so a root of another type fails with
            // ClassCastException before the image id is checked.
            LinearLayoutCompat itemLayout = (LinearLayoutCompat) rootView;

            id = R.id.editer_sticker;
            // A null result means the image is missing; break then leaves id set to editer_sticker
            // for the message.
            ImageView editerSticker = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (editerSticker == null) {
                break missingId;
            }

            return new EditerStickerItemBinding((LinearLayoutCompat) rootView, itemLayout,
                    editerSticker);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
