package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import app.quran.reader.BookmarkItem;
import app.util.PathUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * This class performs multiple tasks related to database.
 * </p>
 * First , it copies the database to device.
 * then it performs multiple queries to get list of chapter and verses.
 */

public class QuranRepository {

    public final Context appContext;
    public DatabaseOpenHelper helper;
    public SQLiteDatabase database;

    public QuranRepository(Context appContext) {
        helper = new DatabaseOpenHelper(appContext);
        this.appContext = appContext;
    }

    /**
     * check if database file exists on the device or not.
     * in case it does not exist , it will simply call copyDatabaseFromAssets() method
     * @return true if the database file was already present
     */
    public boolean ensureDatabase() throws IOException {
        // Returns true only when the file could already be opened; a first run copies the asset
        // and returns false.
        boolean ret = true;
        SQLiteDatabase dbChecker = null;
        try{
            // The directory where DatabaseOpenHelper creates "database.db".
            String db_path = appContext.getApplicationInfo().dataDir + "/databases/";
            String path = db_path + "database.db";
            dbChecker = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
        }
        catch(SQLiteException e){
        }

        if(dbChecker != null){
            dbChecker.close();
        }

        ret = dbChecker != null;
        if (!ret) {
            /* forces database's creation */
            helper.getReadableDatabase();
            try {
                copyDatabaseFromAssets();
            } catch (IOException ex) {
                // Turns a copy failure into an Error, which ordinary catch (Exception) handlers do
                // not catch.
                throw new Error("Error copying database");
            }
        }
        return ret;
    }

    /**
     * Open helper for the bundled database; creation and upgrade do nothing.
     */
    public class DatabaseOpenHelper extends SQLiteOpenHelper {

        public DatabaseOpenHelper(Context context) {
            // onCreate and onUpgrade are empty, so the version number only changes the stored
            // version; schema and data come from the copied asset.
            super(context, "database.db", null, 50);
        }

        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabaseCopy) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /**
     * This does the copying of database to device , in case
     * database file does not exists on the device.
     */

    public final void copyDatabaseFromAssets() throws IOException {
        InputStream myInput = appContext.getAssets().open( "database.db");

        String outFileName  = PathUtils
                .join( appContext.getApplicationInfo().dataDir + "/databases/",  "database.db");

        FileOutputStream myOutput = new FileOutputStream(outFileName);

        // transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;

        // read returns -1 at end of stream; a return of 0 would also end the loop.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        // Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    /**
     * This method queries the database for bookmarked verses.
     * @return  list of bookmarked verses.
     */
    public  List<BookmarkItem > getBookmarks() {
        List<BookmarkItem > bookmarks = new ArrayList<>();
        database = helper.getReadableDatabase();


        // Reads columns by position 0-5, so this depends on the column order of bookMarkData.
        Cursor cursor = database.rawQuery("SELECT * FROM bookMarkData", null);
        BookmarkItem  bookmark ;
        if (cursor.moveToFirst()) {
            do {
                // Passing values
                bookmark = new BookmarkItem ();
                bookmark.arabicText = cursor.getString(1);
                bookmark.urduText = cursor.getString(2);
                bookmark.reference = cursor.getString(3);
                bookmark.id = cursor.getString(4);
                bookmark.ayatNumber= cursor.getString(0);
                bookmark.autoIncrement = cursor.getString(0);
                bookmark.bookmarkType= cursor.getInt(5);


                bookmarks.add(bookmark);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return bookmarks;
    }
    /**
     * This method queries the database for the verses of a chapter.
     * @return  list of Chapter verses.
     */
     public List<BookmarkItem> getVersesByChapter(int chapterID) {

        List<BookmarkItem> verseList = new ArrayList<>();

        database = helper.getReadableDatabase();
        // chapterID is an int, so joining it into the SQL string cannot inject text. Columns are
        // read by position, and column 1 is skipped.
        String selectQuery = "SELECT  * FROM  arabicUrdu WHERE chapter_id="+chapterID;
        BookmarkItem verse = null;
        Cursor cursor = database.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                verse = new BookmarkItem();
                verse.id = cursor.getString(0);
                verse.arabicText = cursor.getString(2);
                verse.urduText = cursor.getString(3);
                verse.reference = cursor.getString(4);
                verse.extra = cursor.getString(5);
                verse.ayatNumber= cursor.getString(6);
                verseList.add(verse);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return verseList;
    }

    /**
     * This method queries the database for chapters.
     * @return  list of Chapters.
     */
    public List<BookmarkItem> getChapters() {
        List<BookmarkItem> chapterList = new ArrayList<>();
        database = helper.getReadableDatabase();

        String selectQuery = "SELECT  * FROM  chapter";
        BookmarkItem chapter = null;
        Cursor cursor = database.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                chapter = new BookmarkItem();

                chapter.surahNumber = cursor.getString(0);
                chapter.surahName = cursor.getString(1);

                chapterList.add(chapter);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return chapterList;
    }
    public String getChapterTitle(long ID) {
        database = helper.getReadableDatabase();
        String title = null;
        // Returns null when no row matches; if several match, the last row's title wins.
        String selectQuery = "SELECT  * FROM  chapter WHERE _id=" + ID + "";


        Cursor cursor = database.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                title = cursor.getString(cursor
                        .getColumnIndex("chapter_title"));

            } while (cursor.moveToNext());
        }
        cursor.close();

        return title;
    }
    public void  openDatabase( ) {
        database = SQLiteDatabase.openDatabase(appContext.getApplicationInfo().dataDir + "/databases/database.db", null, SQLiteDatabase.OPEN_READWRITE);
    }

}
