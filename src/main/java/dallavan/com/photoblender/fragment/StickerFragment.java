/*
 * Shows sticker categories in a horizontal list; choosing one replaces a given container with a
 * StickerIconFragment holding that category's assets from ScrapbookRegistry. The category list,
 * container id and icon click listener arrive only through newInstance fields, so a fragment
 * recreated by the system has none of them.
 */
package dallavan.com.photoblender.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.scrapbook.ScrapbookRegistry;

import dallavan.com.photoblender.adapter.StickerAdapter;
import dallavan.com.photoblender.adapter.sticker.StickerIconAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.editor.photomaker.pip.camera.collagemaker.R;

import java.util.ArrayList;

import sticker.fragment.StickerIconFragment;

public class StickerFragment extends BaseAlertFragment implements StickerAdapter.OnStickerListener {

    private RecyclerView recyclerView;
    private RelativeLayout bottomBar;

    private ArrayList<String> stickers;

    /**
     * Forwarded to StickerIconFragment; this class never calls it.
     */
    private StickerIconAdapter.OnStickerIconClickListener stickerListener;

    /**
     * Id of the container that onStickerSelected replaces; set only through newInstance, so a
     * recreated fragment holds 0.
     */
    private int containerId;

    public StickerFragment() {

    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);

        StickerAdapter adapter = new StickerAdapter(getActivity(), stickers).setOnStickerListener(this);
        recyclerView.setAdapter(adapter);
    }

    private void bindViews(View view) {
        recyclerView = view.findViewById(R.id.sticker_rview);
        bottomBar = view.findViewById(R.id.sticker_bottombar);
    }


    public static StickerFragment newInstance(Bundle bundle, ArrayList<String> stickers, StickerIconAdapter.OnStickerIconClickListener stickerListener, int containerId) {
        StickerFragment fragment = new StickerFragment();
        fragment.containerId = containerId;
        fragment.stickerListener = stickerListener;
        fragment.stickers = stickers;
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sticker, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews(view);

        initRecyclerView();
    }

    @Override
    public void onStickerSelected(int position) {
        // Category keys are offset by 2 from list positions: position 0 reads "sticker2" and
        // position 3 reads "sticker5".
        String code = "sticker" + (position + 2);
        ArrayList<String> stickers = ScrapbookRegistry.assetsByCategory.get(code);

        // A replace with a back-stack entry, so back brings this category list back into the
        // container.
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.menu_up,
                        R.anim.menu_down,
                        R.anim.menu_pop_enter,
                        R.anim.menu_pop_exit)
                .replace(containerId, StickerIconFragment.newInstance(null, stickers, stickerListener))
                .addToBackStack(StickerIconFragment.class.getSimpleName())
                .commit();
    }

    /**
     * Usable only after onViewCreated has bound bottomBar; before that it is null.
     */
    public void hideBottomBar() {
        bottomBar.setVisibility(View.GONE);
    }

    @Override
    public void onAdjustReset() {

    }
}
