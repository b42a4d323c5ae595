package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import c.m0_2;
import c.o0_2;

import app.view.c_2;
import app.view.d_2;

import com.editor.photomaker.pip.camera.collagemaker.R;

/**
 * Binds icon_sticker_item: a LinearLayout root with a required LinearLayoutCompat button and
 * ImageView icon.
 */
public final class IconStickerItemBinding implements c_2 {
    @m0_2
    private final LinearLayout rootView;

    @m0_2
    public final LinearLayoutCompat button;

    @m0_2
    public final ImageView icon;

    private IconStickerItemBinding(@m0_2 LinearLayout rootView,
        @m0_2 LinearLayoutCompat button, @m0_2 ImageView icon) {
        this.rootView = rootView;
        this.button = button;
        this.icon = icon;
    }

    @Override
    @m0_2
    public LinearLayout getRoot() {
        return rootView;
    }

    @m0_2
    public static IconStickerItemBinding inflate(@m0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @m0_2
    public static IconStickerItemBinding inflate(@m0_2 LayoutInflater inflater,
        @o0_2 ViewGroup parent, boolean attachToParent) {
        // Inflating unattached returns the layout root for bind; addView then needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.icon_sticker_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @m0_2
    public static IconStickerItemBinding bind(@m0_2 View rootView) {
        int id;
        // A break leaves id at the lookup that failed; if both views are missing, btn_icon is
        // reported.
        missingId: {
            id = R.id.btn_icon;
            LinearLayoutCompat button = (LinearLayoutCompat) d_2.a(rootView, R.id.btn_icon);
            if (button == null) {
                break missingId;
            }

            id = R.id.img_icon;
            ImageView icon = (ImageView) d_2.a(rootView, R.id.img_icon);
            if (icon == null) {
                break missingId;
            }

            // The root must be a LinearLayout or this cast throws.
            return new IconStickerItemBinding((LinearLayout) rootView, button, icon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
