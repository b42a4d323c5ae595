/*
 * Lists collage frame templates in a five-column grid, taking them from one group of
 * TemplateRepository.templateMap chosen by the tab type read in onCreate. FrameAdapter reads
 * tabType on each call, so getItemCount and onBindViewHolder must both point at the same group for
 * positions to line up. Each cell either draws the template's SVG item or loads an asset thumbnail
 * for magazine templates. A click replaces the activity's content_main with a CollageFragment for
 * that template and the collage type from the arguments, and puts it on the back stack.
 */
package dallavan.com.photoblender.fragment.collage;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.photoblender.custom.collage.SvgImageView;
import dallavan.com.photoblender.fragment.BaseAlertFragment;
import dallavan.com.photoblender.fragment.CollageFragment;
import dallavan.com.photoblender.model.TemplateModel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.editor.photomaker.pip.camera.collagemaker.R;
import com.lib.collageview.helpers.svg.SVGItem;

import data.TemplateRepository;

public class FrameListFragment extends BaseAlertFragment {

    public static final String TAB_INDEX_KEY = "key_tab_index";
    /**
     * These tab constants are only compared with tabType, and each picks a template group in
     * FrameAdapter: PHOTO reads group "4113", TEXTURE "4369" and MAGAZINE "8466".
     */
    public static final int TAB_PHOTO_TYPE = 0x102;
    public static final int TAB_TEXTURE_TYPE = 0x103;
    public static final int TAB_OTHER_TYPE = 0x104;
    public static final int TAB_MAGAZINE_TYPE = 0x105;
    private static final int SPAN_COUNT = 5;
    /**
     * Kept when onCreate finds no tab type. TAB_OTHER_TYPE and any unrecognised value fall to the "4097"
     * group in the adapter.
     */
    private int tabType = TAB_TEXTURE_TYPE;

    /**
     * The tab type is stored under TAB_INDEX_KEY and read back in onCreate. The collage type is read
     * under "EXTRA_COLLAGE_TYPE" only when a frame is clicked.
     */
    public static FrameListFragment newInstance(int collageType, int tabType) {
        FrameListFragment fragment = new FrameListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TAB_INDEX_KEY, tabType);
        bundle.putInt("EXTRA_COLLAGE_TYPE", collageType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_frame_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView rcvFrame = view.findViewById(R.id.recycle_view);
        rcvFrame.setLayoutManager(new GridLayoutManager(getContext(), SPAN_COUNT));
        // Frame clicks replace the activity's content_main container, so the adapter gets the
        // activity's fragment manager rather than this fragment's child manager.
        FrameAdapter frameAdapter = new FrameAdapter(getActivity().getSupportFragmentManager());
        rcvFrame.setAdapter(frameAdapter);
    }

    @Override
    public void onAdjustReset() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tabType = getArguments().getInt(TAB_INDEX_KEY, TAB_TEXTURE_TYPE);
        }
    }

    private class FrameAdapter extends RecyclerView.Adapter<FrameViewHolder> {
        FragmentManager fragmentManager;

        public FrameAdapter(FragmentManager fragmentManager) {

            this.fragmentManager = fragmentManager;
        }


        @NonNull
        @Override
        public FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view = layoutInflater.inflate(R.layout.frame_item, parent, false);
            return new FrameViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull FrameViewHolder holder, int position) {
            // Any exception while binding, such as a missing group or a position past the end of
            // its list, is only printed, and the holder is left as far as binding had got.
            try {
                final TemplateModel model;
                switch (tabType) {
                    case TAB_MAGAZINE_TYPE:
                        // templateMap is keyed by strings, while getItemCount passes the same
                        // numbers as ints to getTemplateCount; both must name the same group, or
                        // the count and the bound positions disagree.
                        model = TemplateRepository.templateMap.get("8466").get(position);
                        break;
                    case TAB_PHOTO_TYPE:
                        model = TemplateRepository.templateMap.get("4113").get(position);
                        break;
                    case TAB_TEXTURE_TYPE:
                        model = TemplateRepository.templateMap.get("4369").get(position);
                        break;
                    default:
                        model = TemplateRepository.templateMap.get("4097").get(position);
                }
                final SVGItem item = model.getSvgItem();
                // type 8466 (magazine) shows a thumbnail from the assets instead of the SVG item
                if (model.getType() != 8466) {
                    holder.frameImage.setItem(item);
                    holder.frameImage.invalidate();
                    // setIsMagazine is set in both branches because holders are recycled between
                    // magazine and non-magazine models; the branch follows the model's own type,
                    // not the tab.
                    holder.frameImage.setIsMagazine(false);
                } else {
                    String previewName = model.previewName;
                    com.bumptech.glide.Glide.with(getContext()).asBitmap()
                            .load(Uri.parse("file:///android_asset/magazine/thumb/" + model.getCount() + "/" + previewName))
                            .into(holder.frameImage);
                    holder.frameImage.setPadding(0, 0, 0, 25);
                    holder.frameImage.setIsMagazine(true);
                }

                // Without a value from getArguments() no click listener is set, so the frame is shown but
                // cannot be opened.
                if (getArguments() == null) {
                    return;
                }
                holder.frameImage.setOnClickListener(view -> {
                    // The collage type is read from the arguments at click time, and the chosen
                    // model and its SVG item go to the new fragment. Tagging and back-stacking
                    // under CollageFragment's simple name lets back return to this list.
                    fragmentManager.beginTransaction()
                            .replace(R.id.content_main, CollageFragment.newInstance(getArguments().getInt("EXTRA_COLLAGE_TYPE"), model, item), CollageFragment.class.getSimpleName())
                            .addToBackStack(CollageFragment.class.getSimpleName())
                            .commit();
                    // Runs the replace at once, before the click handler returns, instead of
                    // waiting for the next main-loop pass.
                    fragmentManager.executePendingTransactions();
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            int size;
            // Example: with tabType TAB_PHOTO_TYPE the count comes from getTemplateCount(4113),
            // matching templateMap.get("4113") in onBindViewHolder.
            switch (tabType) {
                case TAB_MAGAZINE_TYPE:
                    size = TemplateRepository.getTemplateCount(8466);
                    break;
                case TAB_PHOTO_TYPE:
                    size = TemplateRepository.getTemplateCount(4113);
                    break;
                case TAB_TEXTURE_TYPE:
                    size = TemplateRepository.getTemplateCount(4369);
                    break;
                default:
                    size = TemplateRepository.getTemplateCount(4097);
            }
            return size;
        }
    }

    private static class FrameViewHolder extends RecyclerView.ViewHolder {
        /**
         * Either draws an SVG item or receives a Glide bitmap for magazine thumbnails, depending
         * on the bound model.
         */
        SvgImageView frameImage;

        public FrameViewHolder(View itemView) {
            super(itemView);
            frameImage = itemView.findViewById(R.id.frame_item);
        }

    }

}
