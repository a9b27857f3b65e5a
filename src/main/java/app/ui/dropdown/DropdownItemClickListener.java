package app.ui.dropdown;

import android.view.View;
import android.widget.AdapterView;

/**
 * A click in the dropdown's own popup: the picked item goes into the field, the field's item
 * click listener hears of it, and the popup closes.
 */
public class DropdownItemClickListener implements AdapterView.OnItemClickListener {
    public final AutoCompleteDropdown dropdown;

    public DropdownItemClickListener(AutoCompleteDropdown dropdown) {
        this.dropdown = dropdown;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The field text is replaced first, so the field's own listener already sees the picked
        // item.
        AutoCompleteDropdown.replaceWithSelection(dropdown, parent.getItemAtPosition(position));
        AdapterView.OnItemClickListener listener = dropdown.getOnItemClickListener();
        // The field may have no item click listener.
        if (listener != null) {
            listener.onItemClick(parent, view, position, id);
        }
        // Closed last, after the listener has run.
        dropdown.listPopup.dismiss();
    }
}
