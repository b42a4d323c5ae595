/*
 * Overlay images are decoded once per view into GpuOverlayFilter entries, and each entry is asked
 * for a two-input blend when one is needed. The preview keeps its blend in the filter field and
 * changes its mix in place as the slider moves; choosing another overlay replaces that blend with
 * a new one. Save builds a separate blend from the same selected index and strength and hands it
 * to FilterBitmapRenderer, whose callback stores the result and closes the tool. Selected and
 * strength are the state both paths read.
 */
package dallavan.com.photoblender.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.FragmentOverlayBinding;

import dallavan.com.lib_filter.filter.gpu.FilterBitmapRenderer;
import dallavan.com.lib_filter.filter.gpu.GpuOverlayFilter;
import dallavan.com.lib_filter.filter.gpu.father.BaseFilter;
import dallavan.com.photoblender.adapter.OverlayAdapter;
import dallavan.com.photoblender.ads.UniversalAdFactory;
import dallavan.com.photoblender.utils.SubscriptionUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageAlphaBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMixBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

import store.BitmapHolder;

/**
 * The editor's texture and noise tool: the argument "overlay" ("TEXTURE" or "NOISE") picks the
 * overlay images listed; the chosen one is blended over BitmapHolder.current on the GPU, as
 * strongly as the slider says. Save renders the blend at full size into BitmapHolder.saved and
 * tells the editor.
 */
public class OverlayFragment extends Fragment implements OverlayAdapter.OverlaySelectListener, View.OnClickListener,
        SeekBar.OnSeekBarChangeListener {

    /**
     * Overlays are looked for as prefix_1.png to prefix_6.png in the assets.
     */
    private static final int OVERLAY_COUNT = 6;

    private FragmentOverlayBinding binding;
    /**
     * List index, adapter position and the selected field all refer to the same overlay.
     */
    private final ArrayList<GpuOverlayFilter> overlays = new ArrayList<>();
    /**
     * Kept so slider changes can adjust the live blend without building a new one.
     */
    private GPUImageTwoInputFilter filter;
    private int selected = 0;
    /** Blend strength, 0..100. */
    private int strength = 50;
    private OverlayListener listener;

    public static OverlayFragment newInstance(Bundle args, OverlayListener listener) {
        OverlayFragment fragment = new OverlayFragment();
        fragment.setArguments(args);
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A recreated tool has lost its listener; the editor beside it in the manager is it.
        for (Fragment fragment : getParentFragmentManager().getFragments()) {
            if (listener == null && fragment instanceof OverlayListener) {
                listener = (OverlayListener) fragment;
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentOverlayBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments or a missing key fall back to TEXTURE; any value other than "NOISE"
        // lists textures.
        String type = getArguments() != null ? getArguments().getString("overlay", "TEXTURE") : "TEXTURE";
        String prefix = "NOISE".equals(type) ? "overlay/noise_" : "overlay/texture_";
        for (int i = 1; i <= OVERLAY_COUNT; i++) {
            // The stream closes with the try block; an asset that fails to open is logged and
            // skipped, so the list can hold fewer entries than OVERLAY_COUNT.
            try (InputStream in = requireContext().getAssets().open(prefix + i + ".png")) {
                // The lambda creates an alpha blend starting at mix 0.5; createFilter then sets
                // the mix from strength.
                overlays.add(new GpuOverlayFilter(BitmapFactory.decodeStream(in), () -> new GPUImageAlphaBlendFilter(0.5f)));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The image is set before the first filter, so the initial render has a picture to blend.
        binding.imgOverlayGpu.setImage(BitmapHolder.current);
        showOverlay();
        binding.overlaySeekbar.setMax(100);
        binding.overlaySeekbar.setProgress(strength);
        binding.overlaySeekbar.setOnSeekBarChangeListener(this);
        binding.overlayRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        binding.overlayRecycler.setAdapter(new OverlayAdapter(getActivity(), overlays).setOnItemClickListener(this));
        binding.btnOverlayExit.setOnClickListener(this);
        binding.btnOverlaySave.setOnClickListener(this);

        if (!SubscriptionUtils.isSubscribed(getContext())) {
            UniversalAdFactory.showBannerAd(getActivity(), binding.overlayAdView, false);
        }
    }

    /** A fresh blend of the selected overlay at the current strength. */
    private GPUImageTwoInputFilter createFilter() {
        // Only mix blends take a strength; for example, strength 50 gives mix 0.5.
        GPUImageTwoInputFilter blend = overlays.get(selected).createFilter();
        if (blend instanceof GPUImageMixBlendFilter) {
            ((GPUImageMixBlendFilter) blend).setMix(strength / 100f);
        }
        return blend;
    }

    private void showOverlay() {
        // The new blend becomes the one the slider adjusts from now on.
        filter = createFilter();
        binding.imgOverlayGpu.setFilter(new BaseFilter(filter));
    }

    @Override
    public void onOverlaySelected(int oldPosition, int newPosition) {
        selected = newPosition;
        showOverlay();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        strength = progress;
        // The mix changes in place and requestRender redraws the preview; blends that are not mix
        // blends leave the slider without effect.
        if (filter instanceof GPUImageMixBlendFilter) {
            ((GPUImageMixBlendFilter) filter).setMix(strength / 100f);
            binding.imgOverlayGpu.requestRender();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onClick(View v) {
        if (v == binding.btnOverlaySave) {
            // The preview's filter lives in the view's GL context, so the full-size render gets
            // a blend of its own.
            FilterBitmapRenderer.render(BitmapHolder.current, new BaseFilter(createFilter()), this::onRendered);
        } else if (v == binding.btnOverlayExit) {
            requireActivity().getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Runs when the full-size render finishes.
     */
    private void onRendered(Bitmap bitmap) {
        // The result is stored even when the fragment has already left; the editor is told and the
        // tool popped only while it is still added, since requireActivity needs an activity.
        BitmapHolder.saved = bitmap;
        if (listener != null && isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putString("fun_fragment", "OVERLAY");
            listener.onOverlaySaved(bundle);
            requireActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    public interface OverlayListener {
        void onOverlaySaved(Bundle bundle);
    }
}
