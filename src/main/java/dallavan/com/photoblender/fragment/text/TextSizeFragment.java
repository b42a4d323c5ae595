package dallavan.com.photoblender.fragment.text;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.editor.photomaker.pip.camera.collagemaker.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import dallavan.com.photoblender.adapter.text.FontAdapter;
import dallavan.com.photoblender.model.StringPair;

/**
 * The font tab of the text panel: the default font, then each font under assets/fonts. A pick
 * goes to the FontSelectListener given to newInstance.
 */
public class TextSizeFragment extends TextFragmentBase {
    static final String FONT_FOLDER = "fonts";

    private FontAdapter.FontSelectListener fontListener;

    public static TextSizeFragment newInstance(FontAdapter.FontSelectListener fontListener) {
        TextSizeFragment fragment = new TextSizeFragment();
        fragment.fontListener = fontListener;
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.text_font_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<StringPair> fonts = listFonts(requireContext());
        RecyclerView recyclerView = view.findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(new FontAdapter(requireContext(), fonts, fonts.size() - 1).setListener(fontListener));
    }

    /**
     * The default font (no path), then each font file under assets/fonts, named without its
     * extension. The text panels of the editor and of the collage list these.
     */
    public static List<StringPair> listFonts(Context context) {
        List<StringPair> fonts = new ArrayList<>();
        fonts.add(new StringPair(context.getString(R.string.editor_font_default), ""));
        String[] files;
        try {
            files = context.getAssets().list(FONT_FOLDER);
        } catch (IOException e) {
            files = new String[0];
        }
        for (String file : files) {
            String name = file.contains(".") ? file.substring(0, file.lastIndexOf('.')) : file;
            fonts.add(new StringPair(name, FONT_FOLDER + "/" + file));
        }
        return fonts;
    }
}
