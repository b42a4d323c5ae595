package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import c.m0_2;
import c.o0_2;
import app.view.c_2;
import app.view.d_2;

import com.editor.photomaker.pip.camera.collagemaker.R;

/**
 * ViewBinding của custom_tab.xml
 */
public final class CustomTabBinding implements c_2 {

  @m0_2
  private final LinearLayout rootView;

  @m0_2
  public final ImageView iconTab;

  private CustomTabBinding(@m0_2 LinearLayout rootView, @m0_2 ImageView iconTab) {
    this.rootView = rootView;
    this.iconTab = iconTab;
  }

  @Override
  @m0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static CustomTabBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static CustomTabBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the layout root. The parent is used only for layout
    // params.
    View root = inflater.inflate(R.layout.custom_tab, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static CustomTabBinding bind(@m0_2 View rootView) {
    int id;
    missingId: {
      id = R.id.icon_tab;
      ImageView iconTab = (ImageView) d_2.a(rootView, id);
      if (iconTab == null) {
        break missingId;
      }

      return new CustomTabBinding((LinearLayout) rootView, iconTab);
    }
    // Runs only after the icon_tab lookup returns null and the break skips the return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
