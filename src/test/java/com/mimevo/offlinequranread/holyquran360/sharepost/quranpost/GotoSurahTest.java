/*
 * Drives the home screen's go-to-surah dialog through its input field and Search button. Empty
 * input keeps the dialog open with a prompt, numbers outside 1 to 114 close it with the range
 * message, and a valid number opens that surah's verse list.
 */
package com.mimevo.offlinequranread.holyquran360.sharepost.quranpost;

import android.app.Dialog;
import android.widget.EditText;

import com.mimevo.offlinequranread.holyquran360.sharepost.R;
import com.mimevo.offlinequranread.holyquran360.sharepost.quranpost.Activities.Main2Activity;
import com.mimevo.offlinequranread.holyquran360.sharepost.quranpost.Activities.PostSurahDataActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GotoSurahTest {
    private final Main2Activity home = Robolectric.buildActivity(Main2Activity.class).setup().get();

    /** Types the input into the home screen's go-to-surah dialog and presses Search. */
    static Dialog search(Main2Activity home, String input) {
        // The settings tile opens the dialog, which is then fetched as the latest dialog shown.
        home.findViewById(R.id.gotosettings).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etgotosurah)).setText(input);
        dialog.findViewById(R.id.btn_dialog).performClick();
        return dialog;
    }

    @Test
    public void emptyInputAsksForANumberAndStaysOpen() {
        Dialog dialog = search(home, "");
        assertEquals("Insert Surah no between 1  to 114", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void numbersOutsideOneTo114ShowTheRange() {
        // Each input closes its dialog, so every pass opens a fresh one through search.
        for (String input : new String[]{"0", "115"}) {
            Dialog dialog = search(home, input);
            assertEquals("There are (1 - 114) Surah's in Quran.", ShadowToast.getTextOfLatestToast());
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void validNumberOpensThatSurah() {
        // Runs async tasks inline on the calling thread, so the verse list is filled before the
        // assertions read it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        search(home, "112");

        PostSurahDataActivity surah = (PostSurahDataActivity) AppHost.follow(home);
        assertEquals("Surah Al-Ikhlas", surah.surahTitleView.getText().toString());
        // The list holds four rows for surah 112.
        assertEquals(4, surah.listView.getAdapter().getCount());
    }
}
