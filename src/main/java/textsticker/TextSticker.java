package textsticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.lib.collageview.CollageView;
import com.lib.collageview.stickers.Sticker;

/**
 * Text placed over the collage; the text is drawn into the sticker's bitmap with its text paint.
 */
public class TextSticker extends Sticker {
    private static final int PADDING = 20;

    private final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private String text = "";

    public TextSticker(CollageView collageView) {
        this(collageView, -1);
    }

    public TextSticker(CollageView collageView, int index) {
        super(collageView, index);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(60);
    }

    @Override
    public int getType() {
        return TYPE_TEXT;
    }

    public TextPaint getTextPaint() {
        return textPaint;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        render();
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        render();
    }

    /**
     * Draws the text on a transparent bitmap sized to it.
     */
    protected void render() {
        Paint.FontMetricsInt metrics = textPaint.getFontMetricsInt();
        int width = (int) Math.ceil(textPaint.measureText(text)) + 2 * PADDING;
        int height = metrics.descent - metrics.ascent + 2 * PADDING;
        Bitmap rendered = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        new Canvas(rendered).drawText(text, PADDING, PADDING - metrics.ascent, textPaint);
        setBitmap(rendered);
        if (collageView != null) {
            collageView.invalidate();
        }
    }
}
