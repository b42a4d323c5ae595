package listener;

public interface RatioPickListener {
    /**
     * index is 1-based: 1 is the first ratio of the list.
     */
    void onRatioSelected(int index);
}
