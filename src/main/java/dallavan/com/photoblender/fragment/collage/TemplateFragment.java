/*
 * Shows two horizontal template strips for the model passed to newInstance: the main list holds
 * TemplateRepository.getMainTemplates for the model's type, and the sub list holds getSubTemplates
 * for its type and count. selectedModel is the shared state: binding underlines main items whose
 * count matches it and sub items whose count and buildPath match, and every click stores the
 * clicked model there. A main click refills the fragment's templates list in place, which the sub
 * adapter holds by reference, then refreshes it. A sub click hands the model to the activity if it
 * is a PhotoPickListener.
 */
package dallavan.com.photoblender.fragment.collage;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.photoblender.custom.collage.SvgImageView;
import dallavan.com.photoblender.fragment.BaseAlertFragment;
import dallavan.com.photoblender.model.TemplateModel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback.PhotoPickListener;

import com.editor.photomaker.pip.camera.collagemaker.R;
import com.lib.collageview.helpers.svg.SVGItem;

import data.TemplateRepository;

import java.util.ArrayList;
import java.util.List;

public class TemplateFragment extends BaseAlertFragment {

    private TemplateAdapter subAdapter;
    /**
     * Set only by newInstance or by a click and never stored in the arguments bundle, so a
     * fragment the system rebuilds from its arguments starts with null and onViewCreated pops it.
     */
    private TemplateModel selectedModel = null;
    /**
     * Backing list for the sub adapter; it is refilled in place rather than replaced, so
     * subAdapter keeps seeing the current contents.
     */
    private List<TemplateModel> templates = new ArrayList<>();

    public static TemplateFragment newInstance(TemplateModel model) {
        TemplateFragment fragment = new TemplateFragment();
        fragment.setArguments(new Bundle());
        fragment.selectedModel = model;
        return fragment;
    }

    @Override
    public void onAdjustReset() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_template, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no selected model the lists are not built, and the method returns after popBackStack().
        if (selectedModel == null) {
            getActivity().getSupportFragmentManager().popBackStack();
            return;
        }
        RecyclerView rcvMain = view.findViewById(R.id.main_list);
        RecyclerView rcvSub = view.findViewById(R.id.sub_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        rcvSub.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        rcvMain.setLayoutManager(linearLayoutManager);

        // onDestroyView sets the list to null, so a view created after that starts from a fresh list.
        if (templates == null)
            templates = new ArrayList<>();
        else
            templates.clear();

        // Filled before the sub adapter is built from this same list object.
        templates.addAll(TemplateRepository.getSubTemplates(selectedModel.getType(), selectedModel.getCount()));
        // The main list gets its own list from the repository, and that list is never refilled.
        TemplateAdapter mainAdapter = new TemplateAdapter(getActivity(), TemplateRepository.getMainTemplates(selectedModel.getType()), true);
        subAdapter = new TemplateAdapter(getActivity(), templates, false);
        rcvMain.setAdapter(mainAdapter);
        rcvSub.setAdapter(subAdapter);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (templates != null) {
            templates.clear();
            templates = null;
        }
    }

    private static class TemplateViewHolder extends RecyclerView.ViewHolder {
        SvgImageView frameImage;
        View itemHolder, lineView;

        public TemplateViewHolder(View itemView) {
            super(itemView);
            frameImage = itemView.findViewById(R.id.frame_item);
            itemHolder = itemView.findViewById(R.id.item_holder);
            lineView = itemView.findViewById(R.id.line);
        }
    }

    private class TemplateAdapter extends RecyclerView.Adapter<TemplateViewHolder> {
        private final Context context;
        /**
         * Holds the list passed in, not a copy; for the sub adapter this is the fragment's
         * templates field, whose contents main-list clicks replace.
         */
        private final List<TemplateModel> templates;
        private final boolean isMainList;
        /**
         * Position of the main item last marked as selected. Only the main list uses it, to redraw
         * that item when another one is clicked.
         */
        private int selectedPosition = 0;

        public TemplateAdapter(Context context, List<TemplateModel> templates, boolean isMainList) {
            this.context = context;
            this.templates = templates;
            this.isMainList = isMainList;
        }

        @NonNull
        @Override
        public TemplateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
            View view = layoutInflater.inflate(R.layout.template_item, parent, false);
            return new TemplateViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull TemplateViewHolder holder, int position) {
            final TemplateModel model = templates.get(position);
            final SVGItem item = model.getSvgItem();
            // In the main list only the count is compared, so every main item with the selected
            // count gets the line, and the last one bound sets selectedPosition.
            if (isMainList && model.getCount() == selectedModel.getCount()) {
                selectedPosition = holder.getAdapterPosition();
                holder.lineView.setVisibility(View.VISIBLE);
            } else if (!isMainList && model.getCount() == selectedModel.getCount() && model.buildPath().equals(selectedModel.buildPath())) {
                // the selected sub template shows its line
                holder.lineView.setVisibility(View.VISIBLE);
            } else {
                holder.lineView.setVisibility(View.INVISIBLE);
            }

            if (!isMainList) {
                // Sub items are drawn narrower than main items (30sdp against 35sdp).
                holder.frameImage.setWidth(getResources().getDimensionPixelSize(R.dimen._30sdp));
            } else {
                holder.frameImage.setWidth(getResources().getDimensionPixelSize(R.dimen._35sdp));
            }

            // type 8466 (magazine) shows a thumbnail from the assets instead of the SVG item
            if (model.getType() != 8466) {
                holder.frameImage.setItem(item);
                holder.frameImage.invalidate();
            } else {
                String previewName = model.previewName;
                com.bumptech.glide.Glide.with(context).asBitmap()
                        .load(Uri.parse("file:///android_asset/magazine/thumb/" + model.getCount() + "/" + previewName))
                        .into(holder.frameImage);
                holder.frameImage.setPadding(0, 0, 0, 25);
            }

            // Main clicks change the sub list. Sub clicks report the template to the activity and
            // are dropped when the activity is not a PhotoPickListener.
            holder.frameImage.setOnClickListener(view -> {
                // Both lists write the shared selection, so after a main click the sub list only
                // underlines an entry whose count and buildPath equal those of the clicked main
                // model.
                selectedModel = model;
                if (isMainList) {
                    // The previously remembered position is passed to notifyItemChanged() before it is overwritten
                    // with this holder's position.
                    notifyItemChanged(selectedPosition);
                    selectedPosition = holder.getAdapterPosition();
                    // The clicked item is marked at once; the old item loses its line when
                    // notifyItemChanged rebinds it against the new selectedModel.
                    holder.lineView.setVisibility(View.VISIBLE);
                    // Cleared and refilled in place because subAdapter holds this list object; the
                    // refill uses the clicked model's type and count.
                    TemplateFragment.this.templates.clear();
                    TemplateFragment.this.templates.addAll(TemplateRepository.getSubTemplates(model.getType(), model.getCount()));
                    subAdapter.notifyDataSetChanged();
                } else if (getActivity() instanceof PhotoPickListener) {
                    ((PhotoPickListener) getActivity()).onTemplateSelected(selectedModel);
                }
            });
        }

        @Override
        public int getItemCount() {
            return templates.size();
        }
    }
}
