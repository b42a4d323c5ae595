package listener;

public interface BackgroundPickListener {
    /**
     * A background pattern's file name.
     */
    void onBackgroundSelected(String background);
}
