/*
 * Base for the text-sticker menu tabs: it defines the tab indexes and holds an
 * OnMenuSelectListener that subclasses call with their own index, as the background and size tabs
 * do from their expand buttons.
 */
package dallavan.com.photoblender.fragment.collage.menu_sticker_text;

import dallavan.com.photoblender.fragment.BaseAlertFragment;

public class TextMenuFragment extends BaseAlertFragment {

    public static final int TAB_TEXT = 0;
    public static final int TAB_BACKGROUND = 1;
    public static final int TAB_SIZE = 2;
    public static final int TAB_STYLE = 3;

    protected OnMenuSelectListener listener;

    @Override
    public void onAdjustReset() {

    }

    public TextMenuFragment setListener(OnMenuSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnMenuSelectListener {
        void onMenuSelected(int index);
    }

}
