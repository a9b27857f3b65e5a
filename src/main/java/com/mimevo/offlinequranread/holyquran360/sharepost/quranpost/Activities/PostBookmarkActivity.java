/*
 * Lists the bookmarked verses from QuranRepository in a VerseAdapter, under a title picked by the
 * saved langPos from Labels.selectedVersesTexts and drawn in a bundled font. A long press opens a
 * confirm dialog; its buttons get a DeleteTarget and the row position, through which the delete
 * listeners reach this activity. onResume and onBackPressed both reload the bookmarks and store
 * their count under key_ListSize. Each database open is followed by closing repository.database
 * once the read is done. Back, from the key or the on-screen button, returns to Main2Activity.
 */
package com.mimevo.offlinequranread.holyquran360.sharepost.quranpost.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.quran.handlers.DeleteConfirmListener;
import app.quran.handlers.DeleteCancelListener;
import app.quran.reader.BookmarkItem;
import app.quran.reader.Labels;
import app.database.QuranRepository;
import app.adapter.VerseAdapter;

import com.mimevo.offlinequranread.holyquran360.sharepost.R;

import java.io.IOException;
import java.util.List;

public class PostBookmarkActivity  extends AppCompatActivity implements AdapterView.OnItemClickListener, View.OnClickListener, AdapterView.OnItemLongClickListener {

    public ListView listView;
    public TextView title;
    public Button backbtn;
    public QuranRepository repository;
    public VerseAdapter adapter;
    public SharedPreferences preferences;
    public int langPos;
    /**
     * Static and reassigned in onCreate, onResume and onBackPressed; click handlers index into
     * whichever list was loaded last.
     */
    public static List<BookmarkItem> list;

    @Override
    public void onBackPressed() {


        Intent intent = new Intent(this, Main2Activity.class);
        // The database is opened only to count the bookmarks and is closed once the count is
        // committed.
        repository.openDatabase();
        list = repository.getBookmarks();
        int listsize = list.size();

        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("key_ListSize", listsize);
        editor.commit();
        repository.database.close();
        // CLEAR_TOP removes any activities above an existing Main2Activity in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

        // The default back behaviour runs after finish() has already been requested.
        finish();

        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.postactivity_bookmark);

        // setStatusBarColor exists from API 21; it needs the translucent flag cleared and the
        // system bar background flag set to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }

        listView = findViewById(R.id.listBook);
        backbtn = findViewById(R.id.btnBmarkBack);
        title = findViewById(R.id.suraBmarkTitle);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults to 0 when no language has been saved; used as the index into
        // Labels.selectedVersesTexts.
        langPos = preferences.getInt("langPos", 0);

        title.setTypeface(Typeface.createFromAsset(this.getAssets(), "fonts/badr-lt-bold-regular-1.ttf"));
        title.setText(Labels.selectedVersesTexts[langPos]);
        repository = new QuranRepository(this);
        try {
            // If ensureDatabase throws, no adapter is set, the list shows nothing and the close
            // call is skipped.
            repository.ensureDatabase();
            repository.openDatabase();
            list = repository.getBookmarks();

            adapter = new VerseAdapter(this, list);

            listView.setAdapter(adapter);
            repository.database.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        backbtn.setOnClickListener(this);

    }

    /**
     * Handed to the delete listeners, which reach this activity through it.
     */
    public class DeleteTarget {
        /**
         * Holds the enclosing activity, so listeners built in another package can reach it.
         */
        public final PostBookmarkActivity activity = PostBookmarkActivity.this;

        public DeleteTarget() {
        }

    }

    @Override
    public void onItemClick(AdapterView<?> a, View v, int position, long id) {

        String chaptername = list.get(position).chapterName;
        String chapterVerseNumber = list.get(position).chapterVerseNumber;
        String surahVerseText = list.get(position).surahVerseText;
        String translatedVersesText = list.get(position).translatedVersesText;
        int versenum = list.get(position).verseNumber;

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> a, View v, final int position, long id) {

        // A new target and dialog are built on every long press.
        final DeleteTarget deleteTarget = new DeleteTarget();
        final Dialog confirmdialog = new Dialog(this, android.R.style.Theme_Translucent);
        confirmdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirmdialog.setCancelable(false);
        confirmdialog.setContentView(R.layout.postcustomdialog);
        TextView texttitle = confirmdialog.findViewById(R.id.text_dialog);
        texttitle.setText("Are You Sure You Want to delete this postimgbookmark ?");
        Button dialogButton = confirmdialog.findViewById(R.id.btn_dialog);

        // The row position is passed so the confirm listener knows which bookmark to act on.
        dialogButton.setOnClickListener(new DeleteConfirmListener(deleteTarget, position, confirmdialog));
        Button cancelButton = confirmdialog.findViewById(R.id.btn_dialog_can);

        cancelButton.setOnClickListener(new DeleteCancelListener(deleteTarget, confirmdialog));
        confirmdialog.show();


        // Returning true consumes the long press, so onItemClick does not also fire for it.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // onResume also runs right after onCreate, so the count is stored each time the screen is
        // shown.
        repository.openDatabase();
        list = repository.getBookmarks();
        int listsize = list.size();

        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("key_ListSize", listsize);
        editor.commit();
        repository.database.close();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btnBmarkBack:
                // The on-screen button goes through the same path as the back key, so it also
                // saves the count.
                onBackPressed();
                break;
        }
    }

}
