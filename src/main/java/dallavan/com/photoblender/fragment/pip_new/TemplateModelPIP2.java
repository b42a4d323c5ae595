/*
 * Holds one PIP template: a name, label, caption, index, enabled and selected flags, and an
 * SVGItem shape, and carries them through a Parcel. Each constructor fills a different set of
 * fields; whatever the chosen constructor skips stays null or false. The Parcel constructor reads
 * fields in exactly the order that writeToParcel writes them.
 */
package dallavan.com.photoblender.fragment.pip_new;

import android.os.Parcel;
import android.os.Parcelable;

import com.lib.collageview.helpers.svg.SVGItem;

public class TemplateModelPIP2 implements Parcelable {
    private String name;
    private String label;
    private String caption;
    private int index;
    private boolean enabled;
    private boolean selected;
    private SVGItem svgItem;

    /**
     * enabled and selected keep their default of false here.
     */
    public TemplateModelPIP2(String name, String label, String caption, int index, SVGItem svgItem) {
        this.name = name;
        this.label = label;
        this.caption = caption;
        this.index = index;
        this.svgItem = svgItem;
    }

    /**
     * label and caption stay null with this constructor.
     */
    public TemplateModelPIP2(String name, int index, SVGItem svgItem, boolean enabled, boolean selected) {
        this.name = name;
        this.index = index;
        this.svgItem = svgItem;
        this.enabled = enabled;
        this.selected = selected;
    }


    /**
     * The read order must match writeToParcel: three strings, the int, the SVGItem, then two flag
     * bytes. Swapping any step would put values into the wrong fields.
     */
    protected TemplateModelPIP2(Parcel in) {
        name = in.readString();
        label = in.readString();
        caption = in.readString();
        index = in.readInt();
        // SVGItem's own class loader is passed so that its class can be resolved while
        // unmarshalling.
        svgItem = in.readParcelable(SVGItem.class.getClassLoader());
        // Flags travel as bytes; any nonzero byte reads back as true.
        enabled = in.readByte() != 0;
        selected = in.readByte() != 0;
    }

    /**
     * Parcelable types must expose a public static CREATOR, which Android uses to rebuild single
     * objects and arrays.
     */
    public static final Creator<TemplateModelPIP2> CREATOR = new Creator<TemplateModelPIP2>() {
        @Override
        public TemplateModelPIP2 createFromParcel(Parcel in) {
            return new TemplateModelPIP2(in);
        }

        @Override
        public TemplateModelPIP2[] newArray(int size) {
            return new TemplateModelPIP2[size];
        }
    };

    public int getIndex() {
        return index;
    }

    public String getLabel() {
        return label;
    }

    public SVGItem getSvgItem() {
        return svgItem;
    }

    public String getCaption() {
        return caption;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(label);
        dest.writeString(caption);
        dest.writeInt(index);
        dest.writeParcelable(svgItem, flags);
        // A boolean becomes 1 or 0, the form the Parcel constructor reads back.
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSvgItem(SVGItem svgItem) {
        this.svgItem = svgItem;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setName(String name) {
        this.name = name;
    }
}
