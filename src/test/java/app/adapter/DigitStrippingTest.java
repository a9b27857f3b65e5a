/*
 * Checks three digit-stripping rules on adapters built with empty lists: the verse adapter's ASCII
 * and Arabic-Indic rules, and the bookmark adapter's rule that removes both kinds.
 */
package app.adapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DigitStrippingTest {
    private final BismillahVerseAdapter verses =
            new BismillahVerseAdapter(RuntimeEnvironment.getApplication(), new ArrayList<>());
    private final VerseAdapter bookmarks = new VerseAdapter(RuntimeEnvironment.getApplication(), new ArrayList<>());

    @Test
    public void asciiRuleDropsNumbersButLeavesABareZero() {
        assertEquals(" Say He is One", verses.stripVerseNumbers("3. Say He is One"));
        assertEquals(" text", verses.stripVerseNumbers("10. text"));
        // The 1 goes, but the 0 with no dot after it stays, giving "0 x".
        assertEquals("0 x", verses.stripVerseNumbers("10 x"));
        assertEquals("\u0663. kept", verses.stripVerseNumbers("\u0663. kept"));
    }

    @Test
    public void arabicRuleDropsArabicIndicDigitsAndKeepsAscii() {
        // The leading Arabic-Indic digit and its dot go, leaving the space after them, and the two
        // trailing digits go, leaving the space before them.
        assertEquals(" \u0627\u0631\u062f\u0648 ", verses.stripArabicDigits("\u0663. \u0627\u0631\u062f\u0648 \u0661\u0660"));
        assertEquals("3. kept", verses.stripArabicDigits("3. kept"));
    }

    @Test
    public void bookmarkRuleDropsBothKinds() {
        // Each digit-and-dot pair goes, leaving the two spaces that followed them.
        assertEquals("  text", bookmarks.stripVerseNumbers("\u0663. 3. text"));
    }
}
