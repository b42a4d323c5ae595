/*
 * Holds typed references to the views of the fragment_pip layout. Its RelativeLayout root contains
 * a top bar, a done image, exit, filter, save, sticker, text, replace and sub-pip button
 * containers, the custom.text CollageView, and frame containers for ads and the bottom panel.
 * inflate and inflateAttach create the view tree and hand it to bind, which fills every field
 * once; code that already holds an inflated root calls bind directly. The root is reachable both
 * through getRoot() and through containerLayout, which refer to the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import dallavan.com.photoblender.custom.text.CollageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.editor.photomaker.pip.camera.collagemaker.R;

public final class FragmentPipBinding implements RootViewProvider {

	@NonNull
	private final RelativeLayout rootView;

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

	/**
	 * This is the CollageView from the custom.text package, bound under collage_pip;
	 * FragmentPipNewBinding binds a different CollageView class under another id.
	 */
	@NonNull
	public final CollageView collagePip;

	@NonNull
	public final FrameLayout containerAds;

	@NonNull
	public final RelativeLayout containerPip;

	/**
	 * Not a child lookup: it is the root itself, so containerLayout == getRoot() and it has no id
	 * of its own to check.
	 */
	@NonNull
	public final RelativeLayout containerLayout;

	@NonNull
	public final ImageView imgDone;

	@NonNull
	public final FrameLayout pipAdView;

	@NonNull
	public final FrameLayout pipBottom;

	@NonNull
	public final RelativeLayout pipTopBar;

	private FragmentPipBinding(@NonNull RelativeLayout rootView,
			@NonNull LinearLayoutCompat btnPipExit,
			@NonNull LinearLayoutCompat btnPipFilter,
			@NonNull LinearLayoutCompat btnPipSave,
			@NonNull LinearLayoutCompat btnPipSticker,
			@NonNull LinearLayoutCompat btnPipText,
			@NonNull LinearLayoutCompat btnReplace,
			@NonNull LinearLayoutCompat btnSubPip, @NonNull CollageView collagePip,
			@NonNull FrameLayout containerAds, @NonNull RelativeLayout containerPip,
			@NonNull RelativeLayout containerLayout, @NonNull ImageView imgDone,
			@NonNull FrameLayout pipAdView, @NonNull FrameLayout pipBottom,
			@NonNull RelativeLayout pipTopBar) {
		this.rootView = rootView;
		this.btnPipExit = btnPipExit;
		this.btnPipFilter = btnPipFilter;
		this.btnPipSave = btnPipSave;
		this.btnPipSticker = btnPipSticker;
		this.btnPipText = btnPipText;
		this.btnReplace = btnReplace;
		this.btnSubPip = btnSubPip;
		this.collagePip = collagePip;
		this.containerAds = containerAds;
		this.containerPip = containerPip;
		this.containerLayout = containerLayout;
		this.imgDone = imgDone;
		this.pipAdView = pipAdView;
		this.pipBottom = pipBottom;
		this.pipTopBar = pipTopBar;
	}

	@Override
	@NonNull
	public RelativeLayout getRoot() {
		// Returns the same RelativeLayout that is also stored in containerLayout.
		return rootView;
	}

	@NonNull
	public static FragmentPipBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflates without a parent, so no LayoutParams are generated from the root's layout
		// attributes.
		return inflateAttach(inflater, null, false);
	}

	@NonNull
	public static FragmentPipBinding inflateAttach(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Attaching is deferred to the addView below so that the returned view is the layout root,
		// while its LayoutParams still come from parent.
		View root = inflater.inflate(R.layout.fragment_pip, parent, false);
		if (attachToParent) {
			// Requires a non-null parent whenever attachToParent is true.
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FragmentPipBinding bind(@NonNull View rootView) {
		// Stops at the first missing view; id then names it in the exception.
		int id;
		// If containerAds is absent, the break happens with id == R.id.containerAds after eight
		// successful lookups, and nothing after it is checked.
		missingId: {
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

			id = R.id.collage_pip;
			CollageView collagePip = ViewFinder.findChildViewById(rootView, id);
			if (collagePip == null) {
				break missingId;
			}

			id = R.id.containerAds;
			FrameLayout containerAds = ViewFinder.findChildViewById(rootView, id);
			if (containerAds == null) {
				break missingId;
			}

			id = R.id.container_pip;
			RelativeLayout containerPip = ViewFinder.findChildViewById(rootView, id);
			if (containerPip == null) {
				break missingId;
			}

			// The cast sits between lookups, so a root that is not a RelativeLayout throws
			// ClassCastException here, after container_pip is found and before img_done is
			// checked. It leaves id unchanged.
			RelativeLayout containerLayout = (RelativeLayout) rootView;

			id = R.id.img_done;
			ImageView imgDone = ViewFinder.findChildViewById(rootView, id);
			if (imgDone == null) {
				break missingId;
			}

			id = R.id.pip_adView;
			FrameLayout pipAdView = ViewFinder.findChildViewById(rootView, id);
			if (pipAdView == null) {
				break missingId;
			}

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

			// rootView is cast again here; both casts give the same object, which is stored as
			// both rootView and containerLayout.
			return new FragmentPipBinding((RelativeLayout) rootView, btnPipExit,
					btnPipFilter, btnPipSave, btnPipSticker, btnPipText, btnReplace,
					btnSubPip, collagePip, containerAds, containerPip, containerLayout,
					imgDone, pipAdView, pipBottom, pipTopBar);
		}
		// The message carries the full resource name of the last id tried, which is the one that
		// was not found.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
