/*
 * Renders through its own Renderer callbacks: each frame clears to black, rebuilds the shader
 * program when the current BlendSurface's fragment source text changes, lets the subclass bind
 * uniforms and draws one four-vertex strip over the viewport. The operation is volatile and read
 * once per frame, so other threads can swap it between draws, while the program, its source and
 * the surface size stay on the GL thread. A new context resets the cached program, and
 * exportBitmap queues a redraw-and-read on the GL thread.
 */
package dallavan.com.lib_blender.custom.surface.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import app.blender.callback.OverlayListener;
import dallavan.com.lib_blender.custom.surface.BlendSurface;

/**
 * GL surface that draws one full-screen quad through the current blend pattern's fragment shader.
 * Drawing, shader building and the read-back for export run on the GL thread.
 */
public abstract class BaseSurfaceView extends GLSurfaceView implements GLSurfaceView.Renderer {

    private static final String TAG = "BaseSurfaceView";

    private static final String VERTEX_SHADER = "attribute vec4 position;\n" +
            "attribute vec2 inputTextureCoordinate;\n" +
            "varying vec2 textureCoordinate;\n" +
            "void main() {\n" +
            "    gl_Position = position;\n" +
            "    textureCoordinate = inputTextureCoordinate;\n" +
            "}\n";

    // Triangle strip over the whole surface; texture t runs downwards like the photo's rows.
    private static final float[] QUAD = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    /**
     * Pairs with QUAD vertex by vertex: bottom-left (-1,-1) gets t 1, so the bitmap's first row,
     * uploaded at t 0, lands at the top of the screen.
     */
    private static final float[] QUAD_TEXTURE = {0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f};

    protected final OverlayListener overlayListener;
    private volatile BlendSurface operation;
    private float whRatio = 0;
    /**
     * Set by startRenderer; render requests and exports are dropped until then, since they need
     * the GL thread that setRenderer creates.
     */
    private boolean rendererSet = false;

    // GL thread only
    private final FloatBuffer quadBuffer = floatBuffer(QUAD);
    private final FloatBuffer quadTextureBuffer = floatBuffer(QUAD_TEXTURE);
    private int program = 0;
    private String programSource;
    protected int surfaceWidth;
    protected int surfaceHeight;

    public BaseSurfaceView(Context context, OverlayListener overlayListener) {
        super(context);
        this.overlayListener = overlayListener;
    }

    /**
     * Starts the GL thread; rendering happens only when asked.
     */
    protected void startRenderer() {
        setEGLContextClientVersion(2);
        // Lets textures and the program survive a pause; when the context is lost anyway,
        // onSurfaceCreated runs again and resets them.
        setPreserveEGLContextOnPause(true);
        setRenderer(this);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
        rendererSet = true;
    }

    protected void requestSurfaceRender() {
        if (rendererSet) requestRender();
    }

    /**
     * Width over height the surface keeps inside the space it is given; 0 keeps that space.
     */
    public void setWhRatio(float whRatio) {
        this.whRatio = whRatio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (whRatio > 0) {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            // Shrinks whichever side overshoots: given 1920x1080 and whRatio 0.75, 1920 > 810, so
            // the width becomes 810; given 1080x1920 and whRatio 1, the height becomes 1080. The
            // casts truncate.
            if (width > height * whRatio) {
                width = (int) (height * whRatio);
            } else {
                height = (int) (width / whRatio);
            }
            setMeasuredDimension(width, height);
        }
    }

    public void setOperation(BlendSurface operation) {
        this.operation = operation;
        requestSurfaceRender();
    }

    public BlendSurface getOperation() {
        return operation;
    }

    /**
     * Draws the current blend once more and reads it back; the bitmap (null when the surface has
     * no size yet) goes to the overlay listener from the GL thread.
     */
    public void exportBitmap() {
        if (!rendererSet) return;
        // Queued before the render request; readBitmap draws the blend itself before reading, so
        // the pixels do not depend on whether a frame ran first.
        queueEvent(() -> overlayListener.onBitmapReady(readBitmap()));
        requestRender();
    }

    /**
     * Sets the pattern's uniforms and textures on the program in use.
     */
    protected abstract void bindUniforms(int program);

    /**
     * The GL context is new: textures from an earlier one are gone.
     */
    protected abstract void onContextCreated();

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Only forgotten, not deleted, since the old context's objects went with it; a null source
        // forces drawBlend to rebuild.
        program = 0;
        programSource = null;
        onContextCreated();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        drawBlend();
    }

    private void drawBlend() {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        BlendSurface current = operation;
        if (current == null) return;

        String source = current.getFragmentShader();
        // Compares text, not identity, so a pattern returning an equal string each frame keeps its
        // program; the source is recorded even when the build fails, so a broken shader is not
        // recompiled every frame.
        if (!source.equals(programSource)) {
            if (program != 0) GLES20.glDeleteProgram(program);
            program = buildProgram(source);
            programSource = source;
        }
        // A failed build leaves just the black clear.
        if (program == 0) return;

        GLES20.glUseProgram(program);
        int position = GLES20.glGetAttribLocation(program, "position");
        int textureCoordinate = GLES20.glGetAttribLocation(program, "inputTextureCoordinate");
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, quadBuffer);
        GLES20.glEnableVertexAttribArray(textureCoordinate);
        GLES20.glVertexAttribPointer(textureCoordinate, 2, GLES20.GL_FLOAT, false, 0, quadTextureBuffer);
        // Runs after glUseProgram because glUniform calls act on the program in use.
        bindUniforms(program);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(textureCoordinate);
    }

    private Bitmap readBitmap() {
        int width = surfaceWidth;
        int height = surfaceHeight;
        if (width == 0 || height == 0) return null;
        drawBlend();
        // Four bytes per RGBA pixel: a 1080x1080 surface needs 4,665,600 bytes.
        ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
        // Back to the start so the bitmap copy reads from the first byte.
        pixels.rewind();
        return fromGlPixels(pixels, width, height);
    }

    /**
     * RGBA rows as GL reads them (bottom row first) into an upright bitmap.
     */
    private static Bitmap fromGlPixels(ByteBuffer pixels, int width, int height) {
        Bitmap upsideDown = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // ARGB_8888 keeps each pixel as R, G, B, A bytes in memory, the order glReadPixels wrote,
        // so no channel swap is needed.
        upsideDown.copyPixelsFromBuffer(pixels);
        Matrix flip = new Matrix();
        flip.preScale(1f, -1f);
        Bitmap bitmap = Bitmap.createBitmap(upsideDown, 0, 0, width, height, flip, false);
        // The flipped copy is a new bitmap, so the intermediate can be freed.
        upsideDown.recycle();
        return bitmap;
    }

    private static int buildProgram(String fragmentSource) {
        int vertex = compileShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER);
        int fragment = compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        if (vertex == 0 || fragment == 0) return 0;
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
        // Deleting after linking only marks the shaders; they are freed together with the program.
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
        int[] linked = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linked, 0);
        // A link failure is logged and yields 0, which drawBlend treats as nothing to draw.
        if (linked[0] == 0) {
            Log.e(TAG, "link: " + GLES20.glGetProgramInfoLog(program));
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }

    private static int compileShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            Log.e(TAG, "compile: " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    private static FloatBuffer floatBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        // Rewinds so GL reads the vertices from the first float.
        buffer.put(values).position(0);
        return buffer;
    }
}
