package dallavan.com.photoblender.custom.text;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.editor.photomaker.pip.camera.collagemaker.R;

/**
 * A text item. Its bitmap is an alpha mask of the text (ALPHA_8), so it takes the colour or
 * shader of the paint it is drawn with: getPaint() on screen and in the saved image. Size is in
 * sp and padding in dp, as the settings sliders give them.
 */
public class TextItem extends CollageItem {
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint maskPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final SpannableStringBuilder text;
    private float textSize = 22f;
    private float padding = 0f;

    public TextItem(CollageView collageView) {
        super(collageView);
        text = new SpannableStringBuilder(collageView.getContext().getString(R.string.editor_text_default));
        Selection.setSelection(text, text.length());
        paint.setColor(0xFFFFFFFF);
        maskPaint.setColor(0xFFFFFFFF);
        render();
    }

    @Override
    public CollageItemType getType() {
        return CollageItemType.TEXT;
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setShader(Shader shader) {
        paint.setShader(shader);
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        maskPaint.setTypeface(typeface);
        render();
    }

    public void setTextSize(int size) {
        textSize = size;
        render();
    }

    public float getTextSize() {
        return textSize;
    }

    public void setPadding(int padding) {
        this.padding = padding;
        render();
    }

    public float getPadding() {
        return padding;
    }

    public Paint getPaint() {
        return paint;
    }

    Editable getEditable() {
        return text;
    }

    /**
     * Draws the text lines, centred, into a new mask bitmap the size of the text plus padding.
     */
    void render() {
        DisplayMetrics metrics = collageView.getResources().getDisplayMetrics();
        maskPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, metrics));
        float pad = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padding, metrics);
        String[] lines = text.toString().split("\n", -1);
        Paint.FontMetrics fm = maskPaint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        float width = maskPaint.getTextSize() / 2;
        for (String line : lines) {
            width = Math.max(width, maskPaint.measureText(line));
        }
        int w = (int) Math.ceil(width + 2 * pad);
        int h = (int) Math.ceil(lineHeight * lines.length + 2 * pad);
        Bitmap mask = Bitmap.createBitmap(Math.max(w, 1), Math.max(h, 1), Bitmap.Config.ALPHA_8);
        Canvas canvas = new Canvas(mask);
        for (int i = 0; i < lines.length; i++) {
            float x = (w - maskPaint.measureText(lines[i])) / 2f;
            canvas.drawText(lines[i], x, pad + i * lineHeight - fm.ascent, maskPaint);
        }
        replaceBitmap(mask);
    }

    @Override
    void draw(Canvas canvas) {
        canvas.drawBitmap(bitmap, matrix, paint);
    }
}
