/*
 * Binds the custom_tab layout, a LinearLayout root holding one ImageView icon. Both inflate
 * overloads inflate the layout and hand its root to bind, which resolves the icon by ID and throws
 * if it is absent, so a returned binding always has iconTab set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.view.RootViewProvider;
import app.view.ViewFinder;

import com.editor.photomaker.pip.camera.collagemaker.R;

/**
 * ViewBinding của custom_tab.xml
 */
public final class CustomTabBinding implements RootViewProvider {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconTab;

  private CustomTabBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconTab) {
    this.rootView = rootView;
    this.iconTab = iconTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this returns the tab view itself; a non-null parent is needed
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon_tab;
      ImageView iconTab = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (iconTab == null) {
        break missingId;
      }

      return new CustomTabBinding((LinearLayout) rootView, iconTab);
    }
    // Reached only when the icon lookup fails; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
