/*
 * Lets the user crop, rotate and mirror a photo, then hands the result on. newInstance stores an
 * ARGB_8888 copy of the caller's bitmap; if no bitmap is held when the view is created, the image
 * is decoded from the "crop_image" path argument instead. Each rotate or flip button replaces
 * bitmap with a transformed copy and shows it at once. Crop opens CropFragment over content_main
 * and takes the result back through onImageReady. Save puts the current bitmap in
 * BitmapHolder.saved and calls onEditSaved.
 */
package dallavan.com.photoblender.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import store.BitmapHolder;

import dallavan.com.lib_scrapbook.util.PhotoFileLoader;
import dallavan.com.photoblender.ads.UniversalAdFactory;
import dallavan.com.photoblender.utils.PremiumUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.editor.photomaker.pip.camera.collagemaker.R;

import java.io.ByteArrayOutputStream;

public class EditFragment extends BaseAlertFragment implements View.OnClickListener, CropFragment.CropListener {

    private Bitmap bitmap;
    /**
     * Built fresh for each transform and reset to identity afterwards, so when crop or save pass
     * it to createBitmap the pixels and size come out unchanged.
     */
    private Matrix matrix = new Matrix();

    private ImageView imageView,
            cropButton,
            rotateLeftButton,
            rotateRightButton,
            flipHorizontalButton,
            flipVerticalButton;

    /**
     * Receives onEditSaved; without one, save still fills BitmapHolder.saved but neither notifies
     * anyone nor closes the screen.
     */
    private EditListener listener;
    /**
     * Posts the delayed icon restores queued by highlightButton.
     */
    private final Handler handler = new Handler();

    public EditFragment() {
    }

    /**
     * Listener and bitmap live only in fields, not in the arguments bundle. A fragment recreated
     * by the system therefore starts with neither, and loadImage falls back to the "crop_image"
     * path.
     */
    public static EditFragment newInstance(Bundle bundle, EditListener listener, Bitmap bitmap) {

        EditFragment fragment = new EditFragment();

        fragment.listener = listener;
        fragment.setArguments(bundle);
        fragment.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit, container, false);
    }

    /**
     * Maps 1 to crop, 2 to rotate left, 3 to rotate right, 4 to flip horizontal and 5 to flip
     * vertical, shows the pressed icon and restores the normal one 100 ms later; other values do
     * nothing.
     */
    private void highlightButton(int id) {
        switch (id) {
            case 1:
                cropButton.setImageResource(R.drawable.ic_edit_crop_press);
                handler.postDelayed(this::restoreCropIcon, 100);
                break;

            case 2:
                rotateLeftButton.setImageResource(R.drawable.ic_edit_rotate1_press);
                handler.postDelayed(this::restoreRotateLeftIcon, 100);
                break;
            case 3:
                rotateRightButton.setImageResource(R.drawable.ic_edit_rotate2_press);
                handler.postDelayed(this::restoreRotateRightIcon, 100);
                break;
            case 4:
                flipHorizontalButton.setImageResource(R.drawable.ic_edit_flip1_press);
                handler.postDelayed(this::restoreFlipHorizontalIcon, 100);
                break;
            case 5:
                flipVerticalButton.setImageResource(R.drawable.ic_edit_flip2_press);
                handler.postDelayed(this::restoreFlipVerticalIcon, 100);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAdjustReset() {

    }

    /**
     * Rotates 90 degrees counter-clockwise about the centre with filtering, so an 800x600 image
     * becomes 600x800.
     */
    private void rotateLeft() {
        matrix = new Matrix();
        (this.matrix).postRotate(-90.0f, (float) (this.bitmap.getWidth() / 2), (float) (this.bitmap.getHeight() / 2));
        this.bitmap = Bitmap.createBitmap(this.bitmap, 0, 0, this.bitmap.getWidth(), this.bitmap.getHeight(), this.matrix, true);
        this.imageView.setImageBitmap(this.bitmap);
        // Leaves matrix as identity so crop and save, which apply it again, do not repeat the
        // rotation.
        matrix.reset();
        matrix.set(matrix);
    }

    /**
     * Same as rotateLeft but clockwise (+90 degrees).
     */
    private void rotateRight() {

        matrix = new Matrix();
        (this.matrix).postRotate(90.0f, (float) (this.bitmap.getWidth() / 2), (float) (this.bitmap.getHeight() / 2));
        this.bitmap = Bitmap.createBitmap(this.bitmap, 0, 0, this.bitmap.getWidth(), this.bitmap.getHeight(), this.matrix, true);
        this.imageView.setImageBitmap(this.bitmap);
        matrix.reset();
        matrix.set(matrix);
    }

    /**
     * Scaling y by -1 and then rotating 180 degrees, which negates both axes, nets a scale of (-1,
     * 1). The image is therefore mirrored left to right, despite the y-only scale.
     */
    private void flipHorizontal() {
        matrix = new Matrix();
        (this.matrix).postScale(1.0f, -1.0f, (float) (this.bitmap.getWidth() / 2), (float) (this.bitmap.getHeight() / 2));
        (this.matrix).postRotate(180.0f, (float) (this.bitmap.getWidth() / 2), (float) (this.bitmap.getHeight() / 2));
        this.bitmap = Bitmap.createBitmap(this.bitmap, 0, 0, this.bitmap.getWidth(), this.bitmap.getHeight(), this.matrix, true);
        this.imageView.setImageBitmap(this.bitmap);
        this.matrix.reset();
        this.matrix.set(matrix);
    }

    /**
     * The (-1, 1) scale followed by the 180-degree rotation nets (1, -1), so this mirrors the
     * image top to bottom.
     */
    private void flipVertical() {
        matrix = new Matrix();
        (matrix).postScale(-1.0f, 1.0f, (float) (bitmap.getWidth() / 2), (float) (bitmap.getHeight() / 2));
        (matrix).postRotate(180.0f, (float) (bitmap.getWidth() / 2), (float) (bitmap.getHeight() / 2));
        this.bitmap = Bitmap.createBitmap(this.bitmap, 0, 0, this.bitmap.getWidth(), this.bitmap.getHeight(), this.matrix, true);
        this.imageView.setImageBitmap(this.bitmap);
        this.matrix.reset();
        this.matrix.set(matrix);
    }

    /**
     * Requests a banner into edit_adView only for non-premium users.
     */
    private void setupAds(View view) {

        if (!PremiumUtils.isPremium(getContext()))
        {
            FrameLayout adView = view.findViewById(R.id.edit_adView);
            UniversalAdFactory.showBannerAd(getActivity(), adView, false);
        }
    }

    /**
     * Caches the icon views that highlightButton swaps, and routes all seven button containers to
     * onClick.
     */
    private void bindViews(View view) {

        imageView = view.findViewById(R.id.img_edit);
        cropButton = view.findViewById(R.id.img_edit_crop);
        rotateLeftButton = view.findViewById(R.id.img_edit_rotateL);
        rotateRightButton = view.findViewById(R.id.img_edit_rotateR);
        flipHorizontalButton = view.findViewById(R.id.img_edit_flipR);
        flipVerticalButton = view.findViewById(R.id.img_edit_flipT);
        view.findViewById(R.id.btn_crop)
                .setOnClickListener(this);
        view.findViewById(R.id.btn_rotate_left)
                .setOnClickListener(this);
        view.findViewById(R.id.btn_rotate_right)
                .setOnClickListener(this);
        view.findViewById(R.id.btn_flip_left)
                .setOnClickListener(this);
        view.findViewById(R.id.btn_flip_top)
                .setOnClickListener(this);
        view.findViewById(R.id.btn_edit_exit)
                .setOnClickListener(this);
        view.findViewById(R.id.btn_edit_save)
                .setOnClickListener(this);
    }

    /**
     * Keeps a bitmap given through newInstance. Only when none is held does it decode the
     * "crop_image" argument path, passing the screen's pixel width and height to PhotoFileLoader.
     * That branch needs a non-null arguments bundle, and imageView must already be bound.
     */
    public void loadImage() {
        if (bitmap == null) {

            String imagePath = getArguments().getString("crop_image", null);
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            PhotoFileLoader bitmapLoader = new PhotoFileLoader(getActivity());
            bitmap = bitmapLoader.loadBitmap(imagePath, metrics.widthPixels, metrics.heightPixels);
        }
        imageView.setImageBitmap(bitmap);
    }

    @Override
    public void onImageReady(Bitmap croppedBitmap) {
        // The cropped image is fitted to the screen before it is shown.
        // CropFragment pops itself after this call.
        bitmap = scaleToScreen(croppedBitmap);
        imageView.setImageBitmap(bitmap);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before loadImage, which writes to imageView.
        bindViews(view);

        setupAds(view);

        loadImage();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_crop:
                highlightButton(1);

                // matrix is identity here, so the image handed to CropFragment has the current
                // content and size.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

                // add rather than replace keeps this fragment underneath so onImageReady can
                // update it; the back-stack entry lets back close the crop screen.
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.lidow_slide_right_enter,
                                R.anim.lidow_slide_left_exit,
                                R.anim.lidow_slide_left_enter,
                                R.anim.lidow_slide_left_exit)
                        .add(R.id.content_main, CropFragment.newInstance(bitmap, this))
                        .addToBackStack(CropFragment.class.getSimpleName())
                        .commit();
                break;
            case R.id.btn_edit_exit:

                // Exit discards edits: nothing reaches BitmapHolder or the listener.
                getActivity().getSupportFragmentManager().popBackStack();
                break;

            case R.id.btn_edit_save:

                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

                // The bundle carries only the "EDIT" tag, so the image itself reaches the receiver
                // through BitmapHolder.saved.
                BitmapHolder.saved = this.bitmap;
                Bundle bundle = new Bundle();
                bundle.putString("fun_fragment", "EDIT");
                // The pop sits inside the null check, so with no listener the screen stays open
                // after saving.
                if (listener != null) {
                    listener.onEditSaved(bundle);
                    getActivity().getSupportFragmentManager().popBackStack();
                }
                break;
            case R.id.btn_rotate_left:
                highlightButton(2);
                rotateLeft();
                break;
            case R.id.btn_rotate_right:
                highlightButton(3);
                rotateRight();
                break;
            case R.id.btn_flip_left:
                highlightButton(4);
                flipHorizontal();
                break;
            case R.id.btn_flip_top:
                highlightButton(5);
                flipVertical();
                break;
        }
    }

    /**
     * Called once per save, just before this fragment is popped.
     */
    public interface EditListener {
        void onEditSaved(Bundle bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the reference only; the bitmap is not recycled, so another holder such as
        // BitmapHolder.saved can still use it.
        if (bitmap != null) {
            bitmap = null;
        }
    }

    /**
     * Inserts the bitmap into MediaStore images with the title "Title". It returns the resulting
     * URI string parsed as a Uri, or null when insertImage returns null.
     */
    public Uri saveToGallery(Context context, Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "Title", null);
        return path == null ? null : Uri.parse(path);
    }

    /**
     * Fits the bitmap inside the screen at its own aspect ratio, scaling it up or down. On a
     * 1080x1920 screen (ratio 0.5625), a 2000x1000 bitmap (ratio 2) is wider, so its width fills
     * 1080 and its height is 0.5625/2 x 1920 = 540. A 500x1000 bitmap (ratio 0.5) is taller, so
     * its height fills 1920 and its width is 0.5/0.5625 x 1080 = 960.
     */
    public Bitmap scaleToScreen(Bitmap bitmap) {
        DisplayMetrics metrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        float bitmapRatio = (float) bitmap.getWidth() / (float) bitmap.getHeight();
        float screenRatio = (float) metrics.widthPixels / (float) metrics.heightPixels;

        float width, height;

        if (bitmapRatio > screenRatio) {
            width = 1f;
            height = screenRatio / bitmapRatio;
        } else {
            height = 1f;
            width = bitmapRatio / screenRatio;
        }

        int scaledWidth = (int) (width * (float) metrics.widthPixels);
        int scaledHeight = (int) (height * (float) metrics.heightPixels);

        // Filter false gives nearest-neighbour sampling; the truncating int casts can leave the
        // result a pixel short.
        bitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, false);

        return bitmap;
    }

    /**
     * The restore methods run 100 ms after highlightButton and each puts one icon back to its
     * normal drawable.
     */
    private void restoreRotateRightIcon() {
        rotateRightButton.setImageResource(R.drawable.ic_edit_rotate2);
    }

    private void restoreFlipHorizontalIcon() {
        flipHorizontalButton.setImageResource(R.drawable.ic_edit_flip1);
    }

    private void restoreFlipVerticalIcon() {
        flipVerticalButton.setImageResource(R.drawable.ic_edit_flip2);
    }

    private void restoreCropIcon() {
        cropButton.setImageResource(R.drawable.ic_edit_crop);
    }

    private void restoreRotateLeftIcon() {
        rotateLeftButton.setImageResource(R.drawable.ic_edit_rotate1);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
