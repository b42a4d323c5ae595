package listener;

/**
 * What a collage reports to the screen that hosts it.
 */
public interface CollageViewListener {
    /**
     * After a long-press drag; the indexes may be -1 or equal when nothing was swapped.
     */
    void onPhotoSwapped(int fromIndex, int toIndex);

    void onOutOfMemory();

    void onPhotoViewChanged(int index);

    void onStickerViewChanged(int index);

    void onStickerViewSelected(int index);

    void onTextStickerInput(int index);

    void onLayoutReady();

    void onRecentPhotoLoaded(int index);

    void onAllPhotosLoaded();

    /**
     * The focus type at the end of a touch: one of CollageView's FOCUS_ values, or -1.
     */
    void onTouchUp(int focusType);

    void onSaveDone(String path);
}
