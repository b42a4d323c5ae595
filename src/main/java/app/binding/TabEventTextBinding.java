package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import c.m0_2;
import c.o0_2;
import app.view.c_2;
import app.view.d_2;

import com.editor.photomaker.pip.camera.collagemaker.R;

/**
 * ViewBinding của fragment_tab_event_text.xml
 */
public final class TabEventTextBinding implements c_2 {

  @m0_2
  private final LinearLayout rootView;

  @m0_2
  public final AppCompatImageView ivExpand;

  @m0_2
  public final RecyclerView listTextEditor;

  private TabEventTextBinding(@m0_2 LinearLayout rootView,
      @m0_2 AppCompatImageView ivExpand, @m0_2 RecyclerView listTextEditor) {
    this.rootView = rootView;
    this.ivExpand = ivExpand;
    this.listTextEditor = listTextEditor;
  }

  @Override
  @m0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static TabEventTextBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static TabEventTextBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root rather than the parent.
    // The parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_tab_event_text, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static TabEventTextBinding bind(@m0_2 View rootView) {
    // The last ID looked up. When a lookup returns null, this is the ID named in the exception.
    int id;
    missingId: {
      id = R.id.ivExpand;
      AppCompatImageView ivExpand = (AppCompatImageView) d_2.a(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.listTextEditor;
      RecyclerView listTextEditor = (RecyclerView) d_2.a(rootView, id);
      if (listTextEditor == null) {
        break missingId;
      }

      return new TabEventTextBinding((LinearLayout) rootView, ivExpand, listTextEditor);
    }
    // Reached only through a break, since the labeled block otherwise returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
