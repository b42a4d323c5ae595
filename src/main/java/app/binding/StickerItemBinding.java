package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;

import c.m0_2;
import c.o0_2;

import app.view.c_2;
import app.view.d_2;

import com.editor.photomaker.pip.camera.collagemaker.R;

/**
 * Binds sticker_item, whose LinearLayoutCompat root also serves as content, plus one required
 * ImageView.
 */
public final class StickerItemBinding implements c_2 {
    @m0_2
    private final LinearLayoutCompat rootView;

    @m0_2
    public final LinearLayoutCompat content;

    @m0_2
    public final ImageView sticker;

    private StickerItemBinding(@m0_2 LinearLayoutCompat rootView,
        @m0_2 LinearLayoutCompat content, @m0_2 ImageView sticker) {
        this.rootView = rootView;
        this.content = content;
        this.sticker = sticker;
    }

    @Override
    @m0_2
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @m0_2
    public static StickerItemBinding inflate(@m0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @m0_2
    public static StickerItemBinding inflate(@m0_2 LayoutInflater inflater,
        @o0_2 ViewGroup parent, boolean attachToParent) {
        // Inflating unattached returns the layout root for bind; attaching needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.sticker_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @m0_2
    public static StickerItemBinding bind(@m0_2 View rootView) {
        int id;
        missingId: {
            // content is the root itself, so no lookup can fail for it; content and getRoot() are
            // the same view.
            LinearLayoutCompat content = (LinearLayoutCompat) rootView;

            id = R.id.img_sticker;
            ImageView sticker = (ImageView) d_2.a(rootView, R.id.img_sticker);
            if (sticker == null) {
                break missingId;
            }

            return new StickerItemBinding((LinearLayoutCompat) rootView, content, sticker);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
