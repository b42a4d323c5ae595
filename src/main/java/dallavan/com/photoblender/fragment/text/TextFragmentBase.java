/*
 * Base for the text-tool panels: it gives subclasses a TextListener field, defined by the
 * interface below, and an onAdjustReset that does nothing.
 */
package dallavan.com.photoblender.fragment.text;

import dallavan.com.photoblender.fragment.BaseAlertFragment;

public class TextFragmentBase extends BaseAlertFragment {
    /**
     * Stays null until a subclass or a caller assigns it, so every use needs a null check.
     */
    protected TextListener listener = null;

    @Override
    public void onAdjustReset() {

    }

    public interface TextListener {
        void onRandomClick();

        void onSizeChanged(int size);

        void onDoneClick();

        void onOpen();
    }
}
