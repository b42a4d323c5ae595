package callback;

/**
 * Told when a step has finished.
 */
public interface DoneCallback {
    void onDone();
}
