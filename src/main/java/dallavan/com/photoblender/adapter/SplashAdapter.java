/*
 * Shows splash thumbnails loaded from the app's asset folder. The selected row swaps its thumbnail
 * for a pressed image and shows a style button. Three tap handlers (image, style button and change
 * button) share one 200 ms debounce timestamp and report through one listener. The selected index,
 * style index and chosen style are adapter-wide fields rather than per-row state. An image tap
 * updates the selected index without rebinding any rows; instead it passes the old and new index
 * to the listener.
 */
package dallavan.com.photoblender.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.photoblender.custom.splash.SplashShapeView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.editor.photomaker.pip.camera.collagemaker.R;

import java.util.ArrayList;

public class SplashAdapter extends RecyclerView.Adapter<SplashAdapter.SplashViewHolder> {

    private final Context context;
    private final ArrayList<String> imagePaths;
    private OnSplashListener listener = null;

    /**
     * Shared by all three handlers, so a tap on any control blocks taps on every control, in every
     * row, for the next 200 ms.
     */
    private long lastClickTime;

    /**
     * Starts at 0, so the first row is shown as selected until an image tap changes it.
     */
    private int selectedIndex;

    /**
     * Valid values are 1 to 3, each matched to one style in applyStyle.
     */
    private int styleIndex = 1;

    /**
     * Null until applyStyle first runs, which happens when the selected row is bound or the style
     * button is tapped.
     */
    private SplashShapeView.ShapeStyle selectedStyle;

    public SplashAdapter(Context context, ArrayList<String> stickerPaths) {
        this.imagePaths = stickerPaths;
        this.context = context;
    }

    public static class SplashViewHolder extends RecyclerView.ViewHolder {

        private final ImageView splashImage;
        private final ImageView pressedImage;
        private final ImageView styleImage;
        private final ImageView changeImage;
        private final LinearLayout styleContainer;

        public SplashViewHolder(View itemView) {
            super(itemView);
            splashImage = itemView.findViewById(R.id.img_splash);
            pressedImage = itemView.findViewById(R.id.img_splash_press);
            styleImage = itemView.findViewById(R.id.img_stype);
            changeImage = itemView.findViewById(R.id.img_change);
            styleContainer = itemView.findViewById(R.id.container_stype);
        }

    }

    private void onStyleClick(SplashViewHolder holder, View v) {
        // Ignore clicks within 200 ms of the previous one
        if (System.currentTimeMillis() - lastClickTime < 200) {
            return;
        }
        lastClickTime = System.currentTimeMillis();

        // Cycle through styles 1..3
        if (styleIndex == 3) {
            // Resetting to 0 before the increment turns 3 into 1, while 1 becomes 2 and 2 becomes
            // 3.
            styleIndex = 0;
        }
        styleIndex++;
        applyStyle(holder);

        // The null check matters only if applyStyle matched no index, because the branch above has
        // just set the style.
        if (listener != null && selectedStyle != null) {
            listener.onStyleSelected(selectedStyle);
        }
    }

    private void onPressClick(SplashViewHolder holder, View v) {
        if (System.currentTimeMillis() - lastClickTime < 200) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        if (listener != null) {
            listener.onItemClick(holder.getBindingAdapterPosition());
        }
    }

    /**
     * Any styleIndex outside 1 to 3 leaves both selectedStyle and the style image unchanged.
     */
    private void applyStyle(SplashViewHolder holder) {
        if (styleIndex == 1) {
            selectedStyle = SplashShapeView.ShapeStyle.B_W;
            holder.styleImage.setImageResource(R.drawable.img_splash_style_1);
        } else if (styleIndex == 2) {
            selectedStyle = SplashShapeView.ShapeStyle.MOSAIC;
            holder.styleImage.setImageResource(R.drawable.img_splash_style_2);
        } else if (styleIndex == 3) {
            selectedStyle = SplashShapeView.ShapeStyle.POLKA_DOT;
            holder.styleImage.setImageResource(R.drawable.img_splash_style_3);
        }
    }

    @NonNull
    @Override
    public SplashViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.splash_item, parent, false);
        return new SplashViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SplashViewHolder holder, int position) {
        // The thumbnail is loaded for every row before the selection check, and the unselected
        // branch below loads it again.
        Glide.with(context).asDrawable().load(Uri.parse("file:///android_asset/" + imagePaths.get(position))).into(holder.splashImage);
        holder.splashImage.setOnClickListener(v -> onImageClick(holder, v));
        holder.styleImage.setOnClickListener(v -> onStyleClick(holder, v));
        holder.changeImage.setOnClickListener(v -> onPressClick(holder, v));
        if (position == selectedIndex) {
            // Because styleIndex is shared, a newly selected row shows the style last picked on
            // any row.
            applyStyle(holder);
            holder.styleContainer.setVisibility(View.VISIBLE);
            holder.pressedImage.setImageResource(R.drawable.splash_i2);
            // INVISIBLE keeps the thumbnail's space, so swapping to the pressed image does not
            // change the row's size.
            holder.splashImage.setVisibility(View.INVISIBLE);
            holder.pressedImage.setVisibility(View.VISIBLE);
        } else {
            holder.styleContainer.setVisibility(View.GONE);
            Glide.with(context).asDrawable().load(Uri.parse("file:///android_asset/" + imagePaths.get(position))).into(holder.splashImage);
            holder.splashImage.setVisibility(View.VISIBLE);
            holder.pressedImage.setVisibility(View.INVISIBLE);
        }
    }

    private void onImageClick(SplashViewHolder holder, View v) {
        if (System.currentTimeMillis() - lastClickTime < 200) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        if (listener != null) {
            int oldPosition = selectedIndex;
            // The index is stored only when a listener is set, and nothing is rebound here, so the
            // listener receives both indices to refresh the two rows.
            selectedIndex = holder.getBindingAdapterPosition();
            listener.onImageSelected(oldPosition, selectedIndex);
        }
    }

    @Override
    public int getItemCount() {
        return imagePaths.size();
    }

    public SplashAdapter setOnSplashListener(OnSplashListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnSplashListener {
        void onItemClick(int position);

        void onImageSelected(int oldPosition, int newPosition);

        void onStyleSelected(SplashShapeView.ShapeStyle selectedStyle);

    }
}
