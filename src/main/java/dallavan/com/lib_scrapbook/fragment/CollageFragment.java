/*
 * Builds the sticker panel from the category icons passed to newInstance and routes its two kinds
 * of taps. An icon tap looks up that category's asset paths in ScrapbookRegistry and stacks a grid
 * picker over the editor. A close tap swaps the button to its pressed image, then after
 * defaultDelay restores it and calls the collage listener. The icon list and both listeners are
 * kept in plain fields set by newInstance, while only args go to setArguments.
 */
package dallavan.com.lib_scrapbook.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.scrapbook.ScrapbookRegistry;
import dallavan.com.lib_scrapbook.adapter.AssetListAdapter;
import dallavan.com.lib_scrapbook.adapter.ImageListAdapter;
import scrapbook.R;

/**
 * The scrapbook's sticker panel: one icon per sticker category (sticker2..sticker15). A tap opens
 * that category's grid over the editor (GridPickerFragment on editorLayout, on the activity's back
 * stack), whose taps go to the asset listener; the close button tells the collage listener.
 */
public class CollageFragment extends BaseDialogFragment implements ImageListAdapter.OnImageClickListener {

    public interface CollageListener {
        void onEditorClosed();
    }

    /**
     * Starts empty so the adapter still gets a list when the fragment is built through the
     * no-argument constructor.
     */
    private ArrayList<String> categoryIcons = new ArrayList<>();
    private CollageListener listener;
    private AssetListAdapter.OnAssetClickListener assetListener;
    private ImageView closeButton;

    public CollageFragment() {
    }

    public static CollageFragment newInstance(Bundle args,
                                              ArrayList<String> categoryIcons,
                                              CollageListener listener,
                                              AssetListAdapter.OnAssetClickListener assetListener) {
        CollageFragment fragment = new CollageFragment();
        fragment.categoryIcons = categoryIcons;
        fragment.listener = listener;
        fragment.assetListener = assetListener;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scrapbook_stickers, container, false);
    }

    @Override
    protected void initViews(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.lst_sticker_categories);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The adapter reports taps by list position to onImageClick, so the icon order must follow
        // the category numbering used there.
        recyclerView.setAdapter(new ImageListAdapter(getActivity(), categoryIcons).setOnImageClickListener(this));
        closeButton = view.findViewById(R.id.btn_sticker_close);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Show the pressed icon briefly before notifying the listener, as the other panels do.
        closeButton.setImageResource(R.drawable.ic_button_pressed);
        // The no-argument Handler posts to the looper of the current thread, which is the main
        // thread for a click.
        new Handler().postDelayed(this::dispatchClose, defaultDelay);
    }

    @Override
    public void onImageClick(int position) {
        // Positions are offset by two: position 0 reads category stickerType + 2, and position 3
        // reads stickerType + 5.
        ArrayList<String> stickers = ScrapbookRegistry.assetsByCategory.get(ScrapbookRegistry.stickerType + (position + 2));
        // Adding rather than replacing keeps the editor under the grid, and the back stack entry
        // lets Back remove the grid again.
        requireActivity().getSupportFragmentManager().beginTransaction()
                .add(R.id.editorLayout, GridPickerFragment.newInstance(null, stickers, assetListener))
                .addToBackStack(GridPickerFragment.class.getSimpleName())
                .commit();
    }

    @Override
    public void onPrepare() {
    }

    private void dispatchClose() {
        closeButton.setImageResource(R.drawable.ic_button_normal);
        // The icon is restored even when no listener is set.
        if (listener != null) {
            listener.onEditorClosed();
        }
    }
}
