package dallavan.com.lib_blender.custom.surface;

import android.content.Context;
import android.opengl.GLES20;
import android.view.MotionEvent;

import java.util.Arrays;

import app.blender.callback.OverlayListener;
import dallavan.com.lib_blender.custom.surface.base.BaseImageSurfaceView;
import dallavan.com.lib_blender.custom.surface.blender.BlenderResource;
import listener.SurfaceListener;

/**
 * Blend surface moved by touch. The moving id says what a drag moves: 0 the first photo, 1 the
 * second photo, 2 the blend point (ptX, ptY) the pattern is drawn around.
 */
public class MovingSurfaceView extends BaseImageSurfaceView {

    private static final int MOVE_FIRST_IMAGE = 0;
    private static final int MOVE_SECOND_IMAGE = 1;
    private static final int MOVE_BLEND_POINT = 2;

    private static final float MAX_OFFSET = 0.5f;

    private final SurfaceListener surfaceListener;
    private int movingId;
    private volatile float ptX = 0.5f;
    private volatile float ptY = 0.5f;
    private volatile float movingBlur;
    private float lastX;
    private float lastY;
    // onFinished has been sent for the photos shown
    private boolean finished = true;

    public MovingSurfaceView(Context context, OverlayListener overlayListener, int movingId, SurfaceListener surfaceListener) {
        super(context, overlayListener);
        this.movingId = movingId;
        this.surfaceListener = surfaceListener;
    }

    public void setMovingId(int movingId) {
        this.movingId = movingId;
    }

    public int getMovingId() {
        return movingId;
    }

    public void setMovingBlur(float movingBlur) {
        this.movingBlur = movingBlur;
        requestSurfaceRender();
    }

    public float getMovingBlur() {
        return movingBlur;
    }

    public float getPtX() {
        return ptX;
    }

    public float getPtY() {
        return ptY;
    }

    /**
     * Offset of photo 0 or 1, x at [0] and y at [1], in surface widths and heights.
     */
    public float[] getImageOffset(int image) {
        return new float[]{offsets[image * 2], offsets[image * 2 + 1]};
    }

    /**
     * Takes the pattern's own softness and reports it, so the bar follows.
     */
    @Override
    public void setOperation(BlendSurface operation) {
        super.setOperation(operation);
        if (operation instanceof BlenderResource) {
            movingBlur = ((BlenderResource) operation).getBlurValue();
            surfaceListener.onBlurChanged(movingBlur);
        }
    }

    /**
     * Back to the photos in place, the point in the centre and the pattern's own softness.
     */
    public void reset() {
        ptX = 0.5f;
        ptY = 0.5f;
        Arrays.fill(offsets, 0f);
        BlendSurface operation = getOperation();
        if (operation instanceof BlenderResource) {
            movingBlur = ((BlenderResource) operation).getBlurValue();
            surfaceListener.onBlurChanged(movingBlur);
        }
        overlayListener.onReset();
        requestSurfaceRender();
    }

    @Override
    protected void onImagesLoaded() {
        finished = false;
        // the holder applies its current pattern to the new photos
        overlayListener.onCleared();
        notifyFinished();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        notifyFinished();
    }

    /**
     * Once the photos are in and the surface has a size, the holder may fit it and sync its bar.
     */
    private void notifyFinished() {
        if (finished || getImages().isEmpty() || getWidth() == 0 || getHeight() == 0) return;
        finished = true;
        post(overlayListener::onFinished);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();
        if (width == 0 || height == 0) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                move((event.getX() - lastX) / width, (event.getY() - lastY) / height);
                lastX = event.getX();
                lastY = event.getY();
                requestSurfaceRender();
                surfaceListener.onSurfaceUpdated();
                return true;
            case MotionEvent.ACTION_UP:
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void move(float dx, float dy) {
        if (movingId == MOVE_BLEND_POINT) {
            ptX = clamp(ptX + dx, 0f, 1f);
            ptY = clamp(ptY + dy, 0f, 1f);
        } else if (movingId == MOVE_FIRST_IMAGE || movingId == MOVE_SECOND_IMAGE) {
            int index = movingId * 2;
            offsets[index] = clamp(offsets[index] + dx, -MAX_OFFSET, MAX_OFFSET);
            offsets[index + 1] = clamp(offsets[index + 1] + dy, -MAX_OFFSET, MAX_OFFSET);
        }
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    @Override
    protected void bindUniforms(int program) {
        super.bindUniforms(program);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "ptX"), ptX);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "ptY"), ptY);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "blurV"), movingBlur);
    }
}
