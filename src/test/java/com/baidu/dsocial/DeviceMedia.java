package com.baidu.dsocial;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Supplier;

/**
 * The host's camera and album for the start command and the tests: a media store (the provider
 * of content://media in the shadow content resolver) whose pictures are files under the app's
 * storage, and a shadow camera whose shutter gives the picture set in {@link #cameraShot} (with
 * none, Robolectric's empty shot). A device has no pictures until they are given.
 */
public class DeviceMedia {

    /** The JPEG bytes the camera's shutter gives, or null for Robolectric's empty shot. */
    public static byte[] cameraShot;

    private static MediaStoreProvider store;

    /** Puts an empty media store on the device and gives the camera nothing to shoot. */
    public static void install() {
        cameraShot = null;
        store = Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    /** The bytes of one of the stub server's images, for the album or the camera. */
    public static byte[] image(String name) throws IOException {
        return Files.readAllBytes(new File("stubs/server/images/" + name).toPath());
    }

    /** Adds a picture to the album in the named folder; returns its content uri, as a gallery hands it. */
    public static Uri addPicture(String folder, String name, byte[] bytes) throws IOException {
        File file = new File(new File(store.getContext().getFilesDir(), "DCIM/" + folder), name);
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(bytes);
        out.close();
        return store.add(file);
    }

    /** The uri of the album's picture at index, in the order the pictures came (given or shot). */
    public static Uri picture(int index) {
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, store.rows.get(index).id);
    }

    /** The file path the media store keeps for a picture's uri. */
    public static String pathOf(Uri uri) {
        return store.row(ContentUris.parseId(uri)).file.getPath();
    }

    /** The camera's shutter gives {@link #cameraShot} to the JPEG callback. */
    @Implements(Camera.class)
    public static class CameraShadow extends ShadowCamera {
        @RealObject
        private Camera camera;

        @Implementation
        @Override
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                Camera.PictureCallback jpeg) {
            if (cameraShot == null) {
                super.takePicture(shutter, raw, jpeg);
                return;
            }
            if (shutter != null) {
                shutter.onShutter();
            }
            if (jpeg != null) {
                jpeg.onPictureTaken(cameraShot.clone(), camera);
            }
        }
    }

    /** The media store's images: one table of _id, _data (the file) and date_added for every volume. */
    public static class MediaStoreProvider extends ContentProvider {
        private static final String[] COLUMNS = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DATE_ADDED};
        private final List<Row> rows = new ArrayList<Row>();

        static class Row {
            long id;
            File file;
            long dateAdded;

            Object get(String column) {
                return column.equals(COLUMNS[0]) ? (Object) id : column.equals(COLUMNS[1]) ? file.getPath()
                        : column.equals(COLUMNS[2]) ? (Object) dateAdded : null;
            }
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        Uri add(File file) {
            Row row = new Row();
            row.id = rows.size() + 1;
            row.file = file;
            row.dateAdded = System.currentTimeMillis() / 1000 + row.id;
            rows.add(row);
            return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.id);
        }

        Row row(long id) {
            return id >= 1 && id <= rows.size() ? rows.get((int) id - 1) : null;
        }

        /** A new picture row, its file under DCIM/Camera, to be written through openOutputStream. */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            long id = rows.size() + 1;
            final File file = new File(new File(getContext().getFilesDir(), "DCIM/Camera"), "IMG_" + id + ".jpg");
            file.getParentFile().mkdirs();
            add(file);
            Uri item = ContentUris.withAppendedId(uri, id);
            // The stream goes straight to the file (a ParcelFileDescriptor can't be closed on this JVM).
            shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(item,
                    new Supplier<OutputStream>() {
                        @Override
                        public OutputStream get() {
                            try {
                                return new FileOutputStream(file);
                            } catch (FileNotFoundException e) {
                                throw new IllegalStateException(e);
                            }
                        }
                    });
            return item;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                final String sortOrder) {
            List<Row> chosen = new ArrayList<Row>();
            if (uri.getLastPathSegment().matches("\\d+")) {
                Row row = row(ContentUris.parseId(uri));
                if (row != null) {
                    chosen.add(row);
                }
            } else {
                chosen.addAll(rows);
            }
            if (sortOrder != null) {
                final String column = sortOrder.trim().split("\\s+")[0];
                final boolean descending = sortOrder.toUpperCase().endsWith("DESC");
                Collections.sort(chosen, new Comparator<Row>() {
                    @SuppressWarnings({"unchecked", "rawtypes"})
                    @Override
                    public int compare(Row a, Row b) {
                        int order = ((Comparable) a.get(column)).compareTo(b.get(column));
                        return descending ? -order : order;
                    }
                });
            }
            String[] columns = projection == null ? COLUMNS : projection;
            MatrixCursor cursor = new MatrixCursor(columns);
            for (Row row : chosen) {
                Object[] values = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    values[i] = row.get(columns[i]);
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
