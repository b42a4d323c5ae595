package com.lib.collageview.helpers.svg;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One collage layout read from a template file: the size of its drawing space and one SVG
 * path-data string per photo cell, in that space.
 */
public class SVGItem implements Parcelable {
    public int width;
    public int height;
    public int photoCount;
    public List<String> paths = new ArrayList<>();

    public SVGItem() {
    }

    protected SVGItem(Parcel in) {
        width = in.readInt();
        height = in.readInt();
        photoCount = in.readInt();
        in.readStringList(paths);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(photoCount);
        dest.writeStringList(paths);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SVGItem> CREATOR = new Creator<SVGItem>() {
        @Override
        public SVGItem createFromParcel(Parcel in) {
            return new SVGItem(in);
        }

        @Override
        public SVGItem[] newArray(int size) {
            return new SVGItem[size];
        }
    };
}
