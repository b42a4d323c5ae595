package callback;

import dallavan.com.photoblender.model.TemplateModel;

/**
 * What the screen hosting the collage reports to: the gallery pick skipped or cancelled, a
 * template chosen in the template list, and the collage home's share button.
 */
public interface PhotoPickListener {

    void onPickSkipped();

    void onPickCancelled();

    void onTemplateSelected(TemplateModel templateModel);

    /** Only the collage home calls it, and its listener is never set; hosts need not handle it. */
    default void onShareClicked() {
    }
}
