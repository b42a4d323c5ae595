/*
 * Binds the fragment_tab_font_text layout, a LinearLayout root holding an AppCompatImageView and a
 * RecyclerView. The inflate overloads inflate the layout and delegate to bind, which finds both
 * children by ID in a fixed order. A binding is returned only when both are found; otherwise bind
 * throws NullPointerException naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.view.RootViewProvider;
import app.view.ViewFinder;

import com.editor.photomaker.pip.camera.collagemaker.R;

/**
 * ViewBinding của fragment_tab_font_text.xml
 */
public final class TabFontTextBinding implements RootViewProvider {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivExpand;

  @NonNull
  public final RecyclerView recycleViewTextFont;

  private TabFontTextBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivExpand, @NonNull RecyclerView recycleViewTextFont) {
    this.rootView = rootView;
    this.ivExpand = ivExpand;
    this.recycleViewTextFont = recycleViewTextFont;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabFontTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabFontTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params while attachToRoot false keeps the
    // inflated root as the result; attaching below requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tab_font_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabFontTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the same R.id.ivExpand constant used by TabEventTextBinding, so both layouts
      // declare the same ID name.
      id = R.id.ivExpand;
      AppCompatImageView ivExpand = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      // Checked second, so it is named in the message only when ivExpand was found.
      id = R.id.recycle_view_text_font;
      RecyclerView recycleViewTextFont = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (recycleViewTextFont == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new TabFontTextBinding((LinearLayout) rootView, ivExpand, recycleViewTextFont);
    }
    // Reached only after a failed lookup; id still holds the ID searched last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
