/*
 * Two bitmaps are taken from BitmapHolder.current when the view is built: the full picture, and a
 * copy shrunk so its longer side is at most PREVIEW_SIZE. Each change of kind or slider blurs the
 * small copy again from scratch through the static blur, so preview results never build on earlier
 * ones. Save runs the same blur on the full picture. The kind and intensity fields are the only
 * state the two paths share, and the result leaves through BitmapHolder.saved plus a bundle that
 * names the tool.
 */
package dallavan.com.photoblender.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.FragmentBlurBinding;

import blur.BlurUtils;

import dallavan.com.photoblender.adapter.BlurAdapter;
import dallavan.com.photoblender.ads.UniversalAdFactory;
import dallavan.com.photoblender.utils.AnalyticsHelper;
import dallavan.com.photoblender.utils.SubscriptionUtils;

import java.util.ArrayList;
import java.util.Arrays;

import store.BitmapHolder;

/**
 * The editor's blur tool over BitmapHolder.current: a blur kind (whole picture, a sharp centre with
 * blurred surroundings, or a sideways motion blur) and its strength. The preview is blurred at
 * screen-friendly size; save blurs the full image into BitmapHolder.saved and tells the editor.
 */
public class BlurFragment extends Fragment implements BlurAdapter.BlurSelectListener, View.OnClickListener,
        SeekBar.OnSeekBarChangeListener {

    /**
     * Kind values match the adapter positions of KINDS, because onBlurSelected stores the clicked
     * position as the kind unchanged.
     */
    static final int KIND_WHOLE = 0, KIND_FOCUS = 1, KIND_MOTION = 2;

    /** Thumbnails of the kinds, in kind order. */
    private static final ArrayList<String> KINDS = new ArrayList<>(Arrays.asList(
            "blur/blur_1.png", "blur/blur_2.png", "blur/blur_3.png"));
    /**
     * Longest side, in pixels, of the preview copy; larger pictures are shrunk to it and smaller
     * ones keep their size.
     */
    private static final int PREVIEW_SIZE = 600;

    private FragmentBlurBinding binding;
    private ImageView preview;
    /**
     * The full picture that save blurs; small is its preview-sized copy, made once per view.
     */
    private Bitmap source;
    private Bitmap small;
    private int kind = KIND_WHOLE;
    private int intensity = 50;
    /**
     * Set only through newInstance; a fragment the system recreates starts with it null, which
     * onClick handles.
     */
    private BlurCallback callback;

    public static BlurFragment newInstance(BlurCallback callback) {
        BlurFragment fragment = new BlurFragment();
        fragment.callback = callback;
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentBlurBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        source = BitmapHolder.current;
        // The scale is capped at 1 so small pictures are never enlarged; for example, a 3000×2000
        // picture gives 600/3000 = 0.2, a 600×400 preview.
        float scale = Math.min(1f, (float) PREVIEW_SIZE / Math.max(source.getWidth(), source.getHeight()));
        // Each side is kept at least one pixel, since rounding a very thin picture's short side
        // could reach zero.
        small = Bitmap.createScaledBitmap(source, Math.max(1, Math.round(source.getWidth() * scale)),
                Math.max(1, Math.round(source.getHeight() * scale)), true);

        preview = new ImageView(getContext());
        binding.photo.addView(preview, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        binding.intensity.setMax(100);
        binding.intensity.setProgress(intensity);
        binding.intensity.setOnSeekBarChangeListener(this);
        binding.recycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        binding.recycler.setAdapter(new BlurAdapter(getActivity(), KINDS).setOnItemClickListener(this));
        binding.exitButton.setOnClickListener(this);
        binding.saveButton.setOnClickListener(this);

        if (!SubscriptionUtils.isSubscribed(getContext())) {
            UniversalAdFactory.showBannerAd(getActivity(), binding.adView, false);
        }
        // The first preview is drawn at the default kind and intensity, so the screen opens
        // already blurred.
        updatePreview();
        AnalyticsHelper.logBlurScreen();
    }

    private void updatePreview() {
        // Each call blurs the preview copy again on the main thread and gives the ImageView the
        // new bitmap in place of the last one.
        preview.setImageBitmap(blur(small, kind, intensity));
    }

    @Override
    public void onBlurSelected(int position) {
        kind = position;
        updatePreview();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The listener is attached after the initial setProgress, so only later changes reach this
        // method.
        intensity = progress;
        updatePreview();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onClick(View v) {
        if (v == binding.saveButton) {
            Bundle bundle = new Bundle();
            // The editor reads this key to learn which tool filled BitmapHolder.saved.
            bundle.putString("fun_fragment", "BLUR");
            // The radius follows the picture's own longer side, so the full-size result looks like
            // the preview did.
            BitmapHolder.saved = blur(source, kind, intensity);
            // A recreated tool has lost its callback; the editor beside it in the manager is it.
            for (Fragment fragment : getParentFragmentManager().getFragments()) {
                // Only the first BlurCallback found is kept; a callback passed to newInstance is
                // never replaced.
                if (callback == null && fragment instanceof BlurCallback) {
                    callback = (BlurCallback) fragment;
                }
            }
            if (callback != null) {
                callback.onBlurResult(bundle);
            }
            // The tool leaves the back stack only after the editor has been told.
            requireActivity().getSupportFragmentManager().popBackStack();
        } else if (v == binding.exitButton) {
            requireActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * A new bitmap: the picture blurred by kind, with a radius up to 2.5 % of its longer side at
     * intensity 100. Intensity 0 gives an unblurred copy.
     */
    static Bitmap blur(Bitmap picture, int kind, int intensity) {
        // For intensity 50 and a 2000-pixel longer side: 0.5 × 0.025 × 2000 = 25. On a 600-pixel
        // preview the same setting gives 7.5, which rounds to 8.
        int radius = Math.round(intensity / 100f * 0.025f * Math.max(picture.getWidth(), picture.getHeight()));
        // A mutable ARGB_8888 copy lets motionBlur write pixels in place, and it means the caller
        // always gets a new bitmap, even when no blur applies.
        Bitmap copy = picture.copy(Bitmap.Config.ARGB_8888, true);
        // Small settings round to zero; for example, intensity 3 on the preview gives 0.03 × 0.025
        // × 600 = 0.45, which rounds to 0.
        if (radius < 1) {
            return copy;
        }
        if (kind == KIND_MOTION) {
            // Motion blur uses twice the radius, so radius 8 becomes a 33-pixel averaging window.
            return motionBlur(copy, radius * 2);
        }
        Bitmap blurred = BlurUtils.blur(copy, radius, true);
        if (kind == KIND_FOCUS) {
            // The sharp picture is laid over the blur through a round mask that fades out.
            float cx = picture.getWidth() / 2f, cy = picture.getHeight() / 2f;
            // The gradient stays opaque out to 60 % of r, then fades to transparent at r. For a
            // 600×400 picture, r = 160: the picture is fully sharp within 96 pixels of the centre
            // and fully blurred beyond 160.
            float r = Math.min(picture.getWidth(), picture.getHeight()) * 0.4f;
            Bitmap sharp = picture.copy(Bitmap.Config.ARGB_8888, true);
            Canvas mask = new Canvas(sharp);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new RadialGradient(cx, cy, r, new int[]{Color.BLACK, Color.BLACK, Color.TRANSPARENT},
                    new float[]{0f, 0.6f, 1f}, Shader.TileMode.CLAMP));
            // DST_IN keeps the sharp pixels scaled by the gradient's alpha; CLAMP extends the
            // transparent end past r, so the corners vanish from the sharp copy.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            mask.drawRect(0, 0, sharp.getWidth(), sharp.getHeight(), paint);
            // A null paint draws source-over, laying the faded sharp centre on top of the blur.
            new Canvas(blurred).drawBitmap(sharp, 0, 0, null);
            sharp.recycle();
        }
        return blurred;
    }

    /** Averages each pixel with its radius neighbours along its row, twice. */
    private static Bitmap motionBlur(Bitmap bitmap, int radius) {
        // Each row is handled on its own with a sliding-window sum, so the cost per pixel does not
        // grow with the radius.
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] row = new int[w];
        int[] out = new int[w];
        for (int y = 0; y < h; y++) {
            bitmap.getPixels(row, 0, w, 0, y, w, 1);
            for (int pass = 0; pass < 2; pass++) {
                // Sums are kept as longs; each holds up to (2·radius+1) × 255 per channel.
                long a = 0, r = 0, g = 0, b = 0;
                // The first window is centred on x = 0; indices are clamped, so positions left of
                // the row repeat its first pixel and the edges don't darken.
                for (int i = -radius; i <= radius; i++) {
                    int p = row[Math.min(Math.max(i, 0), w - 1)];
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                }
                int div = radius * 2 + 1;
                for (int x = 0; x < w; x++) {
                    // The current window's average is written, then the window slides one pixel
                    // right.
                    out[x] = (int) (((a / div) << 24) | ((r / div) << 16) | ((g / div) << 8) | (b / div));
                    // The pixel leaving is at x−radius and the one entering is at x+radius+1, both
                    // clamped to the row's ends.
                    int pOut = row[Math.max(x - radius, 0)];
                    int pIn = row[Math.min(x + radius + 1, w - 1)];
                    a += (pIn >>> 24) - (pOut >>> 24);
                    r += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
                    g += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
                    b += (pIn & 0xff) - (pOut & 0xff);
                }
                // The second pass averages the first pass's output, giving a smoother triangular
                // weighting than one box pass.
                System.arraycopy(out, 0, row, 0, w);
            }
            // Rows never mix, so vertical detail stays and the blur streaks only sideways.
            bitmap.setPixels(row, 0, w, 0, y, w, 1);
        }
        return bitmap;
    }

    public interface BlurCallback {
        void onBlurResult(Bundle bundle);
    }
}
