/*
 * Receives a frame pattern pick as a single string.
 */
package listener;

public interface FramePickListener {
    void onFramePatternSelected(String frame);
}
