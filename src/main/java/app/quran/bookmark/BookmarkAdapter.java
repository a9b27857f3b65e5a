/*
 * Shows bookmark rows in a list, each with a checkbox whose change writes the bookmark flag
 * straight to the database. getView binds a Bookmark from the shared static list to a row built
 * from R.layout.azkarrow. Recycled rows are reused through a BookmarkViewHolder kept in the view's
 * tag. Each checkbox change opens the adapter's BookmarkDatabase, updates the row keyed by that
 * bookmark's page number, and closes it again.
 */
package app.quran.bookmark;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;

import com.mimevo.offlinequranread.holyquran360.sharepost.R;

import java.util.List;
import java.util.Objects;

public class BookmarkAdapter extends ArrayAdapter<Bookmark> {

    public final Context context;
    /**
     * Static, so every new adapter replaces the list that all instances and their listeners read.
     */
    public static List<Bookmark> bookmarks;
    /**
     * Holds whichever bookmark was bound last; it is overwritten on every getView call.
     */
    public Bookmark current;
    /**
     * One helper per adapter; it is opened and closed around each checkbox write rather than held
     * open.
     */
    public BookmarkDatabase database;

    public BookmarkAdapter(Activity context, List<Bookmark> bookmarks) {

        super(context, R.layout.azkarrow, bookmarks);

        this.context = context;
        BookmarkAdapter.bookmarks = bookmarks;

        database = new BookmarkDatabase(context);
        PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        BookmarkViewHolder viewHolder = null;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        current = bookmarks.get(position);

        Log.d("$$$$$$$$$$$$$$$$$$$", current.pageNumber + "");

        if (view == null) {

            viewHolder = new BookmarkViewHolder();
            view = inflater.inflate(R.layout.azkarrow, parent, false);
            view.setTag(viewHolder);
        } else {
            viewHolder = (BookmarkViewHolder) view.getTag();
        }

        Objects.requireNonNull(viewHolder);

        // Looked up on every bind, new or recycled, so the holder saves only the tag lookup, not
        // the findViewById calls.
        viewHolder.checkBox = view.findViewById(R.id.checkbRow);
        viewHolder.rowText = view.findViewById(R.id.tv_row);
        viewHolder.serialText = view.findViewById(R.id.tv_serial);

        viewHolder.rowText.setText(current.surahPosition + "");
        viewHolder.serialText.setText(current.surahNumber + "");

        Log.d("**************", current.pageNumber + "");



        // A recycled row's old listener is dropped first, so setting the checked state does not
        // write it to the page that row showed before.
        viewHolder.checkBox.setOnCheckedChangeListener(null);
        // Only a flag of exactly 1 shows as checked; 0 or any other value shows unchecked.
        if (bookmarks.get(position).bookmarkFlag == 1)
            viewHolder.checkBox.setChecked(true);
        else
            viewHolder.checkBox.setChecked(false);

        viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // openDatabase must run first because setBookmark uses the handle it creates;
                // close then releases that handle.
                database.openDatabase();

                // The page number, not the id, is passed as the key, and a checked box stores 1
                // and an unchecked one 0. Only the database changes here; the Bookmark in the list
                // keeps the flag it was loaded with.
                if (isChecked)
                    database.setBookmark(bookmarks.get(position).pageNumber, 1);
                else
                    database.setBookmark(bookmarks.get(position).pageNumber, 0);
                database.close();

            }
        });

        return view;
    }
}
