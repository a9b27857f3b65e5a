/*
 * Clicks the popup's right arrow twice, first with the left arrow visible and then with it gone,
 * and checks where the scroller starts and that the container's scroll follows it back to zero.
 */
package ui.scroll;

import android.os.SystemClock;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ListPopupTest {
    private final ListPopup popup = new ListPopup(RuntimeEnvironment.getApplication());

    @Test
    public void anArrowScrollsTheContentBackFromItsSideAndTheLeftOneWins() {
        popup.rightArrow.performClick();
        // While the left arrow is visible, the scroll starts at the negated left offset.
        assertEquals(-popup.leftScrollOffset, popup.scroller.getStartX());
        popup.computeScroll();
        assertEquals(popup.scroller.getCurrX(), popup.container.getScrollX());

        popup.leftArrow.setVisibility(View.GONE);
        popup.rightArrow.performClick();
        assertEquals(popup.rightScrollOffset, popup.scroller.getStartX());

        // Robolectric's SystemClock.sleep advances the test clock, so the scroll of rightDuration
        // has finished by the next computeScroll.
        SystemClock.sleep(popup.rightDuration + 1);
        popup.computeScroll();
        assertEquals(0, popup.container.getScrollX());
    }
}
