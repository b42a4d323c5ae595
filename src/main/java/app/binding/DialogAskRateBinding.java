/*
 * Wraps the dialog_ask_rate layout: a root constraint layout holding two text buttons, an emotion
 * icon and a content text. inflate creates the tree and passes it to bind. bind fetches each child
 * by id in a fixed order and returns a binding only when all four are present; otherwise it throws
 * an exception naming the first missing id.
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

public final class DialogAskRateBinding implements RootViewProvider {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnOk;

    @NonNull
    public final AppCompatImageView iconEmotion;

    /**
     * Same object as the root, exposed under a second name. bind fills it by casting rootView
     * rather than by a lookup.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView tvContent;

    private DialogAskRateBinding(@NonNull final ConstraintLayout root,
            @NonNull final TextView btnCancel, @NonNull final TextView btnOk,
            @NonNull final AppCompatImageView iconEmotion,
            @NonNull final ConstraintLayout container, @NonNull final TextView tvContent) {
        this.root = root;

        this.btnCancel = btnCancel;

        this.btnOk = btnOk;

        this.iconEmotion = iconEmotion;

        this.container = container;

        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogAskRateBinding bind(@NonNull View rootView) {
        // Each step stores its id here before searching. After a break, the exception reports the
        // first view missing in the order btn_cancel, btn_ok, icon_emotion, tv_content.
        int id;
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

            // No lookup is done for this field, so it can never trigger the missing-id error. A
            // root of another type fails the cast with ClassCastException instead.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.tv_content;
            TextView tvContent = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            return new DialogAskRateBinding((ConstraintLayout) rootView, btnCancel, btnOk,
                    iconEmotion, container, tvContent);
        }
        // getResourceName turns the numeric id into its package:type/entry name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogAskRateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView separately keeps attachment under the flag.
        // attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.dialog_ask_rate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAskRateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
