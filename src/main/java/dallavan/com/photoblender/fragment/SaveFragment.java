package dallavan.com.photoblender.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.FragmentSaveBinding;

import dallavan.com.photoblender.ads.UniversalAdFactory;
import dallavan.com.photoblender.utils.MediaStoreHelper;
import dallavan.com.photoblender.utils.PremiumUtils;
import dallavan.com.photoblender.utils.ShareUtils;

import com.bumptech.glide.Glide;
import com.editor.photomaker.pip.camera.collagemaker.R;

import java.io.File;

/**
 * Screen every feature ends on after a save, shown over content_main: it previews the saved file
 * and offers share, delete, gallery, home and exit, as SaveActivity does as an activity.
 */
public class SaveFragment extends BaseAlertFragment implements View.OnClickListener {

    private static final String KEY_FILE_PATH = "save_img_file_path";

    private FragmentSaveBinding binding;
    private String filePath;

    public static SaveFragment newInstance(String path) {
        SaveFragment fragment = new SaveFragment();
        Bundle args = new Bundle();
        args.putString(KEY_FILE_PATH, path);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentSaveBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        filePath = requireArguments().getString(KEY_FILE_PATH);
        if (!PremiumUtils.isPremium(requireContext())) {
            UniversalAdFactory.showBannerAd(getActivity(), binding.adView, false);
        }
        Glide.with(this).load(filePath).into(binding.photo);
        binding.share.setOnClickListener(this);
        binding.delete.setOnClickListener(this);
        binding.saveGallery.setOnClickListener(this);
        binding.saveHome.setOnClickListener(this);
        binding.saveExit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_share:
                // The receiving app gets the FileProvider's content URI with a read grant.
                Intent intent = ShareUtils.buildSendIntent(ShareUtils.toShareUri(new File(filePath), requireContext()));
                ShareUtils.shareWithChooser(requireActivity(), intent, true);
                break;
            case R.id.ib_del:
                showConfirmDialog(getString(R.string.delete),
                        getString(R.string.dialog_message),
                        this::deletePhoto,
                        getString(R.string.yes),
                        (dialog, which) -> dialog.dismiss(),
                        getString(R.string.no));
                break;
            case R.id.btn_save_gallry:
                openInGallery();
                break;
            case R.id.btn_save_home:
                // A fresh task holding only the home screen replaces the editor's.
                Intent home = new Intent().setClassName(requireContext(), "dallavan.com.photoblender.MainActivity");
                home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(home);
                handleBack();
                break;
            case R.id.btn_save_exit:
                handleBack();
                break;
            default:
                break;
        }
    }

    // The file and its media-store row go, then this screen closes.
    private void deletePhoto(DialogInterface dialog, int which) {
        MediaStoreHelper.deleteImageFromMediaStore(requireContext().getApplicationContext(), filePath);
        Toast.makeText(getActivity(), getString(R.string.delete_photo_success), Toast.LENGTH_SHORT).show();
        handleBack();
    }

    private void openInGallery() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(ShareUtils.toShareUri(new File(filePath), requireContext()), "image/*");
        startActivity(intent);
    }

    /**
     * Back, exit, home and delete end here: the screen leaves the back stack, back to the feature
     * that saved, and ShareUtils is asked for an interstitial.
     */
    public void handleBack() {
        getParentFragmentManager().popBackStack();
        ShareUtils.showInterstitialAd(requireActivity());
    }

    @Override
    public void onAdjustReset() {
        handleBack();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // As SaveActivity does: an open studio rescans so the new (or deleted) picture shows.
        if (StudioFragment.refreshHandler != null) {
            Message message = new Message();
            message.what = StudioFragment.MSG_REFRESH;
            StudioFragment.refreshHandler.sendMessage(message);
        }
    }
}
