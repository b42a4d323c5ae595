/*
 * Describes one collage template by group, shape type, picture count and file name, and builds its
 * asset paths from these. Static helpers turn a type and count into an icon file name, and a
 * group, type and count into a folder. buildPath joins that folder with the name and caches the
 * result in path. The model is Parcelable and carries its ints and strings, but not the attached
 * SVG item.
 */
package dallavan.com.photoblender.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lib.collageview.helpers.svg.SVGItem;

public class TemplateModel implements Parcelable {
    public static final int MAX_ITEMS = 25;
    public static int MAX_GROUPS = 6;
    public static final String ASSET_PATH = "file:///android_asset";
    public static final String CIRCLE_FILE_FORMAT = "circle_%d.xml";


    public static final String SHAPE_FILE_FORMAT = "shape_%d.xml";

    public static final String SQUARE_FILE_FORMAT = "square_%d.xml";
    public static final int DEFAULT_COUNT = 1;

    public static final int CIRCLE_TYPE = 0x1001;
    public static final int SHAPE_TYPE = 0x1011;
    public static final int SQUARE_TYPE = 0x1111;
    public static final int MAGAZINE_TYPE = 0x2112;

    public static final int GROUP_ONE = 0x11;
    public static final int GROUP_TWO = 0x34;
    public static final int GROUP_THREE = 0x45;

    public String previewName = "ic_magazine_1.png";
    /**
     * A magazine template's picture, under magazine/picture/<count>/ in the assets.
     */
    public String pictureName = "";

    /**
     * Any type other than circle, shape or magazine, including unknown values, gives a square
     * name. For example, SHAPE_TYPE with count 3 gives "shape_3.xml".
     */
    public static String getIconFileName(int type, int count) {
        String fileName;
        if (type == CIRCLE_TYPE) {
            fileName = "circle_" + count + ".xml";
        } else if (type == SHAPE_TYPE) {
            fileName = "shape_" + count + ".xml";
        } else if (type == MAGAZINE_TYPE) {
            fileName = "magazine_" + count + ".xml";
        } else {
            fileName = "square_" + count + ".xml";
        }
        return fileName;
    }

    /**
     * Magazine templates ignore the group: MAGAZINE_TYPE with count 4 gives "magazine/path/4".
     * Otherwise GROUP_TWO, CIRCLE_TYPE and 4 give "34/Circle/4".
     */
    public static String buildFolderPath(int group, int type, int count) {
        StringBuilder path = new StringBuilder();
        if (type == MAGAZINE_TYPE) {
            return "magazine/path/" + count;
        }
        // Any group other than GROUP_ONE or GROUP_TWO falls through to "45/", and likewise any
        // non-circle, non-shape type goes to "Square/".
        if (group == GROUP_ONE)
            path.append("11/");
        else if (group == GROUP_TWO)
            path.append("34/");
        else
            path.append("45/");

        if (type == CIRCLE_TYPE)
            path.append("Circle/");
        else if (type == SHAPE_TYPE)
            path.append("Shape/");
        else
            path.append("Square/");

        path.append(count);
        return path.toString();
    }

    /**
     * Stores the result as well as returning it, for example "34/Circle/4/" plus name. path stays
     * empty until this runs, and that cached value is what gets written to a parcel.
     */
    public String buildPath() {
        path = buildFolderPath(group, type, count) + "/" + name;
        return path;
    }

    private int group = GROUP_ONE;
    private int count = DEFAULT_COUNT;
    private int type = SHAPE_TYPE;
    private String path = "";
    private String name = "";

    /**
     * previewName keeps its default and pictureName stays empty; path is not built here.
     */
    public TemplateModel(int group, int type, int count, String name) {
        this.group = group;
        this.type = type;
        this.count = count;
        this.name = name;
    }

    public TemplateModel(int group, int type, int count, String name, String previewName) {
        this.group = group;
        this.type = type;
        this.count = count;
        this.name = name;
        this.previewName = previewName;
    }

    /**
     * Read order must match writeToParcel exactly: group, count, type, path, name, previewName,
     * pictureName.
     */
    protected TemplateModel(Parcel in) {
        group = in.readInt();
        count = in.readInt();
        type = in.readInt();
        path = in.readString();
        name = in.readString();
        previewName = in.readString();
        pictureName = in.readString();
    }

    /**
     * svgItem is not written, so a template rebuilt from a parcel has a null SVG item until
     * setSvgItem is called.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(group);
        dest.writeInt(count);
        dest.writeInt(type);
        dest.writeString(path);
        dest.writeString(name);
        dest.writeString(previewName);
        dest.writeString(pictureName);

    }

    public SVGItem getSvgItem() {
        return svgItem;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android's Parcelable contract needs this public static CREATOR to rebuild single instances
     * and arrays.
     */
    public static final Creator<TemplateModel> CREATOR = new Creator<TemplateModel>() {
        @Override
        public TemplateModel createFromParcel(Parcel in) {
            return new TemplateModel(in);
        }

        @Override
        public TemplateModel[] newArray(int size) {
            return new TemplateModel[size];
        }
    };

    public String getName() {
        return name;
    }

    private SVGItem svgItem = null;

    public int getCount() {
        return count;
    }

    public int getType() {
        return type;
    }

    public void setSvgItem(SVGItem svgItem) {
        this.svgItem = svgItem;
    }

    /**
     * Reports only the count and leaves out group, type and name.
     */
    @Override
    public String toString() {
        return "number of image: " + count;
    }

}
