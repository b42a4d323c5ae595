package mirror;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * One mirror layout: the part of the photo shown (source rect, in bitmap pixels), where its 2 or 4
 * copies go (destination rects), the matrices that mirror copies 2 to 4, the touch mode that says
 * which way a drag moves the source rect, and the bounds of the whole layout. The source bounds
 * drawn from are the source rect rounded to pixels, recomputed by updateSourceBounds.
 */
public class MirrorPiece {

    public final int partCount;
    public final RectF dstRect1;
    public final RectF dstRect2;
    public final RectF dstRect3;
    public final RectF dstRect4;
    public final Matrix matrix2;
    public final Matrix matrix3;
    public final Matrix matrix4;
    /** 0, 3 and 5 move the source rect up and down; 1, 4 and 6 sideways (3 and 4 reversed). */
    public final int touchMode;
    public final RectF totalRect;

    private RectF sourceRect;
    private final Rect sourceBounds = new Rect();

    public MirrorPiece(int partCount, RectF sourceRect, RectF dstRect1, RectF dstRect2, RectF dstRect3, RectF dstRect4,
                       Matrix matrix2, Matrix matrix3, Matrix matrix4, int touchMode, RectF totalRect) {
        this.partCount = partCount;
        this.dstRect1 = dstRect1;
        this.dstRect2 = dstRect2;
        this.dstRect3 = dstRect3;
        this.dstRect4 = dstRect4;
        this.matrix2 = matrix2;
        this.matrix3 = matrix3;
        this.matrix4 = matrix4;
        this.touchMode = touchMode;
        this.totalRect = totalRect;
        setSourceRect(sourceRect);
    }

    public MirrorPiece(int partCount, RectF sourceRect, RectF dstRect1, RectF dstRect2, Matrix matrix2, int touchMode,
                       RectF totalRect) {
        this(partCount, sourceRect, dstRect1, dstRect2, null, null, matrix2, null, null, touchMode, totalRect);
    }

    public RectF getSourceRect() {
        return sourceRect;
    }

    public void setSourceRect(RectF sourceRect) {
        this.sourceRect = sourceRect;
        updateSourceBounds();
    }

    public Rect getSourceBounds() {
        return sourceBounds;
    }

    public void updateSourceBounds() {
        sourceRect.round(sourceBounds);
    }
}
