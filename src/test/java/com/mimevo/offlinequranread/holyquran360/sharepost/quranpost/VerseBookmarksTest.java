/*
 * Robolectric tests of verse bookmarks. A long press on a verse row of the surah screen opens a
 * dialog whose OK button stores the verse, and the bookmark list screen deletes rows through the
 * same kind of dialog. Results are checked in the toasts shown and directly in the bookMarkData
 * table of database.db, which is read afresh for each check. Each test starts with surah 112 open
 * in language 1, and a bookmark is identified by its stored Arabic text, so opening the same surah
 * another way must not add a second row.
 */
package com.mimevo.offlinequranread.holyquran360.sharepost.quranpost;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mimevo.offlinequranread.holyquran360.sharepost.R;
import com.mimevo.offlinequranread.holyquran360.sharepost.quranpost.Activities.Main2Activity;
import com.mimevo.offlinequranread.holyquran360.sharepost.quranpost.Activities.PostBookmarkActivity;
import com.mimevo.offlinequranread.holyquran360.sharepost.quranpost.Activities.PostSurahDataActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.quran.reader.BookmarkItem;
import host.AppHost;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class VerseBookmarksTest {
    /**
     * Reassigned when a test reaches the surah screen by another route, so bookmark() always acts
     * on the screen opened last.
     */
    private PostSurahDataActivity surah;

    @Before
    public void openSurah() {
        surah = AppHost.openSurah(112, 1);
    }

    private void bookmark(int row) {
        // The row serves as both position and id, and the clicked view is null, so the handler
        // must work from the position alone.
        surah.onItemLongClick(surah.listView, null, row, row);
        // The long press leaves a dialog behind; clicking its R.id.btn_dialog button is the OK
        // step that stores the row.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog).performClick();
    }

    /** The Arabic text of every stored bookmark, in the table's order. */
    private static List<String> stored() {
        // Opens a separate read-only connection by file path, so the check sees what the app wrote
        // to disk.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath("database.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        List<String> texts = new ArrayList<>();
        // Try-with-resources closes the cursor before the database is closed below; rows come back
        // in table order, which the list equality checks depend on.
        try (Cursor cursor = db.rawQuery("SELECT arabicValue FROM bookMarkData", null)) {
            while (cursor.moveToNext()) {
                texts.add(cursor.getString(0));
            }
        }
        db.close();
        return texts;
    }

    /**
     * Builds the text that a bookmark of the given verse of surah 112 is expected to store, in the
     * same form the reading screen shows.
     */
    private static String verse(int number) {
        return "\u0633\u0648\u0631\u0629 112 \u0622\u064a\u0629 " + number;
    }

    @Test
    public void longPressAndOkBookmarksAVerseOnceWhicheverWayItsSurahWasOpened() {
        bookmark(2);
        assertEquals("Bookmarked", ShadowToast.getTextOfLatestToast());

        // Opens the home screen and reaches the same surah through its search, so the second
        // attempt on verse 3 comes from a screen that was opened differently.
        Main2Activity home = Robolectric.buildActivity(Main2Activity.class).setup().get();
        GotoSurahTest.search(home, "112");
        surah = (PostSurahDataActivity) AppHost.follow(home);
        bookmark(2);
        assertEquals("Already Bookmarked", ShadowToast.getTextOfLatestToast());
        // A single stored row proves the duplicate was refused and not merely reported.
        assertEquals(List.of(verse(3)), stored());
    }

    @Test
    public void bookmarkListDeletesTheChosenBookmarkOnlyAndCancelDeletesNothing() {
        // Bookmarks rows 0, 1 and 2, which store verses 1, 2 and 3 in that order.
        for (int row = 0; row < 3; row++) {
            bookmark(row);
        }
        PostBookmarkActivity bookmarks = Robolectric.buildActivity(PostBookmarkActivity.class).setup().get();
        assertEquals(3, bookmarks.listView.getAdapter().getCount());

        bookmarks.onItemLongClick(bookmarks.listView, null, 0, 0);
        Dialog cancel = ShadowDialog.getLatestDialog();
        // Cancel (R.id.btn_dialog_can) must close the dialog without deleting, so all three verses
        // remain.
        cancel.findViewById(R.id.btn_dialog_can).performClick();
        assertEquals(List.of(verse(1), verse(2), verse(3)), stored());

        // Position 1 is verse 2; after it is removed the adapter shrinks to two rows and verse 3
        // moves up to position 1.
        bookmarks.onItemLongClick(bookmarks.listView, null, 1, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog).performClick();
        assertEquals(List.of(verse(1), verse(3)), stored());
        assertEquals(2, bookmarks.listView.getAdapter().getCount());
        assertEquals(verse(3), ((BookmarkItem) bookmarks.listView.getAdapter().getItem(1)).arabicText);

        // Position 1 is now the last row, verse 3, so this checks deletion at the end of the list.
        bookmarks.onItemLongClick(bookmarks.listView, null, 1, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog).performClick();
        assertEquals("the last row can go too", List.of(verse(1)), stored());
    }
}
