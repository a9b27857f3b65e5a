/*
 * Shows saved bookmarks in a full-screen list. On create it makes sure the bookmark database
 * exists, copying it from assets when missing. It then opens the database, loads the bookmarks,
 * and attaches an adapter and click handler only when the list is not empty, before closing the
 * database. An item click reopens the database and reads the chosen bookmark's id and flag.
 */
package com.mimevo.offlinequranread.holyquran360.sharepost.quranpost.database;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.quran.bookmark.Bookmark;
import app.quran.bookmark.BookmarkAdapter;
import app.quran.bookmark.BookmarkDatabase;

import com.mimevo.offlinequranread.holyquran360.sharepost.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BookMarkd extends AppCompatActivity implements AdapterView.OnItemClickListener {
    public ListView listView;
    public BookmarkDatabase dbHelper;
    public List<Bookmark> bookmarks;
    public BookmarkAdapter adapter;

    /**
     * Back closes this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android does not allow window features to be
        // requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.bookmark);
        listView = findViewById(R.id.listViewBookmarkd);
        bookmarks = new ArrayList<Bookmark>();
        dbHelper = new BookmarkDatabase(this);
        try {
            // never runs; keeps the IOException handler below reachable for the compiler
            if (false)
                throw new IOException();
            dbHelper.databaseExists();
            // When the database is missing, getReadableDatabase runs before the asset copy. A copy
            // failure is rethrown as an Error, which the catch below does not handle.
            if (!dbHelper.databaseExists()) {
                dbHelper.getReadableDatabase();
                try {
                    dbHelper.copyFromAssets();
                } catch (IOException e) {
                    throw new Error("Error copying database");
                }
            }
            dbHelper.openDatabase();
            // A RuntimeException while reading is logged, and bookmarks keeps the empty list
            // created above, so no items are shown.
            try {
                bookmarks = dbHelper.getBookmarks();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            // With no bookmarks, no adapter or click listener is set, so onItemClick only fires
            // for loaded items.
            if (bookmarks.size() > 0) {
                adapter = new BookmarkAdapter(this, bookmarks);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(this);
            }
            // The database is closed after loading, and onItemClick opens it again for each click.
            dbHelper.close();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), ""+e, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, final int position,
                            long id) {
        dbHelper.openDatabase();
        long arrayId = bookmarks.get(position).id;
        int flag = bookmarks.get(position).bookmarkFlag;
        dbHelper.close();
    }
}
