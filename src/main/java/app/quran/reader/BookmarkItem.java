package app.quran.reader;

/**
 * One row shown by the adapters: a chapter, a verse or a bookmarked verse. Each query fills only
 * the fields it reads.
 */
public class BookmarkItem {
    public String id;
    public String autoIncrement;
    public String arabicText;
    public String urduText;
    public String translation;
    public String reference;
    public String extra;
    public String ayatNumber;
    /**
     * Fields a query does not fill stay null, or 0 for the two ints.
     */
    public int bookmarkType;
    public String surahNumber;
    public String surahName;
    public String title;
    public String chapter;
    public String juz;
    public String chapterName;
    public String chapterVerseNumber;
    public String surahVerseText;
    public String translatedVersesText;
    public int verseNumber;
}
