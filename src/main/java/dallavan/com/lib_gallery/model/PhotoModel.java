package dallavan.com.lib_gallery.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One device photo: its file path, its folder (MediaStore bucket) and orientation, and the load
 * state PhotoAdapter records while Glide decodes its thumbnail. It travels to and from
 * GalleryActivity in ArrayList extras, where null entries stand for empty slots.
 */
public class PhotoModel implements Parcelable {
    public String path;
    public String folderName;
    public String orientation;
    public boolean loading;
    public boolean loaded;

    public PhotoModel() {
    }

    protected PhotoModel(Parcel in) {
        path = in.readString();
        folderName = in.readString();
        orientation = in.readString();
        loading = in.readByte() != 0;
        loaded = in.readByte() != 0;
    }

    public static final Creator<PhotoModel> CREATOR = new Creator<PhotoModel>() {
        @Override
        public PhotoModel createFromParcel(Parcel in) {
            return new PhotoModel(in);
        }

        @Override
        public PhotoModel[] newArray(int size) {
            return new PhotoModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(folderName);
        dest.writeString(orientation);
        dest.writeByte((byte) (loading ? 1 : 0));
        dest.writeByte((byte) (loaded ? 1 : 0));
    }
}
