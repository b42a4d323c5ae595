package listener;

/**
 * The photo-cell tools, in the order of their icons.
 */
public interface EditorMenuListListener {
    void onEffectClick();

    void onReplaceClick();

    void onDeleteClick();

    void onFrameClick();

    void onRotateClick();

    void onMoveUpClick();

    void onMoveDownClick();

    void onMoveLeftClick();

    void onMoveRightClick();

    void onZoomInClick();

    void onZoomOutClick();
}
