/*
 * Binds text_font_fragment, whose RelativeLayout root contains a RecyclerView under the id
 * recycle_view. inflate builds the layout, optionally adds it to a parent, and passes the root to
 * bind, which returns the holder or throws naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import app.view.RootViewProvider;
import app.view.ViewFinder;

import com.editor.photomaker.pip.camera.collagemaker.R;

public final class TextFontFragmentBinding implements RootViewProvider {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RecyclerView recycleView;

  private TextFontFragmentBinding(@NonNull RelativeLayout root,
      @NonNull RecyclerView recycleView) {
    this.root = root;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Needs a RelativeLayout root holding recycle_view. The lookup comes first, so a missing list is
   * reported before the root type is checked.
   */
  @NonNull
  public static TextFontFragmentBinding bind(@NonNull View view) {

    // Set before the lookup; the error path reads it to build the message.
    int id;
    missingId: {
      id = R.id.recycle_view;
      RecyclerView recycleView = ViewFinder.findChildViewById(view, id);
      if (recycleView == null) {
        break missingId;
      }

      // The cast of view to RelativeLayout is the only check on the root's type.
      return new TextFontFragmentBinding((RelativeLayout) view, recycleView);
    }
    // Only the single lookup can break here, so the name reported is always that of recycle_view.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TextFontFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the inflater return this layout's root; the parent is used only
    // for layout params.
    View root = inflater.inflate(R.layout.text_font_fragment, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextFontFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no parent, so its root has no container layout params.
    return inflate(inflater, null, false);
  }
}
