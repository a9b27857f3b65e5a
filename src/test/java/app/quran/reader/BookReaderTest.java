/*
 * Loads translation books from the assets folder through BookReader.loadChunks. A book read as its
 * four chunk files must match the same bytes loaded as one stream, and a book split unevenly shows
 * each chunk padded to the longest.
 */
package app.quran.reader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BookReaderTest {
    private static byte[] read(String name) throws IOException {
        try (InputStream in = new FileInputStream("src/main/assets/translation/" + name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    /**
     * Each byte array gets its own stream, so the reader sees one stream per chunk, in the given
     * order.
     */
    private static BookReader load(byte[]... chunks) {
        ArrayList<InputStream> streams = new ArrayList<>();
        for (byte[] chunk : chunks) {
            streams.add(new ByteArrayInputStream(chunk));
        }
        BookReader reader = new BookReader();
        reader.loadChunks(streams);
        return reader;
    }

    @Test
    public void aBookInFourChunksReadsAsTheWholeBook() throws IOException {
        byte[][] chunks = new byte[4][];
        ByteArrayOutputStream whole = new ByteArrayOutputStream();
        for (int i = 0; i < 4; i++) {
            // Reads English001.jbk to English004.jbk and also appends each one to a buffer holding
            // the whole book.
            chunks[i] = read("English00" + (i + 1) + ".jbk");
            whole.write(chunks[i]);
        }
        BookReader split = load(chunks);
        BookReader joined = load(whole.toByteArray());

        assertEquals(114, split.info.totalChapters);
        assertEquals("English", split.info.name);
        assertEquals(1, split.info.bookLang);
        // Chapter indices are zero-based, so 0 and 113 are the first and last of 114.
        for (int chapter : new int[]{0, 56, 111, 113}) {
            assertEquals(joined.info.chapters[chapter].name, split.info.chapters[chapter].name);
            assertEquals(joined.readChapterText(chapter), split.readChapterText(chapter));
        }
        assertEquals("An-Nas", split.info.chapters[113].name);
        // Index 3 is the fourth line of chapter 111's text.
        assertEquals("4. English Al-Ikhlas verse four", split.readChapterText(111).split("\n")[3]);
    }

    @Test
    public void shorterChunksArePaddedToTheLongest() throws IOException {
        byte[] book = read("French.jbk");
        // For a 300-byte book, cut is 100, giving chunks of 100 and 200 bytes.
        int cut = book.length / 3;
        BookReader reader = load(Arrays.copyOfRange(book, 0, cut), Arrays.copyOfRange(book, cut, book.length));

        // The first chunk is padded to the second's length, so the book's bytes no longer line up.
        assertEquals(114, reader.info.totalChapters);
        // Both chunks come back at the longer length: 200 + 200 = 2 × (300 - 100).
        assertEquals(2 * (book.length - cut), reader.chunks[0].length + reader.chunks[1].length);
        // Index cut is the first byte past the first chunk's real data, so it is padding.
        assertEquals(0, reader.chunks[0][cut]);
    }
}
