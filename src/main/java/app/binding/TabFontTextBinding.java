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
 * ViewBinding của fragment_tab_font_text.xml
 */
public final class TabFontTextBinding implements c_2 {

  @m0_2
  private final LinearLayout rootView;

  @m0_2
  public final AppCompatImageView ivExpand;

  @m0_2
  public final RecyclerView recycleViewTextFont;

  private TabFontTextBinding(@m0_2 LinearLayout rootView,
      @m0_2 AppCompatImageView ivExpand, @m0_2 RecyclerView recycleViewTextFont) {
    this.rootView = rootView;
    this.ivExpand = ivExpand;
    this.recycleViewTextFont = recycleViewTextFont;
  }

  @Override
  @m0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static TabFontTextBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static TabFontTextBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind gets the layout root. The parent, if given, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.fragment_tab_font_text, parent, false);
    // Calls addView on the parent, so true needs a non-null parent or it throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static TabFontTextBinding bind(@m0_2 View rootView) {
    // Records the ID being checked. ivExpand is checked first, so it is the one named when both
    // views are absent.
    int id;
    missingId: {
      id = R.id.ivExpand;
      AppCompatImageView ivExpand = (AppCompatImageView) d_2.a(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.recycle_view_text_font;
      RecyclerView recycleViewTextFont = (RecyclerView) d_2.a(rootView, id);
      if (recycleViewTextFont == null) {
        break missingId;
      }

      return new TabFontTextBinding((LinearLayout) rootView, ivExpand, recycleViewTextFont);
    }
    // Reached only by a break out of the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
