/*
 * Most of the picker's state lives in GalleryPhotoLoader's static fields (allPhotos,
 * photosByFolder, displayedPhotos, selectedFolder), so it outlives a rotated activity.
 * PhotoAdapter is built on the displayedPhotos list itself, which is why switching folders refills
 * that list in place. onCreate sets up the views and adapters first and starts loadPhotos last.
 * The loader then reports through onFoldersLoaded, which rebuilds the album rows and shows the
 * remembered folder again. Picks go into SelectedPhotoAdapter, and the count label is refreshed
 * after every pick or removal.
 */
package dallavan.com.lib_gallery;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.lib_gallery.adapter.AlbumAdapter;
import dallavan.com.lib_gallery.adapter.PhotoAdapter;
import dallavan.com.lib_gallery.adapter.SelectedPhotoAdapter;
import dallavan.com.lib_gallery.helper.GalleryPhotoLoader;
import dallavan.com.lib_gallery.listener.OnPhotoClickListener;
import dallavan.com.lib_gallery.model.AlbumModel;
import dallavan.com.lib_gallery.model.PhotoModel;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

/**
 * Photo picker. It opens with EXTRA_NUM_OF_PHOTOS slots (empty, or those of EXTRA_PHOTO_MODEL_LIST)
 * and EXTRA_CURRENT_INDEX_SELECTED as the slot to fill first. The device's photos are shown newest
 * first, all of them ("ALL") or one folder picked from the album list. A tapped photo fills the
 * current slot; Done returns the slots under EXTRA_CHANGED_PHOTOS with RESULT_OK, back returns
 * RESULT_CANCELED with no data. A banner shows unless EXTRA_REMOVE_ADS is set.
 */
public class GalleryActivity extends AppCompatActivity implements OnPhotoClickListener,
        SelectedPhotoAdapter.OnSelectionListener, AlbumAdapter.OnItemClickListener {

    private static final String ALBUM_ALL = "ALL";
    /**
     * EXTRA_PHOTO_STYPE of the blender, which needs every slot filled.
     */
    private static final int TYPE_BLENDER = 1;

    /**
     * AlbumAdapter holds this same list, so it is cleared and refilled but never replaced. After
     * onFoldersLoaded its first row is ALL.
     */
    private final List<AlbumModel> albums = new ArrayList<>();
    private PhotoAdapter photoAdapter;
    private AlbumAdapter albumAdapter;
    private SelectedPhotoAdapter selectedAdapter;
    private RecyclerView albumList;
    private RecyclerView selectedList;
    private TextView albumTitle;
    private TextView countText;
    private int numOfPhotos;
    private int photoType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        numOfPhotos = getIntent().getIntExtra("EXTRA_NUM_OF_PHOTOS", 0);
        // The key is read exactly as spelled. A missing extra gives 0, which is not TYPE_BLENDER.
        photoType = getIntent().getIntExtra("EXTRA_PHOTO_STYPE", 0);

        albumTitle = findViewById(R.id.gallery_album_title);
        countText = findViewById(R.id.gallery_count);
        albumList = findViewById(R.id.gallery_album_list);
        selectedList = findViewById(R.id.gallery_selected_list);
        RecyclerView photoList = findViewById(R.id.gallery_photo_list);

        // The adapter shares the displayedPhotos list object and does not take a copy of it.
        photoAdapter = new PhotoAdapter(this, GalleryPhotoLoader.displayedPhotos).setListener(this);
        photoList.setLayoutManager(new GridLayoutManager(this, GalleryPhotoLoader.GRID_COLUMNS));
        photoList.setAdapter(photoAdapter);

        albumAdapter = new AlbumAdapter(albums, this);
        albumAdapter.setOnItemClickListener(this);
        albumList.setLayoutManager(new LinearLayoutManager(this));
        albumList.addItemDecoration(new AlbumAdapter.SpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.gallery_spacing)));
        albumList.setAdapter(albumAdapter);

        selectedAdapter = new SelectedPhotoAdapter(this, this);
        selectedList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        selectedList.setAdapter(selectedAdapter);

        // Shows the folder remembered from before a rotation, or ALL on a fresh start, until the
        // folders arrive.
        albumTitle.setText(GalleryPhotoLoader.selectedFolder);
        albumTitle.setOnClickListener(v -> toggleAlbums());
        findViewById(R.id.gallery_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.gallery_done).setOnClickListener(v -> onDoneClicked());
        // Called here so the label shows zero picks against the slot count before anything is
        // tapped.
        updateCount();
        if (!getIntent().getBooleanExtra("EXTRA_REMOVE_ADS", false)) {
            loadAd();
        }

        // Runs last, so the loader's callbacks find the adapters and views already set up.
        GalleryPhotoLoader.loadPhotos(this, this);
    }

    private AdView adView;

    private void loadAd() {
        FrameLayout adContainer = findViewById(R.id.gallery_ad_container);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The banner width is given in dp. For example, 1080 px at density 2.75 gives 392.7, which
        // the cast truncates to 392.
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (metrics.widthPixels / metrics.density)));
        adContainer.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onFoldersLoaded(List<String> folderNames) {
        albums.clear();
        // The cover is the list's first photo. A null or empty list gives a null cover and a count
        // of 0.
        albums.add(createAlbum(ALBUM_ALL, GalleryPhotoLoader.allPhotos));
        for (String folder : folderNames) {
            albums.add(createAlbum(folder, GalleryPhotoLoader.photosByFolder.get(folder)));
        }
        albumAdapter.notifyDataSetChanged();
        // Re-shows the remembered folder against the freshly loaded lists. If that folder is no
        // longer in photosByFolder, showFolder falls back to ALL.
        showFolder(GalleryPhotoLoader.selectedFolder);
    }

    private AlbumModel createAlbum(String title, List<PhotoModel> photos) {
        String cover = photos == null || photos.isEmpty() ? null : photos.get(0).path;
        return new AlbumModel(title, cover, photos == null ? 0 : photos.size());
    }

    /**
     * Fills displayedPhotos with the folder's photos, newest first, or with every photo for ALL.
     */
    private void showFolder(String folder) {
        List<PhotoModel> photos = ALBUM_ALL.equals(folder) ? GalleryPhotoLoader.allPhotos : GalleryPhotoLoader.photosByFolder.get(folder);
        // A folder with no list in photosByFolder is replaced by ALL, and selectedFolder then
        // records ALL.
        if (photos == null) {
            folder = ALBUM_ALL;
            photos = GalleryPhotoLoader.allPhotos;
        }
        GalleryPhotoLoader.selectedFolder = folder;
        // Cleared and refilled rather than reassigned, because photoAdapter keeps a reference to
        // this exact list.
        GalleryPhotoLoader.displayedPhotos.clear();
        GalleryPhotoLoader.displayedPhotos.addAll(photos);
        photoAdapter.notifyDataSetChanged();
        albumTitle.setText(folder);
    }

    private void toggleAlbums() {
        albumList.setVisibility(albumList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onItemClick(int position) {
        // Ignores positions outside the album rows, such as a click arriving while the list is
        // being rebuilt.
        if (position < 0 || position >= albums.size()) {
            return;
        }
        showFolder(albums.get(position).getTitle());
        albumList.setVisibility(View.GONE);
    }

    @Override
    public void onPhotoClick(PhotoModel photo, View itemView) {
        // addPhoto fills the current slot. The list then scrolls to whatever index the adapter
        // reports after the add.
        selectedAdapter.addPhoto(photo);
        selectedList.scrollToPosition(selectedAdapter.getCurrentIndex());
        selectedAdapter.notifyDataSetChanged();
        updateCount();
    }

    @Override
    public void onPhotoRemoved() {
        updateCount();
    }

    private void updateCount() {
        // Fills R.string.gallery_count with the number of picked photos first and the slot count
        // second.
        countText.setText(getString(R.string.gallery_count, selectedAdapter.countPhotos(), numOfPhotos));
    }

    /**
     * The blender needs every slot filled; the other features need one photo at least.
     */
    private void onDoneClicked() {
        // For example, a blender with 4 slots and 3 picks needs 4, so it shows the toast and stays
        // open. Any other type returns once 1 photo is picked.
        int needed = photoType == TYPE_BLENDER ? numOfPhotos : 1;
        if (selectedAdapter.countPhotos() < needed) {
            Toast.makeText(this, getString(R.string.gallery_select_more, needed), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent data = new Intent();
        // The list is returned as the adapter gives it, slot by slot.
        data.putParcelableArrayListExtra("EXTRA_CHANGED_PHOTOS", selectedAdapter.getPhotos());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The result is set before super finishes the activity, so the caller receives
        // RESULT_CANCELED.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    /**
     * A finished picker drops the photo cache, so the next one lists the device's photos afresh
     * (photos saved in between included). A rotated one keeps it.
     */
    @Override
    protected void onDestroy() {
        // adView stays null when EXTRA_REMOVE_ADS skipped loadAd.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        // isFinishing is false on a configuration change, so a rotated picker keeps the cache and
        // its selected folder.
        if (isFinishing()) {
            GalleryPhotoLoader.clearCache();
            GalleryPhotoLoader.selectedFolder = ALBUM_ALL;
        }
    }
}
