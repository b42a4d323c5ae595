package listener;

/**
 * A pick in the text background's pattern list (BackgroundPatternAdapter2): the pattern's file
 * name under the pattern folder.
 */
public interface HybridBackgroundListener {
    void onBackgroundSelected(String pattern);
}
