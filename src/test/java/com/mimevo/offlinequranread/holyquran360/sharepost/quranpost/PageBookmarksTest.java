/*
 * Opens the page bookmarks screen and checks its rows against the bookmark table in the app's
 * database. The marks helper reads that table directly, so each checkbox change can be checked
 * against what was written for that row's page.
 */
package com.mimevo.offlinequranread.holyquran360.sharepost.quranpost;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mimevo.offlinequranread.holyquran360.sharepost.R;
import com.mimevo.offlinequranread.holyquran360.sharepost.quranpost.database.BookMarkd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PageBookmarksTest {
    private final BookMarkd screen = Robolectric.buildActivity(BookMarkd.class).setup().get();

    private View row(int position) {
        return screen.listView.getAdapter().getView(position, null, screen.listView);
    }

    private String marks(int page) {
        // A separate read-only connection to the same database file, closed after each read.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(screen.getDatabasePath("quranofflinedb.db").getPath(),
                null, SQLiteDatabase.OPEN_READONLY);
        StringBuilder marks = new StringBuilder();
        try (Cursor cursor = db.rawQuery("SELECT bookmark FROM bookmark WHERE page_number = ? ORDER BY id",
                new String[]{String.valueOf(page)})) {
            while (cursor.moveToNext()) {
                // Appends each row's mark for the page in id order, so two rows that are both set
                // read "11".
                marks.append(cursor.getInt(0));
            }
        }
        db.close();
        return marks.toString();
    }

    @Test
    public void listsTheMarkedPages() {
        assertEquals(4, screen.listView.getAdapter().getCount());
        assertEquals("Al-Imran, page 50", ((TextView) row(1).findViewById(R.id.tv_row)).getText().toString());
        assertEquals("3", ((TextView) row(1).findViewById(R.id.tv_serial)).getText().toString());
    }

    @Test
    public void checkboxWritesItsPagesMark() {
        View view = row(2);
        CheckBox box = view.findViewById(R.id.checkbRow);
        box.setChecked(false);
        // The row at index 2 is page 604, which has two bookmark rows and updates both.
        assertEquals("00", marks(604));
        box.setChecked(true);
        assertEquals("11", marks(604));

        // After the uncheck, the view is rebound to row 1 as a recycled view, and neither page's
        // marks may change, so rebinding must not write through the checkbox.
        box.setChecked(false);
        screen.listView.getAdapter().getView(1, view, screen.listView);
        assertEquals("00", marks(604));
        assertEquals("1", marks(50));
    }
}
