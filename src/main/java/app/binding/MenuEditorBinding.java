/*
 * Binds the fragment_menu_editor layout, a LinearLayout root that holds a single RecyclerView. The
 * inflate overloads inflate the layout and delegate to bind, which finds the list by ID and throws
 * NullPointerException naming that ID if it is absent, so listEditor is never null on a returned
 * binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.view.RootViewProvider;
import app.view.ViewFinder;

import com.editor.photomaker.pip.camera.collagemaker.R;

/**
 * ViewBinding của fragment_menu_editor.xml
 */
public final class MenuEditorBinding implements RootViewProvider {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listEditor;

  private MenuEditorBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView listEditor) {
    this.rootView = rootView;
    this.listEditor = listEditor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root is returned; the attach below requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_menu_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuEditorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup, so any failure message names listEditor.
      id = R.id.listEditor;
      RecyclerView listEditor = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (listEditor == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new MenuEditorBinding((LinearLayout) rootView, listEditor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
