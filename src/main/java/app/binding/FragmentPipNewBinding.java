/*
 * Resolves the views of the fragment_pip_new layout into final fields. Under a ConstraintLayout
 * root, these are eight LinearLayoutCompat button containers, the collage view and its FrameLayout
 * holder, a done image, the bottom FrameLayout and the RelativeLayout top bar. Creation always
 * runs through bind, either directly with an already inflated root or through inflate and
 * inflateAttach, which inflate fragment_pip_new first. bind checks ids in field order and stops at
 * the first one that is absent, so a constructed binding never holds a missing view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.editor.photomaker.pip.camera.collagemaker.R;
import com.lib.collageview.CollageView;

/**
 * Binds fragment_pip_new, rooted at a ConstraintLayout. Compared with FragmentPipBinding it adds
 * btnBlur and containerCollage, uses the collage CollageView, and has no ad containers. Every field is
 * non-null once constructed.
 */
public final class FragmentPipNewBinding implements RootViewProvider {

	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final LinearLayoutCompat btnBlur;

	@NonNull
	public final LinearLayoutCompat btnPipExit;

	@NonNull
	public final LinearLayoutCompat btnPipFilter;

	@NonNull
	public final LinearLayoutCompat btnPipSave;

	@NonNull
	public final LinearLayoutCompat btnPipSticker;

	@NonNull
	public final LinearLayoutCompat btnPipText;

	@NonNull
	public final LinearLayoutCompat btnReplace;

	@NonNull
	public final LinearLayoutCompat btnSubPip;

	@NonNull
	public final CollageView collageView;

	@NonNull
	public final FrameLayout containerCollage;

	@NonNull
	public final ImageView imgDone;

	/**
	 * Cast from the root in bind rather than found by id, so it aliases rootView and getRoot().
	 */
	@NonNull
	public final ConstraintLayout containerLayout;

	@NonNull
	public final FrameLayout pipBottom;

	@NonNull
	public final RelativeLayout pipTopBar;

	private FragmentPipNewBinding(@NonNull ConstraintLayout rootView,
			@NonNull LinearLayoutCompat btnBlur,
			@NonNull LinearLayoutCompat btnPipExit,
			@NonNull LinearLayoutCompat btnPipFilter,
			@NonNull LinearLayoutCompat btnPipSave,
			@NonNull LinearLayoutCompat btnPipSticker,
			@NonNull LinearLayoutCompat btnPipText,
			@NonNull LinearLayoutCompat btnReplace,
			@NonNull LinearLayoutCompat btnSubPip, @NonNull CollageView collageView,
			@NonNull FrameLayout containerCollage, @NonNull ImageView imgDone,
			@NonNull ConstraintLayout containerLayout, @NonNull FrameLayout pipBottom,
			@NonNull RelativeLayout pipTopBar) {
		this.rootView = rootView;
		this.btnBlur = btnBlur;
		this.btnPipExit = btnPipExit;
		this.btnPipFilter = btnPipFilter;
		this.btnPipSave = btnPipSave;
		this.btnPipSticker = btnPipSticker;
		this.btnPipText = btnPipText;
		this.btnReplace = btnReplace;
		this.btnSubPip = btnSubPip;
		this.collageView = collageView;
		this.containerCollage = containerCollage;
		this.imgDone = imgDone;
		this.containerLayout = containerLayout;
		this.pipBottom = pipBottom;
		this.pipTopBar = pipTopBar;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		// Returns the ConstraintLayout root, the view a fragment would hand back as its content.
		return rootView;
	}

	@NonNull
	public static FragmentPipNewBinding inflate(@NonNull LayoutInflater inflater) {
		// Without a parent, the root's layout_* attributes produce no LayoutParams until the view
		// is added somewhere.
		return inflateAttach(inflater, null, false);
	}

	@NonNull
	public static FragmentPipNewBinding inflateAttach(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The parent is passed only to build LayoutParams; attach stays false so inflate returns
		// the layout root, and attaching is done by addView below.
		View root = inflater.inflate(R.layout.fragment_pip_new, parent, false);
		if (attachToParent) {
			// parent must be non-null when attachToParent is true, because addView is called on it
			// without a check.
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FragmentPipNewBinding bind(@NonNull View rootView) {
		// Stops at the first missing view; id then names it in the exception.
		int id;
		// If btn_blur is missing, the first check breaks with id == R.id.btn_blur and no other
		// lookup runs. If only pip_topBar is missing, thirteen checks pass and the last one
		// reports it.
		missingId: {
			id = R.id.btn_blur;
			LinearLayoutCompat btnBlur = ViewFinder.findChildViewById(rootView, id);
			if (btnBlur == null) {
				break missingId;
			}

			id = R.id.btn_pip_exit;
			LinearLayoutCompat btnPipExit = ViewFinder.findChildViewById(rootView, id);
			if (btnPipExit == null) {
				break missingId;
			}

			id = R.id.btn_pip_filter;
			LinearLayoutCompat btnPipFilter = ViewFinder.findChildViewById(rootView, id);
			if (btnPipFilter == null) {
				break missingId;
			}

			id = R.id.btn_pip_save;
			LinearLayoutCompat btnPipSave = ViewFinder.findChildViewById(rootView, id);
			if (btnPipSave == null) {
				break missingId;
			}

			id = R.id.btn_pip_sticker;
			LinearLayoutCompat btnPipSticker = ViewFinder.findChildViewById(rootView, id);
			if (btnPipSticker == null) {
				break missingId;
			}

			id = R.id.btn_pip_text;
			LinearLayoutCompat btnPipText = ViewFinder.findChildViewById(rootView, id);
			if (btnPipText == null) {
				break missingId;
			}

			id = R.id.btn_replace;
			LinearLayoutCompat btnReplace = ViewFinder.findChildViewById(rootView, id);
			if (btnReplace == null) {
				break missingId;
			}

			id = R.id.btn_sub_pip;
			LinearLayoutCompat btnSubPip = ViewFinder.findChildViewById(rootView, id);
			if (btnSubPip == null) {
				break missingId;
			}

			// This field is the collage CollageView, not the text CollageView of fragment_pip, so code
			// shared by the two screens cannot use one field type for both.
			id = R.id.collageView;
			CollageView collageView = ViewFinder.findChildViewById(rootView, id);
			if (collageView == null) {
				break missingId;
			}

			id = R.id.container_collage;
			FrameLayout containerCollage = ViewFinder.findChildViewById(rootView, id);
			if (containerCollage == null) {
				break missingId;
			}

			id = R.id.img_done;
			ImageView imgDone = ViewFinder.findChildViewById(rootView, id);
			if (imgDone == null) {
				break missingId;
			}

			// A root that is not a ConstraintLayout throws ClassCastException here, after img_done
			// is found and before pip_bottom is looked up.
			ConstraintLayout containerLayout = (ConstraintLayout) rootView;

			id = R.id.pip_bottom;
			FrameLayout pipBottom = ViewFinder.findChildViewById(rootView, id);
			if (pipBottom == null) {
				break missingId;
			}

			id = R.id.pip_topBar;
			RelativeLayout pipTopBar = ViewFinder.findChildViewById(rootView, id);
			if (pipTopBar == null) {
				break missingId;
			}

			// Reached only when every lookup above returned non-null, which is what makes the
			// @NonNull fields hold.
			return new FragmentPipNewBinding((ConstraintLayout) rootView, btnBlur,
					btnPipExit, btnPipFilter, btnPipSave, btnPipSticker, btnPipText,
					btnReplace, btnSubPip, collageView, containerCollage, imgDone,
					containerLayout, pipBottom, pipTopBar);
		}
		// Builds the message from the full resource name of the id whose lookup failed.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
