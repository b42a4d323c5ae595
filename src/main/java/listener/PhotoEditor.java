package listener;

/**
 * Editing of the selected photo cell, and the calls a photo cell makes back to its collage.
 */
public interface PhotoEditor {
    void rotateLeft();

    void rotateRight();

    void moveLeft();

    void moveUp();

    void moveRight();

    void moveDown();

    void zoomInPhoto();

    void zoomOutPhoto();

    void rotatePhoto(float degrees);

    void scalePhoto(float ratio);

    void translatePhoto(float dx, float dy);

    void resetPhoto();

    void flipPhoto();

    void undo();

    void redo();

    void onPhotoChanged(int index);

    void onPhotoClicked(int index);
}
