/*
 * Wraps the views of the dialog_rate_app layout in one object with typed final fields, so callers
 * reach the two text buttons, the emotion icon, the title and the content without their own
 * lookups. Both inflate overloads inflate the layout and pass the new root to bind. bind builds
 * the instance only if every child lookup succeeds, and otherwise throws. getRoot and container
 * both return the same ConstraintLayout that bind was given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.editor.photomaker.pip.camera.collagemaker.R;

public final class DialogRateAppBinding implements RootViewProvider {
    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnOk;

    @NonNull
    public final AppCompatImageView iconEmotion;

    /**
     * Kept private and exposed through getRoot, which returns it as a ConstraintLayout rather than
     * a plain View.
     */
    @NonNull
    private final ConstraintLayout root;

    /**
     * Not a child lookup: bind casts the root view itself into this field, so container and
     * getRoot() are the same object.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    private DialogRateAppBinding(@NonNull ConstraintLayout root, @NonNull TextView btnCancel,
                                 @NonNull TextView btnOk, @NonNull AppCompatImageView iconEmotion,
                                 @NonNull ConstraintLayout container, @NonNull TextView tvContent,
                                 @NonNull TextView tvTitle) {
        this.root = root;
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.iconEmotion = iconEmotion;
        this.container = container;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogRateAppBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent with attachToRoot false lets the inflater build layout params for the root
     * from parent without attaching it; addView does the attaching when asked. With attachToParent
     * true, parent must be non-null or addView throws NullPointerException.
     */
    @NonNull
    public static DialogRateAppBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_rate_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRateAppBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        // A break leaves this block at the first null lookup, and id still holds that lookup's id
        // for the message below. If btn_ok and tv_title are both absent, btn_cancel passes, btn_ok
        // fails, and btn_ok is named.
        missingId: {
            id = R.id.btn_cancel;
            TextView btnCancel = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_ok;
            TextView btnOk = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.icon_emotion;
            AppCompatImageView iconEmotion = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
            if (iconEmotion == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout, but only after the
            // first three lookups have succeeded.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.tv_content;
            TextView tvContent = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new DialogRateAppBinding((ConstraintLayout) rootView, btnCancel, btnOk,
                    iconEmotion, container, tvContent, tvTitle);
        }
        // Turns the int id back into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
