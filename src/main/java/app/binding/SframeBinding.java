package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import c.m0_2;
import c.o0_2;

import com.editor.photomaker.pip.camera.collagemaker.R;

import app.view.c_2;
import app.view.d_2;

/**
 * Holds the three views of fragment_sframe. bind fails unless all three are present.
 */
public final class SframeBinding implements c_2 {
  @m0_2
  private final LinearLayout root;

  @m0_2
  public final LinearLayoutCompat btnExitSquareFrame;

  @m0_2
  public final ImageView imgExitSquareFrame;

  @m0_2
  public final RecyclerView recyclerSquareFrame;

  private SframeBinding(@m0_2 LinearLayout root,
      @m0_2 LinearLayoutCompat btnExitSquareFrame, @m0_2 ImageView imgExitSquareFrame,
      @m0_2 RecyclerView recyclerSquareFrame) {
    this.root = root;
    this.btnExitSquareFrame = btnExitSquareFrame;
    this.imgExitSquareFrame = imgExitSquareFrame;
    this.recyclerSquareFrame = recyclerSquareFrame;
  }

  @Override
  @m0_2
  public LinearLayout getRoot() {
    return root;
  }

  @m0_2
  public static SframeBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static SframeBinding inflate(@m0_2 LayoutInflater inflater, @o0_2 ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params. Attaching here and in addView below would add the
    // root twice.
    View root = inflater.inflate(R.layout.fragment_sframe, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static SframeBinding bind(@m0_2 View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    // Lookups run in field order and stop at the first null, so only that ID is reported.
    missingId: {
      id = R.id.btn_exit_square_frame;
      // btn_exit_square_frame must be a LinearLayoutCompat. Another layout type throws
      // ClassCastException.
      LinearLayoutCompat btnExitSquareFrame = (LinearLayoutCompat) d_2.a(rootView, R.id.btn_exit_square_frame);
      if (btnExitSquareFrame == null) {
        break missingId;
      }

      id = R.id.img_exit_square_frame;
      ImageView imgExitSquareFrame = (ImageView) d_2.a(rootView, R.id.img_exit_square_frame);
      if (imgExitSquareFrame == null) {
        break missingId;
      }

      id = R.id.recycler_square_frame;
      RecyclerView recyclerSquareFrame = (RecyclerView) d_2.a(rootView, R.id.recycler_square_frame);
      if (recyclerSquareFrame == null) {
        break missingId;
      }

      // The root must be a LinearLayout. This cast runs last.
      return new SframeBinding((LinearLayout) rootView, btnExitSquareFrame, imgExitSquareFrame,
          recyclerSquareFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
