/*
 * Binds the fragment_tab_background_editor layout. bind resolves four required children under a
 * LinearLayout root and also stores that root in a second public field; inflate creates the tree
 * before binding it. The fields are final, and a missing child makes bind throw with the absent
 * id's resource name instead of returning a partial holder.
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

public final class TabBackgroundEditorBinding implements RootViewProvider {
  /**
   * Private and exposed through getRoot; after bind it is the same object as rootLayout.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout containerColorPicker;

  @NonNull
  public final AppCompatImageView ivExpand;

  @NonNull
  public final RecyclerView listBackgroundEditor;

  @NonNull
  public final RecyclerView listColorEditor;

  /**
   * Refers to the same view as the private root, so callers can use either one.
   */
  @NonNull
  public final LinearLayout rootLayout;

  private TabBackgroundEditorBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout containerColorPicker, @NonNull AppCompatImageView ivExpand,
      @NonNull RecyclerView listBackgroundEditor, @NonNull RecyclerView listColorEditor,
      @NonNull LinearLayout rootLayout) {
    this.root = root;
    this.containerColorPicker = containerColorPicker;
    this.ivExpand = ivExpand;
    this.listBackgroundEditor = listBackgroundEditor;
    this.listColorEditor = listColorEditor;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TabBackgroundEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabBackgroundEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. The root is added by hand below when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tab_background_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabBackgroundEditorBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to the error below with the id that was not found.
    int id;
    // The four lookups run in declaration order and the first null stops them. With
    // listColorEditor absent, id ends as R.id.listColorEditor and that name appears in the
    // message.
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

      id = R.id.listBackgroundEditor;
      RecyclerView listBackgroundEditor = ViewFinder.findChildViewById(rootView, id);
      if (listBackgroundEditor == null) {
        break missingId;
      }

      id = R.id.listColorEditor;
      RecyclerView listColorEditor = ViewFinder.findChildViewById(rootView, id);
      if (listColorEditor == null) {
        break missingId;
      }

      // The root view is also exposed as its own field.
      LinearLayout rootLayout = (LinearLayout) rootView;

      // The root argument and rootLayout both come from casting rootView, so a root element that
      // is not a LinearLayout throws ClassCastException before any holder is built.
      return new TabBackgroundEditorBinding((LinearLayout) rootView, containerColorPicker, ivExpand,
          listBackgroundEditor, listColorEditor, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
