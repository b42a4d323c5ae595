/*
 * Wraps the fragment_overlay layout in one object. Its RelativeLayout root holds the exit and save
 * buttons, an overlay container, a GPUImageView from the filter library, a FrameLayout slot for an
 * ad view, the top and bottom bars, a RecyclerView and a seek bar. The inflate overloads inflate
 * that layout and pass the root to bind. bind runs nine id lookups in a fixed order and builds the
 * binding only when every one succeeds. Otherwise it stops at the first miss and throws a
 * NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import dallavan.com.lib_filter.filter.gpu.GPUImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.editor.photomaker.pip.camera.collagemaker.R;

public final class FragmentOverlayBinding implements RootViewProvider {
    @NonNull
    public final RelativeLayout containerOverlay;

    /**
     * Typed as the filter library's GPUImageView, so the view with id img_overlay_gpu must be of
     * that class or the cast in bind fails.
     */
    @NonNull
    public final GPUImageView imgOverlayGpu;

    /**
     * Filled from the view with id overlay_adView, which is declared as a plain FrameLayout.
     */
    @NonNull
    public final FrameLayout overlayAdView;

    @NonNull
    public final LinearLayout overlayBottombar;

    @NonNull
    public final RecyclerView overlayRecycler;

    @NonNull
    public final AppCompatSeekBar overlaySeekbar;

    @NonNull
    public final RelativeLayout overlayTopbar;

    @NonNull
    public final LinearLayoutCompat btnOverlayExit;

    @NonNull
    public final LinearLayoutCompat btnOverlaySave;

    /**
     * Private; getRoot returns it typed as RelativeLayout.
     */
    @NonNull
    private final RelativeLayout root;

    private FragmentOverlayBinding(@NonNull RelativeLayout root,
                                   @NonNull LinearLayoutCompat btnOverlayExit,
                                   @NonNull LinearLayoutCompat btnOverlaySave,
                                   @NonNull RelativeLayout containerOverlay,
                                   @NonNull GPUImageView imgOverlayGpu,
                                   @NonNull FrameLayout overlayAdView,
                                   @NonNull LinearLayout overlayBottombar,
                                   @NonNull RecyclerView overlayRecycler,
                                   @NonNull AppCompatSeekBar overlaySeekbar,
                                   @NonNull RelativeLayout overlayTopbar) {
        this.root = root;
        this.btnOverlayExit = btnOverlayExit;
        this.btnOverlaySave = btnOverlaySave;
        this.containerOverlay = containerOverlay;
        this.imgOverlayGpu = imgOverlayGpu;
        this.overlayAdView = overlayAdView;
        this.overlayBottombar = overlayBottombar;
        this.overlayRecycler = overlayRecycler;
        this.overlaySeekbar = overlaySeekbar;
        this.overlayTopbar = overlayTopbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentOverlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent, if given, only shapes the root's layout params during inflation. Attaching
     * happens through addView and needs parent to be non-null whenever attachToParent is true.
     */
    @NonNull
    public static FragmentOverlayBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_overlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOverlayBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        // Each lookup stores its id before the null check, so a break leaves id set to the failing
        // view's id. If overlay_recycler and overlay_topbar are both missing, the first six
        // lookups pass, the seventh breaks, and overlay_recycler is reported. The later lookups
        // never run.
        missingId: {
            id = R.id.btn_overlay_exit;
            LinearLayoutCompat btnOverlayExit = (LinearLayoutCompat) ViewFinder.findChildViewById(rootView, id);
            if (btnOverlayExit == null) {
                break missingId;
            }

            id = R.id.btn_overlay_save;
            LinearLayoutCompat btnOverlaySave = (LinearLayoutCompat) ViewFinder.findChildViewById(rootView, id);
            if (btnOverlaySave == null) {
                break missingId;
            }

            id = R.id.container_overlay;
            RelativeLayout containerOverlay = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
            if (containerOverlay == null) {
                break missingId;
            }

            id = R.id.img_overlay_gpu;
            // The cast runs before the null check, so a view with this id that is not a
            // GPUImageView throws ClassCastException, not the missing-view exception.
            GPUImageView imgOverlayGpu = (GPUImageView) ViewFinder.findChildViewById(rootView, id);
            if (imgOverlayGpu == null) {
                break missingId;
            }

            id = R.id.overlay_adView;
            FrameLayout overlayAdView = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
            if (overlayAdView == null) {
                break missingId;
            }

            id = R.id.overlay_bottombar;
            LinearLayout overlayBottombar = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (overlayBottombar == null) {
                break missingId;
            }

            id = R.id.overlay_recycler;
            RecyclerView overlayRecycler = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
            if (overlayRecycler == null) {
                break missingId;
            }

            id = R.id.overlay_seekbar;
            AppCompatSeekBar overlaySeekbar = (AppCompatSeekBar) ViewFinder.findChildViewById(rootView, id);
            if (overlaySeekbar == null) {
                break missingId;
            }

            id = R.id.overlay_topbar;
            RelativeLayout overlayTopbar = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
            if (overlayTopbar == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only here, after all nine lookups have succeeded.
            return new FragmentOverlayBinding((RelativeLayout) rootView, btnOverlayExit, btnOverlaySave,
                    containerOverlay, imgOverlayGpu, overlayAdView, overlayBottombar, overlayRecycler,
                    overlaySeekbar, overlayTopbar);
        }
        // Builds the full resource name for the exception message from the id left over by the
        // failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
