package dallavan.com.photoblender.model;

/**
 * The fields are public as well as exposed through getters. The empty constructor leaves both
 * null.
 */
public class StringPair {


    public String first;
    public String second;


    public StringPair() {
    }

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    /** The shown name (first), as the collage font list reads it. */
    public String getName() {
        return first;
    }

    /** The font file (second), as the collage font list reads it. */
    public String getPath() {
        return second;
    }
}
