/*
 * Shows saved resource items as rows with a thumbnail, title, size in KB and label. Positions
 * divisible by five use a native-ad layout, and an ad is loaded into it only for users who are not
 * premium. Each row has a front image and a choose image, and a flip animation swaps between them;
 * the item's downloading flag decides which one ends up showing. The flip button and a long press
 * toggle that flag. Taps go to the click listener, while flips and long presses go to the action
 * listener. One inSelectionMode flag, shared by all rows, decides whether a tap is reported.
 */
package dallavan.com.photoblender.adapter;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.photoblender.model.ResourceItem;
import dallavan.com.photoblender.utils.PremiumUtils;

import androidx.annotation.NonNull;

import com.dallavan.core.AdHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.editor.photomaker.pip.camera.collagemaker.R;
import com.google.android.gms.ads.nativead.NativeAdView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class StudioAdapter extends RecyclerView.Adapter<StudioAdapter.StudioViewHolder> {
    /**
     * TYPE_ITEM and TYPE_AD are only compared with each other and with the type returned by
     * getItemViewType; their numbers carry no other meaning.
     */
    private static final int TYPE_ITEM = 32;
    private static final int TYPE_AD = 48;

    private final RequestOptions options;
    private final List<ResourceItem> items;
    private final Context context;

    private OnStudioItemClickListener clickListener = null;
    private OnStudioItemActionListener itemActionListener = null;

    public StudioAdapter(Context context, List<ResourceItem> list) {
        this.items = list;
        this.context = context;
        // Every thumbnail is decoded at 300 x 300 and center-cropped, so row images cost the same
        // memory whatever the source size.
        options = new RequestOptions().override(300, 300).centerCrop();
    }

    public static class StudioViewHolder extends RecyclerView.ViewHolder {

        CircleImageView chooseImage;
        CircleImageView studioImage;
        TextView nameText;
        TextView sizeText;
        TextView dateText;
        RelativeLayout flipButton;
        LinearLayoutCompat itemButton;
        TextView headerText;

        public StudioViewHolder(View itemView) {
            super(itemView);
            chooseImage = itemView.findViewById(R.id.img_choose);
            studioImage = itemView.findViewById(R.id.img_studio);
            nameText = itemView.findViewById(R.id.tv_name);
            sizeText = itemView.findViewById(R.id.tv_size);
            dateText = itemView.findViewById(R.id.tv_date);
            flipButton = itemView.findViewById(R.id.btn_flip);
            itemButton = itemView.findViewById(R.id.btn_item_studio);
            headerText = itemView.findViewById(R.id.header_tv);
        }
    }

    /**
     * Ad rows are bound by the same onBindViewHolder code as item rows, so the base-class fields
     * are looked up in the ad layout too.
     */
    static class AdViewHolder extends StudioViewHolder {
        NativeAdView adView;

        AdViewHolder(View itemView) {
            super(itemView);
            adView = itemView.findViewById(R.id.ad_view);
        }
    }

    /**
     * Shared by all rows. A tap while it is false reports the position and sets it true; the next
     * tap on any row only sets it false. Tapping rows A, B, C in turn reports A and C but not B.
     */
    private boolean inSelectionMode;

    private void onFlipClick(ResourceItem item, StudioViewHolder holder, View view) {
        if (itemActionListener != null) {
            itemActionListener.onItemFlip(item);
        }
        // The downloading flag is the flipped state; it is toggled after the listener call, so the
        // listener sees the value from before the flip.
        item.setDownloading(!item.isDownloading());
        animateFlip(item, holder);
    }

    private void onItemTap(int position, View view) {
        if (!inSelectionMode) {
            if (clickListener != null) {
                clickListener.onItemClick(position);
            }
            inSelectionMode = true;
        } else {
            inSelectionMode = false;
        }
    }

    private boolean onItemLongTap(ResourceItem item, StudioViewHolder holder, View view) {
        // Setting selection mode here means the next tap only clears the mode and is not reported.
        inSelectionMode = true;
        if (itemActionListener != null) {
            itemActionListener.onSelectionStarted(item);
        }
        item.setDownloading(!item.isDownloading());
        animateFlip(item, holder);
        // Returning true consumes the long press, so the click listener does not also run
        // when the finger lifts.
        return true;
    }

    private void animateFlip(ResourceItem item, StudioViewHolder holder) {
        // Both animator sets are inflated fresh on each call, so a rebind does not reuse an
        // animator that is still running on another row.
        AnimatorSet hideAnim = (AnimatorSet) AnimatorInflater.loadAnimator(
                context.getApplicationContext(), R.animator.flight_right_out);

        AnimatorSet showAnim = (AnimatorSet) AnimatorInflater.loadAnimator(
        context.getApplicationContext(), R.animator.flight_left_in);

        // When the flag is true, the studio image animates out and the choose image in; when it is
        // false, the reverse happens.
        if (item.isDownloading()) {
            hideAnim.setTarget(holder.studioImage);
            showAnim.setTarget(holder.chooseImage);
            hideAnim.start();
            showAnim.start();
        } else {
            hideAnim.setTarget(holder.chooseImage);
            showAnim.setTarget(holder.studioImage);
            hideAnim.start();
            showAnim.start();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull StudioViewHolder holder, int position) {
        ResourceItem item = items.get(position);
        if (item == null) return;

        int viewType = getItemViewType(position);
        // The ad layout is chosen by position alone in getItemViewType, while the premium check is
        // made here at bind time, so premium users still get the ad layout at those positions,
        // just with no ad loaded.
        if (!PremiumUtils.isPremium(context) && viewType == TYPE_AD) {
            AdViewHolder adHolder = (AdViewHolder) holder;
            AdHelper.loadNativeAd(context,adHolder.adView,false);
        }

        // The header above a row shows the item's label, but only when the item's selected flag is
        // set.
        if (item.selected) {
            holder.headerText.setText(item.label);
            holder.headerText.setVisibility(View.VISIBLE);
        } else {
            holder.headerText.setVisibility(View.GONE);
        }
        Glide.with(context)
                .load(item.getPath())
                .apply(options)
                .into(holder.studioImage);
        holder.nameText.setText(item.getTitle());
        holder.sizeText.setText((item.getSize() / 1024) + " KB");
        holder.dateText.setText(item.label);
        // Both branches call animateFlip, so every bind replays the flip that matches the item's
        // current flag.
        if (item.isDownloading()) {
            animateFlip(item, holder);
        } else {
            animateFlip(item, holder);
        }
        holder.flipButton.setOnClickListener(v -> onFlipClick(item, holder, v));
        // The position is captured at bind time, not read when the tap happens, so the reported
        // index is the one from the last bind of this row.
        holder.itemButton.setOnClickListener(v -> onItemTap(position, v));
        holder.itemButton.setOnLongClickListener(v -> onItemLongTap(item, holder, v));
    }

    @NonNull
    @Override
    public StudioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context rather than the stored context.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        if (viewType == TYPE_AD) {
            view = inflater.inflate(R.layout.item_studio_ads, parent, false);
            return new AdViewHolder(view);
        } else {
            view = inflater.inflate(R.layout.my_studio_item, parent, false);
            return new StudioViewHolder(view);
        }
    }

    public StudioAdapter setOnItemClickListener(OnStudioItemClickListener listener){
        this.clickListener = listener;
        return this;
    }

    public StudioAdapter setOnItemActionListener(OnStudioItemActionListener listener){
        this.itemActionListener = listener;
        return this;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // Every fifth position uses the native ad layout
    @Override
    public int getItemViewType(int position) {
        // Positions 0, 5, 10 and so on get the ad layout, and each of those rows still binds the
        // item at that position.
        if (position % 5 == 0) {
            return TYPE_AD;
        }
        return TYPE_ITEM;
    }

    public interface OnStudioItemActionListener {
        void onSelectionStarted(ResourceItem item);
        void onItemFlip(ResourceItem item);
    }

    public interface OnStudioItemClickListener {
        void onItemClick(int position);
    }
}
