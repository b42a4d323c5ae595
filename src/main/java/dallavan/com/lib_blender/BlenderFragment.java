/*
 * Lets a user pick a blend pattern for two or three image files, previews it on a
 * MovingSurfaceView, and reports results through BlendCallback. newInstance stores the files, the
 * ad flag and the callback. onViewCreated then loads an optional banner, wires the controls,
 * builds the horizontal pattern list and creates the surface, and after that signals onReady.
 * Choosing a list item or pressing random sets currentBlender, and applyOperation passes it to the
 * surface. Surface callbacks keep the blur seek bar in step and forward exported bitmaps on the UI
 * thread.
 */
package dallavan.com.lib_blender;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.blender.callback.OverlayListener;
import listener.SurfaceListener;
import app.shader.SteppedBlendShader;

import dallavan.com.lib_blender.adapter.BlendAdapter;
import dallavan.com.lib_blender.custom.surface.BlendSurface;
import dallavan.com.lib_blender.custom.surface.MovingSurfaceView;
import dallavan.com.lib_blender.custom.surface.base.BaseImageSurfaceView;
import dallavan.com.lib_blender.custom.surface.blender.CosineGridBlender;
import dallavan.com.lib_blender.custom.surface.blender.CosineSignBlender;
import dallavan.com.lib_blender.custom.surface.blender.CosineSignTBlender;
import dallavan.com.lib_blender.custom.surface.blender.CosineSineBlender;
import dallavan.com.lib_blender.custom.surface.blender.CosineStripeTBlender;
import dallavan.com.lib_blender.custom.surface.blender.DiagonalDifferenceBlender;
import dallavan.com.lib_blender.custom.surface.blender.DiagonalSumBlender;
import dallavan.com.lib_blender.custom.surface.blender.HorizontalStripeBlender;
import dallavan.com.lib_blender.custom.surface.blender.HyperbolaBlender;
import dallavan.com.lib_blender.custom.surface.blender.ParabolaBlender;
import dallavan.com.lib_blender.custom.surface.blender.PlainBlenderB0;
import dallavan.com.lib_blender.custom.surface.blender.PlainBlenderC0;
import dallavan.com.lib_blender.custom.surface.blender.PlainBlenderD0;
import dallavan.com.lib_blender.custom.surface.blender.PlainBlenderE0;
import dallavan.com.lib_blender.custom.surface.blender.PlainBlenderG0;
import dallavan.com.lib_blender.custom.surface.blender.PlainBlenderH0;
import dallavan.com.lib_blender.custom.surface.blender.PlainBlenderI;
import dallavan.com.lib_blender.custom.surface.blender.PlainBlenderI0;
import dallavan.com.lib_blender.custom.surface.blender.PlainBlenderJ;
import dallavan.com.lib_blender.custom.surface.blender.PlainBlenderK;
import dallavan.com.lib_blender.custom.surface.blender.PlainBlenderK0;
import dallavan.com.lib_blender.custom.surface.blender.ProductDiagonalBlender;
import dallavan.com.lib_blender.custom.surface.blender.QuadraticBlender;
import dallavan.com.lib_blender.custom.surface.blender.RadialRingBlender;
import dallavan.com.lib_blender.custom.surface.blender.RadialSineBlender;
import dallavan.com.lib_blender.custom.surface.blender.RadialWaveBlender;
import dallavan.com.lib_blender.custom.surface.blender.SplitVerticalBlender;
import dallavan.com.lib_blender.custom.surface.blender.VerticalStripeBlender;
import dallavan.com.lib_blender.custom.surface.blender.WeightedDiagonalBlender;
import dallavan.com.lib_blender.custom.surface.blender.WeightedSlantBlender;
import dallavan.com.lib_blender.custom.surface.overlay.Overlay;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BlenderFragment extends Fragment implements OverlayListener, View.OnClickListener, BlendAdapter.OnBlendSelectedListener, SurfaceListener {

    /**
     * Matches the 30 blenders built for two images, so list position i selects blenders.get(i).
     */
    public static final int blendCount = 30;
    /**
     * Handed to BlendAdapter as its items, so item i shows path blend_(i+1).
     */
    private static final ArrayList<String> blendPaths = new ArrayList<>();
    static {
        // Paths run from blend_1 to blend_30, because the loop starts at 1 and stops after 30,
        // giving 30 entries. This list is shared by every instance and filled once when the class
        // loads.
        for (int i = 1; i <= blendCount; i++) {
            blendPaths.add("blend/blend_" + i + ".webp");
        }
    }


    /**
     * Stays null until setupSurface runs; pickRandomBlender returns null in that case.
     */
    private List<BlendSurface> blenders;
    /**
     * Only set by newInstance and not restored from arguments; save, confirm and onReady check it
     * for null.
     */
    private BlendCallback callback;
    /**
     * Last bitmap reported by the surface, stored even when null.
     */
    private Bitmap bitmap;
    private boolean hideAds = false;

    /**
     * Created only when createBlenders returns entries; the mode, blur and reset paths cast it to
     * MovingSurfaceView.
     */
    private dallavan.com.lib_blender.custom.surface.base.BaseSurfaceView surfaceView;
    /**
     * Its size picks the blender set: 2 gives 30 blenders, 3 gives one, any other count gives
     * none.
     */
    private ArrayList<File> imageFiles = new ArrayList<>();
    private RadioButton radioMode0, radioMode1, radioMode2;
    private BlendAdapter adapter;
    private RecyclerView blendList;
    /**
     * Arguments go into fields; the image files and ads flag are also kept in a Bundle so they
     * survive recreation. The callback exists only on this instance.
     */
    public static BlenderFragment newInstance(ArrayList<File> imageFiles, boolean hideAds, BlendCallback callback) {
        BlenderFragment fragment = new BlenderFragment();
        Bundle args = new Bundle();
        args.putSerializable("image_files", imageFiles);
        args.putBoolean("hide_ads", hideAds);
        fragment.setArguments(args);
        fragment.imageFiles = imageFiles;
        fragment.hideAds = hideAds;
        fragment.callback = callback;
        return fragment;
    }

    private FrameLayout containerLayout;
    private SeekBar blurSeekBar;

    private BlendSurface currentBlender;


    /**
     * Converts the screen width from pixels to dp for the adaptive banner, e.g. 1080 px at density
     * 2.75 gives 392 after truncation.
     */
    private AdSize createAdSize() {
        Display display = requireActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getContext(), adWidth);
    }

    /**
     * Math.random() is below 1, so the index stays within [0, size), e.g. 0.999 with 30 items
     * gives 29; the adapter must already exist so the item can be highlighted.
     */
    private BlendSurface pickRandomBlender(List<BlendSurface> blenders) {
        if (blenders == null) return null;
        int index = (int) (Math.random() * blenders.size());
        adapter.setSelectedPosition(index); // highlight item
        return blenders.get(index);
    }

    /**
     * Exists only when ads are shown; it is released in onDestroyView.
     */
    private BaseAdView mAdView;

    /**
     * Builds a new banner each time the view is created, using the unit id from resources and the
     * width-based size, then adds it to ad_container and requests an ad.
     */
    private void loadAd(View view) {
        FrameLayout adContainer = view.findViewById(R.id.ad_container);
        mAdView = new AdView(getContext());
        mAdView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        mAdView.setAdSize(createAdSize());
        adContainer.addView(mAdView);
        final AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onDestroyView() {
        // Null when ads are hidden; clearing the field drops the banner together with the
        // destroyed view.
        if (mAdView != null) {
            mAdView.destroy();
            mAdView = null;
        }
        super.onDestroyView();
    }

    /**
     * Every button and radio button routes to onClick; also captures the container and the list
     * that setupSurface and setupRecycler use.
     */
    private void setupControls(View view) {
        // Buttons
        view.findViewById(R.id.btn_confirm).setOnClickListener(this);
        view.findViewById(R.id.btn_save).setOnClickListener(this);
        view.findViewById(R.id.btn_random).setOnClickListener(this);
        view.findViewById(R.id.btn_reset).setOnClickListener(this);

        // SeekBar
        blurSeekBar = view.findViewById(R.id.seek_blur);

        // Radio buttons
        radioMode0 = view.findViewById(R.id.radio_mode_0);
        radioMode1 = view.findViewById(R.id.radio_mode_1);
        radioMode2 = view.findViewById(R.id.radio_mode_2);

        radioMode0.setOnClickListener(this);
        radioMode1.setOnClickListener(this);
        radioMode2.setOnClickListener(this);

        // Layout
        containerLayout = view.findViewById(R.id.surface_container);
        blendList = view.findViewById(R.id.blend_list);

        // Blur SeekBar listener
        blurSeekBar.setMax(50);
        blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The surface is absent when no blenders were created, so slider moves are ignored
                // then.
                if (surfaceView != null) {
                    float radius = progress / 100f;
                    ((MovingSurfaceView) surfaceView).setMovingBlur(radius);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * A horizontal, non-reversed list; this fragment is the listener, so taps reach
     * onBlendSelected.
     */
    private void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                getContext(),
                RecyclerView.HORIZONTAL,
                false
        );
        blendList.setLayoutManager(layoutManager);
        adapter = new BlendAdapter(getActivity(), blendPaths).setListener(this);
        blendList.setAdapter(adapter);
    }

    /**
     * Forces a square ratio, resizes the surface to fit the container, then turns the surface's
     * blur radius back into progress, e.g. 0.25 becomes 25.
     */
    private void syncSeekBarWithBlur() {
        surfaceView.setWhRatio(1);
        fitSurfaceToRatio(surfaceView, 1);
        float blurRadius = ((MovingSurfaceView) surfaceView).getMovingBlur();
        blurSeekBar.setProgress((int) (blurRadius * 100f));
    }

    private void setupSurface() {
        blenders = createBlenders();

        // Only the two-image list has two or more entries. With three images there is a single
        // blender, and the surface is built with it.
        if (!blenders.isEmpty()) {
            // Starts on the second blender (or the only one), with the surface in moving mode 2,
            // the mode whose radio button shows the blur bar.
            currentBlender = blenders.get(blenders.size() >= 2 ? 1 : 0);
            // The fragment is passed twice, as listener for both overlay and surface events, and
            // mode 2 is given to the constructor.
            surfaceView = new MovingSurfaceView(getActivity(), this, 2, this); // init view

            MovingSurfaceView movingView = (MovingSurfaceView) surfaceView;
            movingView.setMovingId(2);
            ((BaseImageSurfaceView) surfaceView).initSurface();
            ((BaseImageSurfaceView) surfaceView).setImageFiles(imageFiles);

            // Width and height here are initial values; fitSurfaceToRatio later replaces both with
            // exact pixel sizes.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            layoutParams.gravity = Gravity.CENTER;

            // Index 0 places the surface beneath the container's other children.
            containerLayout.addView(surfaceView, 0, layoutParams);
        }
    }

    /**
     * The order of additions fixes which blender each list position selects; an image count other
     * than 2 or 3 returns an empty list.
     */
    private List<BlendSurface> createBlenders() {
        List<BlendSurface> blenders = new ArrayList<>();
        int size = imageFiles.size();
        if (size == 2) {
            blenders.add(new PlainBlenderI());
            blenders.add(new PlainBlenderJ());
            blenders.add(new PlainBlenderK0());
            blenders.add(new PlainBlenderI0());
            blenders.add(new PlainBlenderK());
            blenders.add(new SplitVerticalBlender());
            blenders.add(new HyperbolaBlender());
            blenders.add(new ParabolaBlender());
            blenders.add(new ProductDiagonalBlender());

            blenders.add(new QuadraticBlender());
            blenders.add(new PlainBlenderG0());
            blenders.add(new PlainBlenderH0());
            blenders.add(new RadialSineBlender());
            blenders.add(new RadialWaveBlender());
            blenders.add(new PlainBlenderC0());
            blenders.add(new PlainBlenderE0());
            blenders.add(new PlainBlenderD0());
            blenders.add(new PlainBlenderB0());
            blenders.add(new CosineSignBlender());
            blenders.add(new CosineSignTBlender());
            blenders.add(new WeightedDiagonalBlender());
            blenders.add(new WeightedSlantBlender());
            blenders.add(new CosineGridBlender());
            blenders.add(new CosineStripeTBlender());
            blenders.add(new CosineSineBlender());
            blenders.add(new RadialRingBlender());
            blenders.add(new DiagonalDifferenceBlender());
            blenders.add(new DiagonalSumBlender());
            blenders.add(new VerticalStripeBlender());
            blenders.add(new HorizontalStripeBlender());

        } else if (size == 3) {
            // Three images get a single stepped shader, so only list position 0 is accepted by
            // onBlendSelected.
            blenders.add(new SteppedBlendShader());
        }
        return blenders;
    }

    /**
     * Posted to the UI thread because the sync changes layout params and the seek bar.
     */
    @Override
    public void onFinished() {
        getActivity().runOnUiThread(this::syncSeekBarWithBlur);
    }

    /**
     * Selects and highlights a random entry, then applies it to the surface.
     */
    private void applyRandomBlender() {
        currentBlender = pickRandomBlender(blenders);
        applyOperation();
    }

    /**
     * The setup order matters: setupControls sets containerLayout and blurSeekBar, which
     * setupSurface and the seek bar sync need, and setupRecycler creates the adapter that
     * pickRandomBlender highlights.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Replaces the fields with the Bundle values, so files and the ad flag come back after
            // recreation even though the fields reset.
            imageFiles = (ArrayList<File>) args.getSerializable("image_files");
            hideAds = args.getBoolean("hide_ads");
        }

        if (!hideAds) loadAd(view);

        setupControls(view);
        setupRecycler();
        setupSurface();

        // Signals only after the surface, if any, has been added to the container.
        if (callback != null) callback.onReady();
    }

    @Override
    public void onOverlayChanged(Overlay overlay) {

    }

    @Override
    public void onOverlayRemoved(Overlay overlay) {

    }

    /**
     * Null bitmaps are kept in the field but not forwarded to the callback.
     */
    @Override
    public void onBitmapReady(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (bitmap != null)
            getActivity().runOnUiThread(this::notifyBitmapReady);
    }


    /**
     * Shrinks one side to keep the ratio. For a 1080x1500 container at ratio 1, 0.72 is not above
     * 1, so height becomes 1080. For 1200x800, 1.5 > 1, so width becomes 800. A ratio of 0 keeps
     * the full container size.
     */
    public void fitSurfaceToRatio(dallavan.com.lib_blender.custom.surface.base.BaseSurfaceView  surfaceView, float aspectRatio) {
        float containerWidth = containerLayout.getWidth();
        Log.d("mContainerSuface ", "  "+containerLayout.getWidth());

        float containerHeight = containerLayout.getHeight();

        // Nếu ratio != 0 → gò theo tỷ lệ
        if (aspectRatio != 0) {
            // With a container height of 0 the quotient is infinite, so this branch runs and the
            // width becomes 0.
            boolean fitByWidth = (containerWidth / containerHeight) > aspectRatio;

            if (fitByWidth) {
                // fit theo chiều cao
                containerWidth = containerHeight * aspectRatio;
            } else {
                // fit theo chiều rộng
                containerHeight = containerWidth / aspectRatio;
            }
        }

        // Float sizes are compared with the int params before truncating, and layout is requested
        // only when the size actually changes.
        if (surfaceView.getLayoutParams().height != containerHeight || surfaceView.getLayoutParams().width != containerWidth) {
            surfaceView.getLayoutParams().height = (int) containerHeight;
            surfaceView.getLayoutParams().width = (int) containerWidth;
            containerLayout.requestLayout(); // cập nhật lại kích thước mới
        }
    }

    /**
     * Each radio branch unchecks the other two, so only one mode stays checked; the blur bar is
     * shown only in mode 2.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.radio_mode_0) {
            ((MovingSurfaceView) surfaceView).setMovingId(0);
            // uncheck other radio buttons
            radioMode2.setChecked(false);
            radioMode1.setChecked(false);
            blurSeekBar.setVisibility(View.INVISIBLE);

        } else if (id == R.id.radio_mode_1) {
            ((MovingSurfaceView) surfaceView).setMovingId(1);
            radioMode2.setChecked(false);
            radioMode0.setChecked(false);
            blurSeekBar.setVisibility(View.INVISIBLE);

        } else if (id == R.id.radio_mode_2) {
            radioMode0.setChecked(false);
            radioMode1.setChecked(false);

            blurSeekBar.setVisibility(View.VISIBLE);

            ((MovingSurfaceView) surfaceView).setMovingId(2);

        } else if (id == R.id.btn_reset) {
            ((MovingSurfaceView) surfaceView).reset();

        } else if (id == R.id.btn_random) { // random blender
            applyRandomBlender();

        } else if (id == R.id.btn_save) {
            // The exported bitmap reaches the caller only through callback.onBitmapReady, so
            // export is skipped when no callback exists.
            if (callback != null) {
                surfaceView.exportBitmap();
            }

        } else if (id == R.id.btn_confirm) {
            if (callback != null) {
                callback.onConfirm();
            }

        }
    }


    /**
     * Out-of-range positions are ignored, e.g. position 5 with three images, where only one
     * blender exists.
     */
    @Override
    public void onBlendSelected(int index) {
        if (index < 0 || index >= blenders.size()) return;

        currentBlender = blenders.get(index);
        applyOperation();
        // The blur is read back after the new blender is applied so the seek bar matches the
        // surface.
        float blurRadius = ((MovingSurfaceView) surfaceView).getMovingBlur();
        blurSeekBar.setProgress((int) (blurRadius * 100f));
    }

    /**
     * The surface reports a radius; multiplying by 100 gives progress on the 0..50 scale.
     */
    @Override
    public void onBlurChanged(float progress) {
        blurSeekBar.setProgress((int) (progress * 100f));
    }

    @Override
    public void onOverlayTouched(Overlay overlay) {
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onSurfaceUpdated() {
    }

    /**
     * Reapplies the current blender after the surface is cleared.
     */
    @Override
    public void onCleared() {
        applyOperation();
    }

    @Override
    public void onToggled(boolean isVisible) {
    }

    /**
     * Runs on the UI thread through onBitmapReady.
     */
    private void notifyBitmapReady() {
        callback.onBitmapReady(bitmap);
    }

    /**
     * Passes the selected blender to the surface, which redraws with it.
     */
    public void applyOperation() {
        surfaceView.setOperation(currentBlender);
    }


    /**
     * attachToRoot is false because the fragment manager attaches the returned view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_blender, container, false);
    }

    /**
     * onReady fires at the end of onViewCreated, onConfirm on the confirm button, and
     * onBitmapReady with each non-null bitmap exported by the surface.
     */
    public interface BlendCallback {
        void onConfirm();

        void onBitmapReady(Bitmap bitmap);

        void onReady();
    }
}
