/*
 * Inflates fragment_tab_color_blur, a LinearLayout root with a FrameLayout picker container and an
 * expand image, and wraps them with the root doubling as container. bind looks up the two
 * children, container_color_picker then ivExpand, and throws naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import app.view.RootViewProvider;
import app.view.ViewFinder;

import com.editor.photomaker.pip.camera.collagemaker.R;

public final class FragmentTabColorBlurBinding implements RootViewProvider {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FrameLayout containerColorPicker;

  @NonNull
  public final AppCompatImageView ivExpand;

  @NonNull
  public final LinearLayout container;

  private FragmentTabColorBlurBinding(@NonNull LinearLayout root,
                                      @NonNull FrameLayout containerColorPicker,
                                      @NonNull AppCompatImageView ivExpand,
                                      @NonNull LinearLayout container) {
    this.root = root;
    this.containerColorPicker = containerColorPicker;
    this.ivExpand = ivExpand;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentTabColorBlurBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabColorBlurBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
    // The parent, if any, only shapes layout params during inflation; attaching is deferred to
    // addView below and happens only when attachToParent is set.
    View root = inflater.inflate(R.layout.fragment_tab_color_blur, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabColorBlurBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // A break from here skips the return and reaches the throw with id set to the failed lookup.
    missingId: {
      id = R.id.container_color_picker;
      // This id is read here as a FrameLayout, while the tint-text binding reads the same id name
      // as a LinearLayout, so each binding expects its own layout's view type.
      FrameLayout containerColorPicker = ViewFinder.findChildViewById(rootView, id);
      if (containerColorPicker == null) {
        break missingId;
      }

      id = R.id.ivExpand;
      AppCompatImageView ivExpand = ViewFinder.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      // The cast runs after both lookups, so a missing child is reported before a wrong root type.
      LinearLayout container = (LinearLayout) rootView;

      return new FragmentTabColorBlurBinding((LinearLayout) rootView, containerColorPicker,
              ivExpand, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
