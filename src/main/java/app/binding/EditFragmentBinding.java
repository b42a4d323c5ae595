/*
 * Holds typed references to the views of the fragment_edit layout, so callers use fields instead
 * of repeated lookups. Either inflate overload builds the root from R.layout.fragment_edit and
 * hands it to bind. Bind looks up each required child by id in a fixed order and passes them all
 * to the private constructor. Callers that already have an inflated root can call bind directly.
 * An instance exists only when every lookup succeeded; the first missing id ends bind with a
 * NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.editor.photomaker.pip.camera.collagemaker.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.view.RootViewProvider;
import app.view.ViewFinder;

public final class EditFragmentBinding implements RootViewProvider {
    /**
     * Returned by getRoot. Bind fills it by casting the view it receives to RelativeLayout, and
     * that cast runs only after all child lookups succeed.
     */
    @NonNull
    private final RelativeLayout rootView;
    /**
     * The seven LinearLayoutCompat fields from here to btnRotateRight hold the views found under
     * the matching btn_ ids. Their types must match the casts in bind: if a view's class changes
     * in the layout, change both the field and the cast, or bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayoutCompat btnCrop;
    @NonNull
    public final LinearLayoutCompat btnEditExit;
    @NonNull
    public final LinearLayoutCompat btnEditSave;
    @NonNull
    public final LinearLayoutCompat btnFlipLeft;
    @NonNull
    public final LinearLayoutCompat btnFlipTop;
    @NonNull
    public final LinearLayoutCompat btnRotateLeft;
    @NonNull
    public final LinearLayoutCompat btnRotateRight;
    @NonNull
    public final FrameLayout editAdView;
    @NonNull
    public final LinearLayout editBottombar;
    @NonNull
    public final RelativeLayout editTopbar;
    /**
     * The six ImageView fields from here down come from the img_edit ids, which bind looks up
     * last, after the button and container views.
     */
    @NonNull
    public final ImageView imgEdit;
    @NonNull
    public final ImageView imgEditCrop;
    @NonNull
    public final ImageView imgEditFlipR;
    @NonNull
    public final ImageView imgEditFlipT;
    @NonNull
    public final ImageView imgEditRotateL;
    @NonNull
    public final ImageView imgEditRotateR;

    /**
     * Private, so bind is its only caller, and every argument has already passed bind's null
     * checks. Arguments are matched by position, and many share a type, so a swapped pair still
     * compiles; keep this parameter order and the call in bind in step.
     */
    private EditFragmentBinding(@NonNull RelativeLayout rootView2, @NonNull LinearLayoutCompat btnCrop2, @NonNull LinearLayoutCompat btnEditExit2, @NonNull LinearLayoutCompat btnEditSave2, @NonNull LinearLayoutCompat btnFlipLeft2, @NonNull LinearLayoutCompat btnFlipTop2, @NonNull LinearLayoutCompat btnRotateLeft2, @NonNull LinearLayoutCompat btnRotateRight2, @NonNull FrameLayout editAdView2, @NonNull LinearLayout editBottombar2, @NonNull RelativeLayout editTopbar2, @NonNull ImageView imgEdit2, @NonNull ImageView imgEditCrop2, @NonNull ImageView imgEditFlipR2, @NonNull ImageView imgEditFlipT2, @NonNull ImageView imgEditRotateL2, @NonNull ImageView imgEditRotateR2) {
        this.rootView = rootView2;
        this.btnCrop = btnCrop2;
        this.btnEditExit = btnEditExit2;
        this.btnEditSave = btnEditSave2;
        this.btnFlipLeft = btnFlipLeft2;
        this.btnFlipTop = btnFlipTop2;
        this.btnRotateLeft = btnRotateLeft2;
        this.btnRotateRight = btnRotateRight2;
        this.editAdView = editAdView2;
        this.editBottombar = editBottombar2;
        this.editTopbar = editTopbar2;
        this.imgEdit = imgEdit2;
        this.imgEditCrop = imgEditCrop2;
        this.imgEditFlipR = imgEditFlipR2;
        this.imgEditFlipT = imgEditFlipT2;
        this.imgEditRotateL = imgEditRotateL2;
        this.imgEditRotateR = imgEditRotateR2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static EditFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached and the root's layout_ attributes have
        // no container to turn them into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the fragment_edit root rather
        // than parent even when a parent is given; parent only supplies layout params for that
        // root. This keeps bind receiving the layout root in both branches.
        View root = inflater.inflate(R.layout.fragment_edit, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditFragmentBinding bind(@NonNull View rootView2) {
        // id always holds the id of the lookup in progress, because each step assigns it before
        // searching. When a lookup returns null, control falls through every enclosing if to the
        // final throw with id still set. Lookups run in the written order and stop at the first
        // miss. For example, with btn_crop found but btn_edit_exit absent, id is
        // R.id.btn_edit_exit at the throw and no later id is checked.
        int id = R.id.btn_crop;
        LinearLayoutCompat btn_crop = (LinearLayoutCompat) ViewFinder.findChildViewById(rootView2, R.id.btn_crop);
        if (btn_crop != null) {
            id = R.id.btn_edit_exit;
            LinearLayoutCompat btn_edit_exit = (LinearLayoutCompat) ViewFinder.findChildViewById(rootView2, R.id.btn_edit_exit);
            if (btn_edit_exit != null) {
                id = R.id.btn_edit_save;
                LinearLayoutCompat btn_edit_save = (LinearLayoutCompat) ViewFinder.findChildViewById(rootView2, R.id.btn_edit_save);
                if (btn_edit_save != null) {
                    id = R.id.btn_flip_left;
                    LinearLayoutCompat btn_flip_left = (LinearLayoutCompat) ViewFinder.findChildViewById(rootView2, R.id.btn_flip_left);
                    if (btn_flip_left != null) {
                        id = R.id.btn_flip_top;
                        LinearLayoutCompat btn_flip_top = (LinearLayoutCompat) ViewFinder.findChildViewById(rootView2, R.id.btn_flip_top);
                        if (btn_flip_top != null) {
                            id = R.id.btn_rotate_left;
                            LinearLayoutCompat btn_rotate_left = (LinearLayoutCompat) ViewFinder.findChildViewById(rootView2, R.id.btn_rotate_left);
                            if (btn_rotate_left != null) {
                                id = R.id.btn_rotate_right;
                                LinearLayoutCompat btn_rotate_right = (LinearLayoutCompat) ViewFinder.findChildViewById(rootView2, R.id.btn_rotate_right);
                                if (btn_rotate_right != null) {
                                    id = R.id.edit_adView;
                                    FrameLayout edit_adView = (FrameLayout) ViewFinder.findChildViewById(rootView2, R.id.edit_adView);
                                    if (edit_adView != null) {
                                        id = R.id.edit_bottombar;
                                        LinearLayout edit_bottombar = (LinearLayout) ViewFinder.findChildViewById(rootView2, R.id.edit_bottombar);
                                        if (edit_bottombar != null) {
                                            id = R.id.edit_topbar;
                                            RelativeLayout edit_topbar = (RelativeLayout) ViewFinder.findChildViewById(rootView2, R.id.edit_topbar);
                                            if (edit_topbar != null) {
                                                id = R.id.img_edit;
                                                ImageView img_edit = (ImageView) ViewFinder.findChildViewById(rootView2, R.id.img_edit);
                                                if (img_edit != null) {
                                                    id = R.id.img_edit_crop;
                                                    ImageView img_edit_crop = (ImageView) ViewFinder.findChildViewById(rootView2, R.id.img_edit_crop);
                                                    if (img_edit_crop != null) {
                                                        id = R.id.img_edit_flipR;
                                                        ImageView img_edit_flipR = (ImageView) ViewFinder.findChildViewById(rootView2, R.id.img_edit_flipR);
                                                        if (img_edit_flipR != null) {
                                                            id = R.id.img_edit_flipT;
                                                            ImageView img_edit_flipT = (ImageView) ViewFinder.findChildViewById(rootView2, R.id.img_edit_flipT);
                                                            if (img_edit_flipT != null) {
                                                                id = R.id.img_edit_rotateL;
                                                                ImageView img_edit_rotateL = (ImageView) ViewFinder.findChildViewById(rootView2, R.id.img_edit_rotateL);
                                                                if (img_edit_rotateL != null) {
                                                                    id = R.id.img_edit_rotateR;
                                                                    ImageView img_edit_rotateR = (ImageView) ViewFinder.findChildViewById(rootView2, R.id.img_edit_rotateR);
                                                                    if (img_edit_rotateR != null) {
                                                                        // The root is cast only here, after all sixteen
                                                                        // lookups have succeeded. A root that is not a
                                                                        // RelativeLayout therefore passes every lookup and
                                                                        // then fails with ClassCastException, not with the
                                                                        // missing-view message.
                                                                        return new EditFragmentBinding((RelativeLayout) rootView2, btn_crop, btn_edit_exit, btn_edit_save, btn_flip_left, btn_flip_top, btn_rotate_left, btn_rotate_right, edit_adView, edit_bottombar, edit_topbar, img_edit, img_edit_crop, img_edit_flipR, img_edit_flipT, img_edit_rotateL, img_edit_rotateR);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName expands the numeric id into
        // its full package:type/entry name for the message, and the exception is unchecked, so
        // callers need no try block.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
