/*
 * Holds typed references to the views of the exit_dialog_pip layout. The layout has a
 * RelativeLayout root with a title, a background image, cancel and exit labels, and a native ad
 * block with headline, body, advertiser, icon, media, star rating and call-to-action views.
 * Callers either inflate the layout with inflate or inflateAttach, which both end in bind, or pass
 * an already inflated root straight to bind. bind resolves each view once, so after construction
 * every public field is a fixed, non-null reference that callers use directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.editor.photomaker.pip.camera.collagemaker.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class ExitDialogPipBinding implements RootViewProvider {

	@NonNull
	private final RelativeLayout rootView;

	@NonNull
	public final TextView adAdvertiser;

	@NonNull
	public final TextView adBody;

	@NonNull
	public final Button adCallToAction;

	@NonNull
	public final TextView adHeadline;

	@NonNull
	public final ImageView adIcon;

	@NonNull
	public final MediaView adMedia;

	@NonNull
	public final RatingBar adStars;

	/**
	 * Looked up from the root like every other view, so the ad asset fields are found
	 * independently of this view rather than beneath it.
	 */
	@NonNull
	public final NativeAdView adView;

	@NonNull
	public final ConstraintLayout containerAd;

	@NonNull
	public final TextView dialogCancel;

	@NonNull
	public final TextView dialogExit;

	@NonNull
	public final ImageView imageBg;

	@NonNull
	public final TextView textTitle;

	private ExitDialogPipBinding(@NonNull RelativeLayout rootView,
			@NonNull TextView adAdvertiser, @NonNull TextView adBody,
			@NonNull Button adCallToAction, @NonNull TextView adHeadline,
			@NonNull ImageView adIcon, @NonNull MediaView adMedia,
			@NonNull RatingBar adStars, @NonNull NativeAdView adView,
			@NonNull ConstraintLayout containerAd, @NonNull TextView dialogCancel,
			@NonNull TextView dialogExit, @NonNull ImageView imageBg,
			@NonNull TextView textTitle) {
		this.rootView = rootView;
		this.adAdvertiser = adAdvertiser;
		this.adBody = adBody;
		this.adCallToAction = adCallToAction;
		this.adHeadline = adHeadline;
		this.adIcon = adIcon;
		this.adMedia = adMedia;
		this.adStars = adStars;
		this.adView = adView;
		this.containerAd = containerAd;
		this.dialogCancel = dialogCancel;
		this.dialogExit = dialogExit;
		this.imageBg = imageBg;
		this.textTitle = textTitle;
	}

	@Override
	@NonNull
	public RelativeLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ExitDialogPipBinding inflate(@NonNull LayoutInflater inflater) {
		// With no parent, the root's layout_* attributes are not turned into LayoutParams; use
		// inflateAttach with a parent when they matter.
		return inflateAttach(inflater, null, false);
	}

	@NonNull
	public static ExitDialogPipBinding inflateAttach(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Passing the parent with attach false lets LayoutParams be built for that parent while
		// inflate still returns the layout root rather than the parent.
		View root = inflater.inflate(R.layout.exit_dialog_pip, parent, false);
		if (attachToParent) {
			// parent must be non-null whenever attachToParent is true, since addView is called on
			// it directly.
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ExitDialogPipBinding bind(@NonNull View rootView) {
		// Stops at the first missing view; id then names it in the exception.
		int id;
		// Each failed lookup breaks out of this block and skips the return. For example, if both
		// ad_icon and ad_stars are absent, the break happens at ad_icon, so ad_stars is never
		// looked up and only ad_icon is reported.
		missingId: {
			id = R.id.ad_advertiser;
			TextView adAdvertiser = ViewFinder.findChildViewById(rootView, id);
			if (adAdvertiser == null) {
				break missingId;
			}

			id = R.id.ad_body;
			TextView adBody = ViewFinder.findChildViewById(rootView, id);
			if (adBody == null) {
				break missingId;
			}

			id = R.id.ad_call_to_action;
			Button adCallToAction = ViewFinder.findChildViewById(rootView, id);
			if (adCallToAction == null) {
				break missingId;
			}

			id = R.id.ad_headline;
			TextView adHeadline = ViewFinder.findChildViewById(rootView, id);
			if (adHeadline == null) {
				break missingId;
			}

			id = R.id.ad_icon;
			ImageView adIcon = ViewFinder.findChildViewById(rootView, id);
			if (adIcon == null) {
				break missingId;
			}

			id = R.id.ad_media;
			MediaView adMedia = ViewFinder.findChildViewById(rootView, id);
			if (adMedia == null) {
				break missingId;
			}

			id = R.id.ad_stars;
			RatingBar adStars = ViewFinder.findChildViewById(rootView, id);
			if (adStars == null) {
				break missingId;
			}

			id = R.id.ad_view;
			NativeAdView adView = ViewFinder.findChildViewById(rootView, id);
			if (adView == null) {
				break missingId;
			}

			id = R.id.container_ad;
			ConstraintLayout containerAd = ViewFinder.findChildViewById(rootView, id);
			if (containerAd == null) {
				break missingId;
			}

			id = R.id.dialog_cancel;
			TextView dialogCancel = ViewFinder.findChildViewById(rootView, id);
			if (dialogCancel == null) {
				break missingId;
			}

			id = R.id.dialog_exit;
			TextView dialogExit = ViewFinder.findChildViewById(rootView, id);
			if (dialogExit == null) {
				break missingId;
			}

			id = R.id.image_bg;
			ImageView imageBg = ViewFinder.findChildViewById(rootView, id);
			if (imageBg == null) {
				break missingId;
			}

			id = R.id.text_title;
			TextView textTitle = ViewFinder.findChildViewById(rootView, id);
			if (textTitle == null) {
				break missingId;
			}

			// The root is cast only after all thirteen child lookups succeed, so a root of another
			// type fails with ClassCastException, not with the missing-view exception.
			return new ExitDialogPipBinding((RelativeLayout) rootView, adAdvertiser,
					adBody, adCallToAction, adHeadline, adIcon, adMedia, adStars, adView,
					containerAd, dialogCancel, dialogExit, imageBg, textTitle);
		}
		// getResourceName yields the full package:type/entry name, so the message ends in
		// something like ":id/ad_body"; an id unknown to the resources throws
		// Resources.NotFoundException instead.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
