/*
 * Holds typed references to the views of the fragment_square layout, so callers use fields instead
 * of lookups. Inflate builds the root from R.layout.fragment_square and hands it to bind. Bind
 * looks up the children one id at a time in a fixed order, casts each to its field's class, and on
 * success passes them with the root to the private constructor. The first lookup that returns null
 * ends bind with a NullPointerException naming that id. The root is stored twice: as the private
 * rootView behind getRoot and as the public squareRoot field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import dallavan.com.photoblender.custom.text.CollageView;

import com.editor.photomaker.pip.camera.collagemaker.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.view.RootViewProvider;
import app.view.ViewFinder;

public final class SquareFragmentBinding implements RootViewProvider {
    /**
     * The ConstraintLayout root returned by getRoot. Bind passes one cast reference for both this
     * field and squareRoot, so the two always refer to the same object.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * The twelve LinearLayoutCompat fields from here to btnSquareTools come from the btn_square_
     * ids, and bind looks them up first, in this order. If a view's class changes in the layout,
     * both the field type and the cast in bind must change, or bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayoutCompat btnSquareBg;
    @NonNull
    public final LinearLayoutCompat btnSquareBlur;
    @NonNull
    public final LinearLayoutCompat btnSquareCascade;
    @NonNull
    public final LinearLayoutCompat btnSquareExit;
    @NonNull
    public final LinearLayoutCompat btnSquareFilter;
    @NonNull
    public final LinearLayoutCompat btnSquareFrame;
    @NonNull
    public final LinearLayoutCompat btnSquareOriginal;
    @NonNull
    public final LinearLayoutCompat btnSquarePopular;
    @NonNull
    public final LinearLayoutCompat btnSquareSave;
    @NonNull
    public final LinearLayoutCompat btnSquareSticker;
    @NonNull
    public final LinearLayoutCompat btnSquareText;
    @NonNull
    public final LinearLayoutCompat btnSquareTools;
    /**
     * Found under R.id.collageview_square and cast to CollageView, so the layout must declare that
     * class or a subclass under this id.
     */
    @NonNull
    public final CollageView collageViewSquare;
    /**
     * Filled from container_main_square and, with containerSquare, from container_square. These
     * two are the last lookups made before the root itself is cast.
     */
    @NonNull
    public final FrameLayout containerMainSquare;
    @NonNull
    public final FrameLayout containerSquare;
    /**
     * Not looked up. Bind fills it with the root view cast to ConstraintLayout, so it is the same
     * object getRoot returns, and no null check stands behind it.
     */
    @NonNull
    public final ConstraintLayout squareRoot;
    /**
     * The ten ImageView fields from here to imgSquareTools come from the img_square_ ids. Bind
     * looks them up right after the root cast, in the order declared here.
     */
    @NonNull
    public final ImageView imgSquareBg;
    @NonNull
    public final ImageView imgSquareBlur;
    @NonNull
    public final ImageView imgSquareCascade;
    @NonNull
    public final ImageView imgSquareFilter;
    @NonNull
    public final ImageView imgSquareFrame;
    @NonNull
    public final ImageView imgSquareOriginal;
    @NonNull
    public final ImageView imgSquarePopular;
    @NonNull
    public final ImageView imgSquareSticker;
    @NonNull
    public final ImageView imgSquareText;
    @NonNull
    public final ImageView imgSquareTools;
    /**
     * The six views from menuBottom to tvSquare are the last lookups, made in field order. When
     * several views are missing, only the earliest in the overall lookup order is named in the
     * exception.
     */
    @NonNull
    public final LinearLayout menuBottom;
    @NonNull
    public final FrameLayout squareBottombar;
    @NonNull
    public final FrameLayout squarePhoto;
    /**
     * Found under square_scroll. The cast requires HorizontalScrollView or a subclass there, and
     * any other class fails in bind with ClassCastException.
     */
    @NonNull
    public final HorizontalScrollView squareScroll;
    @NonNull
    public final RelativeLayout squareTopbar;
    /**
     * Looked up last, so tv_square is searched for only after every other required view has been
     * found.
     */
    @NonNull
    public final TextView tvSquare;

    /**
     * Private, so bind is its only caller, and every looked-up argument has already been
     * null-checked. Arguments are matched by position. With twelve LinearLayoutCompat, ten
     * ImageView, four FrameLayout and two ConstraintLayout parameters side by side, a swapped pair
     * compiles without error, so keep this order and bind's call in step.
     */
    private SquareFragmentBinding(@NonNull ConstraintLayout rootView2, @NonNull LinearLayoutCompat btnSquareBg2, @NonNull LinearLayoutCompat btnSquareBlur2, @NonNull LinearLayoutCompat btnSquareCascade2, @NonNull LinearLayoutCompat btnSquareExit2, @NonNull LinearLayoutCompat btnSquareFilter2, @NonNull LinearLayoutCompat btnSquareFrame2, @NonNull LinearLayoutCompat btnSquareOriginal2, @NonNull LinearLayoutCompat btnSquarePopular2, @NonNull LinearLayoutCompat btnSquareSave2, @NonNull LinearLayoutCompat btnSquareSticker2, @NonNull LinearLayoutCompat btnSquareText2, @NonNull LinearLayoutCompat btnSquareTools2, @NonNull CollageView collageViewSquare2, @NonNull FrameLayout containerMainSquare2, @NonNull FrameLayout containerSquare2, @NonNull ConstraintLayout squareRoot2, @NonNull ImageView imgSquareBg2, @NonNull ImageView imgSquareBlur2, @NonNull ImageView imgSquareCascade2, @NonNull ImageView imgSquareFilter2, @NonNull ImageView imgSquareFrame2, @NonNull ImageView imgSquareOriginal2, @NonNull ImageView imgSquarePopular2, @NonNull ImageView imgSquareSticker2, @NonNull ImageView imgSquareText2, @NonNull ImageView imgSquareTools2, @NonNull LinearLayout menuBottom2, @NonNull FrameLayout squareBottombar2, @NonNull FrameLayout squarePhoto2, @NonNull HorizontalScrollView squareScroll2, @NonNull RelativeLayout squareTopbar2, @NonNull TextView tvSquare2) {
        this.rootView = rootView2;
        this.btnSquareBg = btnSquareBg2;
        this.btnSquareBlur = btnSquareBlur2;
        this.btnSquareCascade = btnSquareCascade2;
        this.btnSquareExit = btnSquareExit2;
        this.btnSquareFilter = btnSquareFilter2;
        this.btnSquareFrame = btnSquareFrame2;
        this.btnSquareOriginal = btnSquareOriginal2;
        this.btnSquarePopular = btnSquarePopular2;
        this.btnSquareSave = btnSquareSave2;
        this.btnSquareSticker = btnSquareSticker2;
        this.btnSquareText = btnSquareText2;
        this.btnSquareTools = btnSquareTools2;
        this.collageViewSquare = collageViewSquare2;
        this.containerMainSquare = containerMainSquare2;
        this.containerSquare = containerSquare2;
        this.squareRoot = squareRoot2;
        this.imgSquareBg = imgSquareBg2;
        this.imgSquareBlur = imgSquareBlur2;
        this.imgSquareCascade = imgSquareCascade2;
        this.imgSquareFilter = imgSquareFilter2;
        this.imgSquareFrame = imgSquareFrame2;
        this.imgSquareOriginal = imgSquareOriginal2;
        this.imgSquarePopular = imgSquarePopular2;
        this.imgSquareSticker = imgSquareSticker2;
        this.imgSquareText = imgSquareText2;
        this.imgSquareTools = imgSquareTools2;
        this.menuBottom = menuBottom2;
        this.squareBottombar = squareBottombar2;
        this.squarePhoto = squarePhoto2;
        this.squareScroll = squareScroll2;
        this.squareTopbar = squareTopbar2;
        this.tvSquare = tvSquare2;
    }

    /**
     * Implements the root accessor declared by RootViewProvider with the narrower ConstraintLayout return type.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Hands back the stored root reference unchanged, which is the same object as squareRoot.
        return this.rootView;
    }

    @NonNull
    public static SquareFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent: nothing is attached, and the root's layout_ attributes
        // have no container to produce layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SquareFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the fragment_square root itself
        // even when a parent is given; the parent is used only to build layout params. This keeps
        // bind receiving the layout root in both branches.
        View root = inflater.inflate(R.layout.fragment_square, parent, false);
        if (attachToParent) {
            // Manual attach, which requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SquareFragmentBinding bind(@NonNull View rootView2) {
        // id records which view is being searched for: each step assigns it before the lookup, and
        // a null result falls through every enclosing if to the final throw with id still set. For
        // example, when all twelve buttons are found but collageview_square is not, id is
        // R.id.collageview_square at the throw, and the container and image lookups never run.
        int id = R.id.btn_square_bg;
        LinearLayoutCompat btn_square_bg = (LinearLayoutCompat) ViewFinder.findChildViewById(rootView2, R.id.btn_square_bg);
        if (btn_square_bg != null) {
            id = R.id.btn_square_blur;
            LinearLayoutCompat btn_square_blur = (LinearLayoutCompat) ViewFinder.findChildViewById(rootView2, R.id.btn_square_blur);
            if (btn_square_blur != null) {
                id = R.id.btn_square_cascade;
                LinearLayoutCompat btn_square_cascade = (LinearLayoutCompat) ViewFinder.findChildViewById(rootView2, R.id.btn_square_cascade);
                if (btn_square_cascade != null) {
                    id = R.id.btn_square_exit;
                    LinearLayoutCompat btn_square_exit = (LinearLayoutCompat) ViewFinder.findChildViewById(rootView2, R.id.btn_square_exit);
                    if (btn_square_exit != null) {
                        id = R.id.btn_square_filter;
                        LinearLayoutCompat btn_square_filter = (LinearLayoutCompat) ViewFinder.findChildViewById(rootView2, R.id.btn_square_filter);
                        if (btn_square_filter != null) {
                            id = R.id.btn_square_frame;
                            LinearLayoutCompat btn_square_frame = (LinearLayoutCompat) ViewFinder.findChildViewById(rootView2, R.id.btn_square_frame);
                            if (btn_square_frame != null) {
                                id = R.id.btn_square_original;
                                LinearLayoutCompat btn_square_original = (LinearLayoutCompat) ViewFinder.findChildViewById(rootView2, R.id.btn_square_original);
                                if (btn_square_original != null) {
                                    id = R.id.btn_square_popular;
                                    LinearLayoutCompat btn_square_popular = (LinearLayoutCompat) ViewFinder.findChildViewById(rootView2, R.id.btn_square_popular);
                                    if (btn_square_popular != null) {
                                        id = R.id.btn_square_save;
                                        LinearLayoutCompat btn_square_save = (LinearLayoutCompat) ViewFinder.findChildViewById(rootView2, R.id.btn_square_save);
                                        if (btn_square_save != null) {
                                            id = R.id.btn_square_sticker;
                                            LinearLayoutCompat btn_square_sticker = (LinearLayoutCompat) ViewFinder.findChildViewById(rootView2, R.id.btn_square_sticker);
                                            if (btn_square_sticker != null) {
                                                id = R.id.btn_square_text;
                                                LinearLayoutCompat btn_square_text = (LinearLayoutCompat) ViewFinder.findChildViewById(rootView2, R.id.btn_square_text);
                                                if (btn_square_text != null) {
                                                    id = R.id.btn_square_tools;
                                                    LinearLayoutCompat btn_square_tools = (LinearLayoutCompat) ViewFinder.findChildViewById(rootView2, R.id.btn_square_tools);
                                                    if (btn_square_tools != null) {
                                                        id = R.id.collageview_square;
                                                        // The cast applies to whatever the lookup returns,
                                                        // so a view of another class under this id throws
                                                        // ClassCastException instead of the missing-view
                                                        // message.
                                                        CollageView collageview_square = (CollageView) ViewFinder.findChildViewById(rootView2, R.id.collageview_square);
                                                        if (collageview_square != null) {
                                                            id = R.id.container_main_square;
                                                            FrameLayout container_main_square = (FrameLayout) ViewFinder.findChildViewById(rootView2, R.id.container_main_square);
                                                            if (container_main_square != null) {
                                                                id = R.id.container_square;
                                                                FrameLayout container_square = (FrameLayout) ViewFinder.findChildViewById(rootView2, R.id.container_square);
                                                                if (container_square != null) {
                                                                    // The root is cast in the middle of the chain, after
                                                                    // the fifteen lookups above succeed. A root that is
                                                                    // not a ConstraintLayout therefore fails here with
                                                                    // ClassCastException, while a missing view among the
                                                                    // first fifteen is reported before the root type is
                                                                    // ever checked.
                                                                    ConstraintLayout squareRoot2 = (ConstraintLayout) rootView2;
                                                                    // From here the lookups cover the ten img_square_
                                                                    // views, then menu_bottom through tv_square, each
                                                                    // step again setting id first.
                                                                    id = R.id.img_square_bg;
                                                                    ImageView img_square_bg = (ImageView) ViewFinder.findChildViewById(rootView2, R.id.img_square_bg);
                                                                    if (img_square_bg != null) {
                                                                        id = R.id.img_square_blur;
                                                                        ImageView img_square_blur = (ImageView) ViewFinder.findChildViewById(rootView2, R.id.img_square_blur);
                                                                        if (img_square_blur != null) {
                                                                            id = R.id.img_square_cascade;
                                                                            ImageView img_square_cascade = (ImageView) ViewFinder.findChildViewById(rootView2, R.id.img_square_cascade);
                                                                            if (img_square_cascade != null) {
                                                                                id = R.id.img_square_filter;
                                                                                ImageView img_square_filter = (ImageView) ViewFinder.findChildViewById(rootView2, R.id.img_square_filter);
                                                                                if (img_square_filter != null) {
                                                                                    id = R.id.img_square_frame;
                                                                                    ImageView img_square_frame = (ImageView) ViewFinder.findChildViewById(rootView2, R.id.img_square_frame);
                                                                                    if (img_square_frame != null) {
                                                                                        id = R.id.img_square_original;
                                                                                        ImageView img_square_original = (ImageView) ViewFinder.findChildViewById(rootView2, R.id.img_square_original);
                                                                                        if (img_square_original != null) {
                                                                                            id = R.id.img_square_popular;
                                                                                            ImageView img_square_popular = (ImageView) ViewFinder.findChildViewById(rootView2, R.id.img_square_popular);
                                                                                            if (img_square_popular != null) {
                                                                                                id = R.id.img_square_sticker;
                                                                                                ImageView img_square_sticker = (ImageView) ViewFinder.findChildViewById(rootView2, R.id.img_square_sticker);
                                                                                                if (img_square_sticker != null) {
                                                                                                    id = R.id.img_square_text;
                                                                                                    ImageView img_square_text = (ImageView) ViewFinder.findChildViewById(rootView2, R.id.img_square_text);
                                                                                                    if (img_square_text != null) {
                                                                                                        id = R.id.img_square_tools;
                                                                                                        ImageView img_square_tools = (ImageView) ViewFinder.findChildViewById(rootView2, R.id.img_square_tools);
                                                                                                        if (img_square_tools != null) {
                                                                                                            id = R.id.menu_bottom;
                                                                                                            LinearLayout menu_bottom = (LinearLayout) ViewFinder.findChildViewById(rootView2, R.id.menu_bottom);
                                                                                                            if (menu_bottom != null) {
                                                                                                                id = R.id.square_bottombar;
                                                                                                                FrameLayout square_bottombar = (FrameLayout) ViewFinder.findChildViewById(rootView2, R.id.square_bottombar);
                                                                                                                if (square_bottombar != null) {
                                                                                                                    id = R.id.square_photo;
                                                                                                                    FrameLayout square_photo = (FrameLayout) ViewFinder.findChildViewById(rootView2, R.id.square_photo);
                                                                                                                    if (square_photo != null) {
                                                                                                                        id = R.id.square_scroll;
                                                                                                                        HorizontalScrollView square_scroll = (HorizontalScrollView) ViewFinder.findChildViewById(rootView2, R.id.square_scroll);
                                                                                                                        if (square_scroll != null) {
                                                                                                                            id = R.id.square_topbar;
                                                                                                                            RelativeLayout square_topbar = (RelativeLayout) ViewFinder.findChildViewById(rootView2, R.id.square_topbar);
                                                                                                                            if (square_topbar != null) {
                                                                                                                                id = R.id.tv_square;
                                                                                                                                TextView tv_square = (TextView) ViewFinder.findChildViewById(rootView2, R.id.tv_square);
                                                                                                                                if (tv_square != null) {
                                                                                                                                    // squareRoot2 is passed twice: once as the root
                                                                                                                                    // behind getRoot and once for the public squareRoot
                                                                                                                                    // field. All thirty-one looked-up views follow in
                                                                                                                                    // constructor order.
                                                                                                                                    return new SquareFragmentBinding(squareRoot2, btn_square_bg, btn_square_blur, btn_square_cascade, btn_square_exit, btn_square_filter, btn_square_frame, btn_square_original, btn_square_popular, btn_square_save, btn_square_sticker, btn_square_text, btn_square_tools, collageview_square, container_main_square, container_square, squareRoot2, img_square_bg, img_square_blur, img_square_cascade, img_square_filter, img_square_frame, img_square_original, img_square_popular, img_square_sticker, img_square_text, img_square_tools, menu_bottom, square_bottombar, square_photo, square_scroll, square_topbar, tv_square);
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
        // its full resource name, so the message names the first missing view only.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
