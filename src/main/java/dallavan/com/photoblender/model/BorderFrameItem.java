package dallavan.com.photoblender.model;

/**
 * One frame of the square screen's frame picker: the frame image's path under assets. The
 * picker's first entry, "no frame", has no path.
 */
public class BorderFrameItem {

    private String path;

    public BorderFrameItem() {
    }

    public BorderFrameItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
