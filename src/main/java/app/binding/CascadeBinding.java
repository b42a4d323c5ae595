/*
 * Gives typed access to the fragment_cascade layout: an ImageView and two AppCompatSeekBar
 * controls under a LinearLayout root. inflate builds the tree and forwards it to bind, which
 * checks the three children in a fixed order and stops at the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.editor.photomaker.pip.camera.collagemaker.R;

import app.view.RootViewProvider;
import app.view.ViewFinder;

public final class CascadeBinding implements RootViewProvider {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView btnExit;

  @NonNull
  public final AppCompatSeekBar seekbarBlur;

  @NonNull
  public final AppCompatSeekBar seekbarCount;

  private CascadeBinding(@NonNull LinearLayout root, @NonNull ImageView btnExit,
      @NonNull AppCompatSeekBar seekbarBlur, @NonNull AppCompatSeekBar seekbarCount) {
    this.root = root;
    this.btnExit = btnExit;
    this.seekbarBlur = seekbarBlur;
    this.seekbarCount = seekbarCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CascadeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params derived from a container and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CascadeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cascade, parent, false);
    // A true flag needs a non-null parent; with a null parent, addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CascadeBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_exit_square_cascade;
      ImageView btnExit = (ImageView) ViewFinder.findChildViewById(rootView, R.id.btn_exit_square_cascade);
      if (btnExit == null) {
        break missingId;
      }

      // This is reached only after btn_exit_square_cascade was found. If seekbar_sblur is then
      // missing, id names it and seekbar_scount is never looked up.
      id = R.id.seekbar_sblur;
      AppCompatSeekBar seekbarBlur = (AppCompatSeekBar) ViewFinder.findChildViewById(rootView, R.id.seekbar_sblur);
      if (seekbarBlur == null) {
        break missingId;
      }

      id = R.id.seekbar_scount;
      AppCompatSeekBar seekbarCount = (AppCompatSeekBar) ViewFinder.findChildViewById(rootView, R.id.seekbar_scount);
      if (seekbarCount == null) {
        break missingId;
      }

      return new CascadeBinding((LinearLayout) rootView, btnExit, seekbarBlur, seekbarCount);
    }
    // getResourceName turns the numeric id into its full resource name for the message. It throws
    // Resources.NotFoundException if the id itself is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
