/*
 * Static helpers that start other apps through intents: a feedback mail, sharing a text link or
 * one or many image files, viewing an image, and a set-as chooser. The file helpers go through
 * toShareUri, so on API 24 and later files leave the app as content URIs. loadGalleryImages
 * replaces the shared static galleryImages list with the device's images saved under the app's
 * directory. The class also gates interstitial ads on premium status and writes bitmaps to the
 * cache directory.
 */
package dallavan.com.photoblender.utils;

import dallavan.com.photoblender.MainActivity;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import dallavan.com.photoblender.ads.UniversalAdFactory;
import dallavan.com.photoblender.model.ResourceItem;

import com.editor.photomaker.pip.camera.collagemaker.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NavigationUtils {
    public static boolean loaded;
    /**
     * Rebuilt by each loadGalleryImages call. It holds a single null entry when the MediaStore
     * query returns no cursor.
     */
    public static ArrayList<ResourceItem> galleryImages;

    /**
     * The mailto URI makes SENDTO match only apps that handle mail. email is the recipient and appName
     * prefixes the subject, so "Blender" gives "Blender: Feedback".
     */
    public static void sendFeedbackEmail(Context context, String appName, String email) {
        Intent intent = new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", email, null));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("android.intent.extra.SUBJECT", appName + ": Feedback");
        context.startActivity(Intent.createChooser(intent, "Feedback"));
    }

    public static void shareWithChooser(Context context, Intent shareIntent, boolean isUseChooser) {
        Intent finalIntent = shareIntent;

        List<LabeledIntent> intentList = new ArrayList<LabeledIntent>();

        if (isUseChooser) {
            // When isUseChooser is true, shareIntent is wrapped in a chooser titled share_via.
            // When it is false, createSetAsChooser wraps it instead. Either way, CLEAR_TOP and
            // SINGLE_TOP are added to the chooser, not to shareIntent.
            finalIntent = Intent.createChooser(shareIntent, context.getString(R.string.share_via));
            LabeledIntent[] extraIntents = intentList.toArray(new LabeledIntent[intentList.size()]);
            finalIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
        } else {
            finalIntent = createSetAsChooser(context, shareIntent);
        }

        finalIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);

        context.startActivity(finalIntent);
    }

    public static void shareAppLink(Context context, String appName) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        // The shared text is appName, a colon and the store page for this app's own package name.
        intent.putExtra("android.intent.extra.TEXT", appName + ": https://play.google.com/store/apps/details?id=" + context.getPackageName());
        intent.setType("text/plain");
        context.startActivity(Intent.createChooser(intent, "Share"));
    }

    public static void shareImageFile(File file, Context context) {
        Uri shareUri = toShareUri(file, context);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
        // NEW_TASK is on the chooser itself, which starting an activity from a non-activity
        // context requires.
        context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.share)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void shareImageFiles(List<File> list, Context context) {

        ArrayList<Uri> uriList = new ArrayList<Uri>();
        for (File file : list) {
            uriList.add(toShareUri(file, context));
        }

        Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        // The wildcard type lets a single share carry files of mixed types.
        shareIntent.setType("*/*");
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM,uriList);
        context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.share_via)));
    }

    public static void viewImage(Context context, File file) {
        Uri fromFile = toShareUri(file, context);

        Intent viewIntent = new Intent();
        viewIntent.setAction(Intent.ACTION_VIEW);
        // Grants the viewing app read access to the content URI that toShareUri returns on API 24
        // and later.
        viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        viewIntent.setDataAndType(fromFile, "image/*");
        context.startActivity(viewIntent);
    }

    @SuppressLint({"Range"})
    public static void loadGalleryImages(ContentResolver contentResolver) {
        List<String> dateList = new ArrayList<>();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, MMM d, yyyy", Locale.getDefault());
        galleryImages = new ArrayList<>();
        // Sorted newest first by date_modified, so within each day the flagged item is that day's
        // newest saved image.
        Cursor query = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"title", "_data", "_size", "_id", "date_modified"}, null, null, "date_modified DESC");
        if (query == null) {
            // With no cursor the list holds one null entry rather than being empty, so readers
            // must handle null items.
            galleryImages.add(null);
            return;
        }
        // On an empty cursor isAfterLast is already true, so the loop body never runs and the list
        // stays empty.
        query.moveToFirst();
        while (!query.isAfterLast()) {
            String title = query.getString(query.getColumnIndex("title"));
            String path = query.getString(query.getColumnIndex("_data"));
            int size = query.getInt(query.getColumnIndex("_size"));
            long dateModified = query.getLong(query.getColumnIndex("date_modified"));
            Uri uri = ImageUriHelper.buildContentUri(query.getLong(query.getColumnIndex("_id")), 1);

            ResourceItem resourceItem = new ResourceItem(title, path, size, dateModified, uri.toString());
            // date_modified is in seconds, so it is multiplied by 1000 to give the milliseconds
            // Date expects. The label is the weekday, month, day and year in the device locale.
            resourceItem.label = simpleDateFormat.format(new Date(dateModified * 1000));

            // Only images whose path contains MainActivity.saveDirectory are kept; all others are
            // skipped.
            if (path.contains(MainActivity.saveDirectory)) {
                // the first image of each date is flagged
                if (!dateList.contains(resourceItem.label)) {
                    resourceItem.selected = true;
                    dateList.add(resourceItem.label);
                }
                galleryImages.add(resourceItem);
            }
            query.moveToNext();
        }
        // Closed only on this path; the early return above has no cursor to close.
        query.close();
    }

    public static Intent createSetAsChooser(Context context, Intent originalIntent) {
        List<LabeledIntent> list = new ArrayList<LabeledIntent>();
        Intent createChooser = Intent.createChooser(originalIntent, context.getString(R.string.setas));
        // The initial-intents array is built from an empty list, so the chooser offers only the
        // apps that match originalIntent.
        LabeledIntent[] extraIntents = list.toArray(new LabeledIntent[list.size()]);
        createChooser.putExtra("android.intent.extra.INITIAL_INTENTS", extraIntents);
        return createChooser;
    }

    public static Intent buildSendIntent(Uri uri) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("image/*");
        // The read grant lets the receiving app open uri when it is a content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    public static Uri toShareUri(File f, Context context) {
        Uri uri;
        // From API 24, a file URI passed to another app throws FileUriExposedException, so a
        // FileProvider content URI is used instead. Its authority string must match the provider
        // declared for this app. Below API 24 the plain file URI is used.
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context, "com.editor.photomaker.pip.camera.collagemaker.provider", f);
        } else {
            uri = Uri.fromFile(f);
        }
        return uri;
    }

    public static void showInterstitialAd(Activity context) {
        // Premium users return here and never see the interstitial.
        if (SubscriptionUtils.isPremium(context)) {
            return;
        }
        UniversalAdFactory.showInterstitialAd(context);
    }

    /**
     * The interstitial shown once a screen or the gallery has been opened (showInterstitialAd).
     */
    public static void afterNavigation(Activity activity) {
        showInterstitialAd(activity);
    }

    /**
     * The interstitial the editor shows when a tool opens or its ads button is tapped
     * (showInterstitialAd).
     */
    public static void showAd(Activity activity) {
        showInterstitialAd(activity);
    }


    /**
     * Writes b as a PNG to the cache directory under picName, replacing any file of that name. PNG
     * is lossless, so the quality of 100 has no effect. I/O errors are printed and not rethrown,
     * so callers cannot tell whether the file was written.
     */
    public static void saveBitmapToCache(Context context, Bitmap b, String picName) {
        FileOutputStream fos = null;
        File file = context.getCacheDir();
        File fileCopy = new File(file,
                picName);
        try {
            try {
                fos = new FileOutputStream(fileCopy);
            } catch (FileNotFoundException e2) {
                e2.printStackTrace();
            }
            b.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException io) {
            io.printStackTrace();
        } finally {
            // This close covers the paths where compress or flush throws before the close inside
            // the try. Closing a FileOutputStream that is already closed has no effect.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
