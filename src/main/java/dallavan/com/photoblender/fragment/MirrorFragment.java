/*
 * Lets the user turn one photo into a mirrored composition, pick an aspect ratio and save the
 * result. onViewCreated builds the thumbnail strip and starts LoadImageTask, which decodes the
 * image whose path is stored under "img_path" in the default shared preferences. Only after that
 * bitmap arrives does setupMirrorView create the MirrorView, because its constructor reads the
 * bitmap's size. Thumbnail taps reach onMirrorSelected, which switches the view's layout index or
 * ratio according to toolMode (1 mirror layouts, 2 3D layouts with a frame drawable, 3 ratios) and
 * lays it out again. Save runs SaveImageTask, whose MirrorView.render draws the current layout at
 * output size into a PNG in the cache directory before the MirrorListener is told; relayout,
 * render, onDraw and onTouchEvent are synchronized on the view, so the enlarged layout used while
 * saving is never drawn on screen.
 */
package dallavan.com.photoblender.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.photoblender.adapter.MirrorAdapter;
import dallavan.com.photoblender.custom.asynctask1.BackgroundTask;
import dallavan.com.photoblender.custom.dialog.DialogHelper;
import dallavan.com.photoblender.utils.AnalyticsHelper;
import dallavan.com.photoblender.utils.AppConstants;
import dallavan.com.photoblender.utils.BitmapUtils;
import dallavan.com.photoblender.utils.ImageSizeUtils;

import com.editor.photomaker.pip.camera.collagemaker.R;

import mirror.MirrorPiece;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Receives its own button clicks and the thumbnail taps from MirrorAdapter; the three tool indices
 * below remember each tool's selection so that switching tools shows it again.
 */
public class MirrorFragment extends Fragment implements View.OnClickListener, MirrorAdapter.MirrorSelectListener {


    /**
     * Ratio indices as used by setAspectRatio and the ratio thumbnail list; setAspectRatio also
     * handles 8 (5:4), 9 (16:9) and 10 (9:16), which have no constant.
     */
    public static final int RATIO_1_1 = 0;
    public static final int RATIO_1_2 = 1;
    public static final int RATIO_2_1 = 2;
    public static final int RATIO_2_3 = 3;
    public static final int RATIO_3_2 = 4;
    public static final int RATIO_3_4 = 5;
    public static final int RATIO_4_3 = 6;
    public static final int RATIO_4_5 = 7;
    private View mirrorLayout;
    private LinearLayout bottomBar;
    private RecyclerView thumbRecycler;
    private RelativeLayout topBar;
    private MirrorAdapter thumbAdapter;

    int lastIndex;
    private MirrorView mirrorView;
    private Bitmap loadedBitmap;
    private RelativeLayout photoContainer;
    private MirrorListener resultListener;
    private int screenHeight;
    private int screenWidth;
    /**
     * Filled in onViewCreated; setupMirrorView reads its density for the insets, so it must be set
     * before the view is built.
     */
    private DisplayMetrics _displayMetrics;

    /**
     * Added to the top of every layout block in the three layout methods; onCreate sets it to 0.
     */
    private int verticalOffset;
    /**
     * Shared flip matrices, refilled in place by MirrorView.resetFlipMatrices for each layout
     * size: matrixHFlip mirrors x across the width, matrixVFlip mirrors y across the height,
     * matrixHVFlip does both.
     */
    private Matrix matrixHFlip;
    private Matrix matrixVFlip;
    private Matrix matrixHVFlip;
    /**
     * Left as the identity built in onCreate; buildPieces passes it for pieceFullD and pieceFullE
     * where the other two-part pieces pass a flip matrix.
     */
    private Matrix transformMatrix;
    private int defaultIndex;
    /**
     * Current ratio as width and height parts; the layout methods only use their quotient, so the
     * initial 16:16 lays out the same as 1:1.
     */
    private float ratioWidth;
    private float ratioHeight;

    private static final String FUNCTION_MIRROR = "MIRROR";
    /**
     * Which thumbnail list is showing: 1 mirror layouts, 2 3D layouts, 3 ratios; onMirrorSelected
     * branches on it.
     */
    private int toolMode;
    /**
     * Holds the layout index, which is the thumbnail index plus one, so the btn_mirror1 case
     * subtracts one to reselect the thumbnail.
     */
    private int toolOneIndex;
    /**
     * Stays -1 until a 3D thumbnail is picked; afterwards it is that thumbnail's index.
     */
    private int toolTwoIndex;
    /**
     * Ratio index given to setAspectRatio; setupMirrorView also applies it when the view is first
     * created.
     */
    private int toolThreeIndex;

    /**
     * Indexed by 3D thumbnail index in onMirrorSelected, so it needs an entry for every 3D item.
     * Entries 0–15 come in pairs, matching the even/odd choice of layout 1 or 2 there; entries
     * 16–19 share one drawable and 20–23 another, although both groups map onto layouts 16–19.
     */
    private int[] iconResIds;


    /**
     * Implemented by the host; when none is passed to newInstance, onCreate looks for an
     * implementer among the fragments of the parent manager.
     */
    public interface MirrorListener {
        void onMirrorResult(Bundle data);
    }

    /**
     * The listener is kept only in a field, not in the arguments Bundle, so a fragment the system
     * recreates starts with it null.
     */
    public static MirrorFragment newInstance(MirrorListener listener) {
        MirrorFragment fragment = new MirrorFragment();
        fragment.resultListener = listener;
        return fragment;
    }

    /**
     * Starts on the mirror layout tool with its first thumbnail selected and no 3D thumbnail
     * selected.
     */
    public MirrorFragment() {
        super();

        toolMode = 1;
        toolOneIndex = 0;
        toolTwoIndex = -1;
        toolThreeIndex = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated tool has lost its listener; the editor beside it in the manager is it.
        for (Fragment fragment : getParentFragmentManager().getFragments()) {
            // The null check keeps a listener already set and otherwise takes the first matching
            // fragment.
            if (resultListener == null && fragment instanceof MirrorListener) {
                resultListener = (MirrorListener) fragment;
            }
        }
        // The flip matrices start as identity here and get their real values from
        // MirrorView.resetFlipMatrices.
        matrixHFlip = new Matrix();
        matrixVFlip = new Matrix();
        matrixHVFlip = new Matrix();
        transformMatrix = new Matrix();
        verticalOffset = 0;
        // overlay for each 3D item of the thumbnail list
        iconResIds = new int[]{R.drawable.mirror_3d_1,
                R.drawable.mirror_3d_1,
                R.drawable.mirror_3d_2,
                R.drawable.mirror_3d_2,
                R.drawable.mirror_3d_3,
                R.drawable.mirror_3d_3,
                R.drawable.mirror_3d_4,
                R.drawable.mirror_3d_4,
                R.drawable.mirror_3d_5,
                R.drawable.mirror_3d_5,
                R.drawable.mirror_3d_6,
                R.drawable.mirror_3d_6,
                R.drawable.mirror_3d_7,
                R.drawable.mirror_3d_7,
                R.drawable.mirror_3d_8,
                R.drawable.mirror_3d_8,
                R.drawable.mirror_3d_9,
                R.drawable.mirror_3d_9,
                R.drawable.mirror_3d_9,
                R.drawable.mirror_3d_9,
                R.drawable.mirror_3d_10,
                R.drawable.mirror_3d_10,
                R.drawable.mirror_3d_10,
                R.drawable.mirror_3d_10};
        lastIndex = -1;
        defaultIndex = 5;
        ratioWidth = 16.0f;
        ratioHeight = 16.0f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mirror, container,
                false);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The lists must exist before setupThumbnails reads AppConstants.mirrorList below and
        // before the 3D and ratio buttons show their lists.
        AppConstants.initMirrorList();
        AppConstants.initMirror3dList();
        AppConstants.initRatioList();
        AppConstants.initAdditionalList();

        // The screen size in pixels is taken once here and used for every layout; setupMirrorView
        // only falls back to Display.getSize when these are not positive.
        this._displayMetrics = new DisplayMetrics();
        this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(this._displayMetrics);

        screenHeight = this._displayMetrics.heightPixels;
        screenWidth = this._displayMetrics.widthPixels;
        bindViews(view);
        // Starts on the mirror layout list; the view for the photo is created later, when
        // LoadImageTask finishes.
        setupThumbnails(AppConstants.mirrorList, toolOneIndex);
        // Until the decoded bitmap arrives, mirrorView stays null and onMirrorSelected returns
        // without doing anything.
        new LoadImageTask().executeOnExecutor(BackgroundTask.THREAD_POOL_EXECUTOR);

        AnalyticsHelper.logMirrorScreen();
    }

    /**
     * Keeps the views later code reads: mirrorLayout gives setAspectRatio its size, photoContainer
     * hosts MirrorView, and the heights of bottomBar and topBar are taken off the screen height.
     */
    private void bindViews(View view) {
        this.mirrorLayout = view.findViewById(R.id.layout_mirror);
        this.thumbRecycler = (RecyclerView) view.findViewById(R.id.mirror_recycler);
        this.photoContainer = (RelativeLayout) view.findViewById(R.id.mirror_photo);
        this.bottomBar = (LinearLayout) view.findViewById(R.id.mirror_bottombar);
        this.topBar = (RelativeLayout) view.findViewById(R.id.mirror_topbar);

        view.findViewById(R.id.btn_mirror1).setOnClickListener(this);
        view.findViewById(R.id.btn_mirror_3d).setOnClickListener(this);
        view.findViewById(R.id.btn_mirror_rario).setOnClickListener(this);
        view.findViewById(R.id.btn_mirror_exit).setOnClickListener(this);
        view.findViewById(R.id.btn_mirror_save).setOnClickListener(this);
    }

    /**
     * Builds a new horizontal adapter each time a tool is chosen, so the index passed in is the
     * one the new list shows as selected; taps come back to onMirrorSelected.
     */
    private void setupThumbnails(ArrayList<String> items, int selectedIndex) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        this.thumbRecycler.setLayoutManager(layoutManager);
        this.thumbAdapter = new MirrorAdapter(getActivity(), items, selectedIndex).setOnItemClickListener(this);
        this.thumbRecycler.setAdapter(thumbAdapter);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_mirror1:
                toolMode = 1;
                // A toolOneIndex of 0 means no layout was chosen yet, so thumbnail 0 is shown as
                // selected.
                if (toolOneIndex > 0) {
                    setupThumbnails(AppConstants.mirrorList, toolOneIndex - 1);
                } else {
                    setupThumbnails(AppConstants.mirrorList, toolOneIndex);
                }
                break;

            case R.id.btn_mirror_3d:
                toolMode = 2;
                setupThumbnails(AppConstants.mirror3dList, toolTwoIndex);
                break;

            case R.id.btn_mirror_rario:
                toolMode = 3;
                setupThumbnails(AppConstants.ratioList, toolThreeIndex);
                break;

            case R.id.btn_mirror_save:
                // The fragment is popped right after the save starts; the task keeps using the
                // MirrorView and resultListener this fragment already holds.
                new SaveImageTask().execute();
                getActivity().getSupportFragmentManager().popBackStack();
                break;

            case R.id.btn_mirror_exit:
                getActivity().getSupportFragmentManager().popBackStack();
                break;
        }
    }

    /**
     * Runs on each layout change of the bottom bar, so the mirror area follows the bar's real
     * height once it is known; it rebuilds the layout without invalidating.
     */
    private void onBottomBarLaidOut(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int cropViewHeight = screenHeight - bottomBar.getHeight();
        mirrorView.relayout(screenWidth, cropViewHeight, false);
    }

    /**
     * Pixel insets from 92dp and 140dp, set in setupMirrorView; only layout 0, the whole fitted
     * photo, uses them, through fitMatrix and render.
     */
    private float topInset;
    private float bottomInset;

    /**
     * Must run after loadedBitmap is set, since the MirrorView constructor reads its width and
     * height.
     */
    private void setupMirrorView() {
        Display display = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int widt = size.x;
        int heig = size.y;

        topInset = 92.0f * this._displayMetrics.density;
        bottomInset = this._displayMetrics.density * 140.0f;

        if (screenWidth <= 0) screenWidth = widt;
        if (screenHeight <= 0) screenHeight = heig;

        // bottomBar may not be laid out yet and report a height of 0; the layout listener and the
        // posted relayout below repeat this with its real height.
        int cropViewHeight = screenHeight - bottomBar.getHeight();
        mirrorView = new MirrorView(getActivity(), screenWidth, cropViewHeight);

        photoContainer.addView(mirrorView);

        // Applies the remembered ratio (1:1 at first), which also moves layout 0 to layout 1 and
        // invalidates the view.
        setAspectRatio(toolThreeIndex);

        bottomBar.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> onBottomBarLaidOut(v, l, t, r, b, ol, ot, or, ob));

        // The posted runnable runs later on the UI thread, by which time the bar has normally been
        // measured.
        bottomBar.post(() -> relayoutMirror());
    }

    private void relayoutMirror() {
        int cropViewHeight = screenHeight - bottomBar.getHeight();
        mirrorView.relayout(screenWidth, cropViewHeight, false);
    }


    /**
     * Decodes a 3D frame drawable into mirrorView.mirrorBitmap, reusing that bitmap's memory
     * through inBitmap where it can.
     */
    @SuppressLint("NewApi")
    private void loadResourceBitmap(int resId) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // With no bitmap to reuse, a bounds-only decode gives the drawable's size, and a blank
        // ARGB_8888 bitmap of that size is made to decode into.
        if (mirrorView.mirrorBitmap == null || mirrorView.mirrorBitmap.isRecycled()) {
            opts.inJustDecodeBounds = true;
            opts.inMutable = true;
            BitmapFactory.decodeResource(getResources(), resId, opts);
            mirrorView.mirrorBitmap = Bitmap.createBitmap(opts.outWidth, opts.outHeight, Bitmap.Config.ARGB_8888);

        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = 1;
        opts.inBitmap = mirrorView.mirrorBitmap;
        // BitmapFactory throws IllegalArgumentException when inBitmap cannot hold the new image;
        // the fallback recycles the old bitmap and decodes a fresh one without reuse.
        try {
            mirrorView.mirrorBitmap = BitmapFactory.decodeResource(getResources(), resId, opts);
        } catch (Exception e) {
            if (mirrorView.mirrorBitmap != null && !mirrorView.mirrorBitmap.isRecycled()) {
                mirrorView.mirrorBitmap.recycle();
            }
            mirrorView.mirrorBitmap = BitmapFactory.decodeResource(getResources(), resId);
        }
    }

    @Override
    public void onMirrorSelected(int previousIndex, int currentIndex) {
        if (mirrorView == null) return;

        switch (toolMode) {
            case 1:
                // Mirror layouts get the height left between the two bars; the first relayout
                // happens before setMode and only the second one asks for a redraw.
                int cropViewHeight = screenHeight - topBar.getHeight() - bottomBar.getHeight();

                mirrorView.relayout(screenWidth, cropViewHeight, false);
                mirrorView.showOverlay = false;
                // Thumbnail 0 selects layout 1, so layout 0, the plain fitted photo, is never
                // picked from this list.
                mirrorView.setMode(currentIndex + 1);
                mirrorView.relayout(screenWidth, cropViewHeight, true);

                toolOneIndex = currentIndex + 1;
                break;

            case 2:
                mirrorView.showOverlay = true;

                // Maps a 3D thumbnail to a layout: 0–15 alternate between layouts 1 and 2 by
                // parity, 16–19 keep their own index, and 20–23 reuse 16–19. For example, 5 picks
                // layout 2 and 21 picks layout 17.
                if (currentIndex > 15 && currentIndex < 20) {
                    mirrorView.setMode(currentIndex);
                } else if (currentIndex > 19) {
                    mirrorView.setMode(currentIndex - 4);
                } else {
                    if (currentIndex % 2 == 0) {
                        mirrorView.setMode(1);
                    } else {
                        mirrorView.setMode(2);
                    }
                }
                // 3D layouts are laid out in the full screen height, unlike the mirror tool above.
                mirrorView.relayout(screenWidth, screenHeight, false);
                // The frame is chosen by thumbnail index, not layout index, so the 3D list must
                // not have more items than iconResIds has entries (24).
                loadResourceBitmap(this.iconResIds[currentIndex]);
                mirrorView.postInvalidate();
                toolTwoIndex = currentIndex;
                break;

            case 3:
                setAspectRatio(currentIndex);
                toolThreeIndex = currentIndex;
                break;
        }

        // Rebinds the old and the new thumbnail row so that both redraw.
        thumbAdapter.notifyItemChanged(previousIndex);
        thumbAdapter.notifyItemChanged(currentIndex);
    }


    /**
     * Indices outside 0–10 leave the previous ratio in place; the view is laid out again either
     * way.
     */
    private void setAspectRatio(int ratioType) {
        if (ratioType == RATIO_1_1) {
            ratioWidth = 1.0f;
            ratioHeight = 1.0f;
        } else if (ratioType == RATIO_1_2) {
            ratioWidth = 1.0f;
            ratioHeight = 2.0f;
        } else if (ratioType == RATIO_2_1) {
            ratioWidth = 2.0f;
            ratioHeight = 1.0f;
        } else if (ratioType == RATIO_2_3) {
            ratioWidth = 2.0f;
            ratioHeight = 3.0f;
        } else if (ratioType == RATIO_3_2) {
            ratioWidth = 3.0f;
            ratioHeight = 2.0f;
        } else if (ratioType == RATIO_3_4) {
            ratioWidth = 3.0f;
            ratioHeight = 4.0f;
        } else if (ratioType == RATIO_4_3) {
            ratioWidth = 4.0f;
            ratioHeight = 3.0f;
        } else if (ratioType == RATIO_4_5) {
            ratioWidth = 4.0f;
            ratioHeight = 5.0f;
        } else if (ratioType == 8) {
            ratioWidth = 5.0f;
            ratioHeight = 4.0f;
        } else if (ratioType == 9) {
            ratioWidth = 16.0f;
            ratioHeight = 9.0f;
        } else if (ratioType == 10) {
            ratioWidth = 9.0f;
            ratioHeight = 16.0f;
        }

        int currentModeIndex = mirrorView.currentModeIndex;
        // Layout 0 draws the uncropped photo and ignores the ratio, so picking a ratio moves it to
        // layout 1.
        if (currentModeIndex == 0) {
            mirrorView.setMode(1);
        }

        // Before mirrorLayout is measured its size is 0, so the screen size is used instead; this
        // path invalidates, unlike the relayouts driven by the bottom bar.
        int cw = mirrorLayout.getWidth();
        int ch = mirrorLayout.getHeight();

        if (cw == 0 || ch == 0) {
            mirrorView.relayout(screenWidth, screenHeight, true);
        } else {
            mirrorView.relayout(cw, ch, true);
        }
    }

    /**
     * This renders the current layout to the cache file off the UI thread, then reports
     * FUNCTION_MIRROR under "fun_fragment" once the file is written.
     */
    private class SaveImageTask extends BackgroundTask<Void, Void, Void> {
        /**
         * Created when the task is constructed in onClick, so it uses the activity the fragment is
         * attached to at that moment.
         */
        ProgressDialog progressDialog = DialogHelper.createProgressDialog(getActivity(), getString(R.string.Please));

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
            Bundle data = new Bundle();
            data.putString("fun_fragment", FUNCTION_MIRROR);
            // The callback depends on mirrorView.saved, which render sets from the result of
            // compress.
            if (resultListener != null && mirrorView != null && mirrorView.saved) {
                resultListener.onMirrorResult(data);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            this.progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // render runs here, off the UI thread; because it is synchronized on the view, onDraw
            // and touch handling wait until it has restored the screen layout.
            if (mirrorView == null) return null;
            mirrorView.render(true, screenWidth, screenHeight);
            return null;
        }
    }

    /**
     * When non-null, onDraw and the non-zero branch of render draw it instead of loadedBitmap;
     * render's layout 0 branch draws it and then draws loadedBitmap over it.
     */
    private Bitmap sourceBitmap;

    /**
     * Draws the photo in one of 21 layouts indexed by currentModeIndex. Index 0 shows the whole
     * photo placed by fitMatrix; the others draw the current piece's source rect into two or four
     * destination rects, each under its own matrix. Dragging moves that source rect inside the
     * photo, and render repeats the drawing at output size for the file.
     */
    class MirrorView extends View {
        MirrorPiece pieceTopLeftA;
        MirrorPiece pieceTopLeftB;
        MirrorPiece pieceTopLeftC;
        MirrorPiece pieceTopRightA;
        MirrorPiece pieceTopRightB;
        MirrorPiece pieceRightA;
        MirrorPiece pieceHalfTopA;
        MirrorPiece pieceHalfTopB;
        MirrorPiece pieceHalfLeftA;
        MirrorPiece pieceHalfLeftB;
        MirrorPiece pieceCenterA;
        /**
         * 3D frame drawn over the current block when showOverlay is set; loadResourceBitmap fills
         * it.
         */
        Bitmap mirrorBitmap;
        MirrorPiece pieceCenterB;
        /**
         * Last touch position, used to turn each move into a delta.
         */
        float lastX;
        float lastY;
        RectF upperRect;
        RectF sideFullRectCenter;
        RectF topFullRectLeft;
        RectF halfSizeRectLeft;
        RectF rectHalfLeftA;
        RectF fullRect;
        RectF upperRightRect;
        RectF quadSizeRect;
        RectF rectHalfTopB;
        /**
         * 1 when the two-column source crop spans the photo's full height and is cut at the sides,
         * 5 when it spans the full width and is cut at top and bottom.
         */
        int topSizeMode;
        RectF rectHalfLeftB;
        /**
         * 0 when the two-row source crop spans the full width and is cut in height, 6 when it
         * spans the full height and is cut in width.
         */
        int sideSizeMode;
        RectF lowerRect;
        /**
         * 1 when the grid's source crop spans the full height and is cut in width, 0 when it spans
         * the full width and is cut in height.
         */
        int centerSizeMode;
        RectF lowerRightRect;
        RectF sideHalfRectTop;
        RectF halfRectH;
        RectF fullBoundsRect;
        RectF rectFullA;
        RectF rectFullB;
        RectF rectFullC;
        RectF rectFullD;
        Bitmap overlayBitmap;
        /**
         * Set on each touch down: flipX is true in the left half and flipY in the top half of the
         * fragment's screen size; moveSourceRect reverses drags by them.
         */
        boolean flipX;
        boolean flipY;
        MirrorPiece pieceFullA;
        MirrorPiece pieceFullB;
        MirrorPiece pieceFullC;
        MirrorPiece pieceFullD;
        MirrorPiece pieceFullE;
        MirrorPiece pieceFullF;
        MirrorPiece pieceFullG;
        MirrorPiece pieceFullH;
        Matrix displayMatrix;
        Paint paint;
        boolean touched;
        int selectedPiece;
        /**
         * 21 slots filled by buildPieces, one for each layout index; slots 0 and 1 hold the same
         * piece.
         */
        MirrorPiece[] pieces;
        int defaultMode;
        int currentModeIndex;
        boolean needLayout;
        boolean showOverlay;
        Paint overlayPaint;
        /**
         * Reused by drawPiece to hold a piece matrix followed by the outer matrix, so drawing
         * creates no Matrix objects.
         */
        Matrix concatMatrix2;
        Matrix concatMatrix3;
        Matrix concatMatrix4;
        RectF overlayRect;
        /**
         * Size of loadedBitmap at construction; every source rect is in these pixel coordinates.
         */
        int inBitmapWidth;
        int inBitmapHeight;
        /**
         * The size passed to the constructor; relayout does not change these, and render's layout
         * 0 branch sizes its output from them.
         */
        int screenWidth;
        int screenHeight;
        /**
         * Places the whole photo for layout 0; built once, in the constructor.
         */
        Matrix fitMatrix;
        /**
         * Set by render from the result of bitmap.compress and read by SaveImageTask.
         */
        boolean saved;

        /**
         * Requires loadedBitmap to be set. The three layout methods run before buildPieces because
         * the pieces are built from the rects they produce.
         */
        public MirrorView(Context context, int width, int height) {
            super(context);
            this.displayMatrix = new Matrix();
            this.paint = new Paint();
            this.touched = false;
            this.selectedPiece = -1;
            this.pieces = new MirrorPiece[21];
            this.defaultMode = 1;
            this.currentModeIndex = 1;
            this.needLayout = false;
            this.showOverlay = false;
            this.overlayPaint = new Paint();
            this.concatMatrix2 = new Matrix();
            this.concatMatrix3 = new Matrix();
            this.concatMatrix4 = new Matrix();
            this.overlayRect = new RectF();
            this.inBitmapWidth = loadedBitmap.getWidth();
            this.inBitmapHeight = loadedBitmap.getHeight();
            this.screenWidth = width;
            this.screenHeight = height;
            resetFlipMatrices(width, height);
            layoutTopRects(this.screenWidth, this.screenHeight);
            layoutSideRects(this.screenWidth, this.screenHeight);
            layoutBottomRects(this.screenWidth, this.screenHeight);
            buildPieces();
            this.paint.setAntiAlias(true);
            this.paint.setFilterBitmap(true);
            this.paint.setDither(true);

            // Fits the photo between the insets: a 1080×1920 view at density 3 (insets 276 and
            // 420) with a 2000×1500 photo gives scale min(0.54, 1.0) = 0.54, a 1080×810 image, dx
            // = 0 and dy = 276 + (1500 − 810) / 2 = 621.
            float drawableH = (float) this.screenHeight - bottomInset;
            float drawableW = (float) this.screenWidth;

            float scale = Math.min(drawableW / inBitmapWidth, drawableH / inBitmapHeight);

            float dx = (drawableW - inBitmapWidth * scale) / 2.0f;
            float dy = topInset + (drawableH - inBitmapHeight * scale) / 2.0f;

            if (fitMatrix == null) fitMatrix = new Matrix();
            fitMatrix.reset();
            fitMatrix.postScale(scale, scale);
            fitMatrix.postTranslate(dx, dy);
        }

        /**
         * Each flip is a scale by −1 followed by a shift back into the view; with width 1080, x =
         * 100 maps to 980 under matrixHFlip. displayMatrix is reset to identity here as well.
         */
        private void resetFlipMatrices(int width, int height) {
            displayMatrix.reset();
            matrixHFlip.reset();
            matrixHFlip.postScale(-1.0f, 1.0f);
            matrixHFlip.postTranslate((float) width, 0.0f);
            matrixVFlip.reset();
            matrixVFlip.postScale(1.0f, -1.0f);
            matrixVFlip.postTranslate(0.0f, (float) height);
            matrixHVFlip.reset();
            matrixHVFlip.postScale(-1.0f, -1.0f);
            matrixHVFlip.postTranslate((float) width, (float) height);
        }

        /**
         * Creates new pieces from the current rects and matrices, so each relayout also drops any
         * crop the user dragged; render saves and restores the crop around its own relayouts.
         */
        private void buildPieces() {
            this.pieceFullA = new MirrorPiece(4, this.fullRect, this.upperRect, this.upperRect, this.lowerRect, this.lowerRect, matrixHFlip, this.displayMatrix, matrixHFlip, this.centerSizeMode, this.fullBoundsRect);
            this.pieceTopRightA = new MirrorPiece(4, this.fullRect, this.upperRect, this.lowerRightRect, this.upperRect, this.lowerRightRect, matrixHFlip, matrixHFlip, this.displayMatrix, this.centerSizeMode, this.fullBoundsRect);
            this.pieceRightA = new MirrorPiece(4, this.fullRect, this.lowerRect, this.upperRightRect, this.lowerRect, this.upperRightRect, matrixHFlip, matrixHFlip, this.displayMatrix, this.centerSizeMode, this.fullBoundsRect);
            this.pieceCenterA = new MirrorPiece(4, this.fullRect, this.upperRect, this.upperRect, this.upperRect, this.upperRect, matrixHFlip, matrixVFlip, matrixHVFlip, this.centerSizeMode, this.fullBoundsRect);
            // The mode values picked here go where other pieces pass a size mode: pieceCenterB
            // gets 0 or 4, pieceFullB 1 or 3 and pieceFullC 3 or 4, by centerSizeMode.
            // moveSourceRect treats 1, 4 and 6 as sideways and 0, 3 and 5 as vertical, and each
            // choice keeps to the direction centerSizeMode implies.
            int mode = this.centerSizeMode == 0 ? 0 : 4;

            this.pieceCenterB = new MirrorPiece(4, this.fullRect, this.upperRightRect, this.upperRightRect, this.upperRightRect, this.upperRightRect, matrixHFlip, matrixVFlip, matrixHVFlip, mode, this.fullBoundsRect);
            mode = 1;
            if (this.centerSizeMode == 1) {
            } else {
                mode = 3;
            }

            this.pieceFullB = new MirrorPiece(4, this.fullRect, this.lowerRect, this.lowerRect, this.lowerRect, this.lowerRect, matrixHFlip, matrixVFlip, matrixHVFlip, mode, this.fullBoundsRect);
            mode = this.centerSizeMode == 0 ? 3 : 4;

            this.pieceFullC = new MirrorPiece(4, this.fullRect, this.lowerRightRect, this.lowerRightRect, this.lowerRightRect, this.lowerRightRect, matrixHFlip, matrixVFlip, matrixHVFlip, mode, this.fullBoundsRect);

            this.pieceHalfTopA = new MirrorPiece(2, this.sideFullRectCenter, this.topFullRectLeft, this.topFullRectLeft, matrixHFlip, this.topSizeMode, this.sideHalfRectTop);

            // topSizeMode is only 1 or 5 after layoutTopRects, so this yields 4 or 5.
            mode = this.topSizeMode;
            if (mode == 0) {
                mode = 0;
            } else {
                mode = mode == 5 ? 5 : 4;
            }

            this.pieceHalfTopB = new MirrorPiece(2, this.sideFullRectCenter, this.rectHalfTopB, this.rectHalfTopB, matrixHFlip, mode, this.sideHalfRectTop);

            this.pieceHalfLeftA = new MirrorPiece(2, this.halfSizeRectLeft, this.rectHalfLeftA, this.rectHalfLeftA, matrixVFlip, this.sideSizeMode, this.halfRectH);

            // sideSizeMode is only 0 or 6 after layoutSideRects, so this yields 3 or 6.
            mode = this.sideSizeMode;
            if (mode == 1) {
                mode = 1;
            } else {
                mode = mode == 6 ? 6 : 3;
            }

            this.pieceHalfLeftB = new MirrorPiece(2, this.halfSizeRectLeft, this.rectHalfLeftB, this.rectHalfLeftB, matrixVFlip, mode, this.halfRectH);

            this.pieceFullD = new MirrorPiece(2, this.sideFullRectCenter, this.topFullRectLeft, this.rectHalfTopB, transformMatrix, this.topSizeMode, this.sideHalfRectTop);
            this.pieceFullE = new MirrorPiece(2, this.halfSizeRectLeft, this.rectHalfLeftA, this.rectHalfLeftB, transformMatrix, this.sideSizeMode, this.halfRectH);

            this.pieceFullF = new MirrorPiece(2, this.sideFullRectCenter, this.topFullRectLeft, this.topFullRectLeft, matrixHVFlip, this.topSizeMode, this.sideHalfRectTop);
            this.pieceFullG = new MirrorPiece(2, this.halfSizeRectLeft, this.rectHalfLeftA, this.rectHalfLeftA, matrixHVFlip, this.sideSizeMode, this.halfRectH);

            // The four quarter-column pieces all use quadSizeRect and the four quarter rects; they
            // differ only in the order of rects and flip matrices they pass.
            this.pieceFullH = new MirrorPiece(4, this.quadSizeRect, this.rectFullA, this.rectFullB, this.rectFullC, this.rectFullD, matrixHFlip, matrixHFlip, this.displayMatrix, this.topSizeMode, this.sideHalfRectTop);

            this.pieceTopLeftA = new MirrorPiece(4, this.quadSizeRect, this.rectFullA, this.rectFullC, this.rectFullC, this.rectFullA, this.displayMatrix, matrixHFlip, matrixHFlip, this.topSizeMode, this.sideHalfRectTop);
            this.pieceTopLeftB = new MirrorPiece(4, this.quadSizeRect, this.rectFullB, this.rectFullD, this.rectFullB, this.rectFullD, this.displayMatrix, matrixHFlip, matrixHFlip, this.topSizeMode, this.sideHalfRectTop);
            this.pieceTopLeftC = new MirrorPiece(4, this.quadSizeRect, this.rectFullA, this.rectFullB, this.rectFullB, this.rectFullA, this.displayMatrix, matrixHFlip, matrixHFlip, this.topSizeMode, this.sideHalfRectTop);
            this.pieceTopRightB = new MirrorPiece(4, this.quadSizeRect, this.rectFullD, this.rectFullC, this.rectFullC, this.rectFullD, this.displayMatrix, matrixHFlip, matrixHFlip, this.topSizeMode, this.sideHalfRectTop);

            // the index into pieces is the mode chosen from the thumbnail list
            this.pieces[0] = this.pieceHalfTopA;
            // Slot 0 repeats slot 1 so that layout 0, which drawPiece draws through fitMatrix,
            // still has a piece whose rects dragging, render and the overlays can read.
            this.pieces[1] = this.pieceHalfTopA;
            this.pieces[2] = this.pieceHalfTopB;
            this.pieces[3] = this.pieceHalfLeftA;
            this.pieces[4] = this.pieceHalfLeftB;
            this.pieces[5] = this.pieceCenterA;
            this.pieces[6] = this.pieceCenterB;
            this.pieces[7] = this.pieceFullB;
            this.pieces[8] = this.pieceFullC;
            this.pieces[9] = this.pieceFullD;
            this.pieces[10] = this.pieceFullE;
            this.pieces[11] = this.pieceFullF;
            this.pieces[12] = this.pieceFullG;
            this.pieces[13] = this.pieceFullA;
            this.pieces[14] = this.pieceTopRightA;
            this.pieces[15] = this.pieceRightA;
            this.pieces[16] = this.pieceFullH;
            this.pieces[17] = this.pieceTopLeftA;
            this.pieces[18] = this.pieceTopLeftB;
            this.pieces[19] = this.pieceTopLeftC;
            this.pieces[20] = this.pieceTopRightB;
        }

        // side by side columns (two and four of them) and their source rects
        private void layoutTopRects(int width, int height) {
            float viewWidth = width;
            // Together the two columns take the ratio's shape, W by W·h/w, and are fitted to the
            // view height when that is too tall. A 1080×1500 view at 4:5 gives columns 540 wide
            // and 1350 high from y = 75; at 9:16 the block is 1500 high and each column is 421.875
            // wide from x = 118.125.
            float columnHeight = ratioHeight / ratioWidth * viewWidth;
            float halfWidth = viewWidth / 2.0f;
            float viewHeight = height;
            float srcLeft = 0.0f;
            float columnWidth;
            float left;
            if (columnHeight > viewHeight) {
                columnWidth = ratioWidth / ratioHeight * viewHeight / 2.0f;
                left = halfWidth - columnWidth;
                columnHeight = viewHeight;
            } else {
                columnWidth = halfWidth;
                left = 0.0f;
            }
            float top = verticalOffset + (viewHeight - columnHeight) / 2.0f;
            float srcRight = inBitmapWidth;
            float srcBottom = inBitmapHeight;
            float middle = columnWidth + left;
            float bottom = columnHeight + top;
            topFullRectLeft = new RectF(left, top, middle, bottom);
            float right = columnWidth + middle;
            rectHalfTopB = new RectF(middle, top, right, bottom);
            sideHalfRectTop = new RectF(left, top, right, bottom);
            topSizeMode = 1;

            // Each column shows a crop of shape w : 2h. Photos wider than that keep their full
            // height and lose the sides; others keep their full width. A 2000×1500 photo at 1:1
            // meets 1500 ≤ 4000, so the crop is 750 wide, from x = 625 to 1375.
            float scaledBitmapHeight = ratioWidth * inBitmapHeight;
            float doubleRatioHeight = ratioHeight * 2.0f;
            int bitmapWidth = inBitmapWidth;
            float srcTop;
            if (scaledBitmapHeight <= doubleRatioHeight * bitmapWidth) {
                srcLeft = (bitmapWidth - ratioWidth / ratioHeight * inBitmapHeight / 2.0f) / 2.0f;
                srcRight = ratioWidth / ratioHeight * inBitmapHeight / 2.0f + srcLeft;
                srcTop = 0.0f;
            } else {
                srcTop = (inBitmapHeight - bitmapWidth * 2 * (ratioHeight / ratioWidth)) / 2.0f;
                srcBottom = inBitmapWidth * 2 * (ratioHeight / ratioWidth) + srcTop;
                topSizeMode = 5;
            }

            this.sideFullRectCenter = new RectF(srcLeft, srcTop, srcRight, srcBottom);

            // quadSizeRect is the left half of that crop, which has the shape of the quarter-width
            // columns below.
            this.quadSizeRect = new RectF(srcLeft, srcTop, (srcRight - srcLeft) / 2.0f + srcLeft, srcBottom);

            float quarterWidth = columnWidth / 2.0f;
            float x1 = quarterWidth + left;
            this.rectFullA = new RectF(left, top, x1, bottom);
            float x2 = quarterWidth + x1;
            this.rectFullB = new RectF(x1, top, x2, bottom);
            float x3 = quarterWidth + x2;
            this.rectFullC = new RectF(x2, top, x3, bottom);
            this.rectFullD = new RectF(x3, top, quarterWidth + x3, bottom);
        }

        // two by two grid and its source rect
        private void layoutBottomRects(int width, int height) {
            float viewWidth = width;
            // The 2×2 grid also takes the ratio's overall shape, so each cell has the ratio's own
            // shape w : h and is fitted to the view height when the grid is too tall.
            float cellHeight = ratioHeight / ratioWidth * viewWidth / 2.0f;
            float halfWidth = viewWidth / 2.0f;
            float viewHeight = height;
            float srcLeft = 0.0f;
            float cellWidth;
            float left;
            if (cellHeight * 2.0f > viewHeight) {
                cellWidth = ratioWidth / ratioHeight * viewHeight / 2.0f;
                left = halfWidth - cellWidth;
                cellHeight = viewHeight / 2.0f;
            } else {
                cellWidth = halfWidth;
                left = 0.0f;
            }
            float top = verticalOffset + (viewHeight - cellHeight * 2.0f) / 2.0f;
            float srcRight = inBitmapWidth;
            float srcBottom = inBitmapHeight;
            float middleX = cellWidth + left;
            float middleY = cellHeight + top;
            upperRect = new RectF(left, top, middleX, middleY);
            float right = cellWidth + middleX;
            upperRightRect = new RectF(middleX, top, right, middleY);
            float bottom = cellHeight + middleY;
            lowerRect = new RectF(left, middleY, middleX, bottom);
            lowerRightRect = new RectF(middleX, middleY, right, bottom);
            fullBoundsRect = new RectF(left, top, right, bottom);

            // A 2000×1500 photo at 1:1 meets 1500 ≤ 2000, so fullRect is 1500 wide from x = 250
            // and centerSizeMode is 1.
            float scaledBitmapHeight = ratioWidth * inBitmapHeight;
            float currentRatioHeight = ratioHeight;
            int bitmapWidth = inBitmapWidth;
            float srcTop;
            if (scaledBitmapHeight <= currentRatioHeight * bitmapWidth) {
                srcLeft = (bitmapWidth - ratioWidth / ratioHeight * inBitmapHeight) / 2.0f;
                srcRight = ratioWidth / ratioHeight * inBitmapHeight + srcLeft;
                centerSizeMode = 1;
                srcTop = 0.0f;
            } else {
                srcTop = (inBitmapHeight - bitmapWidth * (ratioHeight / ratioWidth)) / 2.0f;
                srcBottom = srcTop + inBitmapWidth * (ratioHeight / ratioWidth);
                centerSizeMode = 0;
            }
            fullRect = new RectF(srcLeft, srcTop, srcRight, srcBottom);
        }

        // two rows, one above the other, and their source rect
        private void layoutSideRects(int width, int height) {
            float viewWidth = width;
            // Two full-width rows make up the ratio's shape, so each row has shape 2w : h; when
            // too tall they take the view height and are centred across.
            float rowHeight = ratioHeight / ratioWidth * viewWidth / 2.0f;
            float viewHeight = height;
            float srcLeft = 0.0f;
            float rowWidth;
            float left;
            if (rowHeight * 2.0f > viewHeight) {
                rowWidth = ratioWidth / ratioHeight * viewHeight;
                left = (viewWidth - rowWidth) / 2.0f;
                rowHeight = viewHeight / 2.0f;
            } else {
                rowWidth = viewWidth;
                left = 0.0f;
            }
            float top = verticalOffset + (viewHeight - rowHeight * 2.0f) / 2.0f;
            float right = rowWidth + left;
            float middleY = rowHeight + top;
            rectHalfLeftA = new RectF(left, top, right, middleY);
            float bottom = rowHeight + middleY;
            rectHalfLeftB = new RectF(left, middleY, right, bottom);
            halfRectH = new RectF(left, top, right, bottom);

            float srcRight = inBitmapWidth;
            float srcBottom = inBitmapHeight;
            sideSizeMode = 0;
            // Photos taller than a row's shape lose height: a 2000×1500 photo at 1:1 gives 3000 >
            // 2000, so the crop is 1000 high, from y = 250 to 1250, and sideSizeMode stays 0.
            float scaledBitmapHeight = ratioWidth * 2.0f * inBitmapHeight;
            float currentRatioHeight = ratioHeight;
            int bitmapWidth = inBitmapWidth;
            float srcTop;
            if (scaledBitmapHeight > currentRatioHeight * bitmapWidth) {
                srcTop = (inBitmapHeight - ratioHeight / ratioWidth * inBitmapWidth / 2.0f) / 2.0f;
                srcBottom = ratioHeight / ratioWidth * inBitmapWidth / 2.0f + srcTop;
            } else {
                srcLeft = (bitmapWidth - inBitmapHeight * 2 * (ratioWidth / ratioHeight)) / 2.0f;
                srcRight = inBitmapHeight * 2 * (ratioWidth / ratioHeight) + srcLeft;
                sideSizeMode = 6;
                srcTop = 0.0f;
            }
            halfSizeRectLeft = new RectF(srcLeft, srcTop, srcRight, srcBottom);
        }

        /**
         * Layout 0 draws the whole bitmap through fitMatrix. The other layouts draw the piece's
         * source bounds into each destination rect; parts 2 to 4 are transformed by the piece's
         * own matrix first and then by the outer matrix.
         */
        private void drawPiece(Canvas canvas, Bitmap bitmap, MirrorPiece piece, Matrix matrix) {
            Log.d("canvass ", " " + canvas + "__" + bitmap + "__" + piece + "__" + matrix);
            // setMatrix replaces the canvas matrix, so every part below sets its full matrix
            // again.
            canvas.setMatrix(matrix);
            if (currentModeIndex != 0) {
                Log.d("currentModeIndex ", "1");
                // A missing or recycled bitmap skips the bitmap draws but not the matrix changes.
                if (bitmap != null && !bitmap.isRecycled()) {
                    Log.d("currentModeIndex ", "xxxxxxxxxxxxxxx" + piece.getSourceBounds());
                    canvas.drawBitmap(bitmap, piece.getSourceBounds(), piece.dstRect1, paint);
                }
                concatMatrix2.set(piece.matrix2);
                concatMatrix2.postConcat(matrix);
                canvas.setMatrix(concatMatrix2);
                if (bitmap != null && !bitmap.isRecycled()) {
                    canvas.drawBitmap(bitmap, piece.getSourceBounds(), piece.dstRect2, paint);
                }
                // Only four-part pieces have parts 3 and 4.
                if (piece.partCount == 4) {
                    Log.d("currentModeIndex ", "4");
                    concatMatrix3.set(piece.matrix3);
                    concatMatrix3.postConcat(matrix);
                    canvas.setMatrix(concatMatrix3);
                    if (bitmap != null && !bitmap.isRecycled()) {
                        canvas.drawBitmap(bitmap, piece.getSourceBounds(), piece.dstRect3, paint);
                    }
                    concatMatrix4.set(piece.matrix4);
                    concatMatrix4.postConcat(matrix);
                    canvas.setMatrix(concatMatrix4);
                    if (bitmap != null && !bitmap.isRecycled()) {
                        canvas.drawBitmap(bitmap, piece.getSourceBounds(), piece.dstRect4, paint);
                    }
                }
            } else if (bitmap != null && !bitmap.isRecycled()) {
                Log.d("currentModeIndex ", "5");
                canvas.drawBitmap(bitmap, fitMatrix, paint);
            }
        }

        /**
         * Recomputes flip matrices, rects and pieces for a new size, in the same order as the
         * constructor. It is synchronized with onDraw, render and onTouchEvent, so a draw never
         * sees a half-built layout; the view's screenWidth and screenHeight fields stay unchanged.
         */
        private synchronized void relayout(int width, int height, boolean invalidate) {
            resetFlipMatrices(width, height);
            layoutTopRects(width, height);
            layoutSideRects(width, height);
            layoutBottomRects(width, height);
            buildPieces();
            if (invalidate) {
                postInvalidate();
            }
        }

        // draws the result into an offscreen bitmap and writes it to the cache dir
        private synchronized void render(boolean save, int width, int height) {
            Matrix matrix = new Matrix();
            Bitmap bitmap;
            Canvas canvas;
            // The relayouts below rebuild the pieces, so the current crop is kept here and put
            // back at the end.
            RectF keptRect = pieces[currentModeIndex].getSourceRect();
            if (currentModeIndex == 0) {
                float bitmapWidth = inBitmapWidth;
                float bitmapHeight = inBitmapHeight;
                int viewWidth = this.screenWidth;
                // Layout 0 repeats the constructor's fit and then scales the fitted area so that
                // its longer side equals ImageSizeUtils.getOutputSize().
                int viewHeight = (int) (this.screenHeight - bottomInset);
                float availableWidth = viewWidth;
                float availableHeight = viewHeight;
                float min = Math.min(availableWidth / bitmapWidth, availableHeight / bitmapHeight);
                float fittedWidth = bitmapWidth * min;
                float offsetX = (availableWidth - fittedWidth) / 2.0f;
                float insetTop = topInset;
                float fittedHeight = bitmapHeight * min;
                float offsetY = insetTop + (availableHeight - fittedHeight) / 2.0f;
                int outWidth = (int) fittedWidth;
                int outHeight = (int) fittedHeight;
                float maxSide = Math.max(outHeight, outWidth);
                float scale = ImageSizeUtils.getOutputSize() / maxSide;
                int scaledWidth = (int) (outWidth * scale);
                int scaledHeight = (int) (outHeight * scale);
                // A scaled side that truncates to 0 falls back to the unscaled size.
                bitmap = Bitmap.createBitmap(scaledWidth > 0 ? scaledWidth : outWidth, scaledHeight > 0 ? scaledHeight : outHeight, Bitmap.Config.ARGB_8888);
                canvas = new Canvas(bitmap);
                matrix.reset();
                // Shifting back by the fit offset before scaling puts the fitted photo at the
                // output's origin.
                matrix.postTranslate(-offsetX, -offsetY);
                matrix.postScale(scale, scale);
                canvas.setMatrix(matrix);
                MirrorPiece piece = pieces[currentModeIndex];
                if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                    drawPiece(canvas, sourceBitmap, piece, matrix);
                }
                drawPiece(canvas, loadedBitmap, piece, matrix);
            } else {
                // Other layouts scale the whole view so that its shorter side reaches the output
                // size, divided again by h for ratios taller than wide and never below 1; for a
                // 1080-wide view at 9:16 that is the output size divided by 17280.
                float minSide = Math.min(width, height);
                float scale = ImageSizeUtils.getOutputSize() / minSide;
                if (ratioHeight > ratioWidth) {
                    scale /= ratioHeight;
                }
                if (scale <= 1.0f) {
                    scale = 1.0f;
                }
                int scaledWidth = Math.round(width * scale);
                int scaledHeight = Math.round(height * scale);
                RectF sourceRect = pieces[currentModeIndex].getSourceRect();
                // Laying out at the enlarged size puts the rects in output pixels; the output size
                // is the block the current piece covers.
                relayout(scaledWidth, scaledHeight, false);
                int outWidth = Math.round(mirrorView.getCurrentPiece().totalRect.width());
                int outHeight = Math.round(mirrorView.getCurrentPiece().totalRect.height());
                // Odd sides are trimmed by one pixel so that both sides are even.
                if (outWidth % 2 == 1) {
                    outWidth--;
                }
                if (outHeight % 2 == 1) {
                    outHeight--;
                }
                bitmap = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
                canvas = new Canvas(bitmap);
                matrix.reset();
                // The block is centred in the enlarged view, so shifting by half the unused space
                // moves it to the origin: a 2160×3000 view with a 2160×2700 block shifts by (0,
                // −150).
                matrix.postTranslate(-(scaledWidth - outWidth) / 2.0f, -(scaledHeight - outHeight) / 2.0f);
                MirrorPiece piece = pieces[currentModeIndex];
                // The crop is in photo pixels, so the one read before the relayout applies
                // unchanged at the new size.
                piece.setSourceRect(sourceRect);
                if (sourceBitmap == null) {
                    drawPiece(canvas, loadedBitmap, piece, matrix);
                } else {
                    drawPiece(canvas, sourceBitmap, piece, matrix);
                }
                if (showOverlay) {
                    if (mirrorBitmap != null && !mirrorBitmap.isRecycled()) {
                        canvas.setMatrix(matrix);
                        canvas.drawBitmap(mirrorBitmap, null, pieces[currentModeIndex].totalRect, paint);
                    }
                }
            }
            // Layout 0 draws overlayBitmap over the photo's fitted bounds, every other layout over
            // the current block.
            if (overlayBitmap != null && !overlayBitmap.isRecycled()) {
                if (currentModeIndex == 0) {
                    RectF rect = new RectF();
                    rect.set(0.0f, 0.0f, inBitmapWidth, inBitmapHeight);
                    fitMatrix.mapRect(rect);
                    canvas.setMatrix(matrix);
                    canvas.drawBitmap(overlayBitmap, null, rect, paint);
                } else {
                    RectF rect = new RectF();
                    rect.set(pieces[currentModeIndex].totalRect);
                    canvas.setMatrix(matrix);
                    canvas.drawBitmap(overlayBitmap, null, rect, paint);
                }
            }
            // The PNG goes to img_mirror in the cache dir of the view's own context, which stays
            // when the fragment is popped while this runs. Write errors are printed and leave saved false.
            if (save && getContext() != null) {
                File cacheDir = getContext().getCacheDir();
                File file = new File(cacheDir, "img_mirror");
                try {
                    FileOutputStream stream = new FileOutputStream(file);
                    boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    stream.flush();
                    stream.close();
                    saved = written;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The output bitmap is recycled as soon as it has been written.
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
            // Restores the layout at the width and height passed in, then puts the user's crop
            // back.
            relayout(width, height, false);
            pieces[currentModeIndex].setSourceRect(keptRect);
        }

        /**
         * Builds a bitmap from the view's drawing cache while caching is on, then turns caching
         * off again.
         */
        public Bitmap getDrawingBitmap() {
            setDrawingCacheEnabled(true);
            buildDrawingCache();
            Bitmap bitmap = Bitmap.createBitmap(getDrawingCache());
            setDrawingCacheEnabled(false);
            return bitmap;
        }

        // moves the source rect of the current piece, kept inside the bitmap
        void moveSourceRect(RectF rect, float dx, float dy) {
            MirrorPiece[] pieces = this.pieces;
            int index = currentModeIndex;
            // Modes 1, 4 and 6 slide the rect sideways, modes 0, 3 and 5 slide it up and down, and
            // any other mode leaves it in place; modes 4 and 3 reverse the drag, and flipX or
            // flipY reverse it again unless the mode is 6 or 5.
            if (pieces[index].touchMode != 1 && pieces[index].touchMode != 4 && pieces[index].touchMode != 6) {
                if (pieces[index].touchMode == 0 || pieces[index].touchMode == 3 || pieces[index].touchMode == 5) {
                    if (pieces[index].touchMode == 3) {
                        dy *= -1.0f;
                    }
                    if (flipY && pieces[index].touchMode != 5) {
                        dy *= -1.0f;
                    }
                    // The shift is clamped so the rect stays inside the photo: top 100 with dy
                    // −150 becomes dy −100, which leaves top at 0.
                    float top = rect.top;
                    if (top + dy < 0.0f) {
                        dy = -top;
                    }
                    float bottom = rect.bottom;
                    int bitmapHeight = this.inBitmapHeight;
                    if (bottom + dy >= bitmapHeight) {
                        dy = bitmapHeight - bottom;
                    }
                    rect.top = top + dy;
                    rect.bottom = bottom + dy;
                }
            } else {
                if (pieces[index].touchMode == 4) {
                    dx *= -1.0f;
                }
                if (flipX && pieces[index].touchMode != 6) {
                    dx *= -1.0f;
                }
                float left = rect.left;
                if (left + dx < 0.0f) {
                    dx = -left;
                }
                float right = rect.right;
                int bitmapWidth = inBitmapWidth;
                // On the right edge, a rect ending at 1900 in a 2000-wide photo moves by only 100
                // when dx is 150.
                if (right + dx >= bitmapWidth) {
                    dx = bitmapWidth - right;
                }
                rect.left = left + dx;
                rect.right = right + dx;
            }
        }

        @Override
        public synchronized void onDraw(Canvas canvas) {
            if (sourceBitmap == null) {
                drawPiece(canvas, loadedBitmap, pieces[currentModeIndex], displayMatrix);
            } else {
                drawPiece(canvas, sourceBitmap, pieces[currentModeIndex], displayMatrix);
            }
            if (showOverlay) {
                if (mirrorBitmap != null && !mirrorBitmap.isRecycled()) {
                    canvas.setMatrix(displayMatrix);
                    canvas.drawBitmap(mirrorBitmap, null, pieces[currentModeIndex].totalRect, paint);
                }
            }
            if (overlayBitmap != null && !overlayBitmap.isRecycled()) {
                if (currentModeIndex == 0) {
                    overlayRect.set(0.0f, 0.0f, inBitmapWidth, inBitmapHeight);
                    fitMatrix.mapRect(overlayRect);
                    canvas.setMatrix(displayMatrix);
                    canvas.drawBitmap(overlayBitmap, null, overlayRect, paint);
                } else {
                    canvas.setMatrix(displayMatrix);
                    canvas.drawBitmap(overlayBitmap, null, pieces[currentModeIndex].totalRect, paint);
                }
            }
            super.onDraw(canvas);
        }

        @Override
        public synchronized boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            int action = event.getAction();
            if (action != MotionEvent.ACTION_DOWN) {
                if (action == MotionEvent.ACTION_MOVE) {
                    moveSourceRect(pieces[currentModeIndex].getSourceRect(), x - lastX, y - lastY);
                    pieces[currentModeIndex].updateSourceBounds();
                    lastX = x;
                    lastY = y;
                }
            } else {
                // The halves are measured against the fragment's screen size, not this view's
                // size.
                flipX = x < MirrorFragment.this.screenWidth / 2;
                flipY = y < MirrorFragment.this.screenHeight / 2;
                lastX = x;
                lastY = y;
            }
            postInvalidate();
            return true;
        }

        /**
         * Recycles and drops overlayBitmap; the view is invalidated whatever mode is passed.
         */
        public void clearOverlay(int mode) {
            if (overlayBitmap != null && !overlayBitmap.isRecycled()) {
                overlayBitmap.recycle();
                overlayBitmap = null;
            }
            if (mode == 0) {
                postInvalidate();
                return;
            }
            postInvalidate();
        }

        /**
         * No range check: callers must pass 0–20, the slots of pieces.
         */
        private void setMode(int mode) {
            currentModeIndex = mode;
        }

        public MirrorPiece getCurrentPiece() {
            return pieces[currentModeIndex];
        }
    }

    /**
     * Started on the thread pool executor from onViewCreated; its result decides whether the
     * mirror view is built at all.
     */
    public class LoadImageTask extends BackgroundTask<Void, Void, Bitmap> {
        ProgressDialog progressDialog;

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // A null bitmap, from a missing file, leaves mirrorView unset, so the tool shows no
            // photo and ignores taps.
            progressDialog.dismiss();
            if (bitmap != null) {
                loadedBitmap = bitmap;
                setupMirrorView();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // requireContext throws when the fragment is not attached, so the task must start
            // while it is.
            progressDialog = DialogHelper.createProgressDialog(requireContext(), requireContext().getString(R.string.Please));
            progressDialog.show();
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            // An empty or stale "img_path" makes exists() false below and the task returns null.
            SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(getActivity());
            String imagePath = shared.getString("img_path", "");
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

            File imageFile = new File(imagePath);
            if (imageFile.exists()) {
                // The screen size in pixels is given to BitmapUtils.decodeBitmap as the limits.
                int maxWidth = metrics.widthPixels;
                int maxHeight = metrics.heightPixels;

                return BitmapUtils.decodeBitmap(imagePath, maxWidth, maxHeight);
            }
            return null;
        }

    }
}
