package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSeekBar;

import c.m0_2;
import c.o0_2;

import com.editor.photomaker.pip.camera.collagemaker.R;

import app.view.c_2;
import app.view.d_2;

/**
 * Holds the three views of fragment_cascade. bind fails if any of them is missing, so every field
 * is non-null once the object exists.
 */
public final class CascadeBinding implements c_2 {
  @m0_2
  private final LinearLayout root;

  @m0_2
  public final ImageView btnExit;

  @m0_2
  public final AppCompatSeekBar seekbarBlur;

  @m0_2
  public final AppCompatSeekBar seekbarCount;

  private CascadeBinding(@m0_2 LinearLayout root, @m0_2 ImageView btnExit,
      @m0_2 AppCompatSeekBar seekbarBlur, @m0_2 AppCompatSeekBar seekbarCount) {
    this.root = root;
    this.btnExit = btnExit;
    this.seekbarBlur = seekbarBlur;
    this.seekbarCount = seekbarCount;
  }

  @Override
  @m0_2
  public LinearLayout getRoot() {
    return root;
  }

  @m0_2
  public static CascadeBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static CascadeBinding inflate(@m0_2 LayoutInflater inflater, @o0_2 ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching here as well as
    // in addView below would add the view twice.
    View root = inflater.inflate(R.layout.fragment_cascade, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static CascadeBinding bind(@m0_2 View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_exit_square_cascade;
      ImageView btnExit = (ImageView) d_2.a(rootView, R.id.btn_exit_square_cascade);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.seekbar_sblur;
      AppCompatSeekBar seekbarBlur = (AppCompatSeekBar) d_2.a(rootView, R.id.seekbar_sblur);
      if (seekbarBlur == null) {
        break missingId;
      }

      id = R.id.seekbar_scount;
      AppCompatSeekBar seekbarCount = (AppCompatSeekBar) d_2.a(rootView, R.id.seekbar_scount);
      if (seekbarCount == null) {
        break missingId;
      }

      // The root cast runs after all lookups, so a root that is not a LinearLayout throws
      // ClassCastException, not the missing-view message.
      return new CascadeBinding((LinearLayout) rootView, btnExit, seekbarBlur, seekbarCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
