/*
 * Binds the fragment_studio layout: a ConstraintLayout that holds a RelativeLayout top bar, a
 * title TextView, five action views built as LinearLayoutCompat containers, a RecyclerView, a
 * ProgressBar and a FrameLayout under the ID studio_adView. bind resolves all ten children by ID
 * and throws a NullPointerException naming the first one it cannot find. inflate and
 * inflateAndAttach inflate the layout and hand the root to bind. The result only holds references,
 * exposed as public final fields plus getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.editor.photomaker.pip.camera.collagemaker.R;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

// fragment_studio.xml 的 ViewBinding，根节点是 ConstraintLayout。
public final class StudioBinding implements RootViewProvider {

    @NonNull private final ConstraintLayout rootView;

    /**
     * The five btn fields are LinearLayoutCompat containers rather than Button widgets, so only
     * container and View-level APIs apply to them.
     */
    @NonNull public final LinearLayoutCompat btnCreateNew;
    @NonNull public final LinearLayoutCompat btnStudioDelete;
    @NonNull public final LinearLayoutCompat btnStudioExit;
    @NonNull public final LinearLayoutCompat btnStudioSelectAll;
    @NonNull public final LinearLayoutCompat btnStudioShare;
    @NonNull public final ProgressBar progressBar;
    /**
     * Several fields are named differently from their IDs: studioList comes from rc_studio,
     * adContainer from studio_adView, topBar from studio_topbar and title from tv_studio. Search
     * by ID rather than by field name when editing the layout.
     */
    @NonNull public final RecyclerView studioList;
    @NonNull public final FrameLayout adContainer;
    @NonNull public final RelativeLayout topBar;
    @NonNull public final TextView title;

    /**
     * Private, so every instance passes through bind's null checks.
     */
    private StudioBinding(@NonNull ConstraintLayout rootView,
                          @NonNull LinearLayoutCompat btnCreateNew,
                          @NonNull LinearLayoutCompat btnStudioDelete,
                          @NonNull LinearLayoutCompat btnStudioExit,
                          @NonNull LinearLayoutCompat btnStudioSelectAll,
                          @NonNull LinearLayoutCompat btnStudioShare,
                          @NonNull ProgressBar progressBar,
                          @NonNull RecyclerView studioList,
                          @NonNull FrameLayout adContainer,
                          @NonNull RelativeLayout topBar,
                          @NonNull TextView title) {
        this.rootView = rootView;
        this.btnCreateNew = btnCreateNew;
        this.btnStudioDelete = btnStudioDelete;
        this.btnStudioExit = btnStudioExit;
        this.btnStudioSelectAll = btnStudioSelectAll;
        this.btnStudioShare = btnStudioShare;
        this.progressBar = progressBar;
        this.studioList = studioList;
        this.adContainer = adContainer;
        this.topBar = topBar;
        this.title = title;
    }

    /**
     * Runs ten lookups in the order of the constructor's parameters and stops at the first miss.
     * For example, a layout lacking rc_studio passes the six earlier checks and then throws with
     * that resource's name, so no half-filled binding is returned. A root that is not a
     * ConstraintLayout throws ClassCastException at the final cast, after every lookup has
     * succeeded.
     */
    @NonNull
    public static StudioBinding bind(@NonNull View containerView) {
        // This is the first lookup, so a missing btn_create_new is reported before any other ID.
        LinearLayoutCompat btnCreateNew = ViewFinder.findChildViewById(containerView, R.id.btn_create_new);
        if (btnCreateNew == null) {
            String name = containerView.getResources().getResourceName(R.id.btn_create_new);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        LinearLayoutCompat btnStudioDelete = ViewFinder.findChildViewById(containerView, R.id.btn_studio_delete);
        if (btnStudioDelete == null) {
            String name = containerView.getResources().getResourceName(R.id.btn_studio_delete);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        LinearLayoutCompat btnStudioExit = ViewFinder.findChildViewById(containerView, R.id.btn_studio_exit);
        if (btnStudioExit == null) {
            String name = containerView.getResources().getResourceName(R.id.btn_studio_exit);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        LinearLayoutCompat btnStudioSelectAll = ViewFinder.findChildViewById(containerView, R.id.btn_studio_select_all);
        if (btnStudioSelectAll == null) {
            String name = containerView.getResources().getResourceName(R.id.btn_studio_select_all);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        LinearLayoutCompat btnStudioShare = ViewFinder.findChildViewById(containerView, R.id.btn_studio_share);
        if (btnStudioShare == null) {
            String name = containerView.getResources().getResourceName(R.id.btn_studio_share);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        ProgressBar progressBar = ViewFinder.findChildViewById(containerView, R.id.progress_bar);
        if (progressBar == null) {
            String name = containerView.getResources().getResourceName(R.id.progress_bar);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        RecyclerView studioList = ViewFinder.findChildViewById(containerView, R.id.rc_studio);
        if (studioList == null) {
            String name = containerView.getResources().getResourceName(R.id.rc_studio);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        FrameLayout adContainer = ViewFinder.findChildViewById(containerView, R.id.studio_adView);
        if (adContainer == null) {
            String name = containerView.getResources().getResourceName(R.id.studio_adView);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        RelativeLayout topBar = ViewFinder.findChildViewById(containerView, R.id.studio_topbar);
        if (topBar == null) {
            String name = containerView.getResources().getResourceName(R.id.studio_topbar);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        TextView title = ViewFinder.findChildViewById(containerView, R.id.tv_studio);
        if (title == null) {
            String name = containerView.getResources().getResourceName(R.id.tv_studio);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        return new StudioBinding((ConstraintLayout) containerView, btnCreateNew, btnStudioDelete, btnStudioExit, btnStudioSelectAll, btnStudioShare, progressBar, studioList, adContainer, topBar, title);
    }

    /**
     * The parent, when given, only shapes the root's LayoutParams during inflation. addView
     * attaches the view afterwards only if activeAttach is true, which needs a non-null parent. A
     * later bind failure leaves that view attached.
     */
    @NonNull
    public static StudioBinding inflateAndAttach(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup containerView,
                                                 boolean activeAttach) {
        View rootView = inflater.inflate(R.layout.fragment_studio, containerView, false);
        if (activeAttach) {
            containerView.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Inflates with no parent, so root layout attributes that need a parent are dropped and the
     * caller must attach the view.
     */
    @NonNull
    public static StudioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
