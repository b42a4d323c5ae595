/*
 * A Sticker that reports TYPE_IMAGE. The one-argument constructor passes index -1, and createCopy
 * builds a new sticker on the same collage that is given the original's bitmap.
 */
package imagesticker;

import com.lib.collageview.CollageView;
import com.lib.collageview.stickers.Sticker;

/**
 * A picture placed over the collage.
 */
public class ImageSticker extends Sticker {

    public ImageSticker(CollageView collageView) {
        this(collageView, -1);
    }

    public ImageSticker(CollageView collageView, int index) {
        super(collageView, index);
    }

    @Override
    public int getType() {
        return TYPE_IMAGE;
    }

    @Override
    protected Sticker createCopy() {
        ImageSticker copy = new ImageSticker(collageView);
        copy.setBitmap(bitmap);
        return copy;
    }
}
