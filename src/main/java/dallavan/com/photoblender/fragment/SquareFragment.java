package dallavan.com.photoblender.fragment;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.editor.photomaker.pip.camera.collagemaker.R;

import java.util.ArrayList;

import app.binding.SquareFragmentBinding;
import app.melrenex.BlurFragment;
import app.melrenex.CascadeFragment;
import app.melrenex.FrameFragment;
import app.melrenex.PopularFragment;
import app.melrenex.SquareBgFragment;
import app.scrapbook.ScrapbookRegistry;
import blur.BlurUtils;
import dallavan.com.lib_filter.filter.FilterFragment;
import dallavan.com.photoblender.adapter.square.BackgroundAdapter;
import dallavan.com.photoblender.adapter.square.FrameAdapter;
import dallavan.com.photoblender.adapter.square.PopularAdapter;
import dallavan.com.photoblender.adapter.sticker.StickerIconAdapter;
import dallavan.com.photoblender.adapter.text.FontAdapter;
import dallavan.com.photoblender.custom.dialog.ExitDialog;
import dallavan.com.photoblender.custom.text.CollageItem;
import dallavan.com.photoblender.custom.text.CollageView;
import dallavan.com.photoblender.custom.text.StickerItem;
import dallavan.com.photoblender.custom.text.TextItem;
import dallavan.com.photoblender.fragment.text.TextEditFragment;
import dallavan.com.photoblender.fragment.text.TextSettingFragment;
import dallavan.com.photoblender.model.BorderFrameItem;
import dallavan.com.photoblender.utils.AnalyticsHelper;
import dallavan.com.photoblender.utils.AppConstants;
import dallavan.com.photoblender.utils.BitmapUtils;
import dallavan.com.photoblender.utils.IntentKeys;
import dallavan.com.photoblender.utils.PremiumUtils;
import dallavan.com.photoblender.utils.SaveImageTask;
import sticker.fragment.StickerIconFragment;

/**
 * The square screen (FunctionActivity type 2): the picked photo fitted whole into a square over a
 * background, which is the photo itself blurred, a picked background or popular image (blurred by
 * the same slider), or a cascade of blurred, ever larger copies of the photo; a border frame goes
 * over it all. Stickers and text sit on the CollageView above the square. The panels open one at a
 * time in container_square and report back through the listeners below.
 */
public class SquareFragment extends Fragment implements View.OnClickListener,
        BlurFragment.BlurListener, CascadeFragment.CascadeListener,
        FrameFragment.FrameFragmentListener, FrameAdapter.OnFrameSelectedListener,
        PopularFragment.PopularListener, PopularAdapter.OnPopularSelectedListener,
        SquareBgFragment.SquareBgFragmentListener, BackgroundAdapter.OnBackgroundSelectedListener,
        FilterFragment.SaveCallback, StickerIconAdapter.OnStickerIconClickListener,
        FontAdapter.FontSelectListener, TextSettingFragment.TextSettingListener,
        ExitDialog.ExitDialogListener {

    /**
     * Implemented by a screen that takes the square image back instead of saving it (read from
     * BitmapHolder.saved).
     */
    public interface SquareCallback {
        void onSquareSaved();
    }

    private static final int BG_BLUR = 0;
    private static final int BG_IMAGE = 1;
    private static final int BG_CASCADE = 2;
    private static final int DEFAULT_BLUR = 15;
    private static final int DEFAULT_COUNT = 3;
    // Each cascade copy is this much larger than the one inside it (the photo itself is 1).
    private static final float CASCADE_STEP = 0.2f;
    // Backgrounds are blurred at a quarter of their size, which also widens the blur fourfold.
    private static final int BLUR_SAMPLE = 4;

    private SquareFragmentBinding binding;
    private ImageView squareView;
    private CollageView collageView;

    private Bitmap originalPhoto;
    private Bitmap photo;
    private Bitmap backgroundBitmap;
    private Bitmap frameBitmap;
    private Bitmap squareBitmap;
    private int backgroundMode = BG_BLUR;
    private int blur = DEFAULT_BLUR;
    private int cascadeCount = DEFAULT_COUNT;
    private int frameIndex = 0;

    public static SquareFragment newInstance(Bundle bundle) {
        SquareFragment fragment = new SquareFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SquareFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        collageView = binding.collageViewSquare;
        // The square is shown by an ImageView under the canvas; with wrap_content the canvas
        // takes the size the square shows at, so stickers and text map onto it.
        squareView = new ImageView(requireContext());
        squareView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        binding.squarePhoto.addView(squareView, 0, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        collageView.setLayoutParams(params);

        View[] buttons = {binding.btnSquareExit, binding.btnSquareSave, binding.btnSquareOriginal,
                binding.btnSquarePopular, binding.btnSquareBg, binding.btnSquareBlur, binding.btnSquareFrame,
                binding.btnSquareCascade, binding.btnSquareFilter, binding.btnSquareSticker, binding.btnSquareText};
        for (View button : buttons) {
            button.setOnClickListener(this);
        }

        if (photo == null) {
            loadPhoto();
        }
        showSquare();
        AnalyticsHelper.logSquareScreen();
    }

    /**
     * Reads the picked photo at about the screen's width; a file that cannot be read leaves the
     * screen empty with a message.
     */
    private void loadPhoto() {
        String path = getArguments() == null ? null : getArguments().getString(IntentKeys.EXTRA_IMAGE_PATH);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        originalPhoto = path == null ? null : BitmapUtils.decodeSampledBitmap(path, metrics.widthPixels, metrics.widthPixels);
        photo = originalPhoto;
        if (photo == null) {
            Toast.makeText(getContext(), getString(R.string.file_not_exits), Toast.LENGTH_SHORT).show();
        }
    }

    private void showSquare() {
        if (photo == null) {
            return;
        }
        squareBitmap = renderSquare();
        squareView.setImageBitmap(squareBitmap);
        collageView.requestLayout();
    }

    /**
     * Draws the square at the photo's longer side: background, cascade copies, the photo fitted
     * whole in the centre, then the frame stretched over the square.
     */
    private Bitmap renderSquare() {
        int size = Math.max(photo.getWidth(), photo.getHeight());
        Bitmap square = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(square);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.drawColor(Color.WHITE);

        Bitmap background = blurred(backgroundMode == BG_IMAGE && backgroundBitmap != null ? backgroundBitmap : photo);
        drawCentred(canvas, background, size, Math.max(size / (float) background.getWidth(), size / (float) background.getHeight()), paint);
        float fit = Math.min(size / (float) photo.getWidth(), size / (float) photo.getHeight());
        if (backgroundMode == BG_CASCADE) {
            Bitmap copy = blurred(photo);
            for (int i = cascadeCount; i >= 1; i--) {
                float scale = fit * (1 + i * CASCADE_STEP) * photo.getWidth() / copy.getWidth();
                drawCentred(canvas, copy, size, scale, paint);
            }
        }
        drawCentred(canvas, photo, size, fit, paint);
        if (frameBitmap != null) {
            canvas.drawBitmap(frameBitmap, null, new Rect(0, 0, size, size), paint);
        }
        return square;
    }

    private static void drawCentred(Canvas canvas, Bitmap bitmap, int size, float scale, Paint paint) {
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        canvas.drawBitmap(bitmap, null, new RectF((size - w) / 2f, (size - h) / 2f, (size + w) / 2f, (size + h) / 2f), paint);
    }

    /**
     * The bitmap at a quarter size, blurred by the current blur value (or only shrunk at 0).
     */
    private Bitmap blurred(Bitmap source) {
        Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, source.getWidth() / BLUR_SAMPLE),
                Math.max(1, source.getHeight() / BLUR_SAMPLE), true);
        Bitmap result = BlurUtils.blur(small, blur, true);
        return result == null ? small : result;
    }

    private FragmentManager panels() {
        return requireActivity().getSupportFragmentManager();
    }

    private Fragment openPanel() {
        return panels().findFragmentById(R.id.container_square);
    }

    /**
     * Shows the panel in container_square in place of the one open. Only the sticker grid that
     * StickerFragment opens sits on the back stack, so it is popped first.
     */
    private void showPanel(Fragment panel) {
        if (openPanel() instanceof StickerIconFragment) {
            panels().popBackStackImmediate();
        }
        collageView.unselectItem();
        panels().beginTransaction().replace(R.id.container_square, panel).commit();
    }

    /**
     * Closes the open panel: the sticker grid goes back to the sticker categories, any other
     * panel goes away. Returns false when no panel was open.
     */
    private boolean closePanel() {
        Fragment panel = openPanel();
        if (panel == null) {
            return false;
        }
        if (panel instanceof StickerIconFragment) {
            panels().popBackStack();
        } else {
            collageView.unselectItem();
            panels().beginTransaction().remove(panel).commit();
        }
        return true;
    }

    /**
     * Back on the square screen: closes the open panel, or asks before leaving.
     */
    public void exitSquare() {
        if (!closePanel()) {
            Dialog dialog = new ExitDialog(requireContext(), this);
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    @Override
    public void onExitConfirmed() {
        requireActivity().finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_square_exit) {
            exitSquare();
            return;
        }
        if (photo == null) {
            Toast.makeText(getContext(), getString(R.string.file_not_exits), Toast.LENGTH_SHORT).show();
            return;
        }
        if (id == R.id.btn_square_save) {
            closePanel();
            saveSquare();
        } else if (id == R.id.btn_square_original) {
            resetSquare();
        } else if (id == R.id.btn_square_popular) {
            showPanel(PopularFragment.newInstance(this, this));
        } else if (id == R.id.btn_square_bg) {
            showPanel(SquareBgFragment.newInstance(this, this, this, blur));
        } else if (id == R.id.btn_square_blur) {
            showPanel(BlurFragment.newInstance(this, photo));
        } else if (id == R.id.btn_square_frame) {
            showPanel(FrameFragment.newInstance(this, this, squareBitmap, frameIndex));
        } else if (id == R.id.btn_square_cascade) {
            backgroundMode = BG_CASCADE;
            showSquare();
            showPanel(CascadeFragment.newInstance(this, blur, cascadeCount));
        } else if (id == R.id.btn_square_filter) {
            closePanel();
            panels().beginTransaction()
                    .add(R.id.content_main, FilterFragment.newInstance(photo, PremiumUtils.isPremium(getContext()), this))
                    .addToBackStack(FilterFragment.class.getSimpleName())
                    .commit();
        } else if (id == R.id.btn_square_sticker) {
            // The first sticker of each category from "sticker2" to "sticker15" heads the strip.
            ArrayList<String> stickerList = new ArrayList<>();
            for (int i = 2; i <= 15; i++) {
                stickerList.add(ScrapbookRegistry.assetsByCategory.get("sticker" + i).get(0));
            }
            showPanel(StickerFragment.newInstance(null, stickerList, this, R.id.container_square));
        } else if (id == R.id.btn_square_text) {
            showPanel(TextEditFragment.newInstance(R.id.collageview_square, this, this));
            addTextItem();
        }
    }

    /**
     * "Original": the picked photo unfiltered over its own blur, with no frame. Stickers and text
     * stay.
     */
    private void resetSquare() {
        photo = originalPhoto;
        backgroundMode = BG_BLUR;
        backgroundBitmap = null;
        blur = DEFAULT_BLUR;
        cascadeCount = DEFAULT_COUNT;
        frameIndex = 0;
        frameBitmap = null;
        if (openPanel() instanceof SquareBgFragment) {
            ((SquareBgFragment) openPanel()).refreshList();
            ((SquareBgFragment) openPanel()).setBlurProgress(blur);
        }
        showSquare();
    }

    /**
     * Flattens the square with the stickers and text (scaled from the canvas to the square's
     * pixels) and saves it as a PNG; the save screen shows the file.
     */
    private void saveSquare() {
        collageView.unselectItem();
        collageView.clearSelection();
        Bitmap result = createSquareBitmap();
        AnalyticsHelper.logSaveSquare();
        new SaveImageTask(requireActivity(), result, 2, this::openSaveScreen).execute();
    }

    /**
     * The square as it is saved: a copy of the shown square with the canvas items drawn over it.
     */
    public Bitmap createSquareBitmap() {
        Bitmap result = squareBitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (collageView.getWidth() > 0 && collageView.getHeight() > 0) {
            Canvas canvas = new Canvas(result);
            canvas.scale(result.getWidth() / (float) collageView.getWidth(), result.getHeight() / (float) collageView.getHeight());
            collageView.draw(canvas);
        }
        return result;
    }

    private void openSaveScreen(String filePath) {
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().beginTransaction()
                    .add(R.id.content_main, SaveFragment.newInstance(filePath))
                    .addToBackStack(SquareFragment.class.getSimpleName())
                    .commitAllowingStateLoss();
        }
    }

    private void addTextItem() {
        TextItem textItem = new TextItem(collageView);
        textItem.setColor(Color.WHITE);
        collageView.addItem(textItem, collageView.getHeight() / 2);
        collageView.resetState();
    }

    private TextItem currentText() {
        CollageItem item = collageView.getCurrentItem();
        return item instanceof TextItem ? (TextItem) item : null;
    }

    /** Blur slider of the blur, background and cascade panels: how soft the background is. */
    @Override
    public void onBlurChanged(int blur) {
        this.blur = blur;
        showSquare();
    }

    /** Tapping the photo in the blur panel puts the photo's own blur back behind it. */
    @Override
    public void onPreviewClick() {
        backgroundMode = BG_BLUR;
        showSquare();
    }

    @Override
    public void onCountChanged(int count) {
        cascadeCount = count;
        backgroundMode = BG_CASCADE;
        showSquare();
    }

    @Override
    public void onExit() {
        closePanel();
    }

    /** Background item 0: back to the photo's own blur. */
    @Override
    public void onReset() {
        backgroundMode = BG_BLUR;
        showSquare();
        if (openPanel() instanceof SquareBgFragment) {
            ((SquareBgFragment) openPanel()).refreshList();
        }
    }

    @Override
    public void onBackgroundSelected(String url) {
        showBackground(url);
    }

    @Override
    public void onItemSelected(int position) {
        showBackground(AppConstants.popularItems.get(position));
    }

    private void showBackground(String assetPath) {
        Bitmap bitmap = BitmapUtils.loadAssetBitmap(getResources(), assetPath);
        if (bitmap != null) {
            backgroundBitmap = bitmap;
            backgroundMode = BG_IMAGE;
            showSquare();
        }
    }

    @Override
    public void onFrameSelected(int position, BorderFrameItem item) {
        frameIndex = position;
        frameBitmap = position == 0 ? null : BitmapUtils.loadAssetBitmap(getResources(), item.getPath());
        showSquare();
    }

    /** The filtered photo from FilterFragment takes the photo's place. */
    @Override
    public void onImageSaved(Bitmap bitmap) {
        photo = bitmap;
        showSquare();
    }

    /** A sticker picked in the grid: the grid closes back to the categories. */
    @Override
    public void onItemSelected(String url) {
        if (openPanel() instanceof StickerIconFragment) {
            panels().popBackStack();
        }
        StickerItem item = new StickerItem(collageView);
        item.setBitmap(BitmapUtils.loadAssetBitmap(getResources(), url));
        collageView.addItem(item, collageView.getHeight() / 2);
    }

    @Override
    public void onFontSelected(Typeface typeface) {
        if (currentText() != null) {
            currentText().setTypeface(typeface);
            collageView.invalidate();
        }
    }

    @Override
    public void onColorChanged(int color) {
        if (currentText() != null) {
            currentText().setShader(null);
            currentText().setColor(color);
            collageView.invalidate();
        }
    }

    @Override
    public void onPaddingChanged(int progress) {
        if (currentText() != null) {
            currentText().setPadding(progress);
            collageView.invalidate();
        }
    }

    /** A text pattern: the asset tiled over the text. */
    @Override
    public void onFontChanged(String fontName) {
        Bitmap texture = BitmapUtils.loadAssetBitmap(getResources(), fontName);
        if (currentText() != null && texture != null) {
            currentText().setShader(new BitmapShader(texture, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
            collageView.invalidate();
        }
    }

    @Override
    public void onTextSizeChanged(int progress) {
        if (currentText() != null) {
            currentText().setTextSize(progress);
            collageView.invalidate();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
