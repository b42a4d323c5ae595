package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.editor.photomaker.pip.camera.collagemaker.R;

import c.m0_2;
import c.o0_2;
import app.view.c_2;
import app.view.d_2;

/**
 * contentLayout is not a separate child. bind casts the root once and passes it as both rootView
 * and contentLayout, so the two are always the same object.
 */
public final class StickerFragmentBinding implements c_2 {
    @m0_2
    private final RelativeLayout rootView;
    @m0_2
    public final RelativeLayout contentLayout;
    @m0_2
    public final RecyclerView stickerRecyclerView;

    private StickerFragmentBinding(@m0_2 RelativeLayout rootView2, @m0_2 RelativeLayout contentLayout2, @m0_2 RecyclerView stickerRecyclerView2) {
        this.rootView = rootView2;
        this.contentLayout = contentLayout2;
        this.stickerRecyclerView = stickerRecyclerView2;
    }

    @Override
    @m0_2
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @m0_2
    public static StickerFragmentBinding inflate(@m0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @m0_2
    public static StickerFragmentBinding inflate(@m0_2 LayoutInflater inflater, @o0_2 ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_sticker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @m0_2
    public static StickerFragmentBinding bind(@m0_2 View rootView2) {
        // The root must be a RelativeLayout. This cast runs before any lookup, so a wrong root
        // type throws ClassCastException rather than the missing-view exception.
        RelativeLayout contentLayout2 = (RelativeLayout) rootView2;
        int id = R.id.sticker_rview;
        // sticker_rview is the only looked-up view; id is set first so the exception names it.
        RecyclerView stickerRecyclerView2 = (RecyclerView) d_2.a(rootView2, R.id.sticker_rview);
        if (stickerRecyclerView2 != null) {
            return new StickerFragmentBinding(contentLayout2, contentLayout2, stickerRecyclerView2);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
