package dallavan.com.photoblender.adapter.sticker;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.editor.photomaker.pip.camera.collagemaker.R;

import java.util.ArrayList;

/**
 * Supplies sticker icons loaded from asset paths to a list-style AdapterView, and reports the
 * tapped icon's path to OnStickerIconClickListener. Each getView call builds a complete row: it
 * inflates the layout, starts the image load and attaches the click handler.
 */
public class StickerIconAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<String> items;
    private OnStickerIconClickListener listener;

    public StickerIconAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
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
        // Every item returns id 0, so ids do not tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Each call inflates a new row with no parent, so no earlier row's state carries over.
        View view = inflater.inflate(R.layout.icon_sticker_item, null);
        ImageView imgIcon = view.findViewById(R.id.img_icon);
        // The path is captured once here, so the click reports exactly the string stored for this
        // row, relative to the asset root.
        String currentIcon = items.get(position);
        com.bumptech.glide.Glide.with(context).asDrawable().load(Uri.parse("file:///android_asset/" + items.get(position))).into(imgIcon);

        imgIcon.setOnClickListener(view1 -> {
            if (listener != null) {
                listener.onItemSelected(currentIcon);
            }
        });
        return view;
    }

    /**
     * Returns this for chaining. Because the click handler reads the field when tapped, a listener
     * set after rows were built is still used.
     */
    public StickerIconAdapter setListener(OnStickerIconClickListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnStickerIconClickListener {
        void onItemSelected(String url);
    }
}
