/*
 * Binds the fragment_tab_event_text layout, a LinearLayout root holding an AppCompatImageView and
 * a RecyclerView. The inflate overloads inflate the layout and pass its root to bind, which is
 * also the entry point for an existing root. bind finds the two children in a fixed order and
 * either returns a binding with both set or throws NullPointerException naming the first ID it
 * could not find.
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
 * ViewBinding của fragment_tab_event_text.xml
 */
public final class TabEventTextBinding implements RootViewProvider {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivExpand;

  @NonNull
  public final RecyclerView listTextEditor;

  private TabEventTextBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivExpand, @NonNull RecyclerView listTextEditor) {
    this.rootView = rootView;
    this.ivExpand = ivExpand;
    this.listTextEditor = listTextEditor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabEventTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabEventTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToRoot false makes the call return the
    // inflated root, and the attach below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tab_event_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabEventTextBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so a break leaves the failing ID for the message below.
    int id;
    missingId: {
      id = R.id.ivExpand;
      AppCompatImageView ivExpand = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      // Checked after ivExpand, so if both views are missing, the message names ivExpand.
      id = R.id.listTextEditor;
      RecyclerView listTextEditor = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (listTextEditor == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new TabEventTextBinding((LinearLayout) rootView, ivExpand, listTextEditor);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows a
    // readable ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
