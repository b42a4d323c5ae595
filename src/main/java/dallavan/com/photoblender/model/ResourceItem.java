/*
 * Describes one listed resource by title, path, size, timestamp and thumbnail URL. It also holds
 * UI state: a label, a progress value, a selected flag and a downloading flag.
 */
package dallavan.com.photoblender.model;

public class ResourceItem {
    public String label = "1";
    private String path = null;
    private String title = null;
    private int size = 0;
    private long timestamp = 0;
    private String thumbUrl;
    public  int progress = 0;
    public boolean selected = false;
    private boolean downloading = false;

    /**
     * Label-only form: title, path and thumbUrl stay null, and size and timestamp stay 0.
     */
    public ResourceItem(String label) {
        progress = 0;
        this.label = label;
    }


    /**
     * Full form: label keeps its default "1", and selected and downloading start false.
     */
    public ResourceItem(String title, String path, int size, long timestamp, String thumbUrl) {
        progress = 0;
        this.title = title;
        this.path = path;
        this.size = size;
        this.timestamp = timestamp;
        this.thumbUrl = thumbUrl;
    }

    public String getPath() {
        return path;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getSize() {
        return size;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    /**
     * progress and downloading are separate fields, and setting one never changes the other.
     */
    public boolean isDownloading() {
        return downloading;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }
}
