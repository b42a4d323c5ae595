/*
 * Binds the item_editor_layout view tree, a LinearLayoutCompat root with a single
 * AppCompatImageView child. inflate creates the layout, adds it to a parent on request, and calls
 * bind, which fetches ivItemEditor by id and fails with its resource name if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import app.view.RootViewProvider;
import app.view.ViewFinder;

import com.editor.photomaker.pip.camera.collagemaker.R;

public final class ItemEditorLayoutBinding implements RootViewProvider {
  @NonNull
  private final LinearLayoutCompat root;

  @NonNull
  public final AppCompatImageView ivItemEditor;

  private ItemEditorLayoutBinding(@NonNull LinearLayoutCompat root,
      @NonNull AppCompatImageView ivItemEditor) {
    this.root = root;
    this.ivItemEditor = ivItemEditor;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  /**
   * The one lookup runs before the root cast, so a missing ivItemEditor is reported even when the
   * root has the wrong type.
   */
  @NonNull
  public static ItemEditorLayoutBinding bind(@NonNull View view) {

    int id;
    // The labeled block gives the single lookup the same exit-on-null path as the larger bindings.
    missingId: {
      id = R.id.ivItemEditor;
      AppCompatImageView ivItemEditor = ViewFinder.findChildViewById(view, id);
      if (ivItemEditor == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat; anything else throws ClassCastException here.
      return new ItemEditorLayoutBinding((LinearLayoutCompat) view, ivItemEditor);
    }
    // Reached only after the null check fails, so the message always names ivItemEditor.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemEditorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps bind working on the layout's own root rather than on the parent.
    View root = inflater.inflate(R.layout.item_editor_layout, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }
}
