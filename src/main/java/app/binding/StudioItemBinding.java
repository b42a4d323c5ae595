/*
 * Binds the my_studio_item layout, whose RelativeLayout root holds a flip container, an item
 * container, a header label, two CircleImageViews and name, date and size labels. inflate and
 * inflateAttach inflate that layout and pass it to bind. bind resolves the eight child views in
 * field order and fails at the first one that is absent. The class name and the layout name
 * differ, so my_studio_item is the resource to look for when changing the XML.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.editor.photomaker.pip.camera.collagemaker.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class StudioItemBinding implements RootViewProvider {

	@NonNull
	private final RelativeLayout rootView;

	@NonNull
	public final RelativeLayout btnFlip;

	@NonNull
	public final LinearLayoutCompat btnItemStudio;

	@NonNull
	public final TextView headerTv;

	/**
	 * Both image fields use CircleImageView from the de.hdodenhof circleimageview library, not a
	 * platform ImageView.
	 */
	@NonNull
	public final CircleImageView imgChoose;

	@NonNull
	public final CircleImageView imgStudio;

	@NonNull
	public final TextView tvDate;

	@NonNull
	public final TextView tvName;

	@NonNull
	public final TextView tvSize;

	private StudioItemBinding(@NonNull RelativeLayout rootView,
			@NonNull RelativeLayout btnFlip,
			@NonNull LinearLayoutCompat btnItemStudio, @NonNull TextView headerTv,
			@NonNull CircleImageView imgChoose, @NonNull CircleImageView imgStudio,
			@NonNull TextView tvDate, @NonNull TextView tvName, @NonNull TextView tvSize) {
		this.rootView = rootView;
		this.btnFlip = btnFlip;
		this.btnItemStudio = btnItemStudio;
		this.headerTv = headerTv;
		this.imgChoose = imgChoose;
		this.imgStudio = imgStudio;
		this.tvDate = tvDate;
		this.tvName = tvName;
		this.tvSize = tvSize;
	}

	@Override
	@NonNull
	public RelativeLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static StudioItemBinding inflate(@NonNull LayoutInflater inflater) {
		return inflateAttach(inflater, null, false);
	}

	@NonNull
	public static StudioItemBinding inflateAttach(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflated against parent without attaching, so the returned view is the item root;
		// addView below attaches it only on request and needs parent non-null.
		View root = inflater.inflate(R.layout.my_studio_item, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static StudioItemBinding bind(@NonNull View rootView) {
		// Stops at the first missing view; id then names it in the exception.
		int id;
		// With tv_date missing, five lookups succeed, the break leaves id == R.id.tv_date, and
		// tv_name and tv_size are never checked.
		missingId: {
			id = R.id.btn_flip;
			RelativeLayout btnFlip = ViewFinder.findChildViewById(rootView, id);
			if (btnFlip == null) {
				break missingId;
			}

			id = R.id.btn_item_studio;
			LinearLayoutCompat btnItemStudio = ViewFinder.findChildViewById(rootView, id);
			if (btnItemStudio == null) {
				break missingId;
			}

			id = R.id.header_tv;
			TextView headerTv = ViewFinder.findChildViewById(rootView, id);
			if (headerTv == null) {
				break missingId;
			}

			id = R.id.img_choose;
			CircleImageView imgChoose = ViewFinder.findChildViewById(rootView, id);
			if (imgChoose == null) {
				break missingId;
			}

			id = R.id.img_studio;
			CircleImageView imgStudio = ViewFinder.findChildViewById(rootView, id);
			if (imgStudio == null) {
				break missingId;
			}

			id = R.id.tv_date;
			TextView tvDate = ViewFinder.findChildViewById(rootView, id);
			if (tvDate == null) {
				break missingId;
			}

			id = R.id.tv_name;
			TextView tvName = ViewFinder.findChildViewById(rootView, id);
			if (tvName == null) {
				break missingId;
			}

			id = R.id.tv_size;
			TextView tvSize = ViewFinder.findChildViewById(rootView, id);
			if (tvSize == null) {
				break missingId;
			}

			// The RelativeLayout cast runs only after all eight children are found, so a root of
			// another type surfaces as ClassCastException.
			return new StudioItemBinding((RelativeLayout) rootView, btnFlip,
					btnItemStudio, headerTv, imgChoose, imgStudio, tvDate, tvName, tvSize);
		}
		// getResourceName turns the failing id into its package:id/entry form for the message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
