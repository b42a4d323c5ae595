/*
 * Shows a center-cropped preview of a bitmap with a fill seek bar and a cancel button, and reports
 * user actions to an AdjustListener. newInstance stores the bitmap and listener in fields.
 * initViews, called from the base onViewCreated, binds the views, tints and presets the seek bar,
 * and loads the preview. Tapping the preview calls onApply, releasing the seek bar reports its
 * progress through onSeekStopped, and the cancel button shows a pressed icon for 100 ms before
 * onCancel runs.
 */
package dallavan.com.lib_scrapbook.fragment;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.bumptech.glide.Glide;

import scrapbook.R;

public class BitmapAdjustFragment extends BaseDialogFragment implements
        SeekBar.OnSeekBarChangeListener,
        View.OnClickListener {
    private Bitmap sourceBitmap;
    private ImageView previewView;
    private ImageView cancelButton;
    private AdjustListener listener;

    public BitmapAdjustFragment() {
    }

    public static BitmapAdjustFragment newInstance(Bundle args,
                                                   AdjustListener listener,
                                                   Bitmap input) {
        BitmapAdjustFragment fragment = new BitmapAdjustFragment();
        fragment.sourceBitmap = input;
        fragment.listener = listener;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View view) {
        final SeekBar fillSeekBar = (AppCompatSeekBar) view.findViewById(R.id.fill_seekbar);
        previewView = view.findViewById(R.id.img_preview);
        previewView.setOnClickListener(this);

        cancelButton = view.findViewById(R.id.lbl_cancel);
        cancelButton.setOnClickListener(this);

        // Tints only the progress drawable: SRC_IN keeps the drawable's shape and replaces its
        // colors with the given color.
        fillSeekBar.getProgressDrawable().setColorFilter(
                getResources().getColor(R.color.seekbar_progress),
                PorterDuff.Mode.SRC_IN
        );
        // Starts the bar at the editor fragment's static bgAlpha value.
        fillSeekBar.setProgress(ScrapbookEditorFragment.bgAlpha);
        fillSeekBar.setOnSeekBarChangeListener(this);

        loadPreview(sourceBitmap);
    }

    @Override
    public void onClick(View v) {
        final Handler handler = new Handler();
        int id = v.getId();
        if (id == R.id.img_preview) {
            if (this.listener != null) {
                this.listener.onApply();
            }
        } else if (id == R.id.lbl_cancel) {
            // Show the pressed icon briefly before notifying the listener.
            this.cancelButton.setImageResource(R.drawable.ic_button_pressed);
            // After the delay, dispatchCancel restores the normal icon and then notifies the
            // listener; with a null listener only the icon resets.
            handler.postDelayed(this::dispatchCancel, this.defaultDelay);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Progress is reported once, when the finger lifts, because onProgressChanged is empty; a
        // drag from 10 to 80 yields a single onSeekStopped(80).
        if (seekBar.getId() == R.id.fill_seekbar && this.listener != null) {
            this.listener.onSeekStopped(seekBar.getProgress());
        }
    }

    @Override
    public void onPrepare() {

    }

    /**
     * Can be called again with another bitmap once initViews has bound previewView; requireContext
     * throws if the fragment is not attached.
     */
    public void loadPreview(Bitmap bitmap) {
        Glide.with(requireContext())
                .asBitmap()
                .load(bitmap)
                .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop())
                .into(previewView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bitmap_adjust, container, false);
    }

    private void dispatchCancel() {
        cancelButton.setImageResource(R.drawable.ic_button_normal);
        if (listener != null) {
            listener.onCancel();
        }
    }

    public interface AdjustListener {
        void onCancel();

        void onApply();

        void onSeekStopped(int progress);
    }
}
