package listener;

/**
 * The sticker tool strip (EditorToolAdapter), one method per icon in its order: opacity, turn
 * right (forward), turn left (replay), move up, down, left and right, zoom in and zoom out. The
 * strip's fragments (EditorMenuFragment, the text panel's tools tab) pass each tap on to the
 * screen that holds the collage.
 */
public interface EditorMenuListener {
    void openStickerEditor();

    void onStickerRotateRight();

    void onStickerRotateLeft();

    void onStickerMoveUp();

    void onStickerMoveDown();

    void onStickerMoveLeft();

    void onStickerMoveRight();

    void onStickerZoomIn();

    void onStickerZoomOut();
}
