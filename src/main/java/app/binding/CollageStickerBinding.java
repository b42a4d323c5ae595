package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import c.m0_2;
import c.o0_2;

import com.editor.photomaker.pip.camera.collagemaker.R;

import app.view.c_2;
import app.view.d_2;

/**
 * Holds the sticker list of fragment_collage_sticker, which is the only looked-up view.
 */
public final class CollageStickerBinding implements c_2 {
  @m0_2
  private final LinearLayout root;

  @m0_2
  public final RecyclerView collageRecyclerSticker;

  private CollageStickerBinding(@m0_2 LinearLayout root,
      @m0_2 RecyclerView collageRecyclerSticker) {
    this.root = root;
    this.collageRecyclerSticker = collageRecyclerSticker;
  }

  @Override
  @m0_2
  public LinearLayout getRoot() {
    return root;
  }

  @m0_2
  public static CollageStickerBinding inflate(@m0_2 LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @m0_2
  public static CollageStickerBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. addView below attaches once, and a null parent with
    // true throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_collage_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static CollageStickerBinding bind(@m0_2 View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.collage_recycler_sticker;
      RecyclerView collageRecyclerSticker = (RecyclerView) d_2.a(rootView, R.id.collage_recycler_sticker);
      if (collageRecyclerSticker == null) {
        break missingId;
      }

      // The root must be a LinearLayout. The cast runs only after the list was found.
      return new CollageStickerBinding((LinearLayout) rootView, collageRecyclerSticker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
