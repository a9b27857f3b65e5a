package app.quran.handlers;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.mimevo.offlinequranread.holyquran360.sharepost.quranpost.Activities.PostBookmarkActivity;

import app.adapter.VerseAdapter;
import app.database.QuranRepository;

/**
 * Removes a bookmark from the list and the database, then brings the bookmark screen back to the
 * top.
 */
public class DeleteConfirmListener implements View.OnClickListener {
    public final PostBookmarkActivity.DeleteTarget parent;
    public final int position;
    public final Dialog dialog;

    public DeleteConfirmListener(PostBookmarkActivity.DeleteTarget parent, int position, Dialog dialog) {
        this.parent = parent;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        PostBookmarkActivity parent = this.parent.activity;
        VerseAdapter adapter = parent.adapter;
        // The database row is matched by its auto_increment value, not by _id. It is read from the
        // long-pressed row before that row leaves the adapter.
        String autoIncrement = adapter.getItem(position).autoIncrement;
        adapter.remove(adapter.getItem(position));
        parent.adapter.notifyDataSetChanged();
        Intent intent = new Intent(parent, PostBookmarkActivity.class);
        // The existing screen is reused rather than stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        parent.startActivity(intent);
        QuranRepository dbHelper = parent.repository;
        (dbHelper.database = dbHelper.helper.getWritableDatabase()).delete("bookMarkData", "auto_increment = ? ", new String[]{autoIncrement});
        dialog.dismiss();
    }
}
