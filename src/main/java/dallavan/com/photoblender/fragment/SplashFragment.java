/*
 * Loads the image named by the img_path preference on a background task and shows it in a
 * SplashShapeView sized to fit the screen. The user changes the shape and style from a horizontal
 * SplashAdapter list. Save renders the view into a new bitmap the size of the source, stores it in
 * BitmapHolder.saved and passes a bundle tagged SPLASH to the SplashSaveListener. That listener
 * comes from newInstance or is found in onCreate. Until the task finishes, splashView and
 * sourceBitmap are null, so the handlers check them first, and onDestroyView releases the view and
 * recycles the source bitmap.
 */
package dallavan.com.photoblender.fragment;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.photoblender.ads.UniversalAdFactory;
import dallavan.com.photoblender.adapter.SplashAdapter;
import dallavan.com.photoblender.custom.asynctask1.BackgroundTask;
import dallavan.com.photoblender.custom.dialog.DialogHelper;
import dallavan.com.photoblender.custom.splash.SplashShapeView;
import dallavan.com.photoblender.utils.AnalyticsHelper;
import dallavan.com.photoblender.utils.AppConstants;
import dallavan.com.photoblender.utils.BitmapUtils;
import dallavan.com.photoblender.utils.ScreenUtils2;
import dallavan.com.photoblender.utils.SubscriptionUtils;

import com.editor.photomaker.pip.camera.collagemaker.R;

import java.io.File;

import store.BitmapHolder;

public class SplashFragment extends Fragment implements SplashAdapter.OnSplashListener, View.OnClickListener {

    private FrameLayout splashContainer;
    private SplashShapeView splashView;

    private RecyclerView recyclerView;
    private SplashAdapter previewAdapter;

    private Bitmap sourceBitmap;

    /**
     * Receives the save bundle; it may be null until onCreate searches the fragment manager.
     */
    private SplashSaveListener saveListener;

    /**
     * Set by newInstance but overwritten by the task with the img_path preference before decoding.
     */
    private String imagePath;

    public static SplashFragment newInstance(SplashSaveListener saveListener, String imagePath) {
        SplashFragment fragment = new SplashFragment();
        fragment.saveListener = saveListener;
        fragment.imagePath = imagePath;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated tool has lost its listener; the editor beside it in the manager is it.
        for (Fragment fragment : getParentFragmentManager().getFragments()) {
            if (saveListener == null && fragment instanceof SplashSaveListener) {
                saveListener = (SplashSaveListener) fragment;
            }
        }
        // Shapes must be loaded here, before onViewCreated builds the adapter on
        // AppConstants.splashShapes.
        AppConstants.loadSplashShapes();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_splash, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound before the recycler is set up and before the task can add the shape view
        // to splashContainer.
        bindViews(view);
        setupAd(view);
        setupRecycler();
        new LoadBitmapTask().executeOnExecutor(BackgroundTask.THREAD_POOL_EXECUTOR);
        AnalyticsHelper.logSplashScreen();
    }

    /**
     * Runs on the main thread from onPostExecute; creates the shape view and fits it into the
     * screen minus padding and bottomHeight.
     */
    private void showSplashImage(Bitmap bitmap) {
        sourceBitmap = bitmap;

        splashView = new SplashShapeView(getActivity());

        int bitmapWidth = sourceBitmap.getWidth();
        int bitmapHeight = sourceBitmap.getHeight();

        float bitmapRatio = (float) bitmapWidth / bitmapHeight;

        int screenWidth = ScreenUtils2.getScreenWidth(getActivity());
        int screenHeight = ScreenUtils2.getScreenHeight(getActivity());

        int padding = 50;
        int bottomHeight = 160;

        int availableWidth = screenWidth;
        // The screen size minus 50 and 160 is then run through dpToPx, so these sizes are treated
        // as dp values.
        int availableHeight = screenHeight - padding - bottomHeight;

        availableWidth = ScreenUtils2.dpToPx(getActivity(), availableWidth);
        availableHeight = ScreenUtils2.dpToPx(getActivity(), availableHeight);

        int viewWidth, viewHeight;
        float scale;

        float availableRatio = (float) availableWidth / availableHeight;

        // Fit the bitmap inside the available area, keeping its aspect ratio
        if (bitmapRatio > availableRatio) {
            // Example: if dpToPx doubles a 360x640 screen, the area is 720x860 (ratio about 0.84).
            // A 1000x500 bitmap (ratio 2.0) is wider, so scale = 720 / 1000 = 0.72 and the view is
            // 720x360.
            scale = (float) availableWidth / bitmapWidth;
            viewWidth = availableWidth;
            viewHeight = (int) (bitmapHeight * scale);
        } else {
            scale = (float) availableHeight / bitmapHeight;
            viewHeight = availableHeight;
            viewWidth = (int) (bitmapWidth * scale);
        }

        // Shape numbers start at 1: list position 0 maps to shape 1, as in onItemClick and
        // onImageSelected.
        splashView.setShape(1);
        splashView.setBitmap(sourceBitmap, scale);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(viewWidth, viewHeight);
        // The view is centred in the container at the fitted size.
        params.gravity = Gravity.CENTER;
        splashContainer.addView(splashView, params);
    }

    private void setupAd(View view) {
        if (!SubscriptionUtils.isSubscribed(getContext())) {
            FrameLayout adView = view.findViewById(R.id.splash_adView);
            UniversalAdFactory.showBannerAd(getActivity(), adView, false);
        }
    }


    private void setupRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        previewAdapter = new SplashAdapter(getActivity(), AppConstants.splashShapes).setOnSplashListener(this);
        recyclerView.setAdapter(previewAdapter);
    }

    private void bindViews(View v) {
        recyclerView = v.findViewById(R.id.splash_rview);
        splashContainer = v.findViewById(R.id.splash_container);
        v.findViewById(R.id.btn_splash_exit).setOnClickListener(this);
        v.findViewById(R.id.btn_splash_save).setOnClickListener(this);
    }

    @Override
    public void onItemClick(int position) {
        // Taps before the image has loaded are ignored.
        if (splashView != null) {
            splashView.setShape(position + 1);
        }
    }

    @Override
    public void onImageSelected(int prevPos, int newPos) {
        if (splashView == null) return;
        splashView.setShape(newPos + 1);
        // Both the new and the previous rows are rebound so each redraws its selected state.
        this.previewAdapter.notifyItemChanged(newPos);
        this.previewAdapter.notifyItemChanged(prevPos);
    }

    @Override
    public void onStyleSelected(SplashShapeView.ShapeStyle style) {
        if (splashView != null) {
            splashView.setStyleMode(style);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_splash_exit:
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.btn_splash_save:
                // The result is drawn at the source bitmap's full size, not at the on-screen view
                // size. Nothing is saved until the image has loaded.
                if (splashView == null || sourceBitmap == null) break;
                Bitmap bitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                splashView.drawOnCanvas(canvas);
                Bundle mBundle = new Bundle();
                // Only this tag travels in the bundle: SPLASH under the key fun_fragment.
                mBundle.putString("fun_fragment", "SPLASH");
                if (bitmap == sourceBitmap || bitmap.isRecycled()) return;
                // The new bitmap is handed over through BitmapHolder; only the bundle goes to the
                // listener. The screen closes only when a listener is set.
                BitmapHolder.saved = bitmap;
                if (saveListener != null) {
                    saveListener.onSplashSaved(mBundle);
                    getActivity().getSupportFragmentManager().popBackStack();
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the shape view and recycles the source before the view hierarchy goes;
        // sourceBitmap must not be used after this.
        if (splashView != null) {
            splashView.release();
        }
        BitmapUtils.recycleBitmap(sourceBitmap);
        super.onDestroyView();
    }

    public interface SplashSaveListener {
        void onSplashSaved(Bundle bundle);
    }

    /**
     * Inner class so it can reach the fragment's fields and showSplashImage.
     */
    public class LoadBitmapTask extends BackgroundTask<Void, Void, Bitmap> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows a progress dialog with the R.string.Please text for the length of the decode.
            this.progressDialog = DialogHelper.createProgressDialog(SplashFragment.this.requireContext(), SplashFragment.this.requireContext().getString(R.string.Please));
            this.progressDialog.show();
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            // Replaces imagePath with the img_path preference; the display size read next is the
            // decode target.
            imagePath = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("img_path", null);
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

            // A missing file yields null, and onPostExecute then shows no image, leaving save and
            // the shape handlers inert.
            if (!new File(imagePath).exists()) {
                return null;
            }

            // Decoded with the display's pixel width and height as the sampling target.
            return BitmapUtils.decodeSampledBitmap(imagePath, dm.widthPixels, dm.heightPixels);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // The dialog is dismissed on both outcomes, before the bitmap is shown.
            this.progressDialog.dismiss();
            if (bitmap != null) {
                showSplashImage(bitmap);
            }
        }
    }
}
