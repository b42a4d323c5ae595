/*
 * Shows one thumbnail per template model and marks one row as selected by showing its border. Each
 * thumbnail is loaded by Glide from the app's asset folder, using the model's caption as the file
 * path. A tap records the tapped row as the selection and, when a listener is set, reports the
 * index and rebinds the old and new rows. setSelectedPosition changes the selection from outside
 * and always rebinds both rows. The selected index is the one piece of state that binding, tap
 * handling and setSelectedPosition all read or write.
 */
package dallavan.com.photoblender.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.photoblender.fragment.pip_new.TemplateModelPIP2;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.editor.photomaker.pip.camera.collagemaker.R;

import java.util.List;

public class PipTemplateAdapter extends RecyclerView.Adapter<PipTemplateAdapter.PipViewHolder> {
    private final List<TemplateModelPIP2> pipModels;
    /**
     * Index of the row whose border is visible; a value that matches no position leaves every
     * border hidden.
     */
    private int selectedIndex;
    private OnPipSelectListener listener;
    private final Context context;
    public PipTemplateAdapter(Context context, List<TemplateModelPIP2> pipModels, int selectedIndex) {
        this.context = context;
        this.pipModels = pipModels;
        this.selectedIndex = selectedIndex;
    }

    @NonNull
    @Override
    public PipViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.sub_pip_new_item, parent, false);
        return new PipViewHolder(view);
    }
    @Override
    public void onBindViewHolder(PipViewHolder holder, int position) {
        // The caption is appended to the asset URL prefix, so a caption of "pip/a.png" loads
        // assets/pip/a.png.
        String imagePath = "file:///android_asset/" + pipModels.get(position).getCaption();
        Glide.with(context).asDrawable()
                .load(imagePath)
                .into(holder.image);
        // The holder is captured rather than the position, so the index is read when the tap
        // happens and stays correct after rows move.
        holder.image.setOnClickListener(view -> handleClick(holder,view));
        if (position == selectedIndex) {
            holder.border.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the border's space, so selected and unselected rows
            // keep the same size.
            holder.border.setVisibility(View.INVISIBLE);
        }
    }

    private void handleClick(PipViewHolder holder, View view) {
        // selectedIndex changes even when no listener is set, but notifyItemChanged is called on the old and new
        // index only when one is.
        int oldPosition = selectedIndex;
        // getBindingAdapterPosition returns RecyclerView.NO_POSITION (-1) for a row no longer in
        // the adapter, and that value is stored and reported as it is.
        selectedIndex = holder.getBindingAdapterPosition();
        if (listener != null) {
            listener.onItemSelected(selectedIndex);
            notifyItemChanged(oldPosition);
            notifyItemChanged(selectedIndex);
        }
    }

    @Override
    public int getItemCount() {
        return pipModels.size();
    }
    public interface OnPipSelectListener {
        void onItemSelected(int position);
    }
    /**
     * Unlike a tap, this calls notifyItemChanged on both indices whether or not a listener is set.
     */
    public void setSelectedPosition(int position) {
        int previous = selectedIndex;
        selectedIndex = position;
        notifyItemChanged(previous);
        notifyItemChanged(selectedIndex);
    }
    public static class PipViewHolder extends RecyclerView.ViewHolder {
        private final ImageView image;
        private final View border;
        public PipViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_pip);
            border = itemView.findViewById(R.id.view_border);
        }
    }
    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public PipTemplateAdapter setOnItemSelectedListener(OnPipSelectListener listener) {
        this.listener = listener;
        return this;
    }
}
