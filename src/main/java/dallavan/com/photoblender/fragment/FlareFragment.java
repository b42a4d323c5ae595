/*
 * Shows the shared current bitmap with a flare group over it, a horizontal list for choosing the
 * group and a slider for its alpha. When the FlareView changes size, updateFlareLayout matches it
 * to the rectangle where TagImageView draws the photo and rebuilds the selected group. Choosing an
 * item or moving the slider updates selectedFlare or alpha and reapplies it. Saving copies the
 * source, stretches the flare bitmap across the copy, stores the copy, then notifies the listener
 * and closes.
 */
package dallavan.com.photoblender.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import store.BitmapHolder;

import dallavan.com.photoblender.adapter.FlareAdapter;
import dallavan.com.photoblender.custom.flares.FlareGroup;
import dallavan.com.photoblender.custom.flares.FlareManager;
import dallavan.com.photoblender.custom.flares.FlareView;
import dallavan.com.photoblender.custom.flares.TagImageView;
import dallavan.com.photoblender.utils.AnalyticsHelper;
import dallavan.com.photoblender.utils.AppConstants;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.editor.photomaker.pip.camera.collagemaker.R;

/**
 * Overlays a chosen flare group on BitmapHolder.current, with adjustable alpha, and stores the
 * merged bitmap in BitmapHolder.saved when saved.
 */
public class FlareFragment extends Fragment implements FlareView.SizeChangedListener, FlareAdapter.FlareSelectListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private RecyclerView flareRecycler;
    private FlareView flareView;
    private TagImageView tagImageView;

    private Bitmap sourceBitmap;
    private FlareManager flareManager;

    private FlareAdapter flareAdapter;
    private FlareListener listener;

    /**
     * Position used both for flareManager.getItem and for the adapter rows; starts at the first
     * group.
     */
    private int selectedFlare = 0;

    /**
     * Slider value from 0 to 100, matching the seekbar max; it is reapplied whenever the group is
     * rebuilt.
     */
    private int alpha = 100;

    public FlareFragment() { }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        flareRecycler.setLayoutManager(layoutManager);
        // onViewCreated calls AppConstants.init before this line reads AppConstants.flares.
        flareAdapter = new FlareAdapter(getActivity(), AppConstants.flares)
                .setOnItemClickListener(this);
        flareRecycler.setAdapter(flareAdapter);
    }

    private void bindViews(View v) {

        AppCompatSeekBar seekBar = v.findViewById(R.id.flares_seekbar);
        flareRecycler = v.findViewById(R.id.flares_rview);
        flareView = v.findViewById(R.id.flare_view);
        tagImageView = v.findViewById(R.id.flare_image);

        v.findViewById(R.id.btn_flares_exit).setOnClickListener(this);
        v.findViewById(R.id.btn_flares_save).setOnClickListener(this);

        seekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        seekBar.setMax(100);
        // Progress is set before the listener is attached, so the starting value does not trigger
        // onProgressChanged.
        seekBar.setProgress(alpha);
        seekBar.setOnSeekBarChangeListener(this);

        flareView.setSizeChangedListener(this);
        flareManager = new FlareManager(getActivity());
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {

        // Defers the relayout by 100 ms rather than changing layout params inside the size-change
        // callback.
        new Handler().postDelayed(this::updateFlareLayout, 100);
    }

    private void updateFlareLayout() {
        if (this.flareView != null && this.tagImageView != null) {
            this.tagImageView.invalidate();

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.flareView.getLayoutParams();

            if (params != null) {

                RectF drawImageRect = this.tagImageView.getDrawImageRect();
                // Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 719.6 becomes
                // 720 rather than 719, so the overlay matches the drawn photo.
                params.height = (int) (drawImageRect.height() + 0.5f);
                params.width = (int) (drawImageRect.width() + 0.5f);

                this.flareView.setLayoutParams(params);
            }
        }

        // Every size change rebuilds the selected flare group at the slider's current alpha.
        FlareGroup flareGroup = (FlareGroup) flareManager.getItem(selectedFlare);
        flareView.setFlareGroup(flareGroup.createGroup());
        flareView.setGroupAlpha(alpha);
    }

    public static FlareFragment newInstance(FlareListener listener) {
        FlareFragment fragment = new FlareFragment();
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated tool has lost its listener; the editor beside it in the manager is it.
        for (Fragment fragment : getParentFragmentManager().getFragments()) {
            if (listener == null && fragment instanceof FlareListener) {
                listener = (FlareListener) fragment;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_flares, container, false);
    }

    private void loadSourceBitmap() {
        sourceBitmap = BitmapHolder.current;

        tagImageView.setImageBitmap(sourceBitmap);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AppConstants.init();

        bindViews(view);

        loadSourceBitmap();

        initRecyclerView();

        AnalyticsHelper.logFlaresScreen();
    }

    @Override
    public void onFlareChanged(int lastSelection, int currentSelection) {
        // Rebuilds the group at the current alpha, then refreshes the old and new rows so the
        // adapter redraws both selection states.
        selectedFlare = currentSelection;
        flareView.setFlareGroup(((FlareGroup) flareManager.getItem(currentSelection)).createGroup());
        flareView.setGroupAlpha(alpha);
        flareAdapter.notifyItemChanged(lastSelection);
        flareAdapter.notifyItemChanged(currentSelection);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_flares_exit:
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.btn_flares_save:
                // The copy is mutable so a Canvas can draw on it, and the shared source bitmap
                // stays untouched.
                Bitmap bitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);

                Canvas canvas = new Canvas(bitmap);

                Bitmap flareBitmap = flareView.getFlareBitmap();

                if (flareBitmap != null) {
                    // FlareView is sized to the displayed image, so its bitmap is stretched to the
                    // source's full pixel size; with no flare bitmap, the plain copy is saved.
                    canvas.drawBitmap(flareBitmap, null, new RectF(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight()), null);
                }

                Bundle bundle = new Bundle();
                bundle.putString("fun_fragment", "FLARE");

                if (bitmap != sourceBitmap && !bitmap.isRecycled()) {
                    BitmapHolder.saved = bitmap;

                    // Without a listener the result is stored, but the screen is not closed.
                    if (listener != null) {
                        listener.onFlareSaved(bundle);
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                }
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Stored so that a later rebuild in updateFlareLayout or onFlareChanged keeps the user's
        // alpha.
        alpha = progress;
        flareView.setGroupAlpha(progress);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Called after BitmapHolder.saved holds the merged bitmap; the bundle's "fun_fragment" value
     * is "FLARE".
     */
    public interface FlareListener {
        void onFlareSaved(Bundle bundle);
    }
}
