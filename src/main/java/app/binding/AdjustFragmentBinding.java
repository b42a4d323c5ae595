/*
 * Wraps the fragment_adjust layout, whose root is a RelativeLayout, in typed public fields so
 * callers need no ID lookups of their own. inflate creates the layout and passes its root to bind,
 * and callers holding an already inflated root can call bind directly. bind looks up each required
 * child in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that names it. Otherwise it builds an instance whose fields are final and
 * all non-null, and getRoot returns the root it was given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import app.view.RootViewProvider;
import app.view.ViewFinder;

import dallavan.com.lib_filter.filter.gpu.GPUImageView;

import com.editor.photomaker.pip.camera.collagemaker.R;

public final class AdjustFragmentBinding implements RootViewProvider {
    /**
     * Kept private and reached through getRoot; bind passes the same root object here and as
     * adjustRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout adjustBottomBar;

    @NonNull
    public final HorizontalScrollView adjustScroll;

    @NonNull
    public final AppCompatSeekBar adjustSeekBar;

    @NonNull
    public final RelativeLayout adjustTopBar;

    @NonNull
    public final LinearLayoutCompat adjustSaveExit;

    @NonNull
    public final LinearLayoutCompat adjustSave;

    @NonNull
    public final RelativeLayout adjustContainer;

    /**
     * Not found by ID: bind casts the root itself to RelativeLayout, so this field and getRoot()
     * always refer to one view.
     */
    @NonNull
    public final RelativeLayout adjustRoot;

    @NonNull
    public final ImageView adjustImage1;

    @NonNull
    public final ImageView adjustImage2;

    @NonNull
    public final ImageView adjustImage3;

    @NonNull
    public final ImageView adjustImage4;

    @NonNull
    public final ImageView adjustImage5;

    @NonNull
    public final ImageView adjustImage6;

    @NonNull
    public final ImageView adjustImage7;

    @NonNull
    public final GPUImageView gpuImage;

    /**
     * Private, so instances come only from bind after every lookup has returned non-null; the
     * arguments are stored as given with no checks of their own.
     */
    private AdjustFragmentBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout adjustBottomBar, @NonNull HorizontalScrollView adjustScroll,
            @NonNull AppCompatSeekBar adjustSeekBar, @NonNull RelativeLayout adjustTopBar,
            @NonNull LinearLayoutCompat adjustSaveExit, @NonNull LinearLayoutCompat adjustSave,
            @NonNull RelativeLayout adjustContainer, @NonNull RelativeLayout adjustRoot,
            @NonNull ImageView adjustImage1, @NonNull ImageView adjustImage2,
            @NonNull ImageView adjustImage3, @NonNull ImageView adjustImage4,
            @NonNull ImageView adjustImage5, @NonNull ImageView adjustImage6,
            @NonNull ImageView adjustImage7, @NonNull GPUImageView gpuImage) {
        this.rootView = rootView;
        this.adjustBottomBar = adjustBottomBar;
        this.adjustScroll = adjustScroll;
        this.adjustSeekBar = adjustSeekBar;
        this.adjustTopBar = adjustTopBar;
        this.adjustSaveExit = adjustSaveExit;
        this.adjustSave = adjustSave;
        this.adjustContainer = adjustContainer;
        this.adjustRoot = adjustRoot;
        this.adjustImage1 = adjustImage1;
        this.adjustImage2 = adjustImage2;
        this.adjustImage3 = adjustImage3;
        this.adjustImage4 = adjustImage4;
        this.adjustImage5 = adjustImage5;
        this.adjustImage6 = adjustImage6;
        this.adjustImage7 = adjustImage7;
        this.gpuImage = gpuImage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflate(inflater, null, false): the root gets no layout params from a container
     * and stays detached.
     */
    @NonNull
    public static AdjustFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdjustFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so inflate returns the new root rather than the parent;
        // parent only lends layout params here, and attaching is done by hand below. With
        // attachToParent true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_adjust, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attach, so if a view is missing the exception is thrown with
        // the root already added to parent.
        return bind(root);
    }

    @NonNull
    public static AdjustFragmentBinding bind(@NonNull View rootView) {
        // On a missing view the block is left early with id set to that view's ID.
        int id;
        // Lookups run in this order and the first failure ends the block, so later views are never
        // looked up. For example, if both adjust_scroll and img_adjust_3 are absent, the bottom
        // bar passes, adjust_scroll fails, and the message names adjust_scroll only.
        missingId: {
            id = R.id.adjust_bottombar;
            LinearLayout adjustBottomBar = ViewFinder.findChildViewById(rootView, id);
            if (adjustBottomBar == null) {
                break missingId;
            }

            id = R.id.adjust_scroll;
            HorizontalScrollView adjustScroll = ViewFinder.findChildViewById(rootView, id);
            if (adjustScroll == null) {
                break missingId;
            }

            id = R.id.adjust_seekbar;
            AppCompatSeekBar adjustSeekBar = ViewFinder.findChildViewById(rootView, id);
            if (adjustSeekBar == null) {
                break missingId;
            }

            id = R.id.adjust_topbar;
            RelativeLayout adjustTopBar = ViewFinder.findChildViewById(rootView, id);
            if (adjustTopBar == null) {
                break missingId;
            }

            id = R.id.btn_adjust_exit;
            LinearLayoutCompat adjustSaveExit = ViewFinder.findChildViewById(rootView, id);
            if (adjustSaveExit == null) {
                break missingId;
            }

            id = R.id.btn_adjust_save;
            LinearLayoutCompat adjustSave = ViewFinder.findChildViewById(rootView, id);
            if (adjustSave == null) {
                break missingId;
            }

            id = R.id.container_adjust;
            RelativeLayout adjustContainer = ViewFinder.findChildViewById(rootView, id);
            if (adjustContainer == null) {
                break missingId;
            }

            // This unchecked cast runs only after the seven lookups above succeed; a root that is
            // not a RelativeLayout then fails with ClassCastException rather than the missing-view
            // message.
            RelativeLayout adjustRoot = (RelativeLayout) rootView;

            id = R.id.img_adjust_1;
            ImageView adjustImage1 = ViewFinder.findChildViewById(rootView, id);
            if (adjustImage1 == null) {
                break missingId;
            }

            id = R.id.img_adjust_2;
            ImageView adjustImage2 = ViewFinder.findChildViewById(rootView, id);
            if (adjustImage2 == null) {
                break missingId;
            }

            id = R.id.img_adjust_3;
            ImageView adjustImage3 = ViewFinder.findChildViewById(rootView, id);
            if (adjustImage3 == null) {
                break missingId;
            }

            id = R.id.img_adjust_4;
            ImageView adjustImage4 = ViewFinder.findChildViewById(rootView, id);
            if (adjustImage4 == null) {
                break missingId;
            }

            id = R.id.img_adjust_5;
            ImageView adjustImage5 = ViewFinder.findChildViewById(rootView, id);
            if (adjustImage5 == null) {
                break missingId;
            }

            id = R.id.img_adjust_6;
            ImageView adjustImage6 = ViewFinder.findChildViewById(rootView, id);
            if (adjustImage6 == null) {
                break missingId;
            }

            id = R.id.img_adjust_7;
            ImageView adjustImage7 = ViewFinder.findChildViewById(rootView, id);
            if (adjustImage7 == null) {
                break missingId;
            }

            id = R.id.img_adjust_gpu;
            GPUImageView gpuImage = ViewFinder.findChildViewById(rootView, id);
            if (gpuImage == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups returned non-null; the root is passed both as
            // rootView and as adjustRoot.
            return new AdjustFragmentBinding((RelativeLayout) rootView, adjustBottomBar,
                    adjustScroll, adjustSeekBar, adjustTopBar, adjustSaveExit, adjustSave,
                    adjustContainer, adjustRoot, adjustImage1, adjustImage2, adjustImage3,
                    adjustImage4, adjustImage5, adjustImage6, adjustImage7, gpuImage);
        }
        // getResourceName turns the numeric ID held in id into its full package:type/entry name
        // for the message; an ID these resources do not know would raise
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
