/*
 * Builds the dropdown inside a TextInputLayout on a font activity. It checks picking an item from
 * the dropdown's own popup, how the input type decides between that popup and the inherited one,
 * and how the field sizes itself under an at-most width. The third item is far longer than the
 * others, so it sets the width the field widens to.
 */
package app.ui.dropdown;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.ArrayAdapter;

import com.google.android.material.textfield.TextInputLayout;
import com.vellerex.textonphotos.app.FontActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AutoCompleteDropdownTest {
    private static final String[] ITEMS = {"Urdu", "English", "Fran\u00e7ais and a much longer name"};
    private final Activity host = Robolectric.buildActivity(FontActivity.class).setup().get();

    /** A dropdown inside a TextInputLayout that draws the hint, with the items set. */
    private AutoCompleteDropdown field(boolean editable) {
        // Null attributes leave the default editable input type, while the other case sets
        // inputType to none.
        AttributeSet attributes = editable ? null
                : Robolectric.buildAttributeSet().addAttribute(android.R.attr.inputType, "none").build();
        AutoCompleteDropdown field = new AutoCompleteDropdown(host, attributes);
        TextInputLayout layout = new TextInputLayout(host);
        layout.setHint("Translation");
        layout.addView(field);
        // Made the activity's content so the field is attached to a window before a popup is
        // shown.
        host.setContentView(layout);
        field.setAdapter(new ArrayAdapter<>(host, android.R.layout.simple_list_item_1, ITEMS));
        return field;
    }

    /**
     * Both popup checks turn touch exploration on through Robolectric's shadow before showing the
     * dropdown, so their outcomes hold under that setting.
     */
    private void exploreByTouch() {
        shadowOf((AccessibilityManager) host.getSystemService(Context.ACCESSIBILITY_SERVICE))
                .setTouchExplorationEnabled(true);
    }

    @Test
    public void pickingAnItemPutsItsTextInTheFieldAndClosesThePopup() {
        AutoCompleteDropdown field = field(false);
        exploreByTouch();
        field.showDropDown();
        assertTrue(field.listPopup.isShowing());
        assertEquals(3, field.listPopup.getListView().getAdapter().getCount());

        // Index 1 is "English", so the field must end up holding that text.
        field.listPopup.performItemClick(1);

        assertEquals("English", field.getText().toString());
        assertFalse(field.listPopup.isShowing());
        // The field still reports the layout's hint after the pick.
        assertEquals("Translation", field.getHint().toString());
    }

    @Test
    public void notEditableItTakesNoTypingAndOnlyThenOpensItsOwnPopup() {
        AutoCompleteDropdown field = field(false);
        assertNull(field.getKeyListener());
        // Input type none reads back as 0, and no key listener is left to take typing.
        assertEquals(0, field.getInputType());

        AutoCompleteDropdown editable = field(true);
        assertNotNull(editable.getKeyListener());
        exploreByTouch();
        editable.showDropDown();
        // An editable field opens the inherited popup, and its own listPopup stays closed.
        assertTrue(editable.isPopupShowing());
        assertFalse(editable.listPopup.isShowing());
    }

    @Test
    public void measuredAtMostItWidensToItsWidestItemWithinTheLimit() {
        AutoCompleteDropdown field = field(false);
        // The item view is built with the layout as its parent, then measured without limits to
        // find its natural width.
        View widest = field.getAdapter().getView(2, null, field.findTextInputLayout());
        widest.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int itemWidth = widest.getMeasuredWidth();

        field.measure(View.MeasureSpec.makeMeasureSpec(10 * itemWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.UNSPECIFIED);
        // Under a limit ten times that width, the field is at least as wide as the widest item yet
        // stays short of the limit.
        assertTrue(field.getMeasuredWidth() >= itemWidth);
        assertTrue(field.getMeasuredWidth() < 10 * itemWidth);

        field.measure(View.MeasureSpec.makeMeasureSpec(itemWidth / 2, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.UNSPECIFIED);
        // A limit of half the item width caps the field at exactly that limit.
        assertEquals(itemWidth / 2, field.getMeasuredWidth());
    }
}
