/*
 * Shows a saved photo and offers share, delete, open-in-gallery, go-home and exit actions for it.
 * onCreate must call initViews before setupContent, because setupContent loads into photoView and
 * wires the share and delete buttons. The file path comes from the "save_img_file_path" extra and
 * is read before setupContent turns it into savedFile. Share and delete go through the
 * actionListener field, while the exit, home and gallery buttons go through the activity's own
 * onClick. When the activity is destroyed, it posts a message to StudioFragment's static
 * refreshHandler if that handler exists.
 */
package dallavan.com.photoblender.activity;

import dallavan.com.photoblender.MainActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.FileProvider;

import dallavan.com.photoblender.ads.UniversalAdFactory;
import dallavan.com.photoblender.fragment.StudioFragment;
import dallavan.com.photoblender.utils.MediaStoreHelper;
import dallavan.com.photoblender.utils.PremiumUtils;
import dallavan.com.photoblender.utils.ShareUtils;

import com.bumptech.glide.Glide;
import com.editor.photomaker.pip.camera.collagemaker.R;

import java.io.File;

public class SaveActivity extends BaseActivity implements OnClickListener {

    /**
     * Set from the launching intent in onCreate. A null value makes new File in setupContent throw
     * NullPointerException.
     */
    private String filePath = null;

    private File savedFile;
    private LinearLayoutCompat deleteButton;
    private LinearLayoutCompat shareButton;
    private ImageView photoView;

    private Uri toUri(final File file, final Context context) {
        return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context,
                "com.editor.photomaker.pip.camera.collagemaker.provider", file)
                : Uri.fromFile(file);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save);
        // The banner is requested only for users who are not premium.
        loadAd();
        initViews();
        /*you must get image file path here*/
        filePath = getIntent().getExtras().getString("save_img_file_path");
        setupContent();
    }

    private void loadAd() {
        if (!PremiumUtils.isPremium(this)) {
            FrameLayout frameLayout = findViewById(R.id.save_adView);
            UniversalAdFactory.showBannerAd(this, frameLayout, false);
        }
    }

    private void setupContent() {

        if (getIntent() != null) {
            savedFile = new File(this.filePath);
            // Glide loads the image from the file path string, not from a content URI.
            Glide.with(this).load(savedFile.getPath()).into(photoView);
        }
        // Listeners are attached even when getIntent() is null, so these clicks are handled in
        // every case.
        shareButton.setOnClickListener(actionListener);
        deleteButton.setOnClickListener(actionListener);
    }

    /**
     * Created when the activity is constructed, so it already exists when setupContent attaches
     * it.
     */
    private final OnClickListener actionListener = new OnClickListener() {

        private static void dismissDialog(DialogInterface dialog, int which) {
            dialog.dismiss();
        }

        // Runs when the dialog's positive choice is picked. No result from the MediaStore delete
        // is checked, so the success toast and finish() always follow the call.
        private void deletePhoto(DialogInterface dialog, int which) {
            MediaStoreHelper.deleteImageFromMediaStore(getApplicationContext(), filePath);
            Toast.makeText(SaveActivity.this, SaveActivity.this.getString(R.string.delete_photo_success), Toast.LENGTH_SHORT).show();
            finish();
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ib_share:
                    // The share intent carries the same provider or file URI that toUri builds for
                    // the gallery viewer.
                    Intent intent = ShareUtils.buildSendIntent(toUri(savedFile, getApplicationContext()));
                    ShareUtils.shareWithChooser(SaveActivity.this, intent, true);
                    break;
                case R.id.ib_del:
                    // The dialog gets title, message, a yes action that deletes, and a no action
                    // that only dismisses.
                    showConfirmDialog(getString(R.string.delete),
                            getString(R.string.dialog_message),
                            (dialog, which) -> deletePhoto(dialog, which),
                            getString(R.string.yes),
                            (dialog, which) -> dismissDialog(dialog, which),
                            getString(R.string.no));
                    break;
                default:
                    break;
            }

        }
    };

    private void openInGallery() {
        Intent intent = new Intent();
        intent.setAction(android.content.Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(toUri(savedFile, getApplicationContext()), "image/*");
        startActivity(intent);
    }

    private void initViews() {
        photoView = findViewById(R.id.iv_photo_save);
        shareButton = findViewById(R.id.ib_share);
        deleteButton = findViewById(R.id.ib_del);
        // These three buttons go to the activity's onClick. Share and delete are wired later, in
        // setupContent.
        findViewById(R.id.btn_save_exit).setOnClickListener(this);
        findViewById(R.id.btn_save_home).setOnClickListener(this);
        findViewById(R.id.btn_save_gallry).setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Finishes first, then asks ShareUtils to show an interstitial using this activity.
        finish();
        ShareUtils.showInterstitialAd(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save_home:
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);/*remove all top activity when open it*/
                startActivity(intent);
                // After MainActivity starts in a cleared task, this finishes the save screen and
                // shows the interstitial, as the back button does.
                onBackPressed();
                break;
            case R.id.btn_save_gallry:
                openInGallery();
                break;
            case R.id.btn_save_exit:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Message code 123 is sent only while the fragment's static handler is non-null.
        if (StudioFragment.refreshHandler != null) {
            Message message = new Message();
            message.what = 123;
            StudioFragment.refreshHandler.sendMessage(message);
        }
    }
}
