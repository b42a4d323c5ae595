/*
 * Shows a source bitmap in a preview and lets the user pick a GPU filter from ten sections in a
 * horizontal list, showing each filtered result in the preview. onViewCreated fills the section
 * icon paths first, then binds views, shows the source image, optionally adds a banner ad, and
 * finally builds the list, whose section titles read those icon paths. Picking a filter rebuilds
 * that group's filter list, takes the chosen entry and runs it on the source bitmap, so filters
 * replace each other rather than stack. Save copies the current preview bitmap to the SaveCallback
 * and pops the back stack; cancel only pops it.
 */
package dallavan.com.lib_filter.filter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callback.BitmapCallback;
import callback.DoneCallback;
import app.filter.model.FilterItem;
import app.filter.model.FilterSection;

import dallavan.com.lib_filter.filter.adapter.filter.FilterAdapter;
import dallavan.com.lib_filter.filter.gpu.GpuFilter;
import dallavan.com.lib_filter.filter.gpu.GpuFilterList;
import dallavan.com.lib_filter.filter.gpu.GpuFilterRunner;
import dallavan.com.lib_filter.filter.recycler.BaseRecyclerAdapter;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;
import java.util.List;

import res.R;

public class FilterFragment extends Fragment implements
        BaseRecyclerAdapter.ItemClickListener, FilterAdapter.OnFilterSelectListener, View.OnClickListener {

    /**
     * Bitmap that save exports: starts as sourceBitmap and is replaced by each filter result
     * delivered to FilterImageCallback.
     */
    private Bitmap currentBitmap;
    private ImageView imageView;
    /**
     * Set only through newInstance; every filter run reads this bitmap, never currentBitmap.
     */
    private Bitmap sourceBitmap;

    private GpuFilterList filterList;
    private RecyclerView recyclerView;

    private FilterAdapter adapter;
    /**
     * Overwritten by each loadFilters call, so after buildFilterGroups it holds the last group's
     * (group 9's) filters.
     */
    private ArrayList<GpuFilter> filters = new ArrayList<>();

    private GpuFilter selectedFilter;
    private SaveCallback saveListener;
    private FrameLayout adContainer;
    private BaseAdView adView;
    /**
     * Entry i is the asset path used as the title of section i; it must hold ten entries before
     * buildFilterGroups runs, or get(i) throws.
     */
    public ArrayList<String> iconPaths = new ArrayList<>();
    private boolean adsDisabled = false;

    /**
     * Converts the screen width from pixels to dp for the adaptive banner, e.g. 1080 px at density
     * 2.75 gives (int) 392.7 = 392 dp.
     */
    private AdSize createAdSize() {
        Display display = requireActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getContext(), adWidth);
    }

    /**
     * Replaces both filterList and filters with fresh objects for the given group, so earlier
     * references to the old list are left untouched.
     */
    private void loadFilters(int index) {
        filters = new ArrayList<>();
        filterList = new GpuFilterList(getContext(), index, "");
        for (int i = 0; i < filterList.getCount(); i++) {
            filters.add(filterList.getItem(i));
        }
    }

    public interface SaveCallback {
        void onImageSaved(Bitmap bitmap);
    }

    /**
     * The container is hidden when the ad fails and shown when it loads, so its visibility follows
     * the ad result.
     */
    private void setupAds(View parent) {
        adContainer = parent.findViewById(R.id.ad_container);
        adView = new AdView(requireContext());
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        adView.setAdSize(createAdSize());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                adContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adContainer.setVisibility(View.VISIBLE);
            }
        });
        // The ad view is attached to the container before the request starts, so the listener's
        // visibility changes apply to a view already in the layout.
        adContainer.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    private void setupRecycler() {
        ArrayList<FilterSection> filterGroups = buildFilterGroups();

        // This fragment receives both filter selections and group clicks from the adapter.
        adapter = new FilterAdapter(getActivity(), filterGroups, filters).setFilterListener(this);
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
    }

    private void bindViews(View parent) {
        recyclerView = parent.findViewById(R.id.recycler_filter);
        imageView = parent.findViewById(R.id.image_preview);
        parent.findViewById(R.id.button_cancel).setOnClickListener(this);
        parent.findViewById(R.id.button_save).setOnClickListener(this);
    }

    /**
     * Bitmap, ad flag and listener are stored directly in fields rather than in the arguments
     * bundle.
     */
    public static FilterFragment newInstance(Bitmap bitmap, boolean adsDisabled, SaveCallback listener) {
        FilterFragment fragment = new FilterFragment();
        fragment.sourceBitmap = bitmap;
        fragment.saveListener = listener;
        fragment.adsDisabled = adsDisabled;
        return fragment;
    }

    private void showSourceImage() {
        imageView.setImageBitmap(sourceBitmap);
        currentBitmap = sourceBitmap;
    }

    /**
     * Builds ten sections, one per group index 0 to 9; every case does the same thing, e.g. i = 3
     * calls loadFilters(3), wraps each filter in a FilterItem and titles the section
     * iconPaths.get(3), "filter/icon/f3.png".
     */
    @NonNull
    private ArrayList<FilterSection> buildFilterGroups() {
        ArrayList<FilterSection> filterGroups = new ArrayList<>();
        for (int i = 0; i <= 9; i++) {
            List<FilterItem> items = new ArrayList<>();
            switch (i) {
                case 0:
                    loadFilters(0);
                    for (int j = 0; j < filters.size(); j++) {
                        FilterItem child = new FilterItem();
                        child.setFilter(filters.get(j));
                        items.add(child);
                    }
                    break;
                case 1:
                    loadFilters(1);
                    for (int j = 0; j < filters.size(); j++) {
                        FilterItem child = new FilterItem();
                        child.setFilter(filters.get(j));
                        items.add(child);
                    }
                    break;
                case 2:
                    loadFilters(2);
                    for (int j = 0; j < filters.size(); j++) {
                        FilterItem child = new FilterItem();
                        child.setFilter(filters.get(j));
                        items.add(child);
                    }
                    break;
                case 3:
                    loadFilters(3);
                    for (int j = 0; j < filters.size(); j++) {
                        FilterItem child = new FilterItem();
                        child.setFilter(filters.get(j));
                        items.add(child);
                    }
                    break;
                case 4:
                    loadFilters(4);
                    for (int j = 0; j < filters.size(); j++) {
                        FilterItem child = new FilterItem();
                        child.setFilter(filters.get(j));
                        items.add(child);
                    }
                    break;
                case 5:
                    loadFilters(5);
                    for (int j = 0; j < filters.size(); j++) {
                        FilterItem child = new FilterItem();
                        child.setFilter(filters.get(j));
                        items.add(child);
                    }
                    break;
                case 6:
                    loadFilters(6);
                    for (int j = 0; j < filters.size(); j++) {
                        FilterItem child = new FilterItem();
                        child.setFilter(filters.get(j));
                        items.add(child);
                    }
                    break;
                case 7:
                    loadFilters(7);
                    for (int j = 0; j < filters.size(); j++) {
                        FilterItem child = new FilterItem();
                        child.setFilter(filters.get(j));
                        items.add(child);
                    }
                    break;
                case 8:
                    loadFilters(8);
                    for (int j = 0; j < filters.size(); j++) {
                        FilterItem child = new FilterItem();
                        child.setFilter(filters.get(j));
                        items.add(child);
                    }
                    break;
                case 9:
                    loadFilters(9);
                    for (int j = 0; j < filters.size(); j++) {
                        FilterItem child = new FilterItem();
                        child.setFilter(filters.get(j));
                        items.add(child);
                    }
                    break;
            }
            FilterSection group = new FilterSection();
            group.setItems(items);
            // The title carries an asset path, which FilterAdapter hands to
            // IconViewHolder.loadIcon.
            group.setTitle(iconPaths.get(i));
            filterGroups.add(group);
        }
        return filterGroups;
    }

    /**
     * Passed as the DoneCallback when a filter is picked, since selection needs no follow-up once
     * the preview updates.
     */
    private static void doNothing() {
        // do nothing
    }

    /**
     * Filter photo with selected filter
     */
    private void applyFilter(final DoneCallback callback) {
        // With no usable source the method returns without running the filter or calling the
        // callback, so the preview keeps its previous image.
        if (sourceBitmap == null || sourceBitmap.isRecycled()) {
            return;
        }

        // apply filter and show with user callback
        GpuFilterRunner.run(
                getActivity(),
                sourceBitmap,
                selectedFilter,
                null,
                null,
                new FilterImageCallback(callback));
    }

    /**
     * Order matters: icon paths must exist before setupRecycler reads them, and bindViews must
     * find imageView before showSourceImage uses it.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // keep the soft keyboard hidden on this screen
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        loadIconPaths();
        bindViews(view);
        showSourceImage();
        if (!adsDisabled) {
            setupAds(view);
        }
        setupRecycler();
    }

    /**
     * Load and apply selected filter to image
     */
    @Override
    public void onFilterSelected(int groupPosition, int childPosition) {
        // load filter and apply to image
        filterList = new GpuFilterList(getContext(), groupPosition, "");
        // The adapter's items are not read here; a new list is built for the group, so
        // childPosition must match the order loadFilters produced for that same group.
        selectedFilter = filterList.getItem(childPosition);
        applyFilter(FilterFragment::doNothing);
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
    }

    /**
     * The adapter is created in onViewCreated, which runs before this callback; savedInstanceState
     * is passed on as received and is null on a first creation.
     */
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        adapter.restoreState(savedInstanceState);

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The open groups come back through onViewStateRestored.
        if (adapter != null) {
            adapter.saveState(outState);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_filter, container, false);
    }

    /**
     * The ad view is destroyed and cleared so a later onDestroyView does not destroy it twice.
     */
    @Override
    public void onDestroyView() {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        super.onDestroyView();
    }

    /**
     * Group toggles need no action in this fragment.
     */
    @Override
    public void onGroupToggle(int groupPosition) {

    }

    /**
     * Group clicks need no action in this fragment.
     */
    @Override
    public void onGroupClick(int groupPosition) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.button_cancel) {
            getActivity().getSupportFragmentManager().popBackStack();

        } else if (id == R.id.button_save) {
            if (currentBitmap == null) {
                return;
            }

            // Draws currentBitmap into a new ARGB_8888 bitmap of the same size, so the receiver
            // gets a separate bitmap rather than currentBitmap, which may be the source bitmap
            // itself.
            Bitmap finalBitmap = Bitmap.createBitmap(currentBitmap.getWidth(), currentBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(finalBitmap);
            canvas.drawBitmap(currentBitmap, 0, 0, new Paint());
            if (finalBitmap == currentBitmap || finalBitmap.isRecycled()) {
                return;
            }

            // Without a save listener the click does nothing and the fragment stays open.
            if (saveListener != null) {
                saveListener.onImageSaved(finalBitmap);
                getActivity().getSupportFragmentManager().popBackStack();
            }
        }
    }

    // region [load asset paths]

    public void loadIconPaths() {
        // Clearing first keeps exactly ten entries when the view is created again.
        iconPaths.clear();
        for (int i = 0; i <= 9; i++) {
            // e.g. i = 0 gives "filter/icon/f0.png".
            iconPaths.add("filter/icon/f" + i + ".png");
        }
    }

    /**
     * Inner class so it can write the fragment's currentBitmap and imageView; it calls the
     * DoneCallback before storing and showing the result.
     */
    class FilterImageCallback implements BitmapCallback {

        private final DoneCallback callback;

        FilterImageCallback(DoneCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onBitmapReady(final Bitmap bitmap) {
            callback.onDone();
            currentBitmap = bitmap;
            imageView.setImageBitmap(bitmap);
        }
    }

}
