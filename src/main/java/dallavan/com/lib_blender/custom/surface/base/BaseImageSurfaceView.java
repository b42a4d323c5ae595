/*
 * Decodes up to three photo files on the calling thread and hands them to the GL thread, which
 * uploads them as textures and places each one with a centre-crop scale and an offset.
 * setImageFiles publishes a new immutable list through a volatile field and asks for a render.
 * bindUniforms, run from the base class's draw, uploads only when that list object differs from
 * the one last uploaded. onContextCreated clears that marker and makes new texture names, so a
 * fresh context reloads every photo.
 */
package dallavan.com.lib_blender.custom.surface.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.DisplayMetrics;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.blender.callback.OverlayListener;

/**
 * Blend surface over up to three photos. Each photo fills the surface (centre crop) and can be
 * shifted by an offset in surface units.
 */
public abstract class BaseImageSurfaceView extends BaseSurfaceView {

    private static final int MAX_IMAGES = 3;
    /**
     * Indexed by photo position, so photo i is bound to texture unit i and read through the
     * sampler and placement named here; the names must match the header BlendEffectBase builds.
     */
    private static final String[] SAMPLERS = {"inputImageTexture", "inputImageTexture2", "inputImageTexture3"};
    private static final String[] PLACEMENTS = {"placement1", "placement2", "placement3"};

    /**
     * Always replaced as a whole and never changed in place, which lets bindUniforms spot a new
     * set by reference.
     */
    private volatile List<Bitmap> images = Collections.emptyList();
    // x, y offset of each photo
    protected final float[] offsets = new float[MAX_IMAGES * 2];

    // GL thread only
    private final int[] textures = new int[MAX_IMAGES];
    /**
     * Null forces the next bindUniforms to upload, whatever list is current.
     */
    private List<Bitmap> uploadedImages;

    public BaseImageSurfaceView(Context context, OverlayListener overlayListener) {
        super(context, overlayListener);
    }

    public void initSurface() {
        startRenderer();
    }

    /**
     * Decodes the photos, sampled down to about the screen's size, and shows them.
     */
    public void setImageFiles(ArrayList<File> files) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int maxSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        List<Bitmap> decoded = new ArrayList<>();
        for (File file : files) {
            // Files after the third decoded photo are not read; a file that fails to decode takes
            // no slot, so photo i need not be file i.
            if (decoded.size() == MAX_IMAGES) break;
            Bitmap bitmap = decodeSampled(file, maxSide);
            if (bitmap != null) decoded.add(bitmap);
        }
        // Published only after decoding finishes, so the GL thread never sees a half-filled list.
        images = Collections.unmodifiableList(decoded);
        onImagesLoaded();
        requestSurfaceRender();
    }

    public List<Bitmap> getImages() {
        return images;
    }

    /**
     * The photos have been decoded (on the calling thread).
     */
    protected abstract void onImagesLoaded();

    private static Bitmap decodeSampled(File file, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sampleSize = 1;
        // Halves while the next halving would still leave the longer side at least maxSide; for a
        // 4000x3000 file and maxSide 1920, 2000 passes and 1000 does not, so sampleSize is 2 and
        // the photo decodes at 2000x1500.
        while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= maxSide) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    @Override
    protected void onContextCreated() {
        uploadedImages = null;
        GLES20.glGenTextures(MAX_IMAGES, textures, 0);
    }

    @Override
    protected void bindUniforms(int program) {
        List<Bitmap> current = images;
        if (current != uploadedImages) {
            for (int i = 0; i < current.size(); i++) {
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
                GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, current.get(i), 0);
            }
            uploadedImages = current;
        }
        // Falls back to 1 before onSurfaceChanged has set a size, avoiding a division by zero.
        float viewRatio = surfaceHeight == 0 ? 1f : surfaceWidth / (float) surfaceHeight;
        for (int i = 0; i < current.size(); i++) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
            GLES20.glUniform1i(GLES20.glGetUniformLocation(program, SAMPLERS[i]), i);

            // centre crop: the photo's longer side (against the surface) is cut
            Bitmap image = current.get(i);
            float imageRatio = image.getWidth() / (float) image.getHeight();
            // For a 4:3 photo on a 0.5 surface, scaleX is 0.5/1.333 = 0.375, so place() maps x
            // 0..1 to about 0.31..0.69 of the photo and the sides are cut.
            float scaleX = imageRatio > viewRatio ? viewRatio / imageRatio : 1f;
            float scaleY = imageRatio > viewRatio ? 1f : imageRatio / viewRatio;
            GLES20.glUniform4f(GLES20.glGetUniformLocation(program, PLACEMENTS[i]),
                    scaleX, scaleY, offsets[i * 2], offsets[i * 2 + 1]);
        }
    }
}
