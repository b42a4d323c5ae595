/*
 * Binds the lib_core_dialog_rate_app layout. Its LinearLayout root holds a ConstraintLayout
 * header, several text views, three views named as buttons, an icon and five star images. bind
 * checks the twelve children one after another, casts the root into rootContainer, and only then
 * calls the private constructor, so every public field is non-null once a binding exists. Both
 * inflate overloads end in bind, and getRoot returns the same view as rootContainer.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.editor.photomaker.pip.camera.collagemaker.R;
import app.view.RootViewProvider;
import app.view.ViewFinder;

public final class LibCoreDialogRateAppBinding implements RootViewProvider {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnNo;

    @NonNull
    public final TextView btnRate;

    @NonNull
    public final ImageView btnRemindLater;

    @NonNull
    public final TextView dialogRatingMessage;

    @NonNull
    public final TextView dialogRatingTitle;

    @NonNull
    public final ConstraintLayout header;

    @NonNull
    public final ImageView icRateApp;

    /**
     * Not looked up by ID: bind casts the root view itself, so this field and rootView are one
     * object.
     */
    @NonNull
    public final LinearLayout rootContainer;

    /**
     * The five stars are separate fields, star1 to star5, each from its own ID; the binding keeps
     * no array or count of them.
     */
    @NonNull
    public final ImageView star1;

    @NonNull
    public final ImageView star2;

    @NonNull
    public final ImageView star3;

    @NonNull
    public final ImageView star4;

    @NonNull
    public final ImageView star5;

    /**
     * Takes fourteen views in field order. Only bind invokes it, and only after every lookup has
     * succeeded.
     */
    private LibCoreDialogRateAppBinding(@NonNull LinearLayout rootView, @NonNull TextView btnNo,
            @NonNull TextView btnRate, @NonNull ImageView btnRemindLater,
            @NonNull TextView dialogRatingMessage, @NonNull TextView dialogRatingTitle,
            @NonNull ConstraintLayout header, @NonNull ImageView icRateApp,
            @NonNull LinearLayout rootContainer, @NonNull ImageView star1, @NonNull ImageView star2,
            @NonNull ImageView star3, @NonNull ImageView star4, @NonNull ImageView star5) {
        this.rootView = rootView;
        this.btnNo = btnNo;
        this.btnRate = btnRate;
        this.btnRemindLater = btnRemindLater;
        this.dialogRatingMessage = dialogRatingMessage;
        this.dialogRatingTitle = dialogRatingTitle;
        this.header = header;
        this.icRateApp = icRateApp;
        this.rootContainer = rootContainer;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LibCoreDialogRateAppBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root comes back detached with default
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LibCoreDialogRateAppBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is never delegated to the inflater. Passing parent only lets it build layout
        // params, and addView attaches when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.lib_core_dialog_rate_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LibCoreDialogRateAppBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // Lookups run in field order and stop at the first null. For example, if star_4 is
        // missing, the seven views before the root cast and star_1 to star_3 are found, id is
        // R.id.star_4, and star_5 is never checked.
        missingId: {
            id = R.id.btn_no;
            TextView btnNo = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (btnNo == null) {
                break missingId;
            }

            id = R.id.btn_rate;
            TextView btnRate = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (btnRate == null) {
                break missingId;
            }

            id = R.id.btn_remind_later;
            ImageView btnRemindLater = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (btnRemindLater == null) {
                break missingId;
            }

            id = R.id.dialog_rating_message;
            TextView dialogRatingMessage = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (dialogRatingMessage == null) {
                break missingId;
            }

            id = R.id.dialog_rating_title;
            TextView dialogRatingTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (dialogRatingTitle == null) {
                break missingId;
            }

            id = R.id.header;
            ConstraintLayout header = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.ic_rate_app;
            ImageView icRateApp = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (icRateApp == null) {
                break missingId;
            }

            // The root cast sits between ic_rate_app and star_1. A non-LinearLayout root whose
            // first seven children exist throws ClassCastException here, before any star is
            // checked.
            LinearLayout rootContainer = (LinearLayout) rootView;

            id = R.id.star_1;
            ImageView star1 = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (star1 == null) {
                break missingId;
            }

            id = R.id.star_2;
            ImageView star2 = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (star2 == null) {
                break missingId;
            }

            id = R.id.star_3;
            ImageView star3 = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (star3 == null) {
                break missingId;
            }

            id = R.id.star_4;
            ImageView star4 = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (star4 == null) {
                break missingId;
            }

            id = R.id.star_5;
            ImageView star5 = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (star5 == null) {
                break missingId;
            }

            return new LibCoreDialogRateAppBinding((LinearLayout) rootView, btnNo, btnRate,
                    btnRemindLater, dialogRatingMessage, dialogRatingTitle, header, icRateApp,
                    rootContainer, star1, star2, star3, star4, star5);
        }
        // id is left at the failed ID, and getResourceName renders it as package:type/entry text,
        // so the message names the exact missing child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
