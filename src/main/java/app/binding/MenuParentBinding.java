/*
 * Wraps the fragment_menu_parent layout: a LinearLayout root with six LinearLayoutCompat entries
 * and one AppCompatImageView. inflate creates the tree and passes it to bind. bind looks up each
 * child by id, one after another, and builds the binding only when all seven are found. A missing
 * view stops the search and raises an exception naming its id, so the layout and this class must
 * keep the same ids.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.editor.photomaker.pip.camera.collagemaker.R;

public final class MenuParentBinding implements RootViewProvider {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LinearLayoutCompat btnBgEditor;

    @NonNull
    public final LinearLayoutCompat btnBgGallery;

    @NonNull
    public final LinearLayoutCompat btnCollageSticker;

    @NonNull
    public final LinearLayoutCompat btnCollageText;

    @NonNull
    public final LinearLayoutCompat btnEdit;

    @NonNull
    public final LinearLayoutCompat btnTemplate;

    /**
     * The only child here that is not a LinearLayoutCompat. It is looked up last, so it is
     * reported missing only when all six entries were found.
     */
    @NonNull
    public final AppCompatImageView ivIconTemplate;

    private MenuParentBinding(@NonNull final LinearLayout root,
            @NonNull final LinearLayoutCompat btnBgEditor,
            @NonNull final LinearLayoutCompat btnBgGallery,
            @NonNull final LinearLayoutCompat btnCollageSticker,
            @NonNull final LinearLayoutCompat btnCollageText,
            @NonNull final LinearLayoutCompat btnEdit,
            @NonNull final LinearLayoutCompat btnTemplate,
            @NonNull final AppCompatImageView ivIconTemplate) {
        this.root = root;

        this.btnBgEditor = btnBgEditor;

        this.btnBgGallery = btnBgGallery;

        this.btnCollageSticker = btnCollageSticker;

        this.btnCollageText = btnCollageText;

        this.btnEdit = btnEdit;

        this.btnTemplate = btnTemplate;

        this.ivIconTemplate = ivIconTemplate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static MenuParentBinding bind(@NonNull View rootView) {
        // Reassigned before each search; on a break it still holds the id that failed. For
        // example, if only btn_collage_text is absent, the lookups of btn_bg_editor,
        // btn_bg_gallery and btn_collage_sticker succeed, the checks stop there, and the message
        // names btn_collage_text.
        int id;
        missingId: {
            id = R.id.btn_bg_editor;
            // The cast expects this id on a LinearLayoutCompat or a subclass. Another type throws
            // ClassCastException rather than the missing-id error.
            LinearLayoutCompat btnBgEditor = (LinearLayoutCompat) ViewFinder.findChildViewById(rootView, id);
            if (btnBgEditor == null) {
                break missingId;
            }

            id = R.id.btn_bg_gallery;
            LinearLayoutCompat btnBgGallery = (LinearLayoutCompat) ViewFinder.findChildViewById(rootView, id);
            if (btnBgGallery == null) {
                break missingId;
            }

            id = R.id.btn_collage_sticker;
            LinearLayoutCompat btnCollageSticker = (LinearLayoutCompat) ViewFinder.findChildViewById(rootView, id);
            if (btnCollageSticker == null) {
                break missingId;
            }

            id = R.id.btn_collage_text;
            LinearLayoutCompat btnCollageText = (LinearLayoutCompat) ViewFinder.findChildViewById(rootView, id);
            if (btnCollageText == null) {
                break missingId;
            }

            id = R.id.btn_edit;
            LinearLayoutCompat btnEdit = (LinearLayoutCompat) ViewFinder.findChildViewById(rootView, id);
            if (btnEdit == null) {
                break missingId;
            }

            id = R.id.btn_template;
            LinearLayoutCompat btnTemplate = (LinearLayoutCompat) ViewFinder.findChildViewById(rootView, id);
            if (btnTemplate == null) {
                break missingId;
            }

            id = R.id.iv_icon_template;
            AppCompatImageView ivIconTemplate = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
            if (ivIconTemplate == null) {
                break missingId;
            }

            // Reached only when all seven lookups returned non-null. The root cast fails if the
            // layout's top view is not a LinearLayout.
            return new MenuParentBinding((LinearLayout) rootView, btnBgEditor, btnBgGallery,
                    btnCollageSticker, btnCollageText, btnEdit, btnTemplate, ivIconTemplate);
        }
        // getResourceName yields the package:type/entry form of the failed id. It throws
        // Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MenuParentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here; attachment is left to the flag below.
        View root = inflater.inflate(R.layout.fragment_menu_parent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuParentBinding inflate(@NonNull LayoutInflater inflater) {
        // Form with no parent, so the root gets no parent-derived layout params and is never
        // attached.
        return inflate(inflater, null, false);
    }
}
