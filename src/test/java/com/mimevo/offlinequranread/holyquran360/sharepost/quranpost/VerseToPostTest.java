/*
 * Checks that tapping a verse on the surah screen hands its Arabic text and its numbered
 * translation to the photo editor, which places both as text layers on its canvas. The editor is
 * started from a worker thread, so the test polls for the started intent before launching it
 * through AppHost.
 */
package com.mimevo.offlinequranread.holyquran360.sharepost.quranpost;

import android.content.Intent;

import com.mimevo.offlinequranread.holyquran360.sharepost.quranpost.Activities.PostSurahDataActivity;
import com.vellerex.textonphotos.app.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.clipart.TextClipartView;
import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class VerseToPostTest {
    @Test
    public void tappingAVerseOpensTheEditorWithItsTwoTexts() throws InterruptedException {
        PostSurahDataActivity surah = AppHost.openSurah(114, 2);
        surah.onItemClick(surah.listView, null, 1, 1);

        Intent post = null;
        // Polls up to 100 times at 50 ms, about five seconds, and idles the main looper each time
        // so that work posted back from the worker can run.
        for (int tries = 0; post == null && tries < 100; tries++) {
            Thread.sleep(50);
            AppHost.idle();
            post = AppHost.nextStarted(surah);
        }
        assertNotNull("the editor opens from a worker thread", post);
        MainActivity editor = (MainActivity) AppHost.launch(post);

        assertEquals("\u0633\u0648\u0631\u0629 114 \u0622\u064a\u0629 2", editor.textLayer.clipartText.getText().toString());
        // Row 1 of surah 114 in language 2 is verse 2, and its translation arrives prefixed with
        // the verse number and a dot.
        assertEquals("2. French An-Nas verse two", editor.urduTextLayer.clipartText.getText().toString());
        assertSame(MainActivity.canvasLayout, editor.textLayer.getParent());
        assertSame(MainActivity.canvasLayout, editor.urduTextLayer.getParent());
        assertEquals(2, editor.textLayers.size());
        // assertSame on the class requires exactly TextClipartView, not a subclass.
        assertSame(TextClipartView.class, editor.textLayers.get(1).getClass());
    }
}
