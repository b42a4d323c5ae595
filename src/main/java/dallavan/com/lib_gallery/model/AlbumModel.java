package dallavan.com.lib_gallery.model;

/**
 * One row of the album list: a folder name (or "ALL"), the path of its newest photo as the cover
 * and the number of photos in it.
 */
public class AlbumModel {
    private final String title;
    public String coverPath;
    public int photoCount;

    public AlbumModel(String title, String coverPath, int photoCount) {
        this.title = title;
        this.coverPath = coverPath;
        this.photoCount = photoCount;
    }

    public String getTitle() {
        return title;
    }
}
