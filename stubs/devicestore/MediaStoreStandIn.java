package devicestore;

import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the device's media store (Android's MediaProvider, authority "media") where there
 * is none, as under Robolectric. It serves the external images table
 * (content://media/external/images/media and the other volume names): the rows are the image files
 * found under a folder (the system property "devicestore.photos", the folder given to the
 * constructor, or else the external storage directory), read afresh on every call, plus the rows
 * inserted through it. Inserts, updates and deletes work as on a device; an inserted row's file is
 * _data, or external storage/RELATIVE_PATH/DISPLAY_NAME, and openFile gives a stream to that real
 * file. Rows with IS_PENDING = 1 stay out of queries until cleared. Selections of the form
 * "column=?" (joined by AND) and a sort order of one column (ASC or DESC) are understood.
 * MediaStore.createDeleteRequest is answered with the PendingIntent of the system's confirmation.
 * Register it as the provider of "media", e.g. Robolectric.setupContentProvider(MediaStoreStandIn.class, "media").
 */
public class MediaStoreStandIn extends ContentProvider {
    public static final String FOLDER_PROPERTY = "devicestore.photos";

    private static final String[] IMAGE_EXTENSIONS = {"png", "jpg", "jpeg", "webp", "gif", "bmp", "heic"};

    private final File folder;
    private final Map<Long, ContentValues> rows = new LinkedHashMap<>();
    private long nextId = 1;

    public MediaStoreStandIn() {
        this(null);
    }

    public MediaStoreStandIn(File folder) {
        this.folder = folder;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    private File photoFolder() {
        if (folder != null) {
            return folder;
        }
        String property = System.getProperty(FOLDER_PROPERTY);
        return property != null ? new File(property) : Environment.getExternalStorageDirectory();
    }

    /**
     * Adds a row for every image file not yet known, drops published rows whose file is gone, and
     * refreshes the sizes.
     */
    private void scan() {
        List<File> files = new ArrayList<>();
        collectImages(photoFolder(), files);
        for (File file : files) {
            if (findByData(file.getAbsolutePath()) == null) {
                ContentValues row = new ContentValues();
                row.put("_data", file.getAbsolutePath());
                row.put("date_added", file.lastModified() / 1000);
                row.put("date_modified", file.lastModified() / 1000);
                addRow(row);
            }
        }
        rows.values().removeIf(row -> !isPending(row) && !new File(row.getAsString("_data")).exists());
        for (ContentValues row : rows.values()) {
            row.put("_size", new File(row.getAsString("_data")).length());
        }
    }

    private static void collectImages(File dir, List<File> out) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collectImages(child, out);
            } else if (isImage(child.getName())) {
                out.add(child);
            }
        }
    }

    private static boolean isImage(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        for (String extension : IMAGE_EXTENSIONS) {
            if (lower.endsWith("." + extension)) {
                return true;
            }
        }
        return false;
    }

    private Long findByData(String data) {
        for (Map.Entry<Long, ContentValues> entry : rows.entrySet()) {
            if (data.equals(entry.getValue().getAsString("_data"))) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * Fills in the columns a device derives from the file path, then stores the row.
     */
    private long addRow(ContentValues row) {
        long id = nextId++;
        long now = System.currentTimeMillis() / 1000;
        File file = new File(row.getAsString("_data"));
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        row.put("_id", id);
        putIfAbsent(row, "_display_name", name);
        putIfAbsent(row, "title", dot > 0 ? name.substring(0, dot) : name);
        putIfAbsent(row, "mime_type", mimeType(name));
        putIfAbsent(row, "date_added", now);
        putIfAbsent(row, "date_modified", now);
        putIfAbsent(row, "orientation", 0);
        putIfAbsent(row, "is_pending", 0);
        File parent = file.getParentFile();
        row.put("bucket_display_name", parent == null ? null : parent.getName());
        row.put("bucket_id", parent == null ? 0 : parent.getAbsolutePath().toLowerCase(Locale.ROOT).hashCode());
        putIfAbsent(row, "relative_path", relativePath(parent));
        row.put("_size", file.length());
        rows.put(id, row);
        return id;
    }

    private static void putIfAbsent(ContentValues row, String key, Object value) {
        if (row.get(key) == null) {
            if (value instanceof Long) {
                row.put(key, (Long) value);
            } else if (value instanceof Integer) {
                row.put(key, (Integer) value);
            } else {
                row.put(key, (String) value);
            }
        }
    }

    private static String mimeType(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        String extension = lower.substring(lower.lastIndexOf('.') + 1);
        return extension.equals("jpg") ? "image/jpeg" : "image/" + extension;
    }

    private static String relativePath(File dir) {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
        if (dir == null || !(dir.getAbsolutePath() + File.separator).startsWith(root)) {
            return null;
        }
        return (dir.getAbsolutePath() + File.separator).substring(root.length());
    }

    private static boolean isPending(ContentValues row) {
        Integer pending = row.getAsInteger("is_pending");
        return pending != null && pending == 1;
    }

    private static boolean isItem(Uri uri) {
        String last = uri.getLastPathSegment();
        return last != null && last.matches("\\d+");
    }

    /**
     * The rows a uri and selection name: one row for an item uri, else those matching every
     * "column=?" term.
     */
    private List<Long> select(Uri uri, String selection, String[] args) {
        List<Long> ids = new ArrayList<>();
        if (isItem(uri)) {
            long id = ContentUris.parseId(uri);
            if (rows.containsKey(id)) {
                ids.add(id);
            }
            return ids;
        }
        String[] terms = selection == null || selection.trim().isEmpty() ? new String[0] : selection.split("(?i)\\s+AND\\s+");
        for (Map.Entry<Long, ContentValues> entry : rows.entrySet()) {
            boolean match = true;
            for (int i = 0; i < terms.length && match; i++) {
                String column = terms[i].replace("=", " ").replace("?", " ").trim();
                Object value = entry.getValue().get(column);
                match = value != null && args != null && i < args.length && String.valueOf(value).equals(args[i]);
            }
            if (match) {
                ids.add(entry.getKey());
            }
        }
        return ids;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        scan();
        List<ContentValues> result = new ArrayList<>();
        for (long id : select(uri, selection, selectionArgs)) {
            if (!isPending(rows.get(id))) {
                result.add(rows.get(id));
            }
        }
        if (sortOrder != null && !sortOrder.trim().isEmpty()) {
            String[] order = sortOrder.trim().split("\\s+");
            Comparator<ContentValues> comparator = (a, b) -> compareValues(a.get(order[0]), b.get(order[0]));
            result.sort(order.length > 1 && order[1].equalsIgnoreCase("DESC") ? comparator.reversed() : comparator);
        }
        String[] columns = projection != null ? projection : new String[]{"_id", "_data", "_display_name", "title",
                "bucket_display_name", "bucket_id", "date_added", "date_modified", "mime_type", "orientation",
                "relative_path", "_size", "is_pending"};
        MatrixCursor cursor = new MatrixCursor(columns);
        for (ContentValues row : result) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                values[i] = row.get(columns[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    private static int compareValues(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return String.valueOf(a).compareTo(String.valueOf(b));
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        scan();
        ContentValues row = new ContentValues(values);
        if (row.getAsString("_data") == null) {
            String relative = row.getAsString("relative_path") != null ? row.getAsString("relative_path") : Environment.DIRECTORY_PICTURES + File.separator;
            String name = row.getAsString("_display_name") != null ? row.getAsString("_display_name") : "image_" + nextId + ".jpg";
            row.put("_data", new File(new File(Environment.getExternalStorageDirectory(), relative), name).getAbsolutePath());
        }
        Long known = findByData(row.getAsString("_data"));
        if (known != null) {
            rows.get(known).putAll(values);
            return ContentUris.withAppendedId(collection(uri), known);
        }
        return ContentUris.withAppendedId(collection(uri), addRow(row));
    }

    private static Uri collection(Uri uri) {
        if (!isItem(uri)) {
            return uri;
        }
        String path = uri.getPath();
        return uri.buildUpon().path(path.substring(0, path.lastIndexOf('/'))).build();
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        scan();
        List<Long> ids = select(uri, selection, selectionArgs);
        for (long id : ids) {
            rows.get(id).putAll(values);
        }
        return ids.size();
    }

    /**
     * Deleting a row deletes its file too, as on a device.
     */
    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        scan();
        List<Long> ids = select(uri, selection, selectionArgs);
        for (long id : ids) {
            new File(rows.remove(id).getAsString("_data")).delete();
        }
        return ids.size();
    }

    /**
     * MediaStore.createDeleteRequest: the system's confirmation, an activity intent whose action is
     * the method and whose extras are the request's (the uris in MediaStore.EXTRA_CLIP_DATA). On
     * "Allow" the system deletes those rows and the caller gets RESULT_OK.
     */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!MediaStore.CREATE_DELETE_REQUEST_CALL.equals(method)) {
            return super.call(method, arg, extras);
        }
        Bundle result = new Bundle();
        result.putParcelable(MediaStore.EXTRA_RESULT, PendingIntent.getActivity(getContext(), 0, new Intent(method).putExtras(extras),
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        return result;
    }

    @Override
    public synchronized String getType(Uri uri) {
        if (!isItem(uri)) {
            return "vnd.android.cursor.dir/image";
        }
        ContentValues row = rows.get(ContentUris.parseId(uri));
        return row == null ? null : row.getAsString("mime_type");
    }

    @Override
    public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        ContentValues row = isItem(uri) ? rows.get(ContentUris.parseId(uri)) : null;
        if (row == null) {
            throw new FileNotFoundException("No media row for " + uri);
        }
        File file = new File(row.getAsString("_data"));
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }
}
