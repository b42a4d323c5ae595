/*
 * Full-screen pager over the shared NavigationUtils.galleryImages list, with delete,
 * open-in-gallery, share and exit buttons, plus a banner ad for non-subscribers. A page listener
 * keeps currentPath and valueHolder on the visible image, and the buttons act on those. Delete
 * goes through a confirm dialog to deletePhoto. That method removes the file through
 * MediaStoreHelper or, on Android 11 and later, asks the system for consent and finishes in
 * onActivityResult. A successful delete reports to the target fragment, shows a toast and replaces
 * the content with StudioFragment, as exit also does.
 */
package dallavan.com.photoblender.fragment;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import dallavan.com.photoblender.custom.viewpager.HackyViewPager;
import dallavan.com.photoblender.utils.AnalyticsHelper;
import dallavan.com.photoblender.utils.MediaStoreHelper;
import dallavan.com.photoblender.utils.NavigationUtils;
import dallavan.com.photoblender.utils.SubscriptionUtils;
import dallavan.com.photoblender.ads.UniversalAdFactory;

import com.bumptech.glide.Glide;
import com.editor.photomaker.pip.camera.collagemaker.R;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PreviewFragment extends BaseAlertFragment implements View.OnClickListener {

  /**
   * Request code that ties the system delete-consent result back to onActivityResult.
   */
  private static final int DELETE_REQUEST_CODE = 200;

  private HackyViewPager viewPager;

  /**
   * Path of the visible page's image, used by the gallery and share buttons.
   */
  private String currentPath;
  /**
   * Index of the visible page; deletePhoto and onActivityResult read the image to delete at this
   * index.
   */
  private int valueHolder = 0;
  private int startPosition;

  @Override
  public void onAdjustReset() {

  }

  /**
   * Negative-button handler for the delete dialog, passed as a method reference.
   */
  private static void dismissDialog(DialogInterface dialog, int which) {
    dialog.dismiss();
  }

  /**
   * startPosition must be a valid index into NavigationUtils.galleryImages; it sets both the first
   * page and the initial currentPath.
   */
  public static PreviewFragment newInstance(int startPosition) {
    PreviewFragment fragment = new PreviewFragment();
    fragment.startPosition = startPosition;
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_pre_view, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    bindViews(view);

    PreviewPagerAdapter adapter = new PreviewPagerAdapter(getActivity());
    viewPager.setAdapter(adapter);
    viewPager.setCurrentItem(startPosition);

    // An empty or missing list closes the screen before the page listener, path and ads are set
    // up.
    if (NavigationUtils.galleryImages == null || NavigationUtils.galleryImages.isEmpty()) {
      if (getActivity() != null) {
        getActivity().getSupportFragmentManager().popBackStack();
      }
      return;
    }

    currentPath = NavigationUtils.galleryImages.get(startPosition).getPath();
    valueHolder = startPosition;

    // Keeps the delete target and the shared path in step with swipes.
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        currentPath = NavigationUtils.galleryImages.get(position).getPath();
        valueHolder = position;
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });

    setupAds(view);

    AnalyticsHelper.logPreviewScreen();
  }

  private void setupAds(View view) {
    if (!SubscriptionUtils.isSubscribed(getContext())) {
      FrameLayout adView = view.findViewById(R.id.preview_adView);
      UniversalAdFactory.showBannerAd(getActivity(), adView, false);
    }
  }

  private void bindViews(View v) {
    viewPager = v.findViewById(R.id.view_pager);
    v.findViewById(R.id.btn_preview_delete).setOnClickListener(this);
    v.findViewById(R.id.btn_preview_gallery).setOnClickListener(this);
    v.findViewById(R.id.btn_preview_share).setOnClickListener(this);
    v.findViewById(R.id.btn_preview_exit).setOnClickListener(this);
  }

  private void deletePhoto(DialogInterface dialog, int which) {
    // Tries a direct delete first; its boolean result picks the success path or the consent
    // fallback.
    if (MediaStoreHelper.deleteImageFromMediaStore(requireContext(), NavigationUtils.galleryImages.get(valueHolder).getPath())) {
      Intent fb = new Intent();
      // The caller must have set a target fragment, because it is dereferenced here to report the
      // delete with an OK result.
      getTargetFragment().onActivityResult(69, Activity.RESULT_OK, fb);
      Toast.makeText(getActivity(), getString(R.string.delete_photo_success), Toast.LENGTH_SHORT).show();
      // The new StudioFragment is added to the back stack, so Back reverses the replace and
      // returns to this preview.
      getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content_main, new StudioFragment()).addToBackStack("StudioFragment").commit();
    } else {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // Scoped storage: ask the user to confirm the deletion
        List<Uri> urisListToDelete = new ArrayList<>();
        // The item's thumb URL is parsed as the Uri passed to MediaStore.createDeleteRequest.
        urisListToDelete.add(Uri.parse(NavigationUtils.galleryImages.get(valueHolder).getThumbUrl()));
        PendingIntent editPendingIntent = MediaStore.createDeleteRequest(requireActivity().getContentResolver(), urisListToDelete);
        IntentSender sender = editPendingIntent.getIntentSender();
        try {
          // Launches the system consent screen; the answer arrives in onActivityResult under
          // DELETE_REQUEST_CODE, and a send failure is only logged.
          startIntentSenderForResult(sender, DELETE_REQUEST_CODE, null, 0, 0, 0, null);
        } catch (IntentSender.SendIntentException e) {
          e.printStackTrace();
        }
      } else {
        // Before Android 11 there is no consent route, so a failed delete only shows a toast.
        Toast.makeText(getActivity(), R.string.delete_photo_failed, Toast.LENGTH_SHORT).show();
      }
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == DELETE_REQUEST_CODE) {
      // A cancelled consent leaves everything as it is. On OK the direct delete is repeated with
      // its result ignored, and the same success steps as in deletePhoto follow.
      if (resultCode == Activity.RESULT_OK) {
        MediaStoreHelper.deleteImageFromMediaStore(requireContext(), NavigationUtils.galleryImages.get(valueHolder).getPath());
        Intent fb = new Intent();
        getTargetFragment().onActivityResult(69, Activity.RESULT_OK, fb);
        Toast.makeText(getActivity(), getString(R.string.delete_photo_success), Toast.LENGTH_SHORT).show();
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content_main, new StudioFragment()).addToBackStack("StudioFragment").commit();
      }
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_preview_delete:
        // Deletion only starts when the user confirms in this dialog.
        showConfirmDialog(getString(R.string.delete),
                getString(R.string.delete_image),
                (dialog, which) -> PreviewFragment.this.deletePhoto(dialog, which), getString(R.string.yes),
                PreviewFragment::dismissDialog, getString(android.R.string.cancel)
        );

        break;
      case R.id.btn_preview_gallery:
        NavigationUtils.viewImage(getActivity(), new File(currentPath));
        break;
      case R.id.btn_preview_share:
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        // The file is exposed through NavigationUtils.toShareUri and sent as EXTRA_STREAM with a
        // wildcard image type.
        shareIntent.putExtra(Intent.EXTRA_STREAM, NavigationUtils.toShareUri(new File(currentPath), getContext()));
        getActivity().startActivity(Intent.createChooser(shareIntent, "Share Image!"));
        break;
      case R.id.btn_preview_exit:
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content_main, new StudioFragment()).addToBackStack("StudioFragment").commit();
        // The interstitial is requested after the fragment transaction is scheduled.
        NavigationUtils.showInterstitialAd(getActivity());
        break;
    }
  }

  /**
   * Pages are built straight from the static galleryImages list, so that list must not change size
   * while the pager shows it.
   */
  static class PreviewPagerAdapter extends PagerAdapter {
    private final Context context;

    public PreviewPagerAdapter(Context context) {
      this.context = context;
    }

    @Override
    public int getCount() {
      return NavigationUtils.galleryImages == null ? 0 : NavigationUtils.galleryImages.size();
    }

    @NonNull
    @Override
    public View instantiateItem(ViewGroup container, int position) {
      // Each page is a fresh zoomable PhotoView filled by Glide from the image path.
      PhotoView photoView = new PhotoView(container.getContext());

      Glide.with(context)
              .load(NavigationUtils.galleryImages.get(position).getPath())
              .into(photoView);

      container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.MATCH_PARENT);

      // The view itself is the page key, which is why isViewFromObject compares by identity and
      // destroyItem removes it directly.
      return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
      container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
      return view == object;
    }
  }
}
