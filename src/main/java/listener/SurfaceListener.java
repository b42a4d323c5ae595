package listener;

/**
 * Reports from the blend surface to the screen that holds it.
 */
public interface SurfaceListener {
    void onBlurChanged(float blur);

    void onSurfaceUpdated();
}
