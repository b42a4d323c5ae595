/*
 * Shows the user's saved images as a selectable list, with share, delete and select-all actions
 * that appear once something is marked. Loading runs scanStudioFiles on an IO thread through
 * RxJava and passes control to showItems on the main thread, and every reload, refresh message and
 * delete ends back in reloadItems. Selection lives in ShareUtils.galleryImages, a static list that
 * the adapter and the preview also use, where an item's isDownloading flag marks it as chosen;
 * selectedCount and allSelected mirror that state for the title and the buttons. Deleting uses the
 * system confirmation request on Android 11 and above and an in-app dialog with direct MediaStore
 * removal below that.
 */
package dallavan.com.photoblender.fragment;

import dallavan.com.photoblender.activity.FunctionActivity;
import static android.app.Activity.RESULT_OK;

import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.photoblender.ads.UniversalAdFactory;
import dallavan.com.photoblender.adapter.StudioAdapter;
import dallavan.com.photoblender.model.ResourceItem;
import dallavan.com.photoblender.utils.AnalyticsHelper;
import dallavan.com.photoblender.utils.MediaStoreHelper;
import dallavan.com.photoblender.utils.PremiumUtils;
import dallavan.com.photoblender.utils.ShareUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.editor.photomaker.pip.camera.collagemaker.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StudioFragment extends BaseAlertFragment implements StudioAdapter.OnStudioItemActionListener, View.OnClickListener {

    /**
     * Message code that handleMessage answers by reloading the list; it is public so other code
     * can post it to refreshHandler.
     */
    public static final int MSG_REFRESH = 123;
    /**
     * Request code for the system delete request; onActivityResult tells it apart from 69, the
     * code openPreview gives the preview.
     */
    private static final int REQUEST_DELETE = 200;
    /**
     * Static, so only the newest onCreateView's handler is reachable, and onDestroy sets it back to null.
     * It is null whenever no view has been created.
     */
    public static Handler refreshHandler = null;
    private LinearLayoutCompat createButton;      // Nút "Create new" → mở Activity tạo ảnh
    private LinearLayoutCompat deleteButton;      // Nút xoá ảnh đã chọn
    private LinearLayoutCompat shareButton;       // Nút chia sẻ ảnh đã chọn
    private LinearLayoutCompat selectAllButton;   // Nút chọn tất cả

    private View progressBar;                     // Thanh loading khi load ảnh
    private FrameLayout adContainer;              // Container cho quảng cáo banner
    private TextView titleText;

    private RecyclerView recyclerView = null;     // Danh sách ảnh đã lưu
    private StudioAdapter adapter = null;         // Adapter cho danh sách ảnh
    /**
     * Count of items whose isDownloading flag is set, kept in step by onItemFlip, the select-all
     * button and both delete paths, and shown in the title.
     */
    private int selectedCount = 0;
    /**
     * Toggled by the select-all button to choose between marking and unmarking every item;
     * showItems and any single unmark set it back to false.
     */
    private boolean allSelected;
    /**
     * Decides in onAdjustReset whether exit pops the back stack (true) or finishes the activity
     * (false).
     */
    private boolean checkStudio = false;          // Cờ xác định có từ màn khác chuyển sang không
    /**
     * Set only by newInstance; onCreateView reads KEY_CHECK_STUDIO from it, so a fragment built
     * with new StudioFragment() keeps checkStudio false.
     */
    private Bundle args = null;                   // Tham số truyền vào fragment
    /**
     * The pending gallery scan, kept so a new reload or onDestroyView can dispose it before its
     * result reaches the views.
     */
    private Disposable scanDisposable = null;

    /** -------------------- Lifecycle -------------------- **/

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate layout
        View view = inflater.inflate(R.layout.fragment_studio, container, false);

        // Lưu tham số truyền vào nếu có
        if (args != null) {
            // A missing key reads as false.
            checkStudio = args.getBoolean("KEY_CHECK_STUDIO");
        }

        // Khởi tạo view + sự kiện
        bindViews(view);

        // Tải quảng cáo banner
        loadAd();

        // Handler để refresh danh sách khi có thay đổi
        refreshHandler = new Handler(msg -> {
            // The lambda returns false, so Handler's own handleMessage also runs after this
            // callback; the boolean from the private handleMessage is not used.
            handleMessage(msg);
            return false;
        });

        AnalyticsHelper.logStudioScreen();

        return view;
    }

    /**
     * titleText and the list exist only after bindViews in onCreateView, so the first load starts
     * here.
     */
    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {

        // Hiển thị tiêu đề
        titleText.setText(getString(R.string.my_studio));

        // Load danh sách ảnh
        reloadItems();
    }

    @Override
    public void onDestroyView() {
        // Disposing keeps a late scan result from reaching showItems after the views are gone.
        if (scanDisposable != null) {
            scanDisposable.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (refreshHandler != null) {
            refreshHandler = null;
        }
    }

    /** -------------------- Ánh xạ & gán sự kiện -------------------- **/

    private void bindViews(View view) {
        progressBar   = view.findViewById(R.id.progress_bar);
        recyclerView  = view.findViewById(R.id.rc_studio);
        createButton  = view.findViewById(R.id.btn_create_new);
        adContainer   = view.findViewById(R.id.studio_adView);

        shareButton   = view.findViewById(R.id.btn_studio_share);
        deleteButton  = view.findViewById(R.id.btn_studio_delete);
        selectAllButton  = view.findViewById(R.id.btn_studio_select_all);

        titleText     = view.findViewById(R.id.tv_studio);
        view.findViewById(R.id.btn_studio_exit).setOnClickListener(this);

        // Sự kiện click
        createButton.setOnClickListener(this);
        shareButton .setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        selectAllButton.setOnClickListener(this);
    }

    /** -------------------- Load & hiển thị ảnh -------------------- **/
    public static StudioFragment newInstance(Bundle args) {
        StudioFragment fragment = new StudioFragment();
        fragment.args = args;
        return fragment;
    }

    // Reload danh sách ảnh và hiển thị lên RecyclerView
    private void reloadItems() {
        // Ẩn list + nút tạo mới khi đang load
        recyclerView.setVisibility(View.GONE);
        createButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        // Load ảnh ở background thread
        if (scanDisposable != null) {
            // Drops any earlier scan so only the newest result updates the list.
            scanDisposable.dispose();
        }
        // fromCallable runs scanStudioFiles on an IO thread and showItems gets its result on the
        // main thread; an error only hides the progress bar and leaves the list and the create
        // button hidden.
        scanDisposable = Observable.fromCallable(this::scanStudioFiles)
                .subscribeOn(Schedulers.io()) // background
                .observeOn(AndroidSchedulers.mainThread()) // UI
                .subscribe(this::showItems, throwable -> progressBar.setVisibility(View.GONE));
    }

    // Scan danh sách ảnh trong gallery
    private Boolean scanStudioFiles() throws Exception {
        // getActivity is null once the fragment is detached; the scan then skips loading and
        // returns FALSE, and showItems works from whatever galleryImages already holds.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return Boolean.FALSE;
        }
        // Loads the gallery through the content resolver; showItems then reads
        // ShareUtils.galleryImages.
        ShareUtils.loadGalleryImages(activity.getContentResolver());
        return Boolean.TRUE;
    }

    // Hiển thị danh sách lên UI
    private void showItems(Boolean hasItems) throws Throwable {

        // The counters reset because each scan starts a new selection.
        progressBar.setVisibility(View.GONE);
        selectedCount = 0;
        allSelected = false;

        // An empty gallery shows only the create button; the list stays hidden from reloadItems.
        if (ShareUtils.galleryImages.isEmpty()) {
            createButton.setVisibility(View.VISIBLE);
            return;
        }

        createButton.setVisibility(View.GONE);

        // A new adapter is built on every load and given ShareUtils.galleryImages; this fragment
        // receives its flip and selection callbacks, and item clicks open the preview.
        adapter = new StudioAdapter(getActivity(), ShareUtils.galleryImages).setOnItemActionListener(this);
        adapter.setOnItemClickListener(this::openPreview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(View.VISIBLE);
    }

    private void openPreview(int position) {

        // Opens the preview for the clicked position with request code 69, the code
        // onActivityResult checks; replace with addToBackStack lets back return to this list.
        Fragment previewFragment = PreviewFragment.newInstance(position);
        previewFragment.setTargetFragment(this, 69);
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content_main, previewFragment)
                .addToBackStack("PreViewFragment")
                .commit();

    }

    /** -------------------- Chọn / xoá / chia sẻ ảnh -------------------- **/

    @Override
    public void onSelectionStarted(ResourceItem item) {
        // Starting a selection is handled the same way as flipping that first item.
        onItemFlip(item);
    }

    @Override
    public void onItemFlip(ResourceItem item) {
        // Branches on the item's isDownloading flag as the adapter hands it over: false adds one
        // to selectedCount, true removes one. Example: with two marked, flipping one whose flag is
        // set gives 1, so the buttons stay and the title shows 1; flipping the last one gives 0,
        // which hides the buttons and restores the plain title.
        if (!item.isDownloading()) {
            // Tăng số lượng ảnh được chọn
            selectedCount++;

            // Hiện các button chức năng
            showSelectionButtons();

            titleText.setText(getString(R.string.title_items, selectedCount));
        } else {
            selectedCount--;
            // Any unmark means not everything is chosen, so the next select-all press marks all
            // items again.
            allSelected = false;
            if (selectedCount == 0) {
                // Ẩn các button nếu không chọn ảnh nào
                hideSelectionButtons();
                titleText.setText(getString(R.string.my_studio));
            } else {
                showSelectionButtons();
                titleText.setText(getString(R.string.title_items, selectedCount));
            }
        }
    }

    /** Chia sẻ các ảnh đang được chọn */
    private void shareSelected() {
        // Collects a File for each item whose isDownloading flag is set, in list order.
        List<File> files = new ArrayList<>();
        for (int i = 0; i < ShareUtils.galleryImages.size(); i++) {
            if (ShareUtils.galleryImages.get(i).isDownloading()) {
                files.add(new File(ShareUtils.galleryImages.get(i).getPath()));
            }
        }
        // Exactly one file uses the single-image share; zero or several files go through
        // shareImageFiles.
        if (files.size() == 1) {
            ShareUtils.shareImageFile(files.get(0), getActivity());
        } else {
            ShareUtils.shareImageFiles(files, getActivity());
        }
    }

    /** Hiển thị các nút chức năng (share, delete) */
    private void showSelectionButtons() {
        shareButton.setVisibility(View.VISIBLE);
        deleteButton.setVisibility(View.VISIBLE);
        selectAllButton.setVisibility(View.VISIBLE);
    }

    /** Ẩn các nút chức năng nếu không có ảnh nào được chọn */
    private void hideSelectionButtons() {
        shareButton.setVisibility(View.GONE);
        deleteButton.setVisibility(View.GONE);
        selectAllButton.setVisibility(View.GONE);
    }

    /** -------------------- MediaStore Delete -------------------- **/

    /**
     * Sử dụng hộp thoại hệ thống (MediaStore) để người dùng xác nhận xoá ảnh
     * (Cho Android 11+)
     */
    @RequiresApi(api = Build.VERSION_CODES.R)
    private void deleteWithSystemRequest() {
        List<Uri> uris = new ArrayList<>();

        // Lấy danh sách Uri ảnh được chọn
        Iterator<ResourceItem> iterator = ShareUtils.galleryImages.iterator();
        // Each item is unmarked; marked ones give a Uri parsed from getThumbUrl and are taken out
        // of the shared list before the user answers the system dialog, which iterator.remove
        // allows without a ConcurrentModificationException.
        while (iterator.hasNext()) {
            ResourceItem item = iterator.next();
            item.selected = false;
            if (item.isDownloading()) {
                uris.add(Uri.parse(item.getThumbUrl()));
                iterator.remove();
            }
        }

        // Tạo intent xoá ảnh bằng hệ thống
        PendingIntent pi = MediaStore.createDeleteRequest(requireActivity().getContentResolver(), uris);
        // createDeleteRequest (API 30) yields a PendingIntent whose sender opens the system
        // confirmation; the answer returns to onActivityResult with REQUEST_DELETE.
        IntentSender sender = pi.getIntentSender();

        try {
            // A failure to send is only logged.
            startIntentSenderForResult(sender, REQUEST_DELETE, null, 0, 0, 0, null);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    /** -------------------- Nhận kết quả -------------------- **/

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 69 is the preview's result: RESULT_OK clears every mark and restores the plain title,
        // and the create button returns whenever the list is now empty, whatever the result code.
        if (requestCode == 69) {
            if (resultCode == RESULT_OK) {
                for (int i = 0; i < ShareUtils.galleryImages.size(); i++) {
                    ShareUtils.galleryImages.get(i).setDownloading(false);
                }
                titleText.setText(getString(R.string.my_studio));
                adapter.notifyDataSetChanged();
            }
            if (ShareUtils.galleryImages.isEmpty()) {
                createButton.setVisibility(View.VISIBLE);
            }

        }

        // The system delete answers here whether the user confirmed or not: counters, title and
        // buttons reset and the list is rescanned, while the toast shows only for RESULT_OK.
        if (requestCode == REQUEST_DELETE) {
            selectedCount = 0;
            titleText.setText(getString(R.string.my_studio));
            hideSelectionButtons();
            reloadItems();
            // reloadItems scans asynchronously, so this check sees the list as
            // deleteWithSystemRequest left it, not the rescanned one.
            if (ShareUtils.galleryImages.isEmpty()) {
                createButton.setVisibility(View.VISIBLE);
            }
            if (resultCode == RESULT_OK) {
                Toast.makeText(getActivity(), getString(R.string.delete_photo_success), Toast.LENGTH_SHORT).show();
            }


        }
    }

    /** -------------------- Legacy Delete (Android < 11) -------------------- **/

    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        // Runs only for the Yes button of the pre-Android 11 dialog; items leave MediaStore and
        // the list before the rescan starts.
        selectedCount = 0;
        deleteSelectedFiles();
        titleText.setText(getString(R.string.my_studio));

        hideSelectionButtons();
        reloadItems();

        Toast.makeText(getActivity(), getString(R.string.delete_photo_success), Toast.LENGTH_SHORT).show();
        // As after the system delete, this check runs before the asynchronous rescan finishes.
        if (ShareUtils.galleryImages.isEmpty()) {
            createButton.setVisibility(View.VISIBLE);
        }
    }

    private void deleteSelectedFiles() {
        // Same walk as deleteWithSystemRequest, except each marked item's file path is removed
        // from MediaStore at once through MediaStoreHelper before the item is dropped from the
        // list.
        Iterator<ResourceItem> iterator = ShareUtils.galleryImages.iterator();
        while (iterator.hasNext()) {
            ResourceItem item = iterator.next();
            item.selected = false;
            if (item.isDownloading()) {
                MediaStoreHelper.deleteImageFromMediaStore(requireContext(), item.getPath());
                iterator.remove();
            }
        }
    }

    /** -------------------- Handler refresh -------------------- **/

    private boolean handleMessage(Message msg) {
        // Only MSG_REFRESH is acted on; other codes are ignored.
        if (msg.what == MSG_REFRESH) {
            reloadItems();
        }
        return false;
    }

    /** -------------------- Dialog xác nhận -------------------- **/

    private static void dismissDialog(DialogInterface dialog, int which) {
        // Cancel handler for the delete dialog; it closes the dialog without changing anything.
        dialog.dismiss();
    }

    /** -------------------- Quảng cáo -------------------- **/

    private void loadAd() {
        // Premium users get no banner; everyone else gets one in adContainer.
        if (!PremiumUtils.isPremium(getContext())) {
            UniversalAdFactory.showBannerAd(getActivity(), adContainer, false);
        }
    }

    /** -------------------- Xử lý click -------------------- **/

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_create_new:
                // Mở Activity tạo ảnh mới
                Intent createIntent = new Intent(getActivity(), FunctionActivity.class);
                createIntent.putExtra("0x00", 8);
                startActivity(createIntent);
                break;

            case R.id.btn_studio_share:
                shareSelected();
                break;

            case R.id.btn_studio_delete:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // Xoá bằng hộp thoại hệ thống (Android 11+)
                    deleteWithSystemRequest();
                } else {
                    // Xoá bằng dialog xác nhận (Android <11)
                    showConfirmDialog(getString(R.string.delete),
                            getString(R.string.delete_image),
                            this::onDeleteConfirmed,
                            getString(R.string.yes),
                            StudioFragment::dismissDialog,
                            getString(android.R.string.cancel));
                }
                break;
            case R.id.btn_studio_exit:
                // The exit button reuses onAdjustReset.
                onAdjustReset();
                break;
            case R.id.btn_studio_select_all:
                // Each press flips between marking and unmarking every item. Example: with five
                // items and allSelected false, it becomes true, all five get the flag,
                // selectedCount is 5 and the title shows 5; the next press clears them, sets 0,
                // restores the plain title and hides the buttons. An empty list only toggles the
                // flag.
                allSelected = !allSelected;
                for (int i = 0; i < ShareUtils.galleryImages.size(); i++) {
                    if (allSelected) {
                        ShareUtils.galleryImages.get(i).setDownloading(true);
                        selectedCount = ShareUtils.galleryImages.size();
                        titleText.setText(getString(R.string.title_items, ShareUtils.galleryImages.size()));
                    } else {
                        selectedCount = 0;
                        ShareUtils.galleryImages.get(i).setDownloading(false);
                        titleText.setText(getString(R.string.my_studio));
                        hideSelectionButtons();
                    }
                }
                // adapter is set only in showItems for a non-empty gallery, so this call needs the
                // list to have been shown.
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onAdjustReset() {
        // The exit decision rests on whether any item is still marked.
        boolean isSelectedItems = false;
        for (int i = 0; i < ShareUtils.galleryImages.size(); i++) {
            if (ShareUtils.galleryImages.get(i).isDownloading()) {
                isSelectedItems = true;
            }
        }
        if (isSelectedItems) {
            // With marks present, exit swaps in a fresh StudioFragment built without args, so its
            // checkStudio is false and its counters start at zero, and adds it to the back stack.
            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_main, new StudioFragment())
                    .addToBackStack("StudioFragment").commit();
        } else {
            // With nothing marked, checkStudio picks between returning to the previous back-stack
            // entry and closing the activity.
            if (checkStudio) {
                getActivity().getSupportFragmentManager().popBackStack();
            } else {
                getActivity().finish();
            }
        }
    }
}
