package textsticker;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.lib.collageview.CollageView;
import com.lib.collageview.stickers.Sticker;

/**
 * Text placed over the collage. The text is drawn into the sticker's bitmap with its text paint,
 * over its background (a colour or a tiled pattern), inside its padding, with its alignment,
 * letter spacing, bold, italic and shadow. Every change draws the bitmap again about the same
 * centre, so the sticker keeps its place while it grows or shrinks.
 */
public class TextSticker extends Sticker {
    /** setAlign / setEffect codes: left, centre and right alignment. */
    public static final int ALIGN_LEFT = 17;
    public static final int ALIGN_CENTER = 18;
    public static final int ALIGN_RIGHT = 19;
    /** setEffect codes: toggle bold, toggle italic, next alignment. */
    public static final int EFFECT_BOLD = 17;
    public static final int EFFECT_ITALIC = 18;
    public static final int EFFECT_ALIGN = 19;
    /** Text size the size slider starts from (its range is 14..64). */
    public static final int DEFAULT_TEXT_SIZE = 22;
    private static final float ITALIC_SKEW = -0.25f;
    private static final int SHADOW_COLOR = 0x99000000;

    private final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint patternPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final float density;
    private String text = "";
    private int textSize = DEFAULT_TEXT_SIZE;
    private int padding;
    private int align = ALIGN_CENTER;
    private int shadow;
    private int textAlpha = 255;
    private boolean bold;
    private boolean italic;
    private Bitmap backgroundBitmap;

    public TextSticker(CollageView collageView) {
        this(collageView, -1);
    }

    public TextSticker(CollageView collageView, int index) {
        super(collageView, index);
        density = collageView == null ? 1f : collageView.getResources().getDisplayMetrics().density;
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(textSize * density);
        backgroundPaint.setColor(Color.TRANSPARENT);
    }

    @Override
    public int getType() {
        return TYPE_TEXT;
    }

    @Override
    protected float startScale(int width, int height) {
        return 1f;
    }

    @Override
    protected Sticker createCopy() {
        TextSticker copy = new TextSticker(collageView);
        copy.textPaint.set(textPaint);
        copy.backgroundPaint.set(backgroundPaint);
        copy.textSize = textSize;
        copy.padding = padding;
        copy.align = align;
        copy.shadow = shadow;
        copy.textAlpha = textAlpha;
        copy.bold = bold;
        copy.italic = italic;
        copy.text = text;
        copy.setBackgroundBitmap(backgroundBitmap);
        return copy;
    }

    public TextPaint getTextPaint() {
        return textPaint;
    }

    public Paint getBackgroundPaint() {
        return backgroundPaint;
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
     * The size in the size slider's units (14..64); the paint gets it in pixels.
     */
    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int size) {
        textSize = size;
        textPaint.setTextSize(size * density);
        render();
    }

    /**
     * The padding slider's value (0..100) around the text, inside the background.
     */
    public int getPadding() {
        return padding;
    }

    public void setPadding(int padding) {
        this.padding = Math.max(0, padding);
        render();
    }

    public void setTextColor(int color) {
        textPaint.setShader(null);
        textPaint.setColor(color);
        textPaint.setAlpha(textAlpha);
        render();
    }

    /**
     * The text colour, as the picture-in-picture screen names it.
     */
    public void setTint(int color) {
        setTextColor(color);
    }

    /**
     * The text's own opacity, 0..255, apart from the sticker's.
     */
    public void setTextAlpha(int alpha) {
        textAlpha = Math.max(0, Math.min(255, alpha));
        textPaint.setAlpha(textAlpha);
        render();
    }

    /**
     * A tiled pattern behind the text; null goes back to the background colour.
     */
    public void setBackgroundBitmap(Bitmap bitmap) {
        backgroundBitmap = bitmap;
        patternPaint.setShader(bitmap == null ? null
                : new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        render();
    }

    public void setLetterSpacing(float spacing) {
        textPaint.setLetterSpacing(spacing);
        render();
    }

    /**
     * Letter spacing, as the picture-in-picture screen names it.
     */
    public void setSpacing(float spacing) {
        setLetterSpacing(spacing);
    }

    /**
     * ALIGN_LEFT, ALIGN_CENTER or ALIGN_RIGHT; lines of a text of several lines line up that way.
     */
    public void setAlign(int align) {
        this.align = align;
        render();
    }

    public int getAlign() {
        return align;
    }

    /**
     * EFFECT_BOLD and EFFECT_ITALIC toggle that style; EFFECT_ALIGN steps the alignment on
     * (left, centre, right, left...).
     */
    public void setEffect(int effect) {
        if (effect == EFFECT_BOLD) {
            bold = !bold;
            textPaint.setFakeBoldText(bold);
        } else if (effect == EFFECT_ITALIC) {
            italic = !italic;
            textPaint.setTextSkewX(italic ? ITALIC_SKEW : 0);
        } else if (effect == EFFECT_ALIGN) {
            align = align == ALIGN_RIGHT ? ALIGN_LEFT : align + 1;
        }
        render();
    }

    public boolean isBold() {
        return bold;
    }

    public boolean isItalic() {
        return italic;
    }

    /**
     * The shadow's blur radius in pixels; 0 takes the shadow away.
     */
    public void setShadow(int radius) {
        shadow = Math.max(0, radius);
        if (shadow == 0) {
            textPaint.clearShadowLayer();
        } else {
            textPaint.setShadowLayer(shadow, shadow / 2f, shadow / 2f, SHADOW_COLOR);
        }
        render();
    }

    public int getShadow() {
        return shadow;
    }

    private Layout.Alignment alignment() {
        if (align == ALIGN_LEFT) {
            return Layout.Alignment.ALIGN_NORMAL;
        }
        return align == ALIGN_RIGHT ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_CENTER;
    }

    /**
     * Draws the background and the text on a bitmap sized to them, keeping the sticker's centre.
     */
    protected void render() {
        float widest = 0;
        for (String line : text.split("\n", -1)) {
            widest = Math.max(widest, textPaint.measureText(line));
        }
        int textWidth = Math.max(1, (int) Math.ceil(widest));
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, textWidth)
                .setAlignment(alignment())
                .build();
        int inset = Math.round(padding * density) + shadow * 2;
        int width = textWidth + 2 * inset;
        int height = Math.max(1, layout.getHeight()) + 2 * inset;
        Bitmap rendered = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(rendered);
        if (Color.alpha(backgroundPaint.getColor()) != 0) {
            canvas.drawRect(0, 0, width, height, backgroundPaint);
        }
        if (backgroundBitmap != null) {
            canvas.drawRect(0, 0, width, height, patternPaint);
        }
        canvas.translate(inset, inset);
        layout.draw(canvas);
        Bitmap old = getBitmap();
        if (old != null) {
            matrix.preTranslate((old.getWidth() - width) / 2f, (old.getHeight() - height) / 2f);
        }
        setBitmap(rendered);
        refresh();
    }
}
