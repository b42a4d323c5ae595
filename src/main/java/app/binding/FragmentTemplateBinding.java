/*
 * Binds the fragment_template layout, a LinearLayout root holding two RecyclerViews, main_list and
 * sub_list, which bind looks up in that order before building the instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.editor.photomaker.pip.camera.collagemaker.R;

public final class FragmentTemplateBinding implements RootViewProvider {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final RecyclerView mainList;

	@NonNull
	public final RecyclerView subList;

	private FragmentTemplateBinding(@NonNull LinearLayout rootView,
			@NonNull RecyclerView mainList, @NonNull RecyclerView subList) {
		this.rootView = rootView;
		this.mainList = mainList;
		this.subList = subList;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FragmentTemplateBinding inflate(@NonNull LayoutInflater inflater) {
		return inflateAttach(inflater, null, false);
	}

	@NonNull
	public static FragmentTemplateBinding inflateAttach(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Attach stays false so inflate returns the LinearLayout itself; the optional addView
		// below does the attaching, and it needs a non-null parent.
		View root = inflater.inflate(R.layout.fragment_template, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FragmentTemplateBinding bind(@NonNull View rootView) {
		// Stops at the first missing view; id then names it in the exception.
		int id;
		// If main_list is missing, id stays R.id.main_list and sub_list is never looked up. The
		// root is cast to LinearLayout only after both lookups succeed.
		missingId: {
			id = R.id.main_list;
			RecyclerView mainList = ViewFinder.findChildViewById(rootView, id);
			if (mainList == null) {
				break missingId;
			}

			id = R.id.sub_list;
			RecyclerView subList = ViewFinder.findChildViewById(rootView, id);
			if (subList == null) {
				break missingId;
			}

			return new FragmentTemplateBinding((LinearLayout) rootView, mainList, subList);
		}
		// Names the missing list by its full resource name in the exception.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
