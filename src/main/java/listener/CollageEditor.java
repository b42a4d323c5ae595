/*
 * Only declarations appear here, so behaviour lies with the implementing collage. Two setters
 * return a CollageView, so registrations can be chained. Two of the layout-changing methods
 * declare the checked exceptions of XML parsing, which callers must catch or pass on.
 */
package listener;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.lib.collageview.CollageView;
import com.lib.collageview.helpers.svg.SVGItem;
import com.lib.collageview.stickers.Sticker;

import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;

import photolist.PhotoViewList;
import stickerlist.StickerViewList;

/**
 * The collage as a whole: layout, ratio, frame, background, stickers, photo loading and saving,
 * and the calls stickers make back to it.
 */
public interface CollageEditor {
    void saveAdaptive(int w, int h);

    /**
     * A getter and setter pair over one int, the type of the view that currently has focus.
     */
    int getFocusedViewtype();

    void setFocusedViewtype(int focusedView);

    void updateOldSize();

    int[] getOldSize();

    void setLayoutWithRatio(SVGItem svgItem, float newRatio) throws IOException, XmlPullParserException;

    void setLayoutStyle(int styleDrawableRes) throws IOException, XmlPullParserException;

    /**
     * Unlike the int overload, this SVGItem overload declares no checked exceptions.
     */
    void setLayoutStyle(SVGItem svgItem);

    void setSvgItem(SVGItem svgItem);

    void setChangedLayout(SVGItem svgItem);

    void setChangedRatioLayout(float newRatio);

    void setMagazine(Bitmap bmp);

    Bitmap getMagazineBmp();

    boolean isMagazineLayout();

    void setFrameWidth(int width);

    void setCollageViewRatio(float ratio);

    /**
     * Returns a CollageView instead of void, so it can be chained with setSaveListener.
     */
    CollageView setCollageViewListener(CollageViewListener collageViewListener);

    CollageViewListener getCollageViewListener();

    CollageView setSaveListener(CollageView.OnSaveListener onSaveListener);

    Sticker getCurrentSticker();

    boolean clearAllFocus();

    void setBackgroundColor(int color);

    int getBackgroundColor();

    void setBackgroundBitmap(Bitmap backgroundBitmap, boolean isBgGallery);

    void setOriginBgGalleryBmp(Bitmap originBackgroundBitmap);

    Bitmap getOriginBgGalleryBmp();

    void setBgGallery(Bitmap bgGalleryBmp);

    Bitmap getBgGalleryBmp();

    void showGalleryBackground();

    void setFrameColor(int frameColor);

    void setFramePattern(Bitmap framePatternBmp);

    int getFrameBorderColor();

    /**
     * Takes both the raw progress position and a value, together with the bounds minValue and
     * maxValue. setPhotoRound takes the same four kinds of argument.
     */
    void setPhotoMargin(int curProgress, float progressValue, int minValue, int maxValue);

    void setPhotoRound(int progress, float editValue, int minValue, int maxValue);

    PhotoViewList getPhotoViewList();

    void setPhotoViewList(PhotoViewList photoViewList);

    StickerViewList getStickerViewList();

    void setStickerViewList(StickerViewList stickerViewList);

    int getNumOfPhotos();

    /**
     * Photo ids and paths arrive as two separate lists, with a width, a height and an int option.
     */
    void loadPhotos(ArrayList<Integer> photoIds, ArrayList<String> pathList, int wPhoto, int hPhoto, int option);

    void setPhotoBitmap(int idx, Bitmap bitmap);

    void requestRelayout();

    void releaseResources();

    Rect getCollageViewRect();

    void setScreenSize(int width, int height);

    void setTypeCollage(int typeCollage);

    void setSaveResolution(int aspectRatio);

    void saveEdit();

    /**
     * Stickers are added as objects but are removed and reported by int index. The callbacks from
     * onStickerChanged to onStickerUnfocused all identify the sticker by that index.
     */
    void addSticker(Sticker sticker);

    void removeSticker(int index);

    void onStickerChanged(int index);

    void onStickerSelected(int index);

    void onInputTextSticker(int index);

    void onStickerFocused(int index);

    void onStickerUnfocused(int index);
}
