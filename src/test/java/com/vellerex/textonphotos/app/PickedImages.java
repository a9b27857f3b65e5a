package com.vellerex.textonphotos.app;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The gallery for the editor's tests: a content provider that serves one small PNG, as a picker
 * would hand back, and that keeps what is added to it, as the media store of a device would.
 */
public class PickedImages extends ContentProvider {
    public static final String AUTHORITY = "test.gallery";
    public static final Uri PICTURE = Uri.parse("content://" + AUTHORITY + "/picture.png");
    public static final int WIDTH = 40;

    /**
     * Each install makes a new provider, so this list starts empty in every test.
     */
    public final List<ContentValues> inserted = new ArrayList<>();
    private File file;

    /** Registers the gallery and returns the URI of its one picture. */
    public static Uri install() {
        Robolectric.setupContentProvider(PickedImages.class, AUTHORITY);
        return PICTURE;
    }

    /** Stands in for the device's media store and returns it. */
    public static PickedImages installMediaStore() {
        // Registering under MediaStore.AUTHORITY sends the app's media-store inserts to this
        // instance.
        return Robolectric.setupContentProvider(PickedImages.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        try {
            file = File.createTempFile("picture", ".png");
            // One 40×30 magenta PNG per instance; query and openFile serve it whatever the URI.
            Bitmap bitmap = Bitmap.createBitmap(WIDTH, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.MAGENTA);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (IOException e) {
            // onCreate cannot throw IOException, so a picture that cannot be written fails the
            // install.
            throw new IllegalStateException(e);
        }
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        // Every query gets this one row, whatever projection, selection or order is asked for.
        cursor.addRow(new Object[]{file.getPath()});
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        inserted.add(values);
        // Appends the 1-based count: the first insert answers uri/1.
        return Uri.withAppendedPath(uri, String.valueOf(inserted.size()));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // Nothing is ever removed or changed, so no rows are reported.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
