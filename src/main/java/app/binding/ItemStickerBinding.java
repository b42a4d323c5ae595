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
 * ViewBinding của item_recycle_sticker.xml
 */
public final class ItemStickerBinding implements c_2 {

  @m0_2
  private final LinearLayoutCompat rootView;

  @m0_2
  public final ImageView itemStickerImg;

  /**
   * This is the root view, not a child, so it is the same object that getRoot returns.
   */
  @m0_2
  public final LinearLayoutCompat stickerLayout;

  private ItemStickerBinding(@m0_2 LinearLayoutCompat rootView,
      @m0_2 ImageView itemStickerImg, @m0_2 LinearLayoutCompat stickerLayout) {
    this.rootView = rootView;
    this.itemStickerImg = itemStickerImg;
    this.stickerLayout = stickerLayout;
  }

  @Override
  @m0_2
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @m0_2
  public static ItemStickerBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static ItemStickerBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so bind receives the layout root. Attaching, when
    // requested, is done afterwards by addView.
    View root = inflater.inflate(R.layout.item_recycle_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static ItemStickerBinding bind(@m0_2 View rootView) {
    int id;
    missingId: {
      id = R.id.item_sticker_img;
      ImageView itemStickerImg = (ImageView) d_2.a(rootView, id);
      if (itemStickerImg == null) {
        break missingId;
      }

      // Cast from the root rather than looked up, so item_sticker_img is the only view that can be
      // reported missing.
      LinearLayoutCompat stickerLayout = (LinearLayoutCompat) rootView;

      return new ItemStickerBinding((LinearLayoutCompat) rootView, itemStickerImg, stickerLayout);
    }
    // Reached only when the image lookup returned null. Its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
