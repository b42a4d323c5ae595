/*
 * Builds its view tree in code around a real CollageView and implements the sticker panels'
 * callback interfaces. Each sticker callback forwards to the collage's current sticker, and each
 * text callback casts that sticker to TextSticker first. onCreate puts content_main, holding the
 * 320x320 collage and the view_parent overlay, above a 400 px bottom_menu. StickerJobsTest, in the
 * same package, reaches the collage field and the sticker and text helpers directly.
 */
package dallavan.com.photoblender.stickers;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.editor.photomaker.pip.camera.collagemaker.R;
import com.lib.collageview.CollageView;
import com.lib.collageview.helpers.bitmap.BitmapRecycler;
import com.lib.collageview.stickers.Sticker;

import dallavan.com.photoblender.adapter.sticker.StickerIconAdapter;
import dallavan.com.photoblender.fragment.collage.OpacityStickerFragment;
import dallavan.com.photoblender.fragment.collage.menu_sticker_text.StickerTextFragment;
import dallavan.com.photoblender.fragment.collage.menu_sticker_text.TextInputFragment;
import dallavan.com.photoblender.utils.TemplateLoader;
import imagesticker.ImageSticker;
import listener.EditorMenuListener;
import textsticker.TextSticker;

/**
 * Stands where FunctionActivity and the collage screen host the sticker panels: a 1:1 two-cell
 * collage in content_main, the view_parent and bottom_menu containers, and the collage screen's
 * answers to the panels (as CollageFragment gives them). Back pops the stack later, as
 * FunctionActivity's back does.
 */
public class StickerHostActivity extends AppCompatActivity implements StickerIconAdapter.OnStickerIconClickListener,
        EditorMenuListener, OpacityStickerFragment.OpacityListener, TextInputFragment.OnTextInputListener,
        StickerTextFragment.TextStyleListener {
    /**
     * Package-private so StickerJobsTest can add stickers and read the sticker list.
     */
    CollageView collage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout content = new FrameLayout(this);
        content.setId(R.id.content_main);
        collage = new CollageView(this);
        // Collage type 17 with the square_1 layout read from assets; a failed read stops creation
        // with IllegalStateException.
        collage.setTypeCollage(17);
        try {
            collage.setLayoutStyle(TemplateLoader.readSvgFromAssets(this, "11/Square/2/square_1.xml"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // The fixed 320x320 size is where the tests' expected centre of 160 and side of 320/3 come
        // from.
        content.addView(collage, new FrameLayout.LayoutParams(320, 320));
        FrameLayout parent = new FrameLayout(this);
        parent.setId(R.id.view_parent);
        content.addView(parent);
        FrameLayout bottom = new FrameLayout(this);
        bottom.setId(R.id.bottom_menu);
        // content_main takes the remaining height through weight 1, and bottom_menu takes a fixed
        // 400 px; -1 is MATCH_PARENT.
        root.addView(content, new LinearLayout.LayoutParams(-1, 0, 1));
        root.addView(bottom, new LinearLayout.LayoutParams(-1, 400));
        setContentView(root);
        collage.requestRelayout();
    }

    @Override
    public void onBackPressed() {
        // Only pops the back stack, and does nothing when the stack is empty, so back never
        // finishes this host.
        getSupportFragmentManager().popBackStack();
    }

    /**
     * The callbacks below act on whatever getCurrentSticker returns, so a sticker must have been
     * added first.
     */
    Sticker sticker() {
        return collage.getCurrentSticker();
    }

    /**
     * Casts without a check, so it holds only while the current sticker is a TextSticker.
     */
    TextSticker text() {
        return (TextSticker) collage.getCurrentSticker();
    }

    @Override
    public void onItemSelected(String path) {
        // Loads the picked asset path into a new ImageSticker, adds it, then pops the top
        // back-stack entry, which is the panel that sent the pick.
        ImageSticker imageSticker = new ImageSticker(collage);
        imageSticker.setBitmap(BitmapRecycler.loadFromAssets(this, path));
        collage.addSticker(imageSticker);
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void openStickerEditor() {
        // Opens the opacity slider over bottom_menu on the back stack, seeded with the current
        // sticker's opacity and with this host as listener.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.bottom_menu, OpacityStickerFragment.newInstance(0, sticker().getOpacity()).setOpacityListener(this))
                .addToBackStack(null).commit();
    }

    @Override public void onStickerRotateRight() { sticker().rotateRight(); }
    @Override public void onStickerRotateLeft() { sticker().rotateLeft(); }
    @Override public void onStickerMoveUp() { sticker().moveUp(); }
    @Override public void onStickerMoveDown() { sticker().moveDown(); }
    @Override public void onStickerMoveLeft() { sticker().moveLeft(); }
    @Override public void onStickerMoveRight() { sticker().moveRight(); }
    @Override public void onStickerZoomIn() { sticker().zoomIn(); }
    @Override public void onStickerZoomOut() { sticker().zoomOut(); }
    @Override public void onOpacityChanged(int opacity) { sticker().setOpacity(opacity); }

    @Override
    public void onTextUpdated(String text) {
        // Makes a new text sticker and adds it before setting its text, unlike onTextAdded, which
        // retypes the current one.
        TextSticker textSticker = new TextSticker(collage);
        collage.addSticker(textSticker);
        textSticker.setText(text);
    }

    @Override public void onTextAdded(String text) { text().setText(text); }
    @Override public void onBoldToggle() { text().setEffect(TextSticker.EFFECT_BOLD); }
    @Override public void onItalicToggle() { text().setEffect(TextSticker.EFFECT_ITALIC); }
    @Override public void onFontChange(Typeface typeface) { text().setTypeface(typeface); }
    @Override public void onColorChange(int color) { text().setTextColor(color); }
    @Override public void onTextChange(String text) { text().setText(text); }
    @Override public void onSizeChange(int size) { text().setTextSize(size); }
    @Override public void onAlignChange() { text().setAlign(TextSticker.ALIGN_CENTER); }
    @Override public void onAlphaChange(int alpha) { text().setTextAlpha(alpha); }
    @Override public void onSpacingChange(float spacing) { text().setLetterSpacing(spacing); }
    @Override public void onPaddingChange(int padding) { text().setPadding(padding); }
    @Override public void onAlignStart() { text().setAlign(TextSticker.ALIGN_LEFT); }
    @Override public void onAlignEnd() { text().setAlign(TextSticker.ALIGN_RIGHT); }

    @Override
    public void onStickerBackgroundSelected(String pattern) {
        // Background patterns are loaded by name from the "bg/" asset folder.
        text().setBackgroundBitmap(BitmapRecycler.loadFromAssets(this, "bg/" + pattern));
    }
}
