/*
 * Robolectric tests of the surah reading screen. Each test opens the screen through
 * AppHost.openSurah with a surah number and a language index, then reads back what its list
 * adapter holds and renders. Each verse row is a BookmarkItem that holds its own Arabic text,
 * while the translation is checked only through the row view the adapter builds. The search box
 * filters rows by verse number.
 */
package com.mimevo.offlinequranread.holyquran360.sharepost.quranpost;

import android.widget.ListAdapter;
import android.widget.TextView;

import com.mimevo.offlinequranread.holyquran360.sharepost.R;
import com.mimevo.offlinequranread.holyquran360.sharepost.quranpost.Activities.PostSurahDataActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.quran.reader.BookmarkItem;
import host.AppHost;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SurahReadingTest {
    /**
     * Builds the row view afresh from the adapter, so a row can be read even if the list was never
     * laid out; the translation is the text of the R.id.urduText view in that row.
     */
    private static String shownTranslation(PostSurahDataActivity screen, int row) {
        ListAdapter adapter = screen.listView.getAdapter();
        return ((TextView) adapter.getView(row, null, screen.listView).findViewById(R.id.urduText)).getText().toString();
    }

    @Test
    public void eachLanguageShowsItsTranslationBesideTheArabic() {
        // Indexed by the language argument of openSurah, 0 to 5, so this order must follow the
        // language numbering the host uses.
        String[] expected = {"\u0627\u0631\u062f\u0648 Al-Ikhlas three", "English Al-Ikhlas verse three",
                "French Al-Ikhlas verse three", "Indonesian Al-Ikhlas verse three",
                "Malay Al-Ikhlas verse three", "Turkish Al-Ikhlas verse three"};
        for (int language = 0; language < expected.length; language++) {
            PostSurahDataActivity screen = AppHost.openSurah(112, language);

            // Surah 112 gives four rows, so row 2 is the third verse, which is why the Arabic
            // expected below carries 3.
            assertEquals(4, screen.listView.getAdapter().getCount());
            BookmarkItem verse = (BookmarkItem) screen.listView.getAdapter().getItem(2);
            assertEquals("\u0633\u0648\u0631\u0629 112 \u0622\u064a\u0629 3", verse.arabicText);
            assertEquals(expected[language], shownTranslation(screen, 2));
            assertEquals("Surah Al-Ikhlas", screen.surahTitleView.getText().toString());
        }
    }

    @Test
    public void firstSurahJoinsTheScreensOwnLinesWithTheBook() {
        PostSurahDataActivity screen = AppHost.openSurah(1, 1);

        // With language 1, row 0 holds a full translation while row 6 holds a generated one, so
        // both kinds of line sit in one list of seven.
        assertEquals(7, screen.listView.getAdapter().getCount());
        assertEquals("All the praises and thanks be to Allah, the Lord of the 'Alamin (mankind, jinn and all that exists)",
                shownTranslation(screen, 0));
        assertEquals("English Al-Fatihah verse seven", shownTranslation(screen, 6));
    }

    @Test
    public void typingAnAyatNumberShowsThatVerseAndClearingShowsAll() {
        PostSurahDataActivity screen = AppHost.openSurah(113, 1);

        // The false submit flag means only the text-change path runs; "4" leaves just the row
        // whose ayatNumber is "4", and an empty query brings back all five rows of surah 113.
        screen.searchView.setQuery("4", false);
        assertEquals(1, screen.listView.getAdapter().getCount());
        assertEquals("4", ((BookmarkItem) screen.listView.getAdapter().getItem(0)).ayatNumber);

        screen.searchView.setQuery("", false);
        assertEquals(5, screen.listView.getAdapter().getCount());
    }
}
