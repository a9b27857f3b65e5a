/*
 * Opens the surah list and checks its rows, its translation picker and its search box. The picker
 * opens by itself on first run and from the Translation button, and it stores the chosen index
 * under langPos. The search takes a surah.ayah query and either opens that verse or shows a toast
 * saying why it cannot.
 */
package com.mimevo.offlinequranread.holyquran360.sharepost.quranpost;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.mimevo.offlinequranread.holyquran360.sharepost.quranpost.Activities.PostMainActivity;
import com.mimevo.offlinequranread.holyquran360.sharepost.quranpost.Activities.PostSurahDataActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SurahListTest {
    private final PostMainActivity list = Robolectric.buildActivity(PostMainActivity.class).setup().get();
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(list);

    @Test
    public void listsAll114SurahsUnderButtonsThatShowTheirWords() {
        assertEquals(114, list.surahListView.getAdapter().getCount());
        String shown = AppHost.describe(list.getWindow().getDecorView());
        // The window's describe text must carry both the Back and the Translation labels.
        assertTrue(shown, shown.contains("[Back]\nBack\n") && shown.contains("[Translation]\nTranslation\n"));
    }

    @Test
    public void translationDialogOnFirstRunAndFromItsButtonStoresTheChoice() {
        // Setup alone brings up the first-run dialog, so it is already the latest one.
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 stores langPos 1, clears firstTime and puts "(English)" in the title.
        shadowOf(first).clickOnItem(1);
        assertFalse(preferences.getBoolean("firstTime", true));
        assertEquals(1, preferences.getInt("langPos", 0));
        assertEquals("(English)", list.langTitle.getText().toString());

        list.translateButton.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(5);
        assertEquals(5, preferences.getInt("langPos", 0));
        assertEquals("(T\u00fcrk)", list.langTitle.getText().toString());

        list.translateButton.performClick();
        // The negative button, pressed without a pick, leaves langPos at 5.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppHost.idle();
        assertEquals("a later Okay keeps the pick", 5, preferences.getInt("langPos", 0));
    }

    @Test
    public void searchOpensTheSurahOfAValidQueryAndExplainsTheOthers() {
        // Runs async tasks inline, so the surah screen is filled before it is read.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        list.searchView.setQuery("1.4", true);
        PostSurahDataActivity surah = (PostSurahDataActivity) AppHost.follow(list);
        assertEquals("Surah Al-Fatihah", surah.surahTitleView.getText().toString());
        AppHost.idle();
        // "1.4" means surah 1, ayah 4; positions are zero-based, so ayah 4 is position 3, scrolled
        // to the top.
        assertEquals("ayah 4 first on screen", 3, surah.listView.getFirstVisiblePosition());

        // Surah 115 is out of range, and "abc" lacks the number-dot-number form.
        list.searchView.setQuery("115.1", true);
        assertEquals("There are (1 - 114) Surah's in Quran.", ShadowToast.getTextOfLatestToast());
        list.searchView.setQuery("abc", true);
        assertEquals("plz use the Corrrect format \n SurahNo\".\"AyahNo i.e [6.7]", ShadowToast.getTextOfLatestToast());
        // Neither bad query starts an activity after the one already followed.
        assertNull(AppHost.nextStarted(list));
    }
}
