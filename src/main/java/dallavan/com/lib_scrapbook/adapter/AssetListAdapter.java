package dallavan.com.lib_scrapbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import app.scrapbook.R;

public class AssetListAdapter extends BaseAdapter {

    // =====================================================
    // Callback
    // =====================================================
    public interface OnAssetClickListener {
        void onAssetClick(String assetPath);
    }

    // =====================================================
    // Fields
    // =====================================================
    private final Context context;
    /**
     * The caller's list is kept as given, so getCount and getView read it directly.
     */
    private final ArrayList<String> items;
    private OnAssetClickListener listener;

    // =====================================================
    // Constructor
    // =====================================================
    public AssetListAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
    }

    // =====================================================
    // Click handler
    // =====================================================
    private void onItemClick(String assetPath, View view) {
        if (listener != null) {
            listener.onAssetClick(assetPath);
        }
    }

    // =====================================================
    // View
    // =====================================================
    @Override
    public View getView(
            final int position,
            View convertView,
            ViewGroup parent
    ) {
        // A fresh item layout is inflated with no parent on every call, so convertView is not
        // used.
        View view =
                ((LayoutInflater) context
                        .getSystemService(
                                Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(
                                R.layout.item_asset_list,
                                null
                        );

        ImageView imageView =
                view.findViewById(
                        R.id.img_asset
                );

        // Read once at bind time; the click lambda keeps this string, so a tap reports the path
        // the row was built with.
        final String assetPath = items.get(position);

        String imageUrl =
                "file:///android_asset/" +
                        items.get(position);

        com.bumptech.glide.Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .into(imageView);

        imageView.setOnClickListener(
                v -> onItemClick(assetPath, v)
        );

        return view;
    }

    // =====================================================
    // Public API
    // =====================================================
    public AssetListAdapter setOnAssetClickListener(
            OnAssetClickListener listener
    ) {
        // Returns this so the call can be chained after the constructor.
        this.listener = listener;
        return this;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0, so ids cannot tell rows apart.
        return 0;
    }
}
