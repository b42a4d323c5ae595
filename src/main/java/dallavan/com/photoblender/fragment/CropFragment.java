/*
 * Shows a bitmap in a SimpleCropView CropImageView with a horizontal list of aspect-ratio choices,
 * rotate and flip buttons, and a native ad unless the user is subscribed. newInstance stores the
 * source bitmap and CropListener in fields. onViewCreated then binds the views, loads the bitmap
 * and builds the ratio list. Picking a ratio switches the crop mode in onRatioSelected. Pressing
 * done crops the image, rescales the result with scaleToScreen, passes it to the listener and pops
 * the back stack; exit pops without a result.
 */
package dallavan.com.photoblender.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.photoblender.adapter.RatioCropAdapter;
import dallavan.com.photoblender.model.CropRatio;
import dallavan.com.photoblender.utils.AnalyticsHelper;
import dallavan.com.photoblender.utils.AppConstants;
import dallavan.com.photoblender.utils.SubscriptionUtils;

import com.dallavan.core.AdHelper;
import com.editor.photomaker.pip.camera.collagemaker.R;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.isseiaoki.simplecropview.CropImageView;

public class CropFragment extends BaseAlertFragment implements View.OnClickListener, RatioCropAdapter.OnRatioSelectListener {

  private CropImageView cropView;
  private RecyclerView ratioList;

  private Bitmap sourceBitmap;

  private CropListener cropListener;

  /**
   * Initial selection handed to the ratio adapter; being static, it is shared by every
   * CropFragment.
   */
  public static int selectedRatio = 0;

  /**
   * Required by BaseAlertFragment; this screen has nothing to reset.
   */
  @Override
  public void onAdjustReset() {
  }

  /**
   * Both values go straight into fields, so the fragment must be built here rather than with a
   * plain constructor, or sourceBitmap and cropListener stay null.
   */
  public static CropFragment newInstance(Bitmap bitmap, CropListener listener) {
    CropFragment fragment = new CropFragment();
    fragment.cropListener = listener;
    fragment.sourceBitmap = bitmap;
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_crop, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    bindViews(view);
    cropView.setImageBitmap(sourceBitmap);

    setupRatioList();

    AnalyticsHelper.logCropScreen();
  }

  private void setupRatioList() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
    ratioList.setLayoutManager(layoutManager);

    // The adapter gets the same AppConstants.getCropRatios() list that onRatioSelected indexes by
    // position, so list order and positions must agree.
    RatioCropAdapter ratioAdapter = new RatioCropAdapter(getActivity(), AppConstants.getCropRatios(), ratioList, selectedRatio)
            .setOnRatioSelectListener(this);

    ratioList.setAdapter(ratioAdapter);
  }

  private void bindViews(View v) {
    cropView = v.findViewById(R.id.cropImageView);
    ratioList = v.findViewById(R.id.recycler_ratio);

    v.findViewById(R.id.btn_crop_exit).setOnClickListener(this);
    v.findViewById(R.id.btn_crop_done).setOnClickListener(this);
    v.findViewById(R.id.ic_rotate90).setOnClickListener(this);
    v.findViewById(R.id.ic_rotate_90).setOnClickListener(this);
    v.findViewById(R.id.ic_flip).setOnClickListener(this);

    NativeAdView adView = v.findViewById(R.id.ad_view);
    // Subscribers see no ad, and the ad container is taken out of the layout with GONE.
    if (!SubscriptionUtils.isSubscribed(getContext())) {
      AdHelper.showNativeAd(getContext(), adView, false);
    } else {
      adView.setVisibility(View.GONE);
    }
  }

  @Override
  public void onRatioSelected(int pos) {
    float ratio = ((CropRatio) AppConstants.getCropRatios().get(pos)).getRatioX();
    // 0, 100 and 1000 mark the fit, circle and free crop modes
    if (ratio == 0) {
      cropView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
    } else if (ratio == 100) {
      cropView.setCropMode(CropImageView.CropMode.CIRCLE);
    } else if (ratio == 1000) {
      cropView.setCropMode(CropImageView.CropMode.FREE);
    } else {
      // Any other entry is a real ratio whose x and y are truncated to ints: 16 and 9 give
      // setCustomRatio(16, 9), while 1.5 would become 1.
      cropView.setCustomRatio((int) ratio, (int) ((CropRatio) AppConstants.getCropRatios().get(pos)).getRatioY());
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_crop_exit:
        getActivity().getSupportFragmentManager().popBackStack();
        break;
      case R.id.btn_crop_done:
        // Without a listener the crop is skipped and the screen just closes.
        if (cropListener != null) {
          Bitmap bitmap = cropView.getCroppedBitmap();
          // The listener gets the screen-fitted copy, not the raw crop.
          bitmap = scaleToScreen(bitmap);
          cropListener.onImageReady(bitmap);
        }
        getActivity().getSupportFragmentManager().popBackStack();
        break;
      case R.id.ic_rotate90:
        cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
        break;
      case R.id.ic_rotate_90:
        cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
        break;
      case R.id.ic_flip:
        cropView.flipImage();
        break;
    }
  }

  /**
   * Resizes to the largest size that fits the display while keeping the bitmap's aspect ratio, and
   * small images are scaled up too. Example: a 2000x1000 crop on a 1080x1920 screen has ratio 2.0
   * against 0.5625. The width fills (1080) and the height becomes 1920 * 0.5625 / 2.0 = 540,
   * giving 1080x540.
   */
  public Bitmap scaleToScreen(Bitmap original) {
    DisplayMetrics metrics = new DisplayMetrics();
    getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

    int origWidth = original.getWidth();
    int origHeight = original.getHeight();

    float morphiaPixelsRatio = (float) origWidth / origHeight;
    float screenRatio = (float) metrics.widthPixels / metrics.heightPixels;

    float widthRatio, heightRatio;
    // An image wider than the screen is limited by width, otherwise by height; the other side
    // shrinks by the ratio of the two aspect ratios.
    if (morphiaPixelsRatio > screenRatio) {
      widthRatio = 1f;
      heightRatio = screenRatio / morphiaPixelsRatio;
    } else {
      widthRatio = morphiaPixelsRatio / screenRatio;
      heightRatio = 1f;
    }

    int scaledWidth = (int) (metrics.widthPixels * widthRatio);
    int scaledHeight = (int) (metrics.heightPixels * heightRatio);
    // Filtering is off, so scaling uses nearest-neighbour sampling.
    return Bitmap.createScaledBitmap(original, scaledWidth, scaledHeight, false);
  }

  /**
   * Receives the cropped, screen-fitted bitmap when done is pressed.
   */
  public interface CropListener {
    void onImageReady(Bitmap bitmap);
  }
}
