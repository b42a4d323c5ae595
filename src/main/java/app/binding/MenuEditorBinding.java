package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import c.m0_2;
import c.o0_2;
import app.view.c_2;
import app.view.d_2;

import com.editor.photomaker.pip.camera.collagemaker.R;

/**
 * ViewBinding của fragment_menu_editor.xml
 */
public final class MenuEditorBinding implements c_2 {

  @m0_2
  private final LinearLayout rootView;

  @m0_2
  public final RecyclerView listEditor;

  private MenuEditorBinding(@m0_2 LinearLayout rootView, @m0_2 RecyclerView listEditor) {
    this.rootView = rootView;
    this.listEditor = listEditor;
  }

  @Override
  @m0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static MenuEditorBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static MenuEditorBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would return the parent. Passing false keeps the layout
    // root for bind.
    View root = inflater.inflate(R.layout.fragment_menu_editor, parent, false);
    // A true flag requires a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static MenuEditorBinding bind(@m0_2 View rootView) {
    int id;
    missingId: {
      id = R.id.listEditor;
      RecyclerView listEditor = (RecyclerView) d_2.a(rootView, id);
      if (listEditor == null) {
        break missingId;
      }

      return new MenuEditorBinding((LinearLayout) rootView, listEditor);
    }
    // Only reachable by a break, since the block returns once listEditor is found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
