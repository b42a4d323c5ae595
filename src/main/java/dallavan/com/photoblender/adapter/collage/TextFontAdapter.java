/*
 * Lists font names, each previewed in its own typeface, and passes the chosen Typeface to an
 * OnFontSelectedListener. Entries fall into three ranges by index: index 0 is the system default,
 * the following entries are loaded from file paths, and the last customFontCount entries are
 * loaded from assets. Binding and clicking apply the same range rule, and clicking builds a new
 * Typeface rather than reusing the preview's.
 */
package dallavan.com.photoblender.adapter.collage;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.photoblender.model.StringPair;

import androidx.annotation.NonNull;

import com.editor.photomaker.pip.camera.collagemaker.R;

import java.util.List;

public class TextFontAdapter extends RecyclerView.Adapter<TextFontAdapter.TextFontViewHolder> {

    private final Context context;
    private final List<StringPair> fonts;
    /**
     * Number of entries at the end of fonts whose paths point into the assets.
     */
    private final int customFontCount;
    private OnFontSelectedListener listener;

    public TextFontAdapter(Context context, List<StringPair> fonts, int customFontCount) {
        this.context = context;
        this.fonts = fonts;
        this.customFontCount = customFontCount;
    }

    @NonNull
    @Override
    public TextFontViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.collage_text_font, parent, false);
        return new TextFontViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TextFontViewHolder holder, int position) {
        // Leaves the row unbound when the position is out of range or the custom count exceeds the
        // list, which would make the range split below meaningless.
        if (position < 0 || position >= fonts.size() || customFontCount > fonts.size())
            return;
        StringPair fontPair = fonts.get(position);
        holder.preview.setText(fontPair.getName());
        Typeface tf;
        // With 10 fonts and customFontCount 3: index 0 is default, indices 1 to 6 (below 10 - 3 =
        // 7) load from files, and indices 7 to 9 load from assets.
        if (position == 0) {
            tf = Typeface.DEFAULT;
        } else if (position < fonts.size() - customFontCount) {
            Log.i("textfontadapter", "onBindViewHolder: " + fontPair.getPath());
            tf = Typeface.createFromFile(fontPair.getPath());
        } else {
            Log.i("TypeFace", "onBindViewHolder:  " + fontPair.getPath() + " ");
            tf = Typeface.createFromAsset(context.getAssets(), fontPair.getPath());
        }
        holder.preview.setTypeface(tf);
        // fontPair is captured at bind time, but onFontClick picks the loading method from the
        // position at tap time.
        holder.container.setOnClickListener(v -> onFontClick(holder, fontPair, v));
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    private void onFontClick(TextFontViewHolder holder, StringPair fontPair, View v) {
        Typeface selectedTypeface;
        // Same three-range rule as binding, so the typeface sent matches the preview.
        if (holder.getAdapterPosition() == 0) {
            selectedTypeface = Typeface.DEFAULT;
        } else if (holder.getAdapterPosition() < fonts.size() - customFontCount) {
            selectedTypeface = Typeface.createFromFile(fontPair.getPath());
        } else {
            selectedTypeface = Typeface.createFromAsset(context.getAssets(), fontPair.getPath());
        }
        // The typeface is created before the listener check, so a file or asset load runs even
        // when no listener is set.
        if (listener != null) listener.onFontSelected(selectedTypeface);
    }

    public void setListener(OnFontSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnFontSelectedListener {
        void onFontSelected(Typeface typeface);
    }

    /**
     * Holds the clickable container and the preview text view.
     */
    public static class TextFontViewHolder extends RecyclerView.ViewHolder {
        LinearLayoutCompat container;
        TextView preview;

        public TextFontViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.btn_font);
            preview = itemView.findViewById(R.id.preview_font);
        }
    }
}
