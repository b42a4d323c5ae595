/*
 * Inflates collage_text_font, a LinearLayoutCompat whose only looked-up child is the preview_font
 * TextView, and wraps both in a holder. The inflate overloads delegate to bind, which either
 * returns a complete holder or throws naming the missing view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import app.view.RootViewProvider;
import app.view.ViewFinder;

import com.editor.photomaker.pip.camera.collagemaker.R;

public final class CollageTextFontBinding implements RootViewProvider {
  @NonNull
  private final LinearLayoutCompat root;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final TextView previewFont;

  private CollageTextFontBinding(@NonNull LinearLayoutCompat root,
                                 @NonNull LinearLayoutCompat container,
                                 @NonNull TextView previewFont) {
    this.root = root;
    this.container = container;
    this.previewFont = previewFont;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static CollageTextFontBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached view: with no parent, the inflated root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollageTextFontBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.collage_text_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollageTextFontBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return and landing on the
    // throw below with id still naming the failed lookup.
    missingId: {
      // container is just the root under another name; since this cast precedes the lookup, a root
      // of the wrong type ends in ClassCastException, not the missing-id error.
      LinearLayoutCompat container = (LinearLayoutCompat) rootView;

      id = R.id.preview_font;
      TextView previewFont = ViewFinder.findChildViewById(rootView, id);
      if (previewFont == null) {
        break missingId;
      }

      return new CollageTextFontBinding((LinearLayoutCompat) rootView, container, previewFont);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
