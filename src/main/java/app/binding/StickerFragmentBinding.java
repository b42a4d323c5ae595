/*
 * Binds fragment_sticker. Inflate creates the root from that layout, and bind casts it to
 * RelativeLayout, looks up the RecyclerView under sticker_rview, and stores both. The root is kept
 * twice, as the private rootView and as the public contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.editor.photomaker.pip.camera.collagemaker.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.view.RootViewProvider;
import app.view.ViewFinder;

public final class StickerFragmentBinding implements RootViewProvider {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final RecyclerView stickerRecyclerView;

    private StickerFragmentBinding(@NonNull RelativeLayout rootView2, @NonNull RelativeLayout contentLayout2, @NonNull RecyclerView stickerRecyclerView2) {
        this.rootView = rootView2;
        this.contentLayout = contentLayout2;
        this.stickerRecyclerView = stickerRecyclerView2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static StickerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StickerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_sticker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StickerFragmentBinding bind(@NonNull View rootView2) {
        // The cast runs before any lookup, so a root of another type throws ClassCastException
        // first. This same reference becomes both rootView and contentLayout at the constructor
        // call.
        RelativeLayout contentLayout2 = (RelativeLayout) rootView2;
        int id = R.id.sticker_rview;
        RecyclerView stickerRecyclerView2 = (RecyclerView) ViewFinder.findChildViewById(rootView2, R.id.sticker_rview);
        if (stickerRecyclerView2 != null) {
            return new StickerFragmentBinding(contentLayout2, contentLayout2, stickerRecyclerView2);
        }
        // Reached only when the sticker_rview lookup returned null; the message carries that id's
        // full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
