package dallavan.com.photoblender.model;

/**
 * One entry of the crop screen's ratio strip. The name picks a social-network logo ("Ins", "Fb",
 * "Youtube", "Twitter"); the label is the text under the box. Ratio x 0, 100 and 1000 stand for
 * fit, circle and free crop.
 */
public class CropRatio {

    private final String name;
    private final String label;
    private final float ratioX;
    private final float ratioY;

    public CropRatio(String name, String label, float ratioX, float ratioY) {
        this.name = name;
        this.label = label;
        this.ratioX = ratioX;
        this.ratioY = ratioY;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public float getRatioX() {
        return ratioX;
    }

    public float getRatioY() {
        return ratioY;
    }

    /** The ratio strip's name for ratioX (the preview box's width). */
    public float getWidth() {
        return ratioX;
    }

    /** The ratio strip's name for ratioY (the preview box's height). */
    public float getHeight() {
        return ratioY;
    }
}
