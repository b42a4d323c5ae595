package callback;

import dallavan.com.photoblender.model.TemplateModel;

/**
 * The activity hosting the collage screens.
 */
public interface PhotoPickListener {
    void onPickSkipped();

    void onPickCancelled();

    /**
     * A template picked in the template list, for the open collage.
     */
    void onTemplateSelected(TemplateModel templateModel);

    void onShareClicked();
}
