/*
 * onPhotoLoadFailed carries the failing cell's index, and onBlurRadiusChanged carries the new
 * radius as an int.
 */
package menu;

/**
 * The collage screen's own photo and save actions.
 */
public interface PhotoMenuListener {
    void resetCollage();

    void undoCollage();

    void redoCollage();

    void onFlipPhoto();

    void onGalleryBackground();

    void onSaveCollage();

    void showCollageMenuAfterSave();

    void onPhotoClicked();

    void onPhotoLoadFailed(int index);

    void onSaveError();

    void onBlurRadiusChanged(int blurRadius);
}
