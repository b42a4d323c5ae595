/*
 * Binds the item_recycle_sticker layout, whose LinearLayoutCompat root holds an ImageView. One
 * field, stickerLayout, is not looked up but is the root view itself, so it and getRoot() return
 * the same object. The inflate overloads inflate the layout and pass its root to bind, which
 * throws NullPointerException naming the image ID if that child is missing.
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

/**
 * ViewBinding của item_recycle_sticker.xml
 */
public final class ItemStickerBinding implements RootViewProvider {

  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView itemStickerImg;

  @NonNull
  public final LinearLayoutCompat stickerLayout;

  private ItemStickerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView itemStickerImg, @NonNull LinearLayoutCompat stickerLayout) {
    this.rootView = rootView;
    this.itemStickerImg = itemStickerImg;
    this.stickerLayout = stickerLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStickerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the item view; the manual attach below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_recycle_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_sticker_img;
      ImageView itemStickerImg = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (itemStickerImg == null) {
        break missingId;
      }

      // No lookup here, so id is left unchanged and this step cannot fail; the cast throws
      // ClassCastException if the root is not a LinearLayoutCompat.
      LinearLayoutCompat stickerLayout = (LinearLayoutCompat) rootView;

      return new ItemStickerBinding((LinearLayoutCompat) rootView, itemStickerImg, stickerLayout);
    }
    // Only the image lookup can bring control here, so the message always names item_sticker_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
