/*
 * Gives typed access to the fragment_sbackgroud layout: a LinearLayoutCompat, an ImageView, a
 * LinearLayout named menuBlur, a RecyclerView and a SeekBar, all under a LinearLayout root.
 * inflate builds the tree and hands it to bind, which checks the five children in
 * constructor-argument order and throws a NullPointerException naming the first one absent. The
 * binding holds references only; it sets no listeners and keeps no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.editor.photomaker.pip.camera.collagemaker.R;

import app.view.RootViewProvider;
import app.view.ViewFinder;

public final class SbackgroundBinding implements RootViewProvider {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayoutCompat btnExitSbg;

  @NonNull
  public final ImageView imgExitSquareBg;

  @NonNull
  public final LinearLayout menuBlur;

  @NonNull
  public final RecyclerView recyclerSquareBg;

  @NonNull
  public final SeekBar squareBlurSeekbar;

  private SbackgroundBinding(@NonNull LinearLayout root, @NonNull LinearLayoutCompat btnExitSbg,
      @NonNull ImageView imgExitSquareBg, @NonNull LinearLayout menuBlur,
      @NonNull RecyclerView recyclerSquareBg, @NonNull SeekBar squareBlurSeekbar) {
    this.root = root;
    this.btnExitSbg = btnExitSbg;
    this.imgExitSquareBg = imgExitSquareBg;
    this.menuBlur = menuBlur;
    this.recyclerSquareBg = recyclerSquareBg;
    this.squareBlurSeekbar = squareBlurSeekbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SbackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's layout params are not derived from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sbackgroud, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbackgroundBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor arguments. If, say, menu_blur is absent,
      // btn_exit_sbg and img_exit_square_bg were already found, id names menu_blur, and the
      // remaining two lookups are skipped.
      id = R.id.btn_exit_sbg;
      LinearLayoutCompat btnExitSbg = (LinearLayoutCompat) ViewFinder.findChildViewById(rootView, R.id.btn_exit_sbg);
      if (btnExitSbg == null) {
        break missingId;
      }

      id = R.id.img_exit_square_bg;
      ImageView imgExitSquareBg = (ImageView) ViewFinder.findChildViewById(rootView, R.id.img_exit_square_bg);
      if (imgExitSquareBg == null) {
        break missingId;
      }

      id = R.id.menu_blur;
      LinearLayout menuBlur = (LinearLayout) ViewFinder.findChildViewById(rootView, R.id.menu_blur);
      if (menuBlur == null) {
        break missingId;
      }

      id = R.id.recycler_square_bg;
      RecyclerView recyclerSquareBg = (RecyclerView) ViewFinder.findChildViewById(rootView, R.id.recycler_square_bg);
      if (recyclerSquareBg == null) {
        break missingId;
      }

      id = R.id.square_blur_seekbar;
      // The cast is to the platform SeekBar, so an AppCompatSeekBar declared in the layout also
      // passes, since it extends SeekBar.
      SeekBar squareBlurSeekbar = (SeekBar) ViewFinder.findChildViewById(rootView, R.id.square_blur_seekbar);
      if (squareBlurSeekbar == null) {
        break missingId;
      }

      return new SbackgroundBinding((LinearLayout) rootView, btnExitSbg, imgExitSquareBg, menuBlur,
          recyclerSquareBg, squareBlurSeekbar);
    }
    // Runs only after a break. If the id is not a known resource, getResourceName throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
