/*
 * Bookmarks the long-pressed verse when the dialog's OK button is clicked. It first queries
 * bookMarkData for a row with the verse's _id and the chapter index in the static
 * PostSurahDataActivity.ayahIndex. If one exists it only shows a toast; otherwise it inserts the
 * verse's id, auto_increment, Arabic text, translation and surah name with that chapter index.
 * Either way the dialog is dismissed.
 */
package app.quran.handlers;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Toast;

import com.mimevo.offlinequranread.holyquran360.sharepost.quranpost.Activities.PostSurahDataActivity;

import app.database.QuranRepository;

public class DialogOkListener implements View.OnClickListener {
    public final PostSurahDataActivity.LongPressState parent;
    public final int position;
    public final Dialog dialog;

    public DialogOkListener(PostSurahDataActivity.LongPressState parent, int position, Dialog dialog) {
        this.parent = parent;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        PostSurahDataActivity activity = this.parent.activity;
        activity.repository.openDatabase();
        QuranRepository dbHelper = activity.repository;
        String id = activity.verseItems.get(position).id;
        int surahIndex = PostSurahDataActivity.ayahIndex;
        Cursor cursor = (dbHelper.database = dbHelper.helper.getReadableDatabase())
                .rawQuery("SELECT * FROM bookMarkData WHERE _id = ? AND bchapter_id = ?",
                        new String[]{String.valueOf(id), String.valueOf(surahIndex)});
        // A row counts as a duplicate only when both _id and chapter match, so the same verse id
        // in another surah is still stored.
        boolean alreadyBookmarked = cursor.getCount() > 0;
        cursor.close();
        // The read connection is closed before the insert branch opens a writable one.
        dbHelper.database.close();
        if (alreadyBookmarked) {
            Toast.makeText(activity.getApplicationContext(), "Already Bookmarked", Toast.LENGTH_SHORT).show();
        } else {
            QuranRepository repository = activity.repository;
            SQLiteDatabase writableDatabase = repository.helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("_id", activity.verseItems.get(position).id);
            values.put("auto_increment", activity.verseItems.get(position).autoIncrement);
            values.put("arabicValue", activity.verseItems.get(position).arabicText);
            values.put("langTrans", activity.verseItems.get(position).translation);
            values.put("sura_name", activity.verseItems.get(position).surahName);
            // Uses the same static index as the lookup above, so a second click on this verse
            // finds the new row and reports it as already bookmarked.
            values.put("bchapter_id", PostSurahDataActivity.ayahIndex);
            writableDatabase.insert("bookMarkData", null, values);
            Toast.makeText(activity.getApplicationContext(), "Bookmarked", Toast.LENGTH_SHORT).show();
        }
        dialog.dismiss();
    }
}
