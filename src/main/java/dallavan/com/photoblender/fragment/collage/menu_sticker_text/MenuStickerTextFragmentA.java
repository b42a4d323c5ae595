package dallavan.com.photoblender.fragment.collage.menu_sticker_text;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.editor.photomaker.pip.camera.collagemaker.R;

import java.util.List;

import dallavan.com.photoblender.adapter.collage.TextFontAdapter;
import dallavan.com.photoblender.fragment.text.TextSizeFragment;
import dallavan.com.photoblender.model.StringPair;

/**
 * The font tab of the text panel (tab 0): the default font, then each font under assets/fonts.
 * A pick goes to the MenuListener as onFontChange; the expand button reports TAB_TEXT.
 */
public class MenuStickerTextFragmentA extends TextMenuFragment implements TextFontAdapter.OnFontSelectedListener {
    private static final int COLUMNS = 4;

    /**
     * The text panel's side: its tab menu callback and the text style callbacks it passes on.
     */
    public interface MenuListener extends TextMenuFragment.OnMenuSelectListener {
        void onBoldToggle();

        void onItalicToggle();

        void onFontChange(Typeface typeface);

        void onColorChange(int color);

        void onTextChange(String text);

        void onSizeChange(int size);

        void onAlignChange();

        void onAlphaChange(int alpha);

        void onSpacingChange(float spacing);
    }

    public MenuStickerTextFragmentA setListener(MenuListener listener) {
        super.setListener(listener);
        return this;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab_font_text, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<StringPair> fonts = TextSizeFragment.listFonts(requireContext());
        // Every listed font is an asset, so all but the default row count as custom fonts.
        TextFontAdapter adapter = new TextFontAdapter(requireContext(), fonts, fonts.size() - 1);
        adapter.setListener(this);
        RecyclerView recyclerView = view.findViewById(R.id.recycle_view_text_font);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), COLUMNS));
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.ivExpand).setOnClickListener(v -> {
            if (listener != null) {
                listener.onMenuSelected(TAB_TEXT);
            }
        });
    }

    @Override
    public void onFontSelected(Typeface typeface) {
        if (listener instanceof MenuListener) {
            ((MenuListener) listener).onFontChange(typeface);
        }
    }
}
