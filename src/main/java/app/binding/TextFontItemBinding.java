/*
 * Binds text_font_item, a LinearLayoutCompat root that holds a TextView with id preview_font. bind
 * casts the root first, then finds the preview view and stores the root twice, once privately for
 * getRoot and once as the public rootAlias. inflate builds the layout, optionally attaches it, and
 * routes through bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import app.view.RootViewProvider;
import app.view.ViewFinder;

import com.editor.photomaker.pip.camera.collagemaker.R;

public final class TextFontItemBinding implements RootViewProvider {
  @NonNull
  private final LinearLayoutCompat root;

  /**
   * Same object as root; bind passes one cast view for both parameters.
   */
  @NonNull
  public final LinearLayoutCompat rootAlias;

  @NonNull
  public final TextView previewFont;

  private TextFontItemBinding(@NonNull LinearLayoutCompat root,
      @NonNull LinearLayoutCompat rootAlias, @NonNull TextView previewFont) {
    this.root = root;
    this.rootAlias = rootAlias;
    this.previewFont = previewFont;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  /**
   * Unlike the other lookups, the root cast here runs before any child lookup. A wrong root type
   * throws ClassCastException at once, even if preview_font is also missing.
   */
  @NonNull
  public static TextFontItemBinding bind(@NonNull View view) {
    LinearLayoutCompat rootAlias = (LinearLayoutCompat) view;

    // Holds the preview_font id so the throw below can name it.
    int id;
    missingId: {
      id = R.id.preview_font;
      TextView previewFont = ViewFinder.findChildViewById(view, id);
      if (previewFont == null) {
        break missingId;
      }

      // rootAlias fills both root parameters, so getRoot() and rootAlias return one view.
      return new TextFontItemBinding(rootAlias, rootAlias, previewFont);
    }
    // Reached only when preview_font is absent from an otherwise well-typed root.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TextFontItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the item root that bind casts.
    View root = inflater.inflate(R.layout.text_font_item, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextFontItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent.
    return inflate(inflater, null, false);
  }
}
