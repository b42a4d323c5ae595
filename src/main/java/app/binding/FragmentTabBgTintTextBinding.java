/*
 * Inflates fragment_tab_bg_tint_text, a LinearLayout holding a picker container, an expand image
 * and two RecyclerViews, and wraps them in a holder. The container field is the root itself rather
 * than a looked-up child. bind resolves the four children in order and throws NullPointerException
 * naming the first one not found; both inflate overloads rely on it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import app.view.RootViewProvider;
import app.view.ViewFinder;

import com.editor.photomaker.pip.camera.collagemaker.R;

public final class FragmentTabBgTintTextBinding implements RootViewProvider {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout containerColorPicker;

  @NonNull
  public final AppCompatImageView ivExpand;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView recycleViewBackground;

  @NonNull
  public final RecyclerView recycleViewColor;

  private FragmentTabBgTintTextBinding(@NonNull LinearLayout root,
                                       @NonNull LinearLayout containerColorPicker,
                                       @NonNull AppCompatImageView ivExpand,
                                       @NonNull LinearLayout container,
                                       @NonNull RecyclerView recycleViewBackground,
                                       @NonNull RecyclerView recycleViewColor) {
    this.root = root;
    this.containerColorPicker = containerColorPicker;
    this.ivExpand = ivExpand;
    this.container = container;
    this.recycleViewBackground = recycleViewBackground;
    this.recycleViewColor = recycleViewColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentTabBgTintTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, yielding a standalone view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabBgTintTextBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
    // Inflating with attach false keeps the root detached so bind receives the layout's own root;
    // the optional addView that follows needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_tab_bg_tint_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabBgTintTextBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // A null from any lookup jumps past the constructor to the throw after this block.
    missingId: {
      id = R.id.container_color_picker;
      LinearLayout containerColorPicker = ViewFinder.findChildViewById(rootView, id);
      if (containerColorPicker == null) {
        break missingId;
      }

      id = R.id.ivExpand;
      AppCompatImageView ivExpand = ViewFinder.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      // Sits between lookups but cannot fail the null check; a root that is not a LinearLayout
      // throws ClassCastException here, before the two RecyclerViews are checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.recycle_view_backgound;
      RecyclerView recycleViewBackground = ViewFinder.findChildViewById(rootView, id);
      if (recycleViewBackground == null) {
        break missingId;
      }

      id = R.id.recycle_view_color;
      RecyclerView recycleViewColor = ViewFinder.findChildViewById(rootView, id);
      if (recycleViewColor == null) {
        break missingId;
      }

      // root and container receive the same view object, so getRoot() and container refer to one
      // view.
      return new FragmentTabBgTintTextBinding((LinearLayout) rootView, containerColorPicker,
              ivExpand, container, recycleViewBackground, recycleViewColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reaching here means id names the first of the four lookups that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
