/*
 * Gives typed access to the views of the language selection layout. inflate builds the layout
 * without attaching it, adds it to parent only on request, and hands it to bind. bind looks up
 * each required child by id in a fixed order and wraps the included ad area in its own
 * LayoutNativeAdFrameBinding. It builds the binding only once every lookup has succeeded, and the
 * first missing id ends the lookups and is named in a NullPointerException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.editor.photomaker.pip.camera.collagemaker.R;

import app.view.RootViewProvider;
import app.view.ViewFinder;

/**
 * Binding for activity_select_language: the title bar (back, title, confirm), the search field,
 * the language list with its empty text and the included native ad area.
 */
public final class ActivitySelectLanguageBinding implements RootViewProvider {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final EditText edtSearch;

    @NonNull
    public final LayoutNativeAdFrameBinding layoutNativeAd;

    @NonNull
    public final RecyclerView rvLanguage;

    @NonNull
    public final TextView tvEmpty;

    @NonNull
    public final TextView tvTitle;

    private ActivitySelectLanguageBinding(@NonNull LinearLayout root, @NonNull ImageView btnBack,
            @NonNull TextView btnConfirm, @NonNull EditText edtSearch,
            @NonNull LayoutNativeAdFrameBinding layoutNativeAd, @NonNull RecyclerView rvLanguage,
            @NonNull TextView tvEmpty, @NonNull TextView tvTitle) {
        this.root = root;
        this.btnBack = btnBack;
        this.btnConfirm = btnConfirm;
        this.edtSearch = edtSearch;
        this.layoutNativeAd = layoutNativeAd;
        this.rvLanguage = rvLanguage;
        this.tvEmpty = tvEmpty;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivitySelectLanguageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_back;
            ImageView btnBack = ViewFinder.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            TextView btnConfirm = ViewFinder.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.edt_search;
            EditText edtSearch = ViewFinder.findChildViewById(rootView, id);
            if (edtSearch == null) {
                break missingId;
            }

            id = R.id.layout_native_ad;
            View layoutNativeAd = ViewFinder.findChildViewById(rootView, id);
            if (layoutNativeAd == null) {
                break missingId;
            }
            // The included ad frame is bound separately, so its own two children are checked here
            // too. A gap there throws from LayoutNativeAdFrameBinding.bind before rv_language,
            // tv_empty and tv_title are looked up.
            LayoutNativeAdFrameBinding bindingLayoutNativeAd = LayoutNativeAdFrameBinding.bind(layoutNativeAd);

            id = R.id.rv_language;
            RecyclerView rvLanguage = ViewFinder.findChildViewById(rootView, id);
            if (rvLanguage == null) {
                break missingId;
            }

            id = R.id.tv_empty;
            TextView tvEmpty = ViewFinder.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewFinder.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ActivitySelectLanguageBinding((LinearLayout) rootView, btnBack, btnConfirm,
                    edtSearch, bindingLayoutNativeAd, rvLanguage, tvEmpty, tvTitle);
        }
        // getResourceName turns the numeric id into its full package:type/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivitySelectLanguageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false still lets parent supply layout params, and it
        // returns the layout's own root rather than parent, which is what bind needs.
        View root = inflater.inflate(R.layout.activity_select_language, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null or this line throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelectLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so no parent layout params are applied and the view stays detached.
        return inflate(inflater, null, false);
    }
}
