/*
 * Wraps the fragment_text_input layout, a RelativeLayout root, in typed fields: three MyTextView
 * buttons, an AppCompatEditText, a separator view and a top menu. inflate creates the layout
 * without attaching it during inflation and passes the root to bind. bind looks up the children in
 * order and throws a NullPointerException naming the first one missing. The root itself is exposed
 * twice, through getRoot and as container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import app.view.RootViewProvider;
import app.view.ViewFinder;

import dallavan.com.photoblender.custom.collage.MyTextView;

import com.editor.photomaker.pip.camera.collagemaker.R;

public final class TextInputBinding implements RootViewProvider {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MyTextView btnCancel;

    @NonNull
    public final MyTextView btnClearText;

    @NonNull
    public final MyTextView btnOk;

    /**
     * Not found by ID: bind casts the root into this field, so it is the same view getRoot
     * returns.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final AppCompatEditText edInput;

    /**
     * Typed as plain View, so callers get only View methods on the separator without a further
     * cast.
     */
    @NonNull
    public final View lineSeparate;

    @NonNull
    public final RelativeLayout topMenu;

    /**
     * The parameter order differs from the field order, with edInput and lineSeparate ahead of
     * container, so callers must follow this signature rather than the field list.
     */
    private TextInputBinding(@NonNull RelativeLayout rootView, @NonNull MyTextView btnCancel,
            @NonNull MyTextView btnClearText, @NonNull MyTextView btnOk,
            @NonNull AppCompatEditText edInput, @NonNull View lineSeparate,
            @NonNull RelativeLayout container, @NonNull RelativeLayout topMenu) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnClearText = btnClearText;
        this.btnOk = btnOk;
        this.edInput = edInput;
        this.lineSeparate = lineSeparate;
        this.container = container;
        this.topMenu = topMenu;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the inflated root rather than parent; parent only lends layout
        // params, and attachToParent true requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.fragment_text_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextInputBinding bind(@NonNull View rootView) {
        // On a missing view the block is left early with id set to that view's ID.
        int id;
        // The lookups run btn_cancel, btn_clear_text, btn_ok, ed_input, line_separate, top_menu;
        // for example, if btn_ok is absent, the first two pass and the message names btn_ok
        // without checking the rest.
        missingId: {
            id = R.id.btn_cancel;
            MyTextView btnCancel = ViewFinder.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_clear_text;
            MyTextView btnClearText = ViewFinder.findChildViewById(rootView, id);
            if (btnClearText == null) {
                break missingId;
            }

            id = R.id.btn_ok;
            MyTextView btnOk = ViewFinder.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.ed_input;
            AppCompatEditText edInput = ViewFinder.findChildViewById(rootView, id);
            if (edInput == null) {
                break missingId;
            }

            id = R.id.line_separate;
            View lineSeparate = ViewFinder.findChildViewById(rootView, id);
            if (lineSeparate == null) {
                break missingId;
            }

            // This cast runs after the first five lookups and before top_menu; a root that is not
            // a RelativeLayout throws ClassCastException here, even if top_menu is also missing.
            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.top_menu;
            RelativeLayout topMenu = ViewFinder.findChildViewById(rootView, id);
            if (topMenu == null) {
                break missingId;
            }

            // The root is passed both as rootView and as container.
            return new TextInputBinding((RelativeLayout) rootView, btnCancel, btnClearText, btnOk,
                    edInput, lineSeparate, container, topMenu);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
