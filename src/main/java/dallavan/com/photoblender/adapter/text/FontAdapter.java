/*
 * Lists fonts as preview rows, each showing the pair's first value as text drawn in the font that
 * the pair's second value points to, and passes the chosen Typeface to a FontSelectListener.
 * Position decides how the font is loaded: index 0 uses the system default, indices below size
 * minus builtin_count load from a file path, and the last builtin_count entries load from the
 * app's assets. For example, with 10 fonts and builtin_count 4, position 0 is default, positions 1
 * to 5 are files and positions 6 to 9 are assets.
 */
package dallavan.com.photoblender.adapter.text;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.photoblender.model.StringPair;
import dallavan.com.photoblender.utils.AppLog;

import androidx.annotation.NonNull;

import com.editor.photomaker.pip.camera.collagemaker.R;

import java.util.List;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontViewHolder> {

    private final Context context;

    private final List<StringPair> fonts;

    /**
     * Number of asset-backed fonts at the end of the list; positions at or after fonts.size() -
     * builtin_count are read from assets.
     */
    private final int builtin_count;

    private FontSelectListener listener = null;

    public FontAdapter(Context context, List<StringPair> fonts, int builtin_count) {
        this.context = context;
        this.fonts = fonts;
        this.builtin_count = builtin_count;
    }

    private void onFontClicked(FontViewHolder holder, StringPair font, View v) {
        if (listener != null) {
            Typeface mTypeFace;
            // Same three-way split as onBindViewHolder, applied to holder.getAdapterPosition(); the typeface is
            // built again on every click.
            if (holder.getAdapterPosition() == 0) {
                mTypeFace = Typeface.DEFAULT;
            } else if (holder.getAdapterPosition() < fonts.size() - builtin_count) {
                mTypeFace = Typeface.createFromFile(font.second);
            } else {
                mTypeFace = Typeface.createFromAsset(context.getAssets(), font.second);
            }

            listener.onFontSelected(mTypeFace);
        }
    }

    @Override
    public void onBindViewHolder(final FontViewHolder holder, int position) {
        final StringPair font = fonts.get(position);

        holder.previewText.setText(font.first);

        Typeface mTypeFace;
        // Position 0 is checked first, so it stays the default even when builtin_count covers the
        // whole list. With 3 fonts and builtin_count 3, the limit is 0, so position 0 is default
        // and positions 1 and 2 come from assets.
        if (position == 0) {
            mTypeFace = Typeface.DEFAULT;
        } else if (position < fonts.size() - builtin_count) {
            mTypeFace = Typeface.createFromFile(font.second);
        } else {
            AppLog.logDebug("mTypeFace " + font.second);
            AppLog.logWithTag("mTypeFace ", "11111 " + fonts.size());
            mTypeFace = Typeface.createFromAsset(context.getAssets(), font.second);
        }

        // The preview text is drawn in the font it names, so the row itself shows what picking it
        // will look like.
        holder.previewText.setTypeface(mTypeFace);

        // Captures the font bound here, while onFontClicked picks the loading branch from the
        // holder's current adapter position.
        holder.buttonLayout.setOnClickListener(v -> FontAdapter.this.onFontClicked(holder, font, v));
    }

    @NonNull
    @Override
    public FontViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.text_font_item, parent, false);
        return new FontViewHolder(v);
    }

    public FontAdapter setListener(FontSelectListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    public static class FontViewHolder extends RecyclerView.ViewHolder {
        LinearLayoutCompat buttonLayout;
        TextView previewText;

        public FontViewHolder(View v) {
            super(v);
            buttonLayout = v.findViewById(R.id.btn_font);
            previewText = v.findViewById(R.id.preview_font);
        }
    }

    /**
     * Receives a Typeface built fresh for each click, not the instance used for the preview row.
     */
    public interface FontSelectListener {
        void onFontSelected(Typeface typeface);
    }
}
