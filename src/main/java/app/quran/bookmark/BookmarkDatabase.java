/*
 * Gives access to a prebuilt SQLite file, quranofflinedb.db, kept in the app's databases
 * directory. databaseExists tests for the file by opening it, and copyFromAssets writes the
 * bundled asset of the same name there. openDatabase opens the file read-write into the shared
 * database field. getBookmarks and setBookmark use that field, so openDatabase must run before
 * each of them, and getBookmarks closes the handle when it is done.
 */
package app.quran.bookmark;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class BookmarkDatabase extends SQLiteOpenHelper {

    /**
     * Static and reset by every constructor to the app data directory plus "/databases/"; every
     * file path below is built from it.
     */
    public static String databasePath;
    public final Context context;
    public SQLiteDatabase database;

    public Cursor cursor;
    public Bookmark bookmark;

    public BookmarkDatabase(Context context) {
        // Version 2 is passed to the helper, but onCreate and onUpgrade do nothing, so the schema
        // comes only from the copied file.
        super(context, "quranofflinedb.db", null, 2);

        databasePath = context.getApplicationInfo().dataDir + "/databases/";
        this.context = context;
    }

    public final boolean databaseExists() {

        SQLiteDatabase testDataBase = null;

        try {
            String myPath = databasePath + "quranofflinedb.db";
            // Opening fails with SQLiteException when the file is missing, which leaves
            // testDataBase null and makes the result false.
            testDataBase = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.OPEN_READWRITE);
        } catch (SQLiteException e) {
            // database doesn't exist yet.
        }

        if (testDataBase != null) {
            testDataBase.close();
        }

        return testDataBase != null;
    }

    public final void copyFromAssets() throws IOException {

        //Open your local db as the input stream
        InputStream myInput = context.getAssets().open("quranofflinedb.db");

        // Path of the database file
        String outFileName = databasePath + "quranofflinedb.db";

        //Open the database file as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        // transfer bytes from the input file to the output file
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream, so the loop stops there; each pass writes only the
        // bytes actually read.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        //Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    @Override
    public synchronized void close() {

        // Closes the handle from openDatabase as well as any handle the helper opened itself.
        if (database != null)
            database.close();

        super.close();

    }

    public void openDatabase() {

        String dbPath = databasePath + "quranofflinedb.db";
        // Opened directly by path, which bypasses the helper's onCreate and onUpgrade callbacks.
        database = SQLiteDatabase.openDatabase(dbPath, null,
                SQLiteDatabase.OPEN_READWRITE);
    }


    public List<Bookmark> getBookmarks() {

        List<Bookmark> bookmarkList = new ArrayList<>();

        try {
            // Only rows whose bookmark column is 1 are returned; if none match, the list is empty.
            cursor = database.rawQuery("SELECT * FROM bookmark where bookmark=1", null);

            if (cursor.moveToFirst()) {
                do {
                    bookmark = new Bookmark();
                    bookmark.id = cursor.getInt(cursor
                            .getColumnIndex("id"));
                    bookmark.pageNumber = cursor.getInt(cursor
                            .getColumnIndex("page_number"));
                    bookmark.bookmarkFlag = cursor.getInt(cursor
                            .getColumnIndex("bookmark"));
                    bookmark.surahNumber = cursor.getInt(cursor
                            .getColumnIndex("surah_number"));
                    bookmark.surahPosition = cursor.getString(cursor
                            .getColumnIndex("surah_position"));

                    bookmarkList.add(bookmark);
                } while (cursor.moveToNext());
            }
        } catch (RuntimeException e) {
            // A failure mid-read is only logged, so the caller gets the rows that were read before
            // it.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (cursor != null)
            cursor.close();
        // The handle is closed here, so openDatabase is needed again before the next query or
        // update.
        database.close();

        return bookmarkList;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public int setBookmark(long id, int value) {

        Log.d("**BookMarked**", value + "id is: " + id);
        ContentValues cv = new ContentValues();
        cv.put("bookmark", value);
        Log.d("bookmark", "id: " + id + " || value || " + value);
        // Updates every row whose page_number equals the given value and returns how many rows
        // changed, 0 if none match; the database must already be open. For example, setBookmark(5,
        // 1) marks page 5 as bookmarked.
        return database.update("bookmark", cv, "page_number ='" + id + "'", null);

    }
}
