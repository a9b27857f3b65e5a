/*
 * Caches one list row's checkbox and two text views for BookmarkAdapter.
 */
package app.quran.bookmark;

import android.widget.CheckBox;
import android.widget.TextView;

public class BookmarkViewHolder {

    public CheckBox checkBox;
    public TextView rowText, serialText;
}
