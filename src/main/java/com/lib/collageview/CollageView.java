/*
 * Draws a photo collage as one Android view: each path of an SVG template becomes a PhotoView2
 * cell scaled to the collage rect, painted over a color, tiled pattern or bitmap background, then
 * covered by a frame or magazine overlay and by stickers. Touches go to stickers first, then to a
 * gesture detector whose long press starts a photo swap, then to the photo list, and the resulting
 * focus kind is reported through CollageViewListener on touch up. Cells are built from
 * mCurSvgItem, so a template must be set before relayout or setChangedLayout runs. Margin, round,
 * padding and degree edits change the cell paths and are kept in fields so re-layouts and saves
 * can repeat them. Saving copies that state, scaled, into a second CollageView drawn to a bitmap.
 * Photos load on a thread pool, with counters shared across callbacks to detect when every load
 * has finished.
 */
package com.lib.collageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;

import com.lib.collageview.customviews.views.PhotoView2;
import com.lib.collageview.customviews.views.SwapView;
import com.lib.collageview.helpers.bitmap.BitmapRecycler;
import com.lib.collageview.helpers.bitmap.BitmapResizer;
import com.lib.collageview.helpers.bitmap.BlurUtils;
import com.lib.collageview.helpers.bitmap.CanvasUtils;
import com.lib.collageview.helpers.svg.PathParser;
import com.lib.collageview.helpers.svg.SVGItem;
import com.lib.collageview.helpers.svg.SvgParser;
import com.lib.collageview.stickers.Sticker;
import com.lib.collageview.tasks.PhotoLoadTask;
import com.lib.collageview.tasks.SaveTask;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

import imagesticker.ImageSticker;
import listener.CollageEditor;
import listener.CollageViewListener;
import listener.PhotoEditor;
import logging.Logger;
import model.PhotoSizeInfo;
import photolist.PhotoViewList;
import stickerlist.StickerViewList;
import textsticker.TextSticker;

public class CollageView extends View implements PhotoEditor, CollageEditor, PhotoLoadTask.PhotoLoadCallback, SaveTask.SaveCallback {
    /**
     * Focus kinds kept in mFocusViewType, returned by getFocusedViewtype and passed to onTouchUp;
     * -1 in that field means nothing is focused.
     */
    public final static int FOCUS_EMPTY_PHOTO = 0x132;
    public final static int FOCUS_PHOTO = 0x122;
    public final static int FOCUS_STICKER_IMAGE = 0x102;
    public final static int FOCUS_STICKER_TEXT = 0x112;
    /**
     * Blur radius used for the blurred background made from a loaded photo in applyLoadedBitmap.
     */
    public final static int BLUR_RADIUS = 5;
    public final static int MAX_SHADOW_BLUR = 25;
    /**
     * Load options passed to PhotoLoadTask and back to onPhotoBitmapReady: foreground fills the
     * photo cell, background makes a blurred background, both does the two.
     */
    public static final int LOAD_BACKGROUND = 0;
    public static final int LOAD_FOREGROUND = 1;
    public static final int LOAD_BOTH = 2;
    /**
     * Static, so it is shared by every CollageView, including the temporary one built for saving;
     * each re-layout clears it and adds one entry per cell holding the bounds width and height of
     * that cell's path.
     */
    public static ArrayList<PhotoSizeInfo> photoSizes = new ArrayList<>();
    /**
     * Value for mCurrentIndex when no item is current.
     */
    public static final int NO_INDEX = -1;
    public static final int SIZE_2160 = 2160;
    public static final int SIZE_2560 = 2560;
    public static final int SIZE_1440 = 1440;
    public static final int SIZE_1920 = 1920;
    public static final int SIZE_1080 = 1080;
    public static final int SIZE_1280 = 1280;
    public static final int SIZE_720 = 720;
    public static final int SIZE_1024 = 1024;
    public static final int SIZE_480 = 480;
    public static final int SIZE_360 = 360;
    public static final int SIZE_240 = 240;
    public static final String TAG = CollageView.class.getSimpleName();
    private SVGItem mCurSvgItem;
    private PhotoViewList mPhotoViewList;
    /**
     * Holds cells taken out of mPhotoViewList when a new template has fewer cells, so
     * adjustPhotoCount can bring them back, with their bitmaps, when a later template has more.
     */
    private PhotoViewList mRecyclePhotoViewList;
    private StickerViewList mStickerViewList;
    /**
     * mBackgroundBmp is drawn directly when no repeating shader is used; mOriginBgGalleryBmp keeps
     * an unblurred copy that showGalleryBackground can restore.
     */
    private Bitmap mBackgroundBmp, mOriginBgGalleryBmp;
    private Paint mBitmapPaint;
    private Paint mBackgroundPaint;
    private Paint mFramePaint;
    private Rect mCollageRect = new Rect();
    private GestureDetector mGestureDetector;
    // 30212 marks that a pattern bitmap is drawn instead of a plain color
    private int mBackgroundColor = 30212;
    /**
     * Same marker as mBackgroundColor: a tiled frame pattern from mFramePatternBmp is painted
     * instead of a plain color.
     */
    private int mFrameColor = 30212;
    private Bitmap mFramePatternBmp;
    private SwapView mSwapView;
    private boolean mIsSwapping;
    /**
     * -1 means unset; initView then replaces it with the frame_width dimension resource.
     */
    private int mFrameWidth = -1;
    /**
     * Width divided by height of the collage; at 1 or above the width is the long side, below 1
     * the height is.
     */
    private float mCollageViewRatio = 1.0f;
    private int mTextureMaxSize;
    private CollageViewListener mCollageViewListener = null;
    /**
     * Temporary view built by createSaveBitmap for drawing at save size; onSaved releases it.
     */
    private CollageView mRatioCollageView;
    private Bitmap magazineBmp;
    private boolean isMagazine;
    private int mNumOfPhotos;
    /**
     * View width and height captured by updateOldSize before a ratio change, so code reading
     * getOldSize can compare old and new sizes.
     */
    private int[] mOldSize = new int[2];
    /**
     * Holds one of the FOCUS_ constants, or -1 when nothing is focused.
     */
    private int mFocusViewType = -1;
    private int mAspectRatio = SIZE_1920;
    /**
     * Current margin scale of every cell path, from 0.5 to 1.0; setPhotoMargin divides the new
     * value by it so path zooms compose, and 1.0 means no margin.
     */
    private float mBeforeMarginValue = 1.0f;
    /**
     * Current cell angle in degrees as applied by setPhotoPadding; the seek bar progress is this
     * value plus 30.
     */
    private float mDegreeRatioBefore = 0.0f;
    /**
     * Padding in pixels from layoutWithPadding, reused by createSaveBitmap to inset the scaled
     * template.
     */
    private int mFrameSizeInPixels = 0;
    private float mCurrentPaddingRatio = 1.0f;
    /**
     * Holds the round seek bar progress from setPhotoRound, not a blur amount;
     * getPhotoRoundProgress returns it.
     */
    private int mCurrentBlurValue = 0;
    private int mCurrentMarginProgress = 0;
    /**
     * Corner radius in pixels last given to every cell by setPhotoRound; re-layouts and padding
     * changes reset it to 0.
     */
    private float mRoundValueBeforePerStep = 0f;
    private Bitmap mBgGalleryBmp;
    // 19 is the text collage type
    private int mTypeCollage = -1;
    /**
     * When true the background is painted with the repeating shader over a white base; when false
     * mBackgroundBmp, already resized to the collage, is drawn at the origin.
     */
    private boolean mIsBackGroundNoNeedResize = false;
    private OnSaveListener onSaveListener = null;
    /**
     * Reset to NO_INDEX by clearAllFocus when the collage is the text type.
     */
    private int mCurrentIndex = NO_INDEX;
    private boolean mIsPhotoFrameType = false;
    public Bitmap mPhotoForegroundBmp = null;
    private int mScreenWidth;
    private int mScreenHeight;
    /**
     * Downscaled, unblurred copy of the last background-loaded photo, kept so setBlurBackground
     * can blur it again with another radius.
     */
    private Bitmap mSourceBitmap;
    /**
     * Shared by all load callbacks: totalLoadCount is set per loadPhotos call, loadedCount counts
     * finished entries, and loadingIdx is the cell that applyLoadedBitmap and setForegroundBitmap
     * write to.
     */
    private int loadedCount, totalLoadCount, loadingIdx;

    /**
     * Re-blurs the saved small source photo at the given radius; the false flag makes
     * setBackgroundBitmap resize the result to the collage size. Does nothing before a background
     * load has stored mSourceBitmap.
     */
    public void setBlurBackground(int blurValue) {
        if (mSourceBitmap != null) {
            setBackgroundBitmap(BlurUtils.blur(getContext(), mSourceBitmap, blurValue, false), false);
            invalidate();
        }
    }

    /**
     * Sets a shader that tiles the bitmap in both directions, so drawPaint with this paint fills
     * any area with copies of it.
     */
    private void setShaderRepeat(Paint paint, Bitmap bitmap) {
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
    }

    /**
     * Renders any view into a new ARGB_8888 bitmap of its current size, first drawing its
     * background drawable or a white fill so transparent areas are not left clear.
     */
    public static Bitmap getBitmapFromView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable background = view.getBackground();
        if (background != null) {
            background.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Picks the largest save size of the collage ratio that fits w x h, then renders it. For ratio
     * 0.75 with w=1080, h=1920: widthStandard is 1440, so the first branch gives height 1080 x
     * 1.333 = 1440, which fits under 1920, saving 1080 x 1440. For ratio 2 with w=1080:
     * widthStandard is 540, the else branch gives height 540, and h is not consulted there.
     */
    @Override
    public void saveAdaptive(final int w, final int h) {
        if (mCollageViewRatio < 0) {
            mCollageViewRatio = 1;
        }
        Logger.debug(TAG, "--------------saveAdaptive----------------");
        Logger.debug(TAG, "mCollageViewRatio=" + mCollageViewRatio);
        Logger.debug(TAG, "screen: w=" + w + "_h=" + h);
        int widthStrategy = w;
        int heightStrategy = h;
        int widthStandard = (int) (widthStrategy / mCollageViewRatio);
        Logger.debug(TAG, "image: w=" + widthStrategy + "_h=" + widthStandard);

        float r = 1.0f / mCollageViewRatio;
        Logger.debug(TAG, "image: r=" + r);

        // If the height from the full width would pass h, the height is pinned to h and the width
        // derived back from it, keeping the ratio.
        if (widthStrategy < widthStandard) {
            heightStrategy = (int) (widthStrategy * r);
            if (heightStrategy > h) {
                heightStrategy = h;
                widthStrategy = (int) (h / r);
            }
        } else {
            heightStrategy = (int) (widthStrategy * r);
        }
        Logger.debug(TAG, "save: w=" + widthStrategy + "_h=" + heightStrategy);

        Logger.debug(TAG, "*********************************");
        // create the bitmap to save by drawing a scaled copy of this view
        createSaveBitmap(widthStrategy, heightStrategy);
    }

    @Override
    public int getFocusedViewtype() {
        return mFocusViewType;
    }

    /**
     * Makes the sticker at this index current in the sticker list; it does not touch photo cells
     * or mCurrentIndex.
     */
    public void setCurrentIndex(int index) {
        mStickerViewList.setCurrentStickerIndex(index);
    }

    /**
     * Must run before mCollageViewRatio changes, since getOldSize is meant to report the size
     * under the previous ratio.
     */
    @Override
    public void updateOldSize() {
        mOldSize[0] = getWidth();
        mOldSize[1] = getHeight();
    }

    /**
     * Switches both template and ratio in one pass: the view is asked to re-measure, cell paths
     * are re-parsed from the new template and scaled to the new size, and all margin, degree,
     * padding and round settings return to neutral. It returns early when the ratio is unchanged,
     * even if the template differs. The template must have at least as many paths as
     * mPhotoViewList has cells, since the loop reads a path by each cell index.
     */
    @Override
    public void setLayoutWithRatio(SVGItem svgItem, float newRatio)
            throws IOException, XmlPullParserException {
        if (Float.compare(mCollageViewRatio, newRatio) == 0) {
            Logger.debug(TAG, "setChangedRatioLayout method is not fulfilled");
            return;
        }

        //Request for relayout of collage view
        requestLayout();

        //set new settings
        mCurSvgItem = svgItem;
        // Records the old size and notifies stickers before the new ratio is used for the size
        // below.
        setCollageViewRatio(newRatio);

        int width, height;

        // The long side is the larger of the current width and height. For a 1080 x 1080 view,
        // ratio 1.5 gives 1080 x 720 and ratio 0.75 gives 810 x 1080.
        if (mCollageViewRatio >= 1) {
            width = Math.max(getWidth(), getHeight());
            height = (int) (width / mCollageViewRatio);
        } else {
            height = Math.max(getWidth(), getHeight());
            width = (int) (height * mCollageViewRatio);
        }

        mNumOfPhotos = mCurSvgItem.photoCount;

        // Maps template units to pixels: a template 100 wide drawn 1080 wide scales x by 10.8.
        Matrix matrix = new Matrix();
        matrix.setScale(width / (float) mCurSvgItem.width, height / (float) mCurSvgItem.height);

        setCollageRect(0, 0, width, height);
        // Every path is rebuilt from the template below, so earlier margin, degree, padding and
        // round edits no longer apply and their stored values are reset to match.
        mBeforeMarginValue = 1.0f;
        mCurrentMarginProgress = 0;
        mDegreeRatioBefore = 0;
        mFrameSizeInPixels = 0;
        mCurrentPaddingRatio = 1.0f;
        mRoundValueBeforePerStep = 0f;
        mCurrentBlurValue = 0;
        for (int i = 0; i < mPhotoViewList.size(); i++) {
            PhotoView2 pv = mPhotoViewList.get(i);
            // The unscaled path is kept as origin path so later ratio changes and saves can
            // rescale from it rather than from an already transformed copy.
            Path path = new Path(PathParser.parsePath(mCurSvgItem.paths.get(i)));
            pv.setOriginPath(path);
            Path p = new Path(path);
            p.transform(matrix);
            // With mBeforeMarginValue just reset to 1.0 this zoom keeps the path at full size.
            pv.setPath(SvgParser.zoomPath(p, mBeforeMarginValue));

            //update round value: make photoview relation to its size
            pv.setRound(mRoundValueBeforePerStep);

            //update current matrix after the path change to reuse: pan, rotate, scale, .......
            pv.updateMatrix();
        }

        //remember the size of each photo view by its index
        photoSizes.clear();
        // Rebuilds the shared photoSizes list from the final cell bounds, in cell index order.
        for (int i = 0; i < mPhotoViewList.size(); i++) {
            PhotoView2 pv = mPhotoViewList.get(i);
            Path path = new Path(pv.getPath());
            RectF bounds = new RectF();
            path.computeBounds(bounds, true);
            photoSizes.add(new PhotoSizeInfo(bounds.width(), bounds.height(),
                    bounds.width(), bounds.height()));
        }
        requestLayout();
        invalidate();
    }

    /**
     * Takes ownership of bmp and recycles the previous magazine bitmap; a non-null bitmap makes
     * onDraw draw it over the photos in place of the frame, and null turns that off.
     */
    @Override
    public void setMagazine(Bitmap bmp) {
        BitmapRecycler.recycle(magazineBmp);
        magazineBmp = bmp;
        isMagazine = (bmp != null);
    }

    @Override
    public void setFrameWidth(int width) {
        mFrameWidth = width;
    }

    /**
     * Stickers are told of the new ratio only outside magazine mode, where they can adapt to it.
     */
    @Override
    public void setCollageViewRatio(float ratio) {
        updateOldSize();
        mCollageViewRatio = ratio;
        if (!isMagazine) {
            if (mStickerViewList != null) {
                mStickerViewList.onRatioChanged(ratio);
            }
        }
    }

    @Override
    public CollageView setCollageViewListener(CollageViewListener collageViewListener) {
        this.mCollageViewListener = collageViewListener;
        return this;
    }

    @Override
    public CollageViewListener getCollageViewListener() {
        return mCollageViewListener;
    }

    public CollageView(Context context) {
        super(context);
        initView();
    }

    public CollageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CollageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Like setBackgroundBitmap, but sized from the given w and h rather than from the view, which
     * lets the save view fit its background before it has been laid out. The previous
     * mBackgroundBmp is recycled here before being replaced.
     */
    public void setBackgroundBitmapWithSize(Bitmap loadBitmap, boolean isBgGallery, int w, int h) {
        mIsBackGroundNoNeedResize = isBgGallery;
        mBgGalleryBmp = BitmapRecycler.recycle(mBgGalleryBmp);
        mOriginBgGalleryBmp = BitmapRecycler.recycle(mOriginBgGalleryBmp);
        BitmapRecycler.recycle(mBackgroundBmp);
        mBackgroundBmp = loadBitmap;

        if (!isBgGallery) {
            // resize background so that its ratio is saved properly
            int width, height;

            // Target size follows the collage ratio with the larger of w and h as the long side:
            // w=2160, h=2880 at ratio 0.75 gives 2160 x 2880.
            if (mCollageViewRatio >= 1) {
                width = Math.max(w, h);
                height = (int) (width / mCollageViewRatio);
            } else {
                height = Math.max(w, h);
                width = (int) (height * mCollageViewRatio);
            }
            mBackgroundBmp = BitmapResizer.getInstance().resize(mBackgroundBmp, width, height);
        }
        mBackgroundColor = 30212;
        // The tiling shader is built from loadBitmap as passed, not from the resized copy, so
        // tiled drawing keeps the original pixel scale.
        setShaderRepeat(mBackgroundPaint, loadBitmap);
    }

    /**
     * get current sticker that is focused
     *
     * @return Sticker
     */
    @Override
    public Sticker getCurrentSticker() {
        // Returns null when there are no stickers or the current index is -1 or past the end, so
        // callers get null rather than an index error.
        if (mStickerViewList.isEmpty() || mStickerViewList.getCurrentStickerIndex() < 0
                || mStickerViewList.getCurrentStickerIndex() >= mStickerViewList.size()) {
            return null;
        } else {
            return mStickerViewList.get(mStickerViewList.getCurrentStickerIndex());
        }
    }

    /**
     * Clears focus on every cell and then every sticker. It returns false and stops before the
     * stickers when there are no cells, and also returns false when there are cells but no
     * stickers; true means both lists were non-empty and cleared.
     */
    @Override
    public boolean clearAllFocus() {
        if (mTypeCollage == 19) {
            mCurrentIndex = NO_INDEX;
        }
        if (mPhotoViewList == null || mPhotoViewList.isEmpty()) {
            return false;
        }
        for (int i = 0; i < mPhotoViewList.size(); i++) {
            mPhotoViewList.get(i).setFocused(false);
        }

        if (mStickerViewList == null || mStickerViewList.isEmpty()) {
            return false;
        }
        for (int i = 0; i < mStickerViewList.size(); i++) {
            mStickerViewList.get(i).setFocused(false);
        }

        return true;
    }

    /**
     * Shared by all three constructors, so paints, lists and the gesture detector exist before any
     * setter or draw call.
     */
    private void initView() {
        Logger.debug(TAG, "init mTextureMaxSize=" + mTextureMaxSize);
        mBitmapPaint = new Paint();
        mBitmapPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        mBackgroundPaint = new Paint();
        mBackgroundPaint.setColor(Color.WHITE);

        mFramePaint = new Paint();

        mPhotoViewList = new PhotoViewList(this);
        mRecyclePhotoViewList = new PhotoViewList(this);
        mStickerViewList = new StickerViewList(this);

        // Field initializers have run by now, so both colors still hold the marker and become a
        // white background and a transparent frame, which drawFrame skips.
        if (mBackgroundColor == 30212) {
            mBackgroundColor = Color.WHITE;
        }

        if (mFrameColor == 30212) {
            mFrameColor = Color.TRANSPARENT;
        }

        if (mFrameWidth == -1) {
            mFrameWidth = (int) getResources().getDimension(R.dimen.frame_width);
        }
        initGestureDetector();
    }

    /**
     * Builds the detector whose only handler is long press: pressing a cell that holds a bitmap
     * sets mIsSwapping, and from then on onTouchEvent feeds moves to the SwapView until it reports
     * the drop.
     */
    private void initGestureDetector() {
        /*
         * a long press on a photo starts swapping it with another photo
         */
        GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                super.onLongPress(e);
                Logger.debug(TAG, "onLongPress onLongPress --");
                if (mPhotoViewList == null) {
                    return;
                }

                // Nothing happens when the press misses every cell, or the cell has no bitmap, so
                // empty cells cannot be dragged.
                int touchedIdx = mPhotoViewList.findTouchedIndex(e);
                Logger.debug(TAG, "touchedIdx=" + touchedIdx);

                if (touchedIdx == -1) {
                    return;
                }
                //get source and destination frame
                mPhotoViewList.setSwapSourceIndex(touchedIdx);
                PhotoView2 srcPhotoView = mPhotoViewList.get(touchedIdx);
                if (srcPhotoView == null) {
                    return;
                }
                Bitmap srcBmp = srcPhotoView.getBitmap();
                if (srcBmp == null) {
                    return;
                }

                // While this flag is set, onTouchEvent skips sticker dispatch and routes events to
                // the swap view, and onDraw draws the drag shadow.
                mIsSwapping = true;

                //set effect when swapping
                if (mSwapView == null) {
                    // The swap view and its listener are made on the first long press and reused
                    // for later ones.
                    mSwapView = new SwapView(CollageView.this).setSwapListener(new SwapView.SwapListener() {

                        @Override
                        public void onSwapDone(MotionEvent e) {
                            mIsSwapping = false;

                            Logger.debug(TAG, "onSwapDone desIdx = " + mPhotoViewList.findTouchedIndex(e));
                            Logger.debug(TAG, "           srcIdx = " + mPhotoViewList.getSwapSourceIndex());

                            // The drop target is the cell under the release point; -1 means the
                            // finger was lifted outside every cell.
                            int srcIndex = mPhotoViewList.getSwapSourceIndex();
                            int desIndex = mPhotoViewList.findTouchedIndex(e);

                            //if swap,you should make sure source and destination different
                            if ((srcIndex != -1) && (desIndex != -1) && (srcIndex != desIndex)) {
                                mPhotoViewList.swapPhotos(srcIndex, desIndex);
                            }

                            // The listener hears every finished drag, including drops outside any
                            // cell or on the source cell, where desIndex is -1 or equals srcIndex
                            // and no swap was made.
                            if (mCollageViewListener != null) {
                                mCollageViewListener.onPhotoSwapped(srcIndex, desIndex);
                            }

                            //re draw to show finished inputting..
                            invalidate();
                        }
                    });
                }
                // The drag starts at the first pointer's position, with the source cell's bounds
                // as its origin rect.
                mSwapView.setSourceRect(srcPhotoView.getBounds());
                mSwapView.startSwap(srcBmp, e.getX(0), e.getY(0));
                Logger.debug(TAG, "start draw shadow");

                /*
                 * re draw view to prepare for draw shadow
                 */
                invalidate();
            }
        };
        mGestureDetector = new GestureDetector(getContext(), gestureListener);
    }

    /**
     * Switches the background to a plain color: gallery bitmaps are recycled and the background
     * paint is reset, dropping its tiling shader, so drawBackground takes the drawColor path.
     */
    @Override
    public void setBackgroundColor(@ColorInt int color) {
        mBgGalleryBmp = BitmapRecycler.recycle(mBgGalleryBmp);
        mOriginBgGalleryBmp = BitmapRecycler.recycle(mOriginBgGalleryBmp);
        mBackgroundColor = color;
        mBackgroundPaint.reset();
    }

    /**
     * Installs a bitmap background and marks it with the pattern marker. Unless it is a gallery
     * image, the stored bitmap is resized to the collage ratio from the current view size, the way
     * setBackgroundBitmapWithSize does from given sizes.
     */
    public void setBackgroundBitmap(Bitmap backgroundBitmap, boolean isBgGallery) {
        mIsBackGroundNoNeedResize = isBgGallery;
        mBgGalleryBmp = BitmapRecycler.recycle(mBgGalleryBmp);
        mOriginBgGalleryBmp = BitmapRecycler.recycle(mOriginBgGalleryBmp);
        mBackgroundBmp = backgroundBitmap;

        if (!isBgGallery) {
            // Always resize background bitmap if load new bitmap.
            int width, height;

            if (mCollageViewRatio >= 1) {
                width = Math.max(getWidth(), getHeight());
                height = (int) (width / mCollageViewRatio);
            } else {
                height = Math.max(getWidth(), getHeight());
                width = (int) (height * mCollageViewRatio);
            }
            // A view not yet laid out has width and height 0, so 1080 is used for a zero side to
            // keep the resize from getting an empty size.
            int resizeWidth = width == 0 ? SIZE_1080 : width;
            int resizeHeight = height == 0 ? SIZE_1080 : height;
            mBackgroundBmp = BitmapResizer.getInstance().resize(mBackgroundBmp, resizeWidth, resizeHeight);
        }
        // The shader again wraps the bitmap as passed, while mBackgroundBmp holds the resized
        // copy.
        setShaderRepeat(mBackgroundPaint, backgroundBitmap);
        mBackgroundColor = 30212;
    }

    /**
     * Stores a private mutable copy, so the caller keeps ownership of its bitmap; null or recycled
     * input is ignored and leaves the old copy in place.
     */
    @Override
    public void setOriginBgGalleryBmp(Bitmap originBackgroundBitmap) {
        if (originBackgroundBitmap != null && !originBackgroundBitmap.isRecycled()) {
            mOriginBgGalleryBmp = BitmapRecycler.recycle(mOriginBgGalleryBmp);
            mOriginBgGalleryBmp = originBackgroundBitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
    }

    @Override
    public Bitmap getOriginBgGalleryBmp() {
        return mOriginBgGalleryBmp;
    }

    /**
     * Copies the bitmap and then recycles the argument, so the caller must not use its bitmap
     * after this call. It is drawn only by the text-collage branch of onDraw, centered on the
     * collage rect.
     */
    @Override
    public void setBgGallery(final Bitmap bgGalleryBmp) {
        if (bgGalleryBmp != null && !bgGalleryBmp.isRecycled()) {
            Logger.debug(TAG, "setBgGallery bmp: w=" + bgGalleryBmp.getWidth() + "_h="
                    + bgGalleryBmp.getHeight());

            mBgGalleryBmp = BitmapRecycler.recycle(mBgGalleryBmp);

            mBgGalleryBmp = bgGalleryBmp.copy(Bitmap.Config.ARGB_8888, true);
            BitmapRecycler.recycle(bgGalleryBmp);

            invalidate();
        }
    }

    @Override
    public Bitmap getBgGalleryBmp() {
        return mBgGalleryBmp;
    }

    /**
     * Resetting the frame paint drops any pattern shader, so drawFrameSide fills with this color
     * instead.
     */
    @Override
    public void setFrameColor(int frameColor) {
        this.mFrameColor = frameColor;
        mFramePaint.reset();
    }

    /**
     * Takes ownership of the pattern, recycling the previous one, and sets the marker so
     * drawFrameSide paints with the tiled shader.
     */
    @Override
    public void setFramePattern(Bitmap framePatternBmp) {
        BitmapRecycler.recycle(mFramePatternBmp);
        mFramePatternBmp = framePatternBmp;
        setShaderRepeat(mFramePaint, framePatternBmp);
        mFrameColor = 30212;
    }

    /**
     * Only stores the parsed template; cells are built from it when relayout or setChangedLayout
     * runs.
     */
    @Override
    public void setLayoutStyle(int styleDrawableRes) throws IOException, XmlPullParserException {
        mCurSvgItem = SvgParser.parse(getResources(), styleDrawableRes);
    }

    @Override
    public void setLayoutStyle(SVGItem svgItem) {
        mCurSvgItem = svgItem;
    }

    // For photo editing
    @Override
    public void rotateLeft() {
        // The rotate, move and zoom helpers below use fixed steps on the selected cell: 90
        // degrees, 4 pixels, and factors of 1.05 or 0.95. The zoom factors are not reciprocals,
        // since 1.05 x 0.95 = 0.9975.
        rotatePhoto(-90);
    }

    @Override
    public void rotateRight() {
        rotatePhoto(90);
    }

    @Override
    public void moveLeft() {
        translatePhoto(-4, 0);
    }

    @Override
    public void moveUp() {
        translatePhoto(0, -4);
    }

    @Override
    public void moveRight() {
        translatePhoto(4, 0);
    }

    @Override
    public void moveDown() {
        translatePhoto(0, 4);
    }

    @Override
    public void zoomInPhoto() {
        scalePhoto(1.05f);
    }

    @Override
    public void zoomOutPhoto() {
        scalePhoto(0.95f);
    }

    /**
     * These cell edits all act on the list's current photo index and do nothing when it is -1.
     */
    @Override
    public void rotatePhoto(float degrees) {
        if (mPhotoViewList == null || (mPhotoViewList.getCurrentPhotoIndex() == -1)) {
            return;
        }

        if (mPhotoViewList.get(mPhotoViewList.getCurrentPhotoIndex()) != null) {
            mPhotoViewList.get(mPhotoViewList.getCurrentPhotoIndex()).rotate(degrees);
        }
    }

    @Override
    public void scalePhoto(float ratio) {
        if (mPhotoViewList == null || (mPhotoViewList.getCurrentPhotoIndex() == -1)) {
            return;
        }

        if (mPhotoViewList.get(mPhotoViewList.getCurrentPhotoIndex()) != null) {
            mPhotoViewList.get(mPhotoViewList.getCurrentPhotoIndex()).scale(ratio);
        }
    }

    @Override
    public void translatePhoto(float dx, float dy) {
        Logger.debug(TAG, "mPhotoViewList has curIdx1=" + mPhotoViewList.getCurrentPhotoIndex() + "_sizeAll="
                + mPhotoViewList.size() + "mPhotoViewList has curIdx2=" + mPhotoViewList.getCurrentPhotoIndex());

        if (mPhotoViewList == null || (mPhotoViewList.getCurrentPhotoIndex() == -1)) {
            return;
        }

        if (mPhotoViewList.get(mPhotoViewList.getCurrentPhotoIndex()) != null) {
            mPhotoViewList.get(mPhotoViewList.getCurrentPhotoIndex()).translate(dx, dy);
        }
    }

    /**
     * Resets the selected cell through PhotoView2.reset; undo can take this reset back.
     */
    @Override
    public void resetPhoto() {

        if (mPhotoViewList == null || (mPhotoViewList.getCurrentPhotoIndex() == -1)) {
            return;
        }
        if (mPhotoViewList.get(mPhotoViewList.getCurrentPhotoIndex()) != null) {
            mPhotoViewList.get(mPhotoViewList.getCurrentPhotoIndex()).reset();
        }
    }

    @Override
    public PhotoViewList getPhotoViewList() {
        return mPhotoViewList;
    }

    /**
     * Replaces the list object itself; createSaveBitmap uses this to give the save view its own
     * scaled copies of the cells.
     */
    @Override
    public void setPhotoViewList(PhotoViewList photoViewList) {
        this.mPhotoViewList = photoViewList;
    }

    @Override
    public StickerViewList getStickerViewList() {
        return mStickerViewList;
    }

    @Override
    public void setStickerViewList(StickerViewList mStickerViewList) {
        this.mStickerViewList = mStickerViewList;
    }

    @Override
    public boolean isMagazineLayout() {
        return isMagazine;
    }

    @Override
    public int[] getOldSize() {
        return mOldSize;
    }

    @Override
    public int getFrameBorderColor() {
        return mFrameColor;
    }

    @Override
    public int getNumOfPhotos() {
        return this.mNumOfPhotos;
    }

    @Override
    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    @Override
    public void setFocusedViewtype(int focusedView) {
        mFocusViewType = focusedView;
    }

    @Override
    public Bitmap getMagazineBmp() {
        return magazineBmp;
    }

    /**
     * Replaces the template without rebuilding cells, unlike setLayoutWithRatio and
     * setChangedLayout.
     */
    @Override
    public void setSvgItem(SVGItem mCurSvgItem) {
        this.mCurSvgItem = mCurSvgItem;
    }

    /**
     * Draws the collage into a new w x h bitmap. It builds a second CollageView at that size and
     * copies every photo, sticker, background and frame setting scaled by savedScaleRatio. A 720
     * px wide view saved at 2160 gives a ratio of 3, so offsets, pans, rounds and sticker matrices
     * are tripled. The result reaches onSaveListener only when drawing finished without running
     * out of memory.
     */
    private void createSaveBitmap(int w, int h) {

        Logger.debug(TAG, "0 createSaveBitmap: w=" + w + "_h=" + h);

        boolean isSaveSuccess = true;
        // How much larger the output is than the on-screen view; every pixel quantity copied below
        // is multiplied by it.
        float savedScaleRatio = (float) w / (float) getWidth();
        Logger.debug(TAG, "savedScaleRatio=" + savedScaleRatio);
        // A fresh view has the default state from initView, so only what is set below differs from
        // defaults in the saved image.
        mRatioCollageView = new CollageView(getContext());
        Logger.debug(TAG, "mRatioView=" + mCollageViewRatio);
        Logger.debug(TAG, "this.getWidth()=" + getWidth() + "_getHeight()=" + getHeight());

        mRatioCollageView.setTypeCollage(mTypeCollage);

        // For the text collage type only the frame is copied: photos, stickers and background are
        // left at their defaults.
        if (mTypeCollage != 19) {
            mRatioCollageView.setMagazine(getMagazineBmp() != null
                    ? getMagazineBmp().copy(Bitmap.Config.ARGB_8888, false) : null);
            mRatioCollageView.setCollageViewRatio(mCollageViewRatio);
            mRatioCollageView.setCollageRect(0, 0, w, h);
            mRatioCollageView.setSvgItem(mCurSvgItem);

            //set photoview
            PhotoViewList newPhotoViewList = new PhotoViewList(mRatioCollageView);
            Matrix matrix = new Matrix();
            // Scales on-screen padding to output pixels: 20 px padding on a 720 wide view saved at
            // 2160 becomes 60, and the template then fills w - 120 by h - 120 shifted 60 in from
            // each edge, as in layoutWithPadding.
            float marginValue = ((float) w / (float) getWidth()) * mFrameSizeInPixels;
            if (mFrameSizeInPixels > 0) {
                matrix.postScale(((float) w - 2 * marginValue) / (float) mCurSvgItem.width, ((float) h - 2 * marginValue) / (float) mCurSvgItem.height);
                matrix.postTranslate(marginValue, marginValue);
            } else {
                matrix.setScale((float) w / (float) mCurSvgItem.width, (float) h / (float) mCurSvgItem.height);
            }
            for (int i = 0; i < mPhotoViewList.size(); i++) {
                PhotoView2 preview = mPhotoViewList.get(i);
                // PhotoView2 is built in save mode with the on-screen cell's bitmap; the third
                // argument is true, since isSaveSuccess has not changed yet.
                PhotoView2 newPhotoView = new PhotoView2(mRatioCollageView, i, isSaveSuccess);
                newPhotoView.setSaveMode(true);
                // Rebuilt from the unscaled origin path, so the output cell shape comes from the
                // template and not from a rescaled screen path.
                Path path = new Path(preview.getOriginPath());
                path.transform(matrix);
                newPhotoView.setPath(path);
                newPhotoView.setOffsetX(preview.getOffsetX() * savedScaleRatio);
                newPhotoView.setOffsetY(preview.getOffsetY() * savedScaleRatio);
                newPhotoView.setFocused(false);
                newPhotoView.setBitmap(preview.getBitmap());

                //move value relation to saved scale ratio
                newPhotoView.setImageMatrix(scaleMatrix(preview.getImageMatrix(), savedScaleRatio));

                //set round value for each photo view
                newPhotoView.setRound(preview.getRound() * savedScaleRatio);

                //set post shader for this temp photo view
                newPhotoView.setPaint(preview.getPaint());

                //set current pan value relation to saved scale ratio
                newPhotoView.setPanValue(preview.getPanValue() * savedScaleRatio);

                //if you do not do, shader is lost
                if (preview.getPaint().getShader() != null) {
                    Logger.debug(TAG, "set change pattern at " + i);
                    Bitmap oldBmp = preview.getPatternBitmap();
                    Logger.debug(TAG, "the value of old bitmap: w=" + oldBmp.getWidth() + "_h="
                            + oldBmp.getHeight());
                    Bitmap newBmp = Bitmap.createScaledBitmap(oldBmp,
                            (int) (oldBmp.getWidth() * savedScaleRatio),
                            (int) (oldBmp.getHeight() * savedScaleRatio), false);
                    Logger.debug(TAG, "the value of new bitmap: w=" + newBmp.getWidth() + "_h="
                            + newBmp.getHeight());
                    newPhotoView.setPatternBitmap(newBmp);
                }
                // The current angle is applied to each copied cell before it is added, and the
                // margin zoom after all cells are in, which is the order the screen view reached
                // its state in.
                if (mDegreeRatioBefore != 0) {
                    newPhotoViewList.applyDegree(mDegreeRatioBefore, newPhotoView);
                }
                newPhotoViewList.add(newPhotoView);
            }
            Logger.debug(TAG, "saveaaaa  mBeforeMarginValue=" + mBeforeMarginValue);
            if (mBeforeMarginValue < 1) {
                Logger.debug(TAG, "marginnnnnnnnnnnnnnnn");
                newPhotoViewList.zoomPaths(mBeforeMarginValue);
            }
            mRatioCollageView.setPhotoViewList(newPhotoViewList);

            //set stickerview
            StickerViewList newStickerViewList = new StickerViewList(mRatioCollageView);
            for (int i = 0; i < mStickerViewList.size(); i++) {
                Sticker preview = mStickerViewList.get(i);
                Sticker newSticker = null;

                // Stickers other than ImageSticker are taken to be TextSticker and cast to it;
                // typeface, gradient shader or plain color, text size and text are copied before
                // the shared bitmap, scaled matrix and properties.
                if (preview instanceof ImageSticker) {
                    newSticker = new ImageSticker(mRatioCollageView, i);
                } else {
                    newSticker = new TextSticker(mRatioCollageView, i);
                    TextPaint textPaint = ((TextSticker) preview).getTextPaint();
                    ((TextSticker) newSticker).setTypeface(textPaint.getTypeface());
                    //text with gradient effect
                    if (textPaint.getShader() == null) {
                        ((TextSticker) newSticker).getTextPaint().setColor(textPaint.getColor());
                    } else {
                        ((TextSticker) newSticker).getTextPaint().setShader(textPaint.getShader());
                    }
                    ((TextSticker) newSticker).getTextPaint().setTextSize(textPaint.getTextSize());
                    ((TextSticker) newSticker)
                            .setText(((TextSticker) preview).getText());
                }
                // set bitmap of preview to bitmap of output image
                newSticker.setBitmap(preview.getBitmap());
                // The sticker matrix is scaled with the whole canvas, so a sticker at 100,50 on
                // screen lands at 300,150 when the ratio is 3.
                newSticker
                        .setMatrix(scaleMatrix(preview.getMatrix(), savedScaleRatio));
                newSticker.setFocused(false);
                newSticker.setProperties(preview.getProperties());
                newStickerViewList.add(newSticker);
            }

            mRatioCollageView.setStickerViewList(newStickerViewList);

            //set background
            if (mBackgroundColor == 30212) {
                // The marker means a bitmap background: it is scaled by the save ratio and then
                // fitted to w x h by setBackgroundBitmapWithSize.
                Bitmap scaleBmp = Bitmap.createScaledBitmap(mBackgroundBmp,
                        (int) (mBackgroundBmp.getWidth() * savedScaleRatio),
                        (int) (mBackgroundBmp.getHeight() * savedScaleRatio), false);

                mRatioCollageView.setBackgroundBitmapWithSize(
                        scaleBmp,
                        mIsBackGroundNoNeedResize, w, h);
            } else {
                mRatioCollageView.setBackgroundColor(mBackgroundColor);
            }
        }

        //set frame
        mRatioCollageView.setFrameWidth((int) (mFrameWidth * savedScaleRatio));
        // Frame width and pattern are scaled for every collage type; a pattern bitmap 64 px wide
        // at ratio 3 becomes 192 px, keeping the tile size relative to the collage.
        if (mFrameColor == 30212) {
            Bitmap scaleBmp = Bitmap.createScaledBitmap(mFramePatternBmp,
                    (int) (mFramePatternBmp.getWidth() * savedScaleRatio),
                    (int) (mFramePatternBmp.getHeight() * savedScaleRatio), false);

            mRatioCollageView.setFramePattern(scaleBmp);
        } else {
            mRatioCollageView.setFrameColor(mFrameColor);
        }

        // The w x h ARGB_8888 bitmap plus the scaled copies can exceed the heap, so
        // OutOfMemoryError is caught and reported through onOutOfMemory instead of ending the app.
        Bitmap bmp = null;
        try {// out of memory
            bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            mRatioCollageView.draw(canvas);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            if (mCollageViewListener != null) {
                mCollageViewListener.onOutOfMemory();
            }
            Logger.debug(TAG, "OutOfMemoryError... w=" + w + "_h" + h);
            isSaveSuccess = false;
        }

        // On failure no bitmap reaches onSaveListener; the listener is told only through
        // onOutOfMemory.
        if (!isSaveSuccess) {
            return;
        }

        if (onSaveListener != null) {
            onSaveListener.onBitmapSaved(bmp);
        }
    }

    /**
     * Returns a copy of matrix followed by a uniform scale by savedScaleRatio about the origin.
     * For a matrix that only translates by 10,20, a ratio of 3 gives a scale of 3 and a
     * translation of 30,60.
     */
    private Matrix scaleMatrix(Matrix matrix, float savedScaleRatio) {

        Matrix results = new Matrix(matrix);
        float[] values = new float[9];
        matrix.getValues(values);

        float transX = values[Matrix.MTRANS_X];
        float transY = values[Matrix.MTRANS_Y];

        // preScale multiplies the linear part but leaves the translation alone, so the step below
        // adds (ratio - 1) times the old translation to scale that too.
        results.preScale(savedScaleRatio, savedScaleRatio);

        float x = transX;
        float y = transY;
        Matrix translationMatrix = new Matrix();
        translationMatrix.setTranslate((x * savedScaleRatio) - x, (y * savedScaleRatio) - y);
        results.postConcat(translationMatrix);
        return results;
    }

    /**
     * Scales only the translation: 10,20 at ratio 3 becomes 30,60 while the rotation and scale of
     * the matrix stay as they were.
     */
    private Matrix scaleMatrixAtCenter(Matrix matrix, float savedScaleRatio) {

        Matrix results = new Matrix(matrix);
        float[] values = new float[9];
        matrix.getValues(values);

        float transX = values[Matrix.MTRANS_X];
        float transY = values[Matrix.MTRANS_Y];

        float x = transX;
        float y = transY;
        Matrix translationMatrix = new Matrix();
        translationMatrix.setTranslate((x * savedScaleRatio) - x, (y * savedScaleRatio) - y);
        results.postConcat(translationMatrix);
        return results;
    }

    /**
     * These four callbacks come from cells and stickers and are forwarded to CollageViewListener
     * when one is set.
     */
    @Override
    public void onPhotoChanged(int index) {
        if (mCollageViewListener != null) {
            mCollageViewListener.onPhotoViewChanged(index);
        }
    }

    @Override
    public void onStickerChanged(int index) {
        if (mCollageViewListener != null) {
            mCollageViewListener.onStickerViewChanged(index);
        }
    }

    @Override
    public void onStickerSelected(int index) {
        if (mCollageViewListener != null) {
            mCollageViewListener.onStickerViewSelected(index);
        }
    }

    @Override
    public void onInputTextSticker(int index) {
        Logger.debug(TAG, "onInputTextSticker idx= " + index);
        if (mCollageViewListener != null) {
            mCollageViewListener.onTextStickerInput(index);
        }
    }

    /**
     * Maps progressValue in minValue..maxValue to a margin scale from 0.5 to 1.0 and zooms every
     * cell path by the ratio of the new scale to the old one. A minValue of 0 or below becomes 1
     * and a progressValue of 0 or below becomes 1.0; values outside the range are ignored.
     */
    public void setPhotoMargin(int curProgress, float progressValue, int minValue, int maxValue) {
        Logger.debug(TAG, "setPhotoMargin progressValue=" + progressValue + "_minValue=" + minValue
                + "_maxValue=" + maxValue);

        // An empty or inverted range would give a zero or negative divisor in the scale formula
        // below.
        if (minValue >= maxValue) {
            return;
        }

        if (minValue <= 0) {
            minValue = 1;
        }
        if (maxValue > Integer.MAX_VALUE) {
            maxValue = Integer.MAX_VALUE;
        }

        if (progressValue <= 0) {
            progressValue = 1.0f;
        } else if (progressValue > Integer.MAX_VALUE) {
            progressValue = Integer.MAX_VALUE;
        }

        // Out-of-range input returns without redrawing, leaving the previous margin in place.
        if (progressValue < (1.0f * minValue)) {
            return;
        }
        if (progressValue > (1.0f * maxValue)) {
            return;
        }

        //0.5 base value: the margin value goes from 0.5 to 1.0
        float curMarginValue = (0.5f * ((float) (progressValue - minValue) / (float) (maxValue - minValue))) + 0.5f;
        Logger.debug(TAG, "setPhotoMargin curMarginValue=" + curMarginValue);

        // Zooms compose, so only the change is applied: going from 1.0 to 0.75 zooms by 0.75, and
        // from 0.75 back to 1.0 zooms by 1.333, restoring full size.
        float zoomPathValue = curMarginValue / mBeforeMarginValue;
        Logger.debug(TAG, "setPhotoMargin zoomPathValue=" + zoomPathValue);
        // The stored margin and progress change only when there are cells to zoom.
        if (mPhotoViewList != null && mPhotoViewList.size() > 0) {
            mPhotoViewList.zoomPaths(zoomPathValue);

            mBeforeMarginValue = curMarginValue;
            this.mCurrentMarginProgress = curProgress;
        }
        invalidate();

    }

    /**
     * Turns editValue into a corner radius in pixels and gives it to every cell. With min 1, max
     * 100, editValue 50 and a 1080 wide view: roundProgress is 30 x 49/99 = 14.85, the per-step
     * factor is 0.5/100 = 0.005, and the radius is 0.005 x 14.85 x 1080 = about 80 px.
     */
    public void setPhotoRound(int progress, float editValue, int minValue, int maxValue) {

        // An unlaid-out view has width 0, which would make every radius 0, so the call is skipped
        // until layout.
        if (getWidth() <= 0) {
            return;
        }

        if (minValue >= maxValue) {
            return;
        }

        if (minValue <= 0) {
            minValue = 1;
        }
        if (maxValue > Integer.MAX_VALUE) {
            maxValue = Integer.MAX_VALUE;
        }

        if (editValue <= 0) {
            editValue = 1.0f;
        } else if (editValue > Integer.MAX_VALUE) {
            editValue = Integer.MAX_VALUE;
        }

        if (editValue < (1.0f * minValue)) {
            return;
        }
        if (editValue > (1.0f * maxValue)) {
            return;
        }

        final float BASE_VALUE = 0f;

        final float ROUND_MAX = 30f;

        float roundProgress = BASE_VALUE
                + (ROUND_MAX * ((float) (editValue - minValue) / (float) (maxValue - minValue)));

        // editValue enters twice, in roundProgress and here, so the radius grows faster than
        // linearly along the slider.
        final float ROUND_VALUE_PER_STEP = (editValue / (float) maxValue) / (float) maxValue;

        mRoundValueBeforePerStep = ROUND_VALUE_PER_STEP * roundProgress * (float) getWidth();
        // The raw progress is kept so getPhotoRoundProgress can restore the slider position.
        this.mCurrentBlurValue = progress;

        Logger.debug(TAG, "setPhotoRound mRoundValue=" + mRoundValueBeforePerStep + "_progress="
                + roundProgress + "_ROUND_VALUE_PER_STEP=" + ROUND_VALUE_PER_STEP);
        mPhotoViewList.setRound(mRoundValueBeforePerStep);
        invalidate();
    }

    /**
     * Posting to the view's queue defers the rebuild until the current layout pass is done, so
     * getWidth and getHeight hold real sizes.
     */
    @Override
    public void requestRelayout() {
        post(new Runnable() {

            @Override
            public void run() {
                relayout();
            }

        });
    }

    /**
     * Rebuilds cells from the template for image collages, or only sets the collage rect for the
     * text type, then tells the listener layout is ready and re-enables onDraw.
     */
    private void relayout() {
        if (mTypeCollage != 19) {
            initLayout(getWidth(), getHeight());
        } else {
            setCollageRect(0, 0, getWidth(), getHeight());
            updateOldSize();
        }

        if (mCollageViewListener != null) {
            mCollageViewListener.onLayoutReady();
        }

        setWillNotDraw(false);
    }

    /**
     * Releases and nulls the lists, paints, rect, detector, swap view and owned bitmaps, and drops
     * the listener so no callbacks follow. setCollageRect can make a new rect, but the lists and
     * paints are not rebuilt afterwards.
     */
    @Override
    public void releaseResources() {

        if (mCollageViewListener != null) {
            mCollageViewListener = null;
        }

        if (mPhotoViewList != null) {
            mPhotoViewList.release();
            mPhotoViewList.clear();
            mPhotoViewList = null;
        }

        if (mRecyclePhotoViewList != null) {
            mRecyclePhotoViewList.release();
            mRecyclePhotoViewList.clear();
            mRecyclePhotoViewList = null;
        }

        if (mStickerViewList != null) {
            mStickerViewList.release();
            mStickerViewList.clear();
            mStickerViewList = null;
        }

        if (mBitmapPaint != null) {
            mBitmapPaint.reset();
            mBitmapPaint = null;
        }

        if (mBackgroundPaint != null) {
            mBackgroundPaint.reset();
            mBackgroundPaint = null;
        }

        if (mFramePaint != null) {
            mFramePaint.reset();
            mFramePaint = null;
        }

        if (mCollageRect != null) {
            mCollageRect.setEmpty();
            mCollageRect = null;
        }

        if (mGestureDetector != null) {
            mGestureDetector = null;
        }

        if (mSwapView != null) {
            mSwapView.release();
            mSwapView = null;
        }

        if (mFramePatternBmp != null) {
            mFramePatternBmp = BitmapRecycler
                    .recycle(mFramePatternBmp);
        }

        if (mBackgroundBmp != null) {
            mBackgroundBmp = BitmapRecycler
                    .recycle(mBackgroundBmp);
        }

        if (magazineBmp != null) {
            magazineBmp = BitmapRecycler.recycle(magazineBmp);
        }
    }

    @Override
    public Rect getCollageViewRect() {
        return mCollageRect;
    }

    /**
     * Lazily recreates the rect, since releaseResources may have nulled it.
     */
    private void setCollageRect(int left, int top, int right, int bottom) {
        if (mCollageRect == null) {
            mCollageRect = new Rect();
        }
        mCollageRect.set(left, top, right, bottom);
    }

    /**
     * Builds one new cell per template path, scaled so the template fills w x h; a zero width or
     * height becomes 1080, as for a view not yet measured. Existing cells are discarded, so loaded
     * bitmaps are not carried over.
     */
    private void initLayout(int w, int h) {
        if (w == 0) {
            w = SIZE_1080;
        }
        if (h == 0) {
            h = SIZE_1080;
        }
        mNumOfPhotos = mCurSvgItem.photoCount;

        Matrix matrix = new Matrix();
        matrix.setScale(w / (float) mCurSvgItem.width, h / (float) mCurSvgItem.height);

        setCollageRect(0, 0, w, h);

        if (mPhotoViewList == null) {
            mPhotoViewList = new PhotoViewList(this);
        }
        mPhotoViewList.clear();
        float maxWidth = 0;

        for (int i = 0; i < mNumOfPhotos; i++) {
            PhotoView2 pv = new PhotoView2(this, i, true)
                    .setEditor(this);
            Path path = new Path(PathParser.parsePath(mCurSvgItem.paths.get(i)));

            pv.setOriginPath(path);
            Path p = new Path(path);
            p.transform(matrix);
            pv.setPath(p);
            mPhotoViewList.add(pv);

            // The widest cell bounds across all cells are passed to the list through setMaxWidth.
            if (maxWidth < pv.getBounds().width()) {
                maxWidth = pv.getBounds().width();
            }
        }
        Logger.debug(TAG, "maxWidth=" + maxWidth);

        mPhotoViewList.setMaxWidth(maxWidth);
        updateOldSize();
    }

    /**
     * Applies a new template at the current ratio while keeping existing cells where possible.
     * adjustPhotoCount first brings the cell count to the template's photo count, then each cell's
     * path is re-parsed and scaled, and all margin, degree, padding and round settings are reset.
     */
    @Override
    public void setChangedLayout(SVGItem svgItem) {
        Logger.log("fhhhhhh=== 222");
        mCurSvgItem = svgItem;

        int width, height;

        if (mCollageViewRatio >= 1) {
            width = Math.max(getWidth(), getHeight());
            height = (int) (width / mCollageViewRatio);
        } else {
            height = Math.max(getWidth(), getHeight());
            width = (int) (height * mCollageViewRatio);
        }

        mNumOfPhotos = mCurSvgItem.photoCount;

        Matrix matrix = new Matrix();
        matrix.setScale(width / (float) mCurSvgItem.width, height / (float) mCurSvgItem.height);

        setCollageRect(0, 0, width, height);
        Logger.log("faiohaihf\u00e0==" + width + "..." + height);

        // Must come before the path loop, since that loop reads the template path at each cell
        // index and the cell count must match the template by then.
        adjustPhotoCount();
        mBeforeMarginValue = 1.0f;
        mCurrentMarginProgress = 0;
        mDegreeRatioBefore = 0;
        mFrameSizeInPixels = 0;
        mCurrentPaddingRatio = 1.0f;
        mRoundValueBeforePerStep = 0f;
        mCurrentBlurValue = 0;
        Logger.log("dhgjghe===" + width + "..." + height);
        for (int i = 0; i < mPhotoViewList.size(); i++) {
            PhotoView2 pv = mPhotoViewList.get(i);
            Path path = new Path(PathParser.parsePath(mCurSvgItem.paths.get(i)));
            pv.setOriginPath(path);
            Path p = new Path(path);
            p.transform(matrix);
            pv.setPath(p);

            //update round value: make photoview relation to its size
            pv.setRound(mRoundValueBeforePerStep);

            //update current matrix after the path change to reuse: pan, rotate, scale, .......
            pv.updateMatrix();
        }

        Logger.debug(TAG, "mZoomPathValue size of margin value = " + mBeforeMarginValue);

        photoSizes.clear();
        for (int i = 0; i < mPhotoViewList.size(); i++) {
            PhotoView2 pv = mPhotoViewList.get(i);
            Path path = new Path(pv.getPath());
            RectF bounds = new RectF();
            path.computeBounds(bounds, true);
            photoSizes.add(new PhotoSizeInfo(bounds.width(), bounds.height(),
                    bounds.width(), bounds.height()));
            Logger.log("faphfaphfaphfap==" + bounds.width() + "..." + bounds.height());
        }

        requestLayout();
        invalidate();
    }

    /**
     * Changes only the ratio, rescaling each cell from its stored origin path rather than parsing
     * the template again; edit settings are reset as in setChangedLayout. Unlike
     * setLayoutWithRatio it does not call invalidate.
     */
    @Override
    public void setChangedRatioLayout(float newRatio) {
        if (Float.compare(mCollageViewRatio, newRatio) == 0) {
            Logger.debug(TAG, "setChangedRatioLayout method is not fulfilled");
            return;
        }

        setCollageViewRatio(newRatio);

        int width, height;

        if (mCollageViewRatio >= 1) {
            width = Math.max(getWidth(), getHeight());
            height = (int) (width / mCollageViewRatio);
        } else {
            height = Math.max(getWidth(), getHeight());
            width = (int) (height * mCollageViewRatio);
        }
        Logger.debug(TAG, "collageview: w=" + width + "_h=" + height);

        Matrix matrix = new Matrix();
        // With no template the matrix stays identity and paths keep their template coordinates.
        if (mCurSvgItem != null) {
            matrix.setScale(width / (float) mCurSvgItem.width, height / (float) mCurSvgItem.height);
        }

        setCollageRect(0, 0, width, height);
        mBeforeMarginValue = 1.0f;
        mCurrentMarginProgress = 0;
        mDegreeRatioBefore = 0;
        mFrameSizeInPixels = 0;
        mCurrentPaddingRatio = 1.0f;
        mRoundValueBeforePerStep = 0f;
        mCurrentBlurValue = 0;
        for (int i = 0; i < mPhotoViewList.size(); i++) {
            PhotoView2 pv = mPhotoViewList.get(i);
            Path path = new Path(pv.getOriginPath());
            path.transform(matrix);
            pv.setPath(SvgParser.zoomPath(path, mBeforeMarginValue));
            pv.setRound(mRoundValueBeforePerStep);
            pv.updateMatrix();
        }

        photoSizes.clear();
        for (int i = 0; i < mPhotoViewList.size(); i++) {
            PhotoView2 pv = mPhotoViewList.get(i);
            Path path = new Path(pv.getPath());
            RectF bounds = new RectF();
            path.computeBounds(bounds, true);
            photoSizes.add(new PhotoSizeInfo(bounds.width(), bounds.height(),
                    bounds.width(), bounds.height()));
        }
        requestLayout();
    }

    /**
     * Starts one PhotoLoadTask per entry, each filling the cell whose index is in photoIds.
     * Nothing loads when the two lists differ in size, the cell list is missing or too small, or
     * the lists are empty.
     */
    public void loadPhotos(ArrayList<Integer> photoIds, ArrayList<String> pathList, int wPhoto, int hPhoto, int option) {
        if (photoIds.size() != pathList.size())
            return;
        if (mPhotoViewList == null)
            return;
        if (mPhotoViewList.size() < photoIds.size())
            return;
        // Completion is reached when loadedCount equals this total, counting both null-path
        // entries and task callbacks.
        totalLoadCount = photoIds.size();
        if (totalLoadCount < 1) {
            return;
        }

        loadedCount = 0;
        for (int i = 0; i < totalLoadCount; i++) {
            String path = pathList.get(i);
            // A null path is a cell emptied in the gallery: it loses its photo and counts as
            // loaded.
            if (path == null) {
                mPhotoViewList.get(photoIds.get(i)).setBitmap(null);
                loadedCount++;
                invalidate();
                continue;
            }
            // Each task later calls onPhotoBitmapReady with the cell index, the bitmap and the
            // same option.
            PhotoLoadTask photoLoadTask = new PhotoLoadTask(getContext(),
                    photoIds.get(i), path, wPhoto, hPhoto, option).setCallback(this);
            photoLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        }
        // Covers the case where every entry had a null path, so no task was started and no
        // callback will report completion.
        if (loadedCount == totalLoadCount && mCollageViewListener != null) {
            mCollageViewListener.onAllPhotosLoaded();
        }
    }

    /**
     * Recycles the loaded foreground bitmap and the saved small source photo; mSourceBitmap is set
     * to null even when it was already recycled.
     */
    public void recycleBitmaps() {
        if (mPhotoForegroundBmp != null && !mPhotoForegroundBmp.isRecycled()) {
            mPhotoForegroundBmp.recycle();
            mPhotoForegroundBmp = null;
        }
        if (mSourceBitmap != null && !mSourceBitmap.isRecycled()) {
            mSourceBitmap.recycle();
        }
        mSourceBitmap = null;
    }

    /**
     * Handles one finished load: counts it, stores the cell index in loadingIdx and applies the
     * bitmap when the index is in range and the bitmap is not null.
     */
    @Override
    public void onPhotoBitmapReady(int index, Bitmap bitmap, boolean isFromRecent, int option) {
        if (isFromRecent) {
            if (mCollageViewListener != null)
                mCollageViewListener.onRecentPhotoLoaded(index);
        }
        // Counted before the index and null checks, so loadedCount counts callbacks, including
        // those whose bitmap is not applied. The completion check runs inside
        // applyLoadedBitmap for foreground loads, and here otherwise.
        loadedCount++;
        boolean reported = false;
        if (mPhotoViewList != null && index < mPhotoViewList.size()) {
            // loadingIdx is shared state read by applyLoadedBitmap, so it must be set just before
            // that call.
            loadingIdx = index;
            if (bitmap != null) {
                applyLoadedBitmap(bitmap, option);
                reported = option == LOAD_BOTH || option == LOAD_FOREGROUND;
            }
        }
        if (!reported && loadedCount == totalLoadCount && mCollageViewListener != null) {
            mCollageViewListener.onAllPhotosLoaded();
            invalidate();
        }
    }

    /**
     * Stores the screen size; the shown code only logs it.
     */
    @Override
    public void setScreenSize(int width, int height) {
        mScreenWidth = width;
        mScreenHeight = height;
        Logger.debug(TAG, "Screen: w=" + mScreenWidth + "_h=" + mScreenHeight);
    }

    /**
     * Puts fgBmp into the cell at loadingIdx, the cell of the last load callback, and reports
     * completion when all loads are counted. It calls the listener without a null check.
     */
    public void setForegroundBitmap(Bitmap fgBmp) {
        mPhotoForegroundBmp = fgBmp;
        PhotoView2 currentPhotoView = mPhotoViewList.get(loadingIdx);
        currentPhotoView.setBitmap(fgBmp);

        currentPhotoView.updateMatrix();

        if (loadedCount == totalLoadCount) {
            Logger.debug(TAG, "all load done!");
            mCollageViewListener.onAllPhotosLoaded();
            invalidate();
        }
    }

    /**
     * Foreground options put the bitmap into the cell at loadingIdx; background options make a
     * small blurred copy the background. For LOAD_BOTH the same bitmap does both, and the cell
     * keeps the full-size one because the background branch scales a new one.
     */
    public void applyLoadedBitmap(Bitmap bitmap, int option) {
        if (option == LOAD_BOTH || option == LOAD_FOREGROUND) {
            mPhotoForegroundBmp = bitmap;
            PhotoView2 currentPhotoView = mPhotoViewList.get(loadingIdx);
            currentPhotoView.setBitmap(bitmap);
            currentPhotoView.updateMatrix();
            if (loadedCount == totalLoadCount) {
                Logger.debug(TAG, "all load done!");
                mCollageViewListener.onAllPhotosLoaded();
                invalidate();
            }
        }
        // The background is built from a copy scaled by width when the width passes 400 and by
        // height otherwise: 1200 x 800 becomes 400 x 266, 300 x 900 becomes 133 x 400, and 800 x
        // 1600 becomes 400 x 800.
        if (option == LOAD_BOTH || option == LOAD_BACKGROUND) {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            if (w > 400 || h > 400) {
                if (w > 400) {
                    float r = (float) 400 / (float) w;
                    h = (int) (h * r);
                    w = 400;
                } else {
                    float r = (float) 400 / (float) h;
                    w = (int) (w * r);
                    h = 400;
                }
                bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
            }
            // The unblurred small copy is kept so setBlurBackground can blur it again later with
            // another radius.
            mSourceBitmap = bitmap;
            bitmap = BlurUtils.blur(getContext(), bitmap, BLUR_RADIUS, false);
            setBackgroundBitmap(bitmap, false);
            invalidate();
        }
    }

    /**
     * Makes the cell count equal mNumOfPhotos. Shrinking first removes cells at the indexes the
     * list reports as deletable, then moves cells from the end into mRecyclePhotoViewList. Growing
     * revives recycled cells with their path and bitmap, then adds fresh cells for template paths
     * beyond them.
     */
    private void adjustPhotoCount() {
        int originCount = mPhotoViewList.size();
        int newCount = mNumOfPhotos;
        Logger.log("faiuhfaofa===" + originCount + "... " + newCount);
        if (originCount > newCount) {    // case: grid--> magazine --> etc...
            int diff = originCount - newCount;
            // Removal walks the array from its last entry to its first, so indexes still to be
            // removed stay valid when the array is in ascending order.
            int[] deleteIndexes = mPhotoViewList.getDeletableIndexes();
            // If deletable cells are not enough, all of them go and the remainder comes off the
            // end: 5 cells down to 3 with none deletable moves cell 4 then cell 3, giving a
            // recycle list of [4, 3].
            if (diff >= deleteIndexes.length) {
                for (int i = deleteIndexes.length - 1; i >= 0; i--) {
                    mPhotoViewList.remove(deleteIndexes[i]);
                }
                int rest = diff - deleteIndexes.length;
                for (int i = 0; i < rest; i++) {
                    int lastIndex = mPhotoViewList.size() - 1;
                    mRecyclePhotoViewList.add(mPhotoViewList.get(lastIndex));
                    mPhotoViewList.remove(lastIndex);
                }
            } else {
                // Only the last diff entries of the array are removed: with 6 cells, 4 wanted and
                // deletable [1, 3, 5], cells 5 and 3 are removed.
                for (int i = deleteIndexes.length - 1; i > deleteIndexes.length - 1 - diff; i--) {
                    mPhotoViewList.remove(deleteIndexes[i]);
                }
            }
        } else if (originCount < newCount) {    // case magazine --> grid --> etc.
            int diff = newCount - originCount;
            // Recycled cells are re-added from the end of the recycle list, reversing the order
            // they were stored in: [4, 3] with 3 cells left gives new indexes 3 then 4, restoring
            // the earlier order.
            if (diff >= mRecyclePhotoViewList.size()) {
                for (int i = mRecyclePhotoViewList.size() - 1; i >= 0; i--) {
                    // newIdx counts up from originCount as i counts down.
                    int newIdx = mRecyclePhotoViewList.size() - 1 - i + originCount;
                    PhotoView2 oldPhotoView = mRecyclePhotoViewList.get(i);
                    PhotoView2 newPhotoView = new PhotoView2(this, newIdx,
                            true)
                            .setEditor(this);
                    newPhotoView.setPath(oldPhotoView.getPath());
                    newPhotoView.setBitmap(oldPhotoView.getBitmap());
                    mPhotoViewList.add(newPhotoView);
                }
                // add new photo views if the grid is bigger than the magazine type
                for (int i = originCount + mRecyclePhotoViewList.size(); i < newCount; i++) {
                    PhotoView2 newPhotoView = new PhotoView2(this, i,
                            true)
                            .setEditor(this);
                    // Fresh cells get the raw template path; setChangedLayout then replaces it
                    // with a scaled path.
                    newPhotoView.setPath(PathParser.parsePath(mCurSvgItem.paths.get(i)));
                    newPhotoView.setIndex(i);
                    mPhotoViewList.add(newPhotoView);

                }
            } else {
                // When more cells are recycled than needed, only the last diff entries are
                // revived; the recycle list is cleared below, dropping the rest.
                for (int i = mRecyclePhotoViewList.size() - 1; i >= mRecyclePhotoViewList.size()
                        - diff; i--) {
                    int newIdx = mRecyclePhotoViewList.size() - 1 - i + originCount;
                    PhotoView2 oldPhotoView = mRecyclePhotoViewList.get(i);
                    PhotoView2 newPhotoView = new PhotoView2(this, newIdx,
                            true)
                            .setEditor(this);
                    newPhotoView.setPath(oldPhotoView.getPath());
                    newPhotoView.setBitmap(oldPhotoView.getBitmap());
                    mPhotoViewList.add(newPhotoView);
                }
            }
            mRecyclePhotoViewList.clear();
        }
    }

    /**
     * Insets the template by progressValue pixels on each side of a bmpW x bmpH area and puts the
     * result into each cell's padding path, then re-applies the margin zoom and the current angle.
     * For 20 px on 1080 x 1080 with a template 100 wide the scale is 1040/100 = 10.4, the shift is
     * 20, and mCurrentPaddingRatio is 1040/1080 = 0.963.
     */
    public void layoutWithPadding(int progressValue, int bmpW, int bmpH) {
        mFrameSizeInPixels = progressValue;
        Logger.log("fahfaohfoia==" + getWidth() + "..." + getHeight());
        Matrix matrix = new Matrix();
        matrix.postScale(((float) bmpW - 2 * progressValue) / (float) mCurSvgItem.width, ((float) bmpH - 2 * progressValue) / (float) mCurSvgItem.height);
        matrix.postTranslate(progressValue, progressValue);
        mCurrentPaddingRatio = ((float) bmpW - 2 * progressValue) / (float) bmpW;
        for (int i = 0; i < mPhotoViewList.size(); i++) {
            PhotoView2 pv = mPhotoViewList.get(i);
            Path path = new Path(PathParser.parsePath(mCurSvgItem.paths.get(i)));
            pv.setOriginPath(path);
            Path p = new Path(path);
            p.transform(matrix);
            pv.setPaddingPath(p);
            pv.updateMatrix();
        }


        // The margin zoom is applied only when a margin is in effect, since a value of 1 would
        // leave the paths as they are.
        if (mBeforeMarginValue < 1) {
            mPhotoViewList.zoomPaths(mBeforeMarginValue);
        }

        photoSizes.clear();
        for (int i = 0; i < mPhotoViewList.size(); i++) {
            PhotoView2 pv = mPhotoViewList.get(i);
            Path path = new Path(pv.getPath());
            RectF bounds = new RectF();
            path.computeBounds(bounds, true);
            photoSizes.add(new PhotoSizeInfo(bounds.width(), bounds.height(),
                    bounds.width(), bounds.height()));
        }

        // Re-applies the stored angle to the new paths: mDegreeRatioBefore is zeroed so
        // setPhotoPadding sees the full angle as a change; progress is angle + 30, so 15 degrees
        // passes 45. With an angle of 0 setPhotoPadding returns at once.
        int degree = (int) mDegreeRatioBefore + 30;
        mDegreeRatioBefore = 0;
        setPhotoPadding(degree, false);
        invalidate();
    }

    /**
     * Getters returning the stored edit values used to restore the edit controls.
     */
    public int getPhotoPadding() {
        return mFrameSizeInPixels;
    }

    public float getPhotoDegreeRatio() {
        return mDegreeRatioBefore;
    }

    public int getPhotoMarginProgress() {
        return mCurrentMarginProgress;
    }

    public int getPhotoRoundProgress() {
        return mCurrentBlurValue;
    }

    /**
     * Turns slider progress into an angle of progress minus 30, so progress 30 is 0 degrees and 45
     * is 15. changeDegree gets both the change since the last call and the new total, and nothing
     * happens when the angle is unchanged.
     */
    public void setPhotoPadding(int progress, boolean isMixing) {
        float degree = (float) progress - 30.0f;
        if (degree == mDegreeRatioBefore)
            return;
        mPhotoViewList.changeDegree(degree - mDegreeRatioBefore, degree, isMixing);
        mDegreeRatioBefore = degree;
        // Any angle change drops the corner rounding to 0 on every cell and resets its stored
        // progress.
        mRoundValueBeforePerStep = 0f;
        this.mCurrentBlurValue = 0;
        mPhotoViewList.setRound(0f);
        invalidate();
    }

    public Bitmap getBitmapPhotoForeground() {

        return mPhotoForegroundBmp;
    }


    /**
     * Image collages draw in a fixed back-to-front order: background, cells, magazine overlay or
     * frame, stickers, then the swap shadow on top. The text type draws only a background and
     * frame, and image collages draw nothing while no template is set.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        Log.d("CALL ONDRAW", "11111");
        if (mTypeCollage != 19) {
            if (mCurSvgItem == null) {
                return;
            }
            drawBackground(canvas, mBackgroundColor);

            if (mPhotoViewList != null) {
                mPhotoViewList.drawPhotos(canvas);
            }

            if (isMagazine) {
                drawMagazine(canvas);
            } else {
                drawFrame(canvas, mFrameColor);
            }

            if (mStickerViewList != null) {
                mStickerViewList.drawStickers(canvas);
            }

            // The drag shadow is drawn only during a swap while no sticker is current.
            if (mIsSwapping && mStickerViewList.getCurrentStickerIndex() == -1) {
                if (mSwapView != null) {
                    if (mCollageRect != null) {
                        canvas.save();
                        canvas.clipRect(mCollageRect);
                        canvas.restore();
                        mSwapView.drawShadow(canvas);
                    }
                }
            }

        } else {
            Logger.debug(TAG, "draw text collage");
            if (mBgGalleryBmp != null) {

                // draw background image centered on the collage rect
                int heightRemain = mBgGalleryBmp.getHeight() - mCollageRect.height();
                int widthRemain = mBgGalleryBmp.getWidth() - mCollageRect.width();
                Logger.debug(TAG, "remain: w=" + widthRemain + "_h=" + heightRemain);

                // Halving the size difference centers the gallery bitmap at its own size: a 1200 x
                // 1600 bitmap on a 1080 x 1440 rect gives halves 60 and 80 and the rect
                // -60,-80,1140,1520. A smaller bitmap gives negative halves and a rect inset from
                // the collage.
                int halfRemainOfHeight = heightRemain >> 1;
                int halfRemainOfWidth = widthRemain >> 1;

                Logger.debug(TAG, "half123=" + halfRemainOfHeight + "_top=" + mCollageRect.top);
                Logger.debug(TAG, "old rect=" + mCollageRect);
                Rect rect = new Rect(mCollageRect.left - halfRemainOfWidth,
                        mCollageRect.top - halfRemainOfHeight,
                        mCollageRect.right + halfRemainOfWidth,
                        mCollageRect.bottom + halfRemainOfHeight);
                Logger.debug(TAG, "new rect=" + rect);
                canvas.drawBitmap(mBgGalleryBmp, null, rect, mBitmapPaint);
            } else {
                drawBackground(canvas, mBackgroundColor);
            }

            drawFrame(canvas, mFrameColor);
        }
    }

    /**
     * Draws the magazine bitmap stretched to the collage rect, clipped to it.
     */
    private void drawMagazine(Canvas canvas) {
        canvas.save();
        canvas.clipRect(mCollageRect);
        canvas.drawBitmap(magazineBmp, null, mCollageRect, mBitmapPaint);
        canvas.restore();
    }

    /*
     * draw the background color, pattern or bitmap
     */
    private void drawBackground(Canvas canvas, int backgroundColor) {
        // The pattern marker selects a bitmap background, any other value is a plain color. A
        // gallery background paints white and then the tiling shader over the whole canvas;
        // otherwise mBackgroundBmp is drawn at the origin at the size it was resized to.
        Logger.debug(TAG, "-------color=" + backgroundColor);
        if (backgroundColor == 30212) {
            Logger.debug(TAG, "mBackgroundPaint=" + mBackgroundPaint);
            if (mIsBackGroundNoNeedResize) {
                Paint p = new Paint();
                p.setColor(Color.WHITE);
                canvas.drawPaint(p);
                canvas.drawPaint(mBackgroundPaint);
            } else {
                canvas.drawBitmap(mBackgroundBmp, 0, 0, null);
            }
        } else {
            canvas.drawColor(backgroundColor);
        }
    }

    /**
     * draw the four sides of the frame around the collage rect
     */
    private void drawFrame(Canvas canvas, @ColorInt int frameColor) {
        Logger.debug(TAG, "drawFrame color=" + frameColor);

        // A transparent frame color draws no frame at all.
        if (mCollageRect == null || frameColor == Color.TRANSPARENT) {
            return;
        }

        canvas.save();
        canvas.clipRect(mCollageRect);
        canvas.restore();

        // left side
        canvas.save();
        // Each side is a band mFrameWidth wide along one edge of the collage rect, each within its
        // own save and restore because drawFrameSide narrows the clip.
        drawFrameSide(canvas, 0, 0, mFrameWidth, mCollageRect.height(), frameColor);
        canvas.restore();

        // top side
        canvas.save();
        drawFrameSide(canvas, 0, 0, mCollageRect.width(), mFrameWidth, frameColor);
        canvas.restore();

        // right side
        canvas.save();
        drawFrameSide(canvas, mCollageRect.width() - mFrameWidth, 0, mCollageRect.width(),
                mCollageRect.height(), frameColor);
        canvas.restore();

        // bottom side
        canvas.save();
        drawFrameSide(canvas, 0, mCollageRect.height() - mFrameWidth, mCollageRect.width(),
                mCollageRect.height(), frameColor);
        canvas.restore();
    }

    /**
     * Clips to one band and fills it with the tiled frame pattern when color is the marker, or
     * with the solid color otherwise.
     */
    private void drawFrameSide(Canvas canvas, int left, int top, int right, int bottom, int color) {
        CanvasUtils.clipToRect(canvas, left, top, right, bottom);

        if (color == 30212) {
            canvas.drawPaint(mFramePaint);
        } else {
            canvas.drawColor(color);
        }

        canvas.clipRect(mCollageRect);
    }

    /**
     * Sizes the view to the collage ratio from the width spec: for ratio 1 or above the height is
     * width / ratio, so 1080 at 1.5 gives 1080 x 720. Below 1 the same resolved width is taken as
     * the height, or the current height for the photo-frame type, and the width is height x ratio,
     * so 1080 at 0.75 gives 810 x 1080.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The final size of the view is based on the specifications and the
        // measured size of this view.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Logger.log("fhhhhhh=== 11");
        // A ratio of 0 or below keeps the size from super.onMeasure, avoiding a division by zero.
        if (mCollageViewRatio <= 0) {
            return;
        }

        int calWidth;
        int calHeight;

        // Account for padding too
        int maxWidth = getPaddingLeft() + getPaddingRight() + getSuggestedMinimumWidth();

        // If the ratio is 1 or bigger, the height is calculated from the width,
        // else the width is calculated from the height
        if (mCollageViewRatio >= 1) {
            // resolveSizeAndState gives the spec size for an exact spec and otherwise no more than
            // the padding plus the minimum width.
            calWidth = FrameLayout.resolveSizeAndState(maxWidth, widthMeasureSpec, 1);
            calHeight = (int) (calWidth / mCollageViewRatio);
        } else {
            Logger.log("yyyfafafab==" + mIsPhotoFrameType);
            if (mIsPhotoFrameType) {
                calHeight = getHeight();
            } else {
                calHeight = FrameLayout.resolveSizeAndState(maxWidth, widthMeasureSpec, 1);
            }
            calWidth = (int) (calHeight * mCollageViewRatio);
        }

        Logger.debug(TAG, "resolveSizeAndState w=" + calWidth + "_h=" + calHeight);

        // MUST CALL THIS
        setMeasuredDimension(calWidth, calHeight);
    }

    /**
     * Photo-frame layouts below ratio 1 take their height from the current height in onMeasure
     * rather than from the width spec.
     */
    public void setPhotoFrameType(boolean mIsPhotoFrameType) {
        this.mIsPhotoFrameType = mIsPhotoFrameType;
    }

    /**
     * For image collages the event goes first to stickers, then to the gesture detector and either
     * the swap view or the cell list, and the focus kind is updated on the way. The text type only
     * redraws on events other than up and cancel and reports them as not handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result = false;
        if (ev == null) {
            return result;
        }

        if (mTypeCollage != 19) {
            // Earlier focus is cleared at the start of each event; the dispatch below sets it
            // again on whatever is hit.
            if (mFocusViewType != -1) {
                clearAllFocus();
            }

            if (!mIsSwapping) {
                // For sticker focusing: touch hit on sticker
                result = mStickerViewList.dispatchStickerTouch(ev);
            }

            //check first, prevent missing touch event out range sticker bound rect
            if (result && mStickerViewList.getCurrentStickerIndex() != -1) {
                // Check type sticker that is focused: 0 image, 1 text
                switch (mStickerViewList.get(mStickerViewList.getCurrentStickerIndex()).getType()) {
                    case 0:
                        mFocusViewType = FOCUS_STICKER_IMAGE;
                        break;
                    case 1:
                        mFocusViewType = FOCUS_STICKER_TEXT;
                        break;
                    default:
                        break;
                }
                Logger.debug(TAG, "onFocusedView 111111");
                Logger.debug(TAG, "onFocusedView idnx="
                        + mStickerViewList.get(mStickerViewList.getCurrentStickerIndex()).getType() + "_aaa="
                        + mFocusViewType);
                handleTouchUp(ev);
                return true;
            } else if (mFocusViewType == FOCUS_STICKER_IMAGE || mFocusViewType == FOCUS_STICKER_TEXT) {// already sticker be clicked
                // 1 is a text sticker, any other found type is treated as an image, and -1 means
                // no sticker is under the touch.
                int stickerType = mStickerViewList.findTouchedStickerType(ev);
                if (stickerType != -1) {
                    if (stickerType == 1) {
                        mFocusViewType = FOCUS_STICKER_TEXT;
                    } else {
                        mFocusViewType = FOCUS_STICKER_IMAGE;
                    }

                    Logger.debug(TAG, "switch sticker");
                    Logger.debug(TAG, "11  idnxbbb=" + mFocusViewType);
                    Logger.debug(TAG, "onFocusedView 22222");
                    handleTouchUp(ev);
                    return true;
                } else {
                    // From Sticker to Photo.
                    Logger.debug(TAG, "outside sticker");
                    clearAllFocus();
                    mFocusViewType = -1;
                    Log.d("aaaaaaaaaaaaaaaaaa", "FOCUS_ON_NOTHING");
                    handleTouchUp(ev);
                    return true;
                }
            }

            // For photo editing
            if (mGestureDetector != null) {
                // The detector is fed every event that gets this far so it can detect long
                // presses, even while the cell list handles the same event.
                mGestureDetector.onTouchEvent(ev);
            }
            if (mIsSwapping && mSwapView != null) {
                result = mSwapView.onTouch(ev);
            } else if (mPhotoViewList != null) {
                result = mPhotoViewList.dispatchTouch(ev);
                if (result) {
                    mFocusViewType = FOCUS_PHOTO;
                    // A handled touch on a cell without a bitmap is reported as FOCUS_EMPTY_PHOTO
                    // instead of FOCUS_PHOTO.
                    if (mPhotoViewList.get(mPhotoViewList.getCurrentPhotoIndex()).getBitmap() == null)
                        mFocusViewType = FOCUS_EMPTY_PHOTO;
                }
            }

            // An unhandled event leaves nothing focused, so the next event skips the clearAllFocus
            // at the top.
            if (!result) {
                mFocusViewType = -1;
            }

            handleTouchUp(ev);
        } else {
            final int action = ev.getAction();
            if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
                invalidate();
            }
        }

        return result;
    }

    /*
     * when release touch event, notify to activity
     */
    private void handleTouchUp(MotionEvent ev) {

        // Only ACTION_UP is reported, with the focus kind that this event left in mFocusViewType.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (mCollageViewListener != null) {
                Log.d("aaaaaaaaaaaaaaaa", "" + mFocusViewType);
                mCollageViewListener.onTouchUp(mFocusViewType);
            }
        }
    }

    /**
     * The sticker's index is the list size before adding, so it sits at the end; it becomes the
     * current sticker, the focus kind follows its class, and any cell selection is cleared so only
     * the sticker is selected.
     */
    @Override
    public void addSticker(Sticker stickerView) {
        Logger.log("stickerView: " + stickerView);
        stickerView.setCollageView(this);
        Logger.debug(TAG, "size=" + mStickerViewList.size());
        stickerView.setIndex(mStickerViewList.size());

        mStickerViewList.add(stickerView);
        // Indexes are renumbered after the add so every sticker's index matches its position.
        mStickerViewList.setCurrentStickerIndex(mStickerViewList.size() - 1);
        mStickerViewList.updateIndexes();

        if (stickerView instanceof ImageSticker) {
            mFocusViewType = FOCUS_STICKER_IMAGE;
        } else if (stickerView instanceof TextSticker) {
            mFocusViewType = FOCUS_STICKER_TEXT;
        }

        if (mPhotoViewList != null) {
            mPhotoViewList.clearSelection();
        }
    }

    /**
     * Out-of-range indexes are ignored. The removed sticker is released and marked -1, no sticker
     * stays current, later stickers are renumbered, and the save listener is told which index
     * went.
     */
    @Override
    public void removeSticker(int index) {
        if (mStickerViewList == null || (index >= mStickerViewList.size()) || index < 0) {
            return;
        }
        Sticker sticker = mStickerViewList.get(index);
        sticker.release();
        sticker.setIndex(-1);
        mStickerViewList.setCurrentStickerIndex(-1);
        mStickerViewList.remove(index);
        mStickerViewList.updateIndexes();

        if (onSaveListener != null) {
            onSaveListener.onStickerRemoved(index);
        }
    }

    /**
     * Receives the rendered bitmap from createSaveBitmap and sticker removals from removeSticker.
     */
    public interface OnSaveListener {
        void onBitmapSaved(Bitmap saveBitmap);

        void onStickerRemoved(int index);
    }

    public CollageView setSaveListener(OnSaveListener onSaveListener) {
        this.onSaveListener = onSaveListener;
        return this;
    }

    /**
     * Sets a cell's bitmap and then calls updateMatrix, the same pairing this class uses after
     * every bitmap or path change; an out-of-range index is not guarded here.
     */
    @Override
    public void setPhotoBitmap(int idx, Bitmap bitmap) {
        mPhotoViewList.get(idx).setBitmap(bitmap);
        mPhotoViewList.get(idx).updateMatrix();
    }

    @Override
    public void setTypeCollage(int typeCollage) {
        mTypeCollage = typeCollage;
    }

    /**
     * Stores the resolution value; the shown code does not read mAspectRatio again.
     */
    @Override
    public void setSaveResolution(int aspectRatio) {
        mAspectRatio = aspectRatio;
    }

    /**
     * The temporary save view is released only when a listener is set, in the same step that
     * passes the save path on.
     */
    @Override
    public void onSaved(String savePath) {
        Logger.debug(TAG, "onSavedDone = " + savePath);
        if (mCollageViewListener != null) {
            // release the temporary view used for saving
            if (mRatioCollageView != null) {
                mRatioCollageView.releaseResources();
                mRatioCollageView = null;
            }
            mCollageViewListener.onSaveDone(savePath);
        }
    }

    /**
     * These SaveTask and editor callbacks have empty bodies here.
     */
    @Override
    public void onSaveStart() {

    }

    @Override
    public void onStickerFocused(int index) {

    }

    @Override
    public void onStickerUnfocused(int index) {

    }

    @Override
    public void onPhotoClicked(int index) {

    }

    @Override
    public void onSavedUri(Uri uri) {

    }

    /**
     * Acts on the selected cell and does nothing when no cell is selected.
     */
    @Override
    public void flipPhoto() {
        if (mPhotoViewList == null || (mPhotoViewList.getCurrentPhotoIndex() == -1)) {
            return;
        }
        mPhotoViewList.get(mPhotoViewList.getCurrentPhotoIndex()).flip();
    }

    /**
     * Takes back the last pan, zoom, rotation, flip or reset of the selected photo.
     */
    @Override
    public void undo() {
        if (mPhotoViewList == null || (mPhotoViewList.getCurrentPhotoIndex() == -1)) {
            return;
        }
        mPhotoViewList.get(mPhotoViewList.getCurrentPhotoIndex()).undo();
    }

    /**
     * Re-applies the last step that undo took back on the selected cell; nothing happens without a
     * selection.
     */
    @Override
    public void redo() {
        if (mPhotoViewList == null || (mPhotoViewList.getCurrentPhotoIndex() == -1)) {
            return;
        }
        mPhotoViewList.get(mPhotoViewList.getCurrentPhotoIndex()).redo();
    }

    /**
     * Puts the unblurred gallery photo back as the background.
     */
    @Override
    public void showGalleryBackground() {
        if (mOriginBgGalleryBmp != null && !mOriginBgGalleryBmp.isRecycled()) {
            setBgGallery(mOriginBgGalleryBmp.copy(Bitmap.Config.ARGB_8888, true));
        }
    }

    /**
     * Ends editing: nothing stays selected.
     */
    @Override
    public void saveEdit() {
        clearAllFocus();
        // clearAllFocus only unfocuses cells, so the list's own selection is cleared too, leaving
        // no current cell for the edit helpers above.
        if (mPhotoViewList != null) {
            mPhotoViewList.clearSelection();
        }
        mFocusViewType = -1;
        invalidate();
    }

}
