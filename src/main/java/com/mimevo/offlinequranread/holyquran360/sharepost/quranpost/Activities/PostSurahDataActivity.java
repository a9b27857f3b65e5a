/*
 * Shows the verses of one surah in a list, pairing each verse row read from the Quran database
 * with one line of a translation chosen by the saved language index, and hands a tapped verse's
 * texts to MainActivity as intent extras. onCreate reads the zero-based surah position and the
 * language from default shared preferences and loads the chapter's rows into the static
 * chapterVerses. loadVerses then reads the matching translation asset through BookReader, splits
 * it into a static per-language list and builds verseItems for BismillahVerseAdapter. loadVerses
 * runs again from onResume, so a first start loads twice. The scroll position under key1_currPos
 * is written on a tap, reset to 0 on back, and restored after each load.
 */
package com.mimevo.offlinequranread.holyquran360.sharepost.quranpost.Activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.adapter.BismillahVerseAdapter;
import app.quran.handlers.DialogCancelListener;
import app.quran.handlers.DialogOkListener;
import app.quran.handlers.ListPostRunnable;
import app.database.QuranRepository;
import app.quran.reader.BookReader;
import app.quran.reader.BookmarkItem;
import app.quran.reader.Labels;

import com.mimevo.offlinequranread.holyquran360.sharepost.R;
import com.vellerex.textonphotos.app.MainActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The activity is its own listener for list taps, long presses and the back button, so the
 * handlers below all share its fields.
 */
public class PostSurahDataActivity extends AppCompatActivity implements AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Zero-based surah position from the positionOfList preference; it is one-based only briefly
     * in onCreate while the database query runs.
     */
    public static int surahIndex;
    /**
     * Rows of the current chapter from the database; being static, it stays set after the database
     * is closed, and each loadVerses rebuilds verseItems from it.
     */
    public static List<BookmarkItem> chapterVerses = null;

    /**
     * List position restored after each load, read from key1_currPos.
     */
    public static int currentPosition;
    /**
     * Zero-based surah index of the verse being bookmarked, set by the screens that open this one.
     */
    public static int ayahIndex;
    public Context context;
    public Typeface titleTypeface;
    public SearchView searchView;
    public Intent postIntent;
    public ProgressDialog progressDialog;

    /**
     * Texts of the last tapped verse, set on the worker thread in onItemClick; they are
     * class-wide, so they keep the last values across instances.
     */
    public static String arabicText = null;
    public static String urduTranslation = null;
    public static String englishTranslation = null;
    public static String frenchTranslation = null;
    public static String indonesianTranslation = null;
    public static String malayTranslation = null;
    public static String turkishTranslation = null;
    public static String surahName = null;
    public static String ayatNumber = null;

    /**
     * Copies of chapterVerses with the translation filled in; onItemClick reads the tapped item
     * from here by its list position.
     */
    public ArrayList<BookmarkItem> verseItems = null;
    public ListView listView;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    /**
     * Saved language index from langPos: 0 Urdu, 1 English, 2 French, 3 Indonesian, 4 Malay, 5
     * Turkish, matching the asset each branch of loadVerses opens; it also indexes the Labels
     * arrays.
     */
    public int languagePosition;
    public QuranRepository repository;
    public BookmarkItem currentItem;
    public String title = null;
    public TextView surahTitleView;
    public TextView languageTitleView;
    public BismillahVerseAdapter adapter;

    /**
     * lastClickedPosition records the last verse that opened MainActivity and is zeroed on back.
     */
    public static int savedPosition, lastClickedPosition;
    public Button backButton;
    /**
     * Raw split lines of the last Urdu or English read, kept apart from the lists, which also
     * receive the first-surah inserts.
     */
    public static String[] urduLines;
    public static String[] englishLines;


    /**
     * One list per language, each cleared and refilled only when that language is loaded.
     */
    public static List<String> turkishVerses = new ArrayList<>();
    public static List<String> malayVerses = new ArrayList<>();
    public static List<String> indonesianVerses = new ArrayList<>();
    public static List<String> frenchVerses = new ArrayList<>();
    public static List<String> englishVerses = new ArrayList<>();
    public static List<String> urduVerses = new ArrayList<>();


    /**
     * Resets the saved scroll position so the surah reopens at its top, then returns to
     * PostMainActivity. FLAG_ACTIVITY_CLEAR_TOP reuses an instance already in the task and closes
     * the screens above it, and finish() removes this one. commit() writes synchronously, so the
     * reset is stored before the switch.
     */
    @Override
    public void onBackPressed() {
        lastClickedPosition = 0;
        editor.putInt("key1_currPos", 0);
        editor.commit();
        Intent intent = new Intent(PostSurahDataActivity.this, PostMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Carries the enclosing activity to the dialog listeners, which are separate classes and so
     * have no outer reference of their own.
     */
    public class LongPressState {
        public final PostSurahDataActivity activity = PostSurahDataActivity.this;
    }

    /**
     * Opens a yes/no confirmation with labels in the saved language. The tapped position goes to
     * DialogOkListener, and the dialog goes to both listeners so they can close it.
     * setCancelable(false) leaves the two buttons as the only way out. Returning true consumes the
     * long press, so the list does not also deliver onItemClick for it.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        LongPressState state = new LongPressState();

        // Each Labels lookup here needs languagePosition within that array's bounds.
        String message = Labels.addBookmarkTexts[this.languagePosition];

        final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.postcustomdialog);

            TextView text = dialog.findViewById(R.id.text_dialog);
            text.setText(message);

            Button dialogButton = dialog.findViewById(R.id.btn_dialog);
            dialogButton.setText(Labels.yesTexts[PostSurahDataActivity.this.languagePosition]);

            dialogButton.setOnClickListener(new DialogOkListener(state, position, dialog));

            Button cancelButton = dialog.findViewById(R.id.btn_dialog_can);
            cancelButton.setText(Labels.noTexts[PostSurahDataActivity.this.languagePosition]);

            cancelButton.setOnClickListener(new DialogCancelListener(state, dialog));
            dialog.show();

        return true;
    }

    /**
     * Reads the translation for the saved language and surah, then builds verseItems, sets the
     * adapter, restores the scroll and fills the header. Only the branch matching languagePosition
     * runs. English is assembled from four asset chunks in order; each other language comes from
     * one. Any failure while reading is shown as a toast, and the build goes on with whatever the
     * lists already hold.
     */
    public final void loadVerses() throws IOException {
        BookReader urduBook = new BookReader();
        ArrayList<InputStream> urduChunks = new ArrayList<>();

        BookReader frenchBook = new BookReader();
        ArrayList<InputStream> frenchChunks = new ArrayList<>();

        BookReader malayBook = new BookReader();
        ArrayList<InputStream> malayChunks = new ArrayList<>();

        BookReader indonesianBook = new BookReader();
        ArrayList<InputStream> indonesianChunks = new ArrayList<>();

        BookReader turkishBook = new BookReader();
        ArrayList<InputStream> turkishChunks = new ArrayList<>();

        BookReader englishBook = new BookReader();
        ArrayList<InputStream> englishChunks = new ArrayList<>();

        try {
            if (languagePosition == 5) {
                turkishChunks.add(getAssets().open("translation/Turkish.jbk"));
                turkishBook.loadChunks(turkishChunks);
                // readChapterText returns the whole chapter as one string; splitting on newlines
                // gives one entry per verse, so line i pairs with chapterVerses item i.
                String[] verses = turkishBook.readChapterText(surahIndex).split("\n");
                // Clearing first keeps a reload, such as the one from onResume, from appending a
                // second copy.
                PostSurahDataActivity.turkishVerses.clear();
                Collections.addAll(PostSurahDataActivity.turkishVerses, verses);
            }

            if (languagePosition == 0) {
                urduChunks.add(getAssets().open("translation/Urdu.jbk"));
                urduBook.loadChunks(urduChunks);
                urduLines = urduBook.readChapterText(surahIndex).split("\n");
                PostSurahDataActivity.urduVerses.clear();
                Collections.addAll(PostSurahDataActivity.urduVerses, urduLines);
            }

            if (languagePosition == 4) {
                malayChunks.add(getAssets().open("translation/Malay.jbk"));
                malayBook.loadChunks(malayChunks);
                String[] verses = malayBook.readChapterText(surahIndex).split("\n");
                PostSurahDataActivity.malayVerses.clear();
                Collections.addAll(PostSurahDataActivity.malayVerses, verses);
            }

            if (languagePosition == 3) {
                indonesianChunks.add(getAssets().open("translation/Indonesian.jbk"));
                indonesianBook.loadChunks(indonesianChunks);
                String[] verses = indonesianBook.readChapterText(surahIndex).split("\n");
                PostSurahDataActivity.indonesianVerses.clear();
                Collections.addAll(PostSurahDataActivity.indonesianVerses, verses);
            }

            if (languagePosition == 2) {
                frenchChunks.add(getAssets().open("translation/French.jbk"));
                frenchBook.loadChunks(frenchChunks);
                String[] verses = frenchBook.readChapterText(surahIndex).split("\n");
                PostSurahDataActivity.frenchVerses.clear();
                Collections.addAll(PostSurahDataActivity.frenchVerses, verses);
            }

            if (languagePosition == 1) {
                englishChunks.add(getAssets().open("translation/English001.jbk"));
                englishChunks.add(getAssets().open("translation/English002.jbk"));
                englishChunks.add(getAssets().open("translation/English003.jbk"));
                englishChunks.add(getAssets().open("translation/English004.jbk"));
                englishBook.loadChunks(englishChunks);
                englishLines = englishBook.readChapterText(surahIndex).split("\n");
                PostSurahDataActivity.englishVerses.clear();
                Collections.addAll(PostSurahDataActivity.englishVerses, englishLines);
            }

            // First surah: insert its verses at the top of the lists
            if (surahIndex == 0) {
                PostSurahDataActivity.urduVerses.add(0, "\u0633\u0628 \u062a\u0639\u0631\u06cc\u0641\u06cc\u06ba \u0627\u0644\u0644\u0647 \u06a9\u06d2 \u0644\u06cc\u06d2 \u06c1\u06cc\u06ba \u062c\u0648 \u0633\u0628 \u062c\u06c1\u0627\u0646\u0648\u06ba \u06a9\u0627 \u067e\u0627\u0644\u0646\u06d2 \u0648\u0627\u0644\u0627 \u06c1\u06d2 ");
                PostSurahDataActivity.englishVerses.add(0, "All the praises and thanks be to Allah, the Lord of the 'Alamin (mankind, jinn and all that exists)");

                PostSurahDataActivity.urduVerses.add(1, "بڑا مہربان نہایت رحم والا ");
                PostSurahDataActivity.englishVerses.add(1, "The Most Gracious, the Most Merciful");

                PostSurahDataActivity.urduVerses.add(2, "جزا کے دن کا مالک ");
                PostSurahDataActivity.englishVerses.add(2, "The Only Owner (and the Only Ruling Judge) of the Day of Recompense (i.e. the Day of Resurrection)");

                PostSurahDataActivity.urduVerses.add(3, "ہم تیری ہی عبادت کرتے ہیں اور تجھ ہی سے مدد مانگتے ہیں ");
                PostSurahDataActivity.englishVerses.add(3, "You (Alone) we worship, and You (Alone) we ask for help (for each and everything)");

                PostSurahDataActivity.urduVerses.add(4, "ہمیں سیدھا راستہ دکھا ");
                PostSurahDataActivity.englishVerses.add(4, "Guide us to the Straight Way");

                PostSurahDataActivity.urduVerses.add(5, "ان لوگوں کا راستہ جن پر تو نے انعام کیا نہ جن پر تیرا غضب نازل ہوا اور نہ وہ گمراہ ہوئے  ");
                PostSurahDataActivity.englishVerses.add(5, "The Way of those on whom you have bestowed your Grace, not (the way) of those who earned Your Anger nor of those who went astray");


                PostSurahDataActivity.turkishVerses.add(0,"Hamd Alemlerin Rabbinedir");
                PostSurahDataActivity.turkishVerses.add(1,"Rahman ve Rahimdir");
                PostSurahDataActivity.turkishVerses.add(2,"Din gününün malikidir");
                PostSurahDataActivity.turkishVerses.add(3,"Biz yalnızca Sana ibadet eder ve yalnızca Senden yardım dileriz");
                PostSurahDataActivity.turkishVerses.add(4,"Bizi doğru yola ilet");
                PostSurahDataActivity.turkishVerses.add(5,"Yolda onlar ödül gazabından aşağı geldi ve o yanıltmak değil");
            }
        }
        catch (Exception e)
        {
            Toast.makeText(this.getApplicationContext(), e.getMessage(),Toast.LENGTH_LONG).show();
        }


        // Verse i takes line i of the chosen translation, so that list must hold at least as many
        // entries as chapterVerses, or get(i) throws; this loop runs outside the try above.
        List<BookmarkItem> bookmarks = chapterVerses;
        this.verseItems = new ArrayList<>();

        //  Populate verses one by one with the Arabic text, titles and translation
        for (int i = 0; i < bookmarks.size(); i++) {

            // A fresh item per verse, so the rows in chapterVerses never receive a translation.
            this.currentItem = new BookmarkItem();
            BookmarkItem bookmark = bookmarks.get(i);
            this.currentItem.id = bookmark.id;
            this.currentItem.arabicText = bookmark.arabicText;
            this.currentItem.ayatNumber = bookmark.ayatNumber;
            this.currentItem.title = bookmark.title;
            this.currentItem.chapter = bookmark.chapter;
            this.currentItem.surahName = bookmark.surahName;
            this.currentItem.juz = bookmark.juz;

            // With a languagePosition outside 0 to 5, no branch matches and no translation is set.
            if (languagePosition == 0) {
                this.currentItem.translation = urduVerses.get(i);
            }

            if (languagePosition == 1) {
                this.currentItem.translation = englishVerses.get(i);
            }

            if (languagePosition == 2) {
                this.currentItem.translation = frenchVerses.get(i);
            }

            if (languagePosition == 3) {
                this.currentItem.translation = indonesianVerses.get(i);
            }

            if (languagePosition == 4) {
                this.currentItem.translation = malayVerses.get(i);
            }

            if (languagePosition == 5) {
                this.currentItem.translation = turkishVerses.get(i);
            }

            this.verseItems.add(this.currentItem);
        }

        List<BookmarkItem> verseList = this.verseItems;
        // With no verses, the adapter field is not replaced and keeps its previous value, null on
        // a first load, and that value is what gets set on the list.
        if (verseList != null && verseList.size() > 0) {
            adapter = new BismillahVerseAdapter(PostSurahDataActivity.this, verseList);
        }
        listView.setAdapter(adapter);
        listView.clearFocus();
        // ListPostRunnable is queued on the list's message queue, so it runs after the current
        // pass on the UI thread.
        listView.post(new ListPostRunnable(this));

        currentPosition = preferences.getInt("key1_currPos", 0);

        // Right after setAdapter the list may have no laid-out child; then top is 0 and the saved
        // position lands at the top edge. Otherwise the first child's offset below the padding is
        // kept.
        View v = listView.getChildAt(0);
        int top = (v == null) ? 0 : v.getTop() - listView.getPaddingTop();
        listView.setSelectionFromTop(currentPosition, top);

        // The rows are already copied into verseItems, so nothing below needs the database.
        repository.database.close();

        // Empty when the Title key is missing.
        this.title = preferences.getString("Title", "");

        surahTitleView.setText(title);
        // The language name is shown in parentheses beside the surah title.
        languageTitleView.setText("("+Labels.languageNames[languagePosition]+")");
        surahTitleView.setTypeface(this.titleTypeface);

    }

    /**
     * Only the back button is handled; any other view id is ignored.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;

            default:
                break;

        }
    }

    /**
     * Wires views and listeners, reads the language and surah from preferences, loads the chapter
     * rows, then calls loadVerses before the search listener is attached.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.postactivity_surah_data);

        // setStatusBarColor exists from API 21, hence the version check. The translucent flag is
        // cleared and the bar-background flag is set so the color shows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }

        listView = findViewById(R.id.surahdatalist);
        listView.setOnItemLongClickListener(this);
        listView.setOnItemClickListener(this);
        surahTitleView = findViewById(R.id.suraTitle);
        languageTitleView = findViewById(R.id.langtitle);
        backButton = findViewById(R.id.btnBack);
        backButton.setOnClickListener(this);
        searchView = findViewById(R.id.searchView1);
        searchView.setQueryHint("Enter Ayat No.");

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = preferences.edit();
        context = PostSurahDataActivity.this;

        // The language defaults to 0, Urdu, when none was saved.
        languagePosition = preferences.getInt("langPos", 0);

        titleTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/badr-lt-bold-regular-1.ttf");

        repository = new QuranRepository(this);
        try {
            repository.ensureDatabase();
            repository.openDatabase();
            chapterVerses = new ArrayList<>();

            // The database counts chapters from 1, the list from 0
            surahIndex = preferences.getInt("positionOfList", 0);
            surahIndex++;

            // For example, positionOfList 0 queries chapter 1 and then leaves surahIndex at 0 for
            // readChapterText.
            chapterVerses = repository.getVersesByChapter(surahIndex);

            surahIndex--;

        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            loadVerses();
        } catch (IOException e) {
            e.printStackTrace();
        }

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            // Returning true marks the submit as handled, so the view takes no default action;
            // filtering happens on each text change instead.
            @Override
            public boolean onQueryTextSubmit(String query) {
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                BismillahVerseAdapter verseAdapter = PostSurahDataActivity.this.adapter;
                // Matching is a substring test on ayatNumber, with both sides lowercased in the
                // default locale. Typing 1 keeps verses whose numbers contain 1, such as 1, 10 and
                // 21.
                String text = newText.toLowerCase(Locale.getDefault());
                // Filtering rebuilds verses from verseList by a match on the ayat number,
                // and an empty query brings back every item. Clearing urduVerses empties the Urdu
                // source until the next loadVerses().
                verseAdapter.verses.clear();
                PostSurahDataActivity.urduVerses.clear();
                if (text.length() <= 0) {
                    verseAdapter.verses.addAll(verseAdapter.verseList);
                } else {
                    for (BookmarkItem item : verseAdapter.verseList) {
                        if (item.ayatNumber.toLowerCase(Locale.getDefault()).contains(text)) {
                            verseAdapter.verses.add(item);
                        }
                    }
                }
                // notifyDataSetChanged redraws the list from the filtered verses; returning false
                // lets SearchView take its default action as well.
                verseAdapter.notifyDataSetChanged();
                return false;
            }

        });
    }

    /**
     * Saves the tapped position first, so coming back scrolls to it. It then shows a progress
     * dialog while a worker thread copies the verse's texts into the static fields and intent
     * extras and starts MainActivity. An exception is only logged, and the dialog is dismissed
     * either way because dismiss() follows the try.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, final int pos, long id) {

        editor.putInt("key1_currPos", pos);
        editor.commit();

        progressDialog = ProgressDialog.show(PostSurahDataActivity.this, "", "Loading...");

        Thread worker = new Thread() {
            @Override
            public void run() {
                try {
                    postIntent = new Intent(PostSurahDataActivity.this, MainActivity.class);

                    arabicText = verseItems.get(pos).arabicText;
                    surahName = verseItems.get(pos).surahName;
                    ayatNumber = verseItems.get(pos).ayatNumber;
                    // Strips that literal text from the ayat label before it goes into the ayatNo
                    // extra.
                    ayatNumber = ayatNumber.replace("نمبر","");

                    // For every language, the urdu extra ends up holding the tapped item's trimmed
                    // translation. For 0 and 1, the second chain falls to its else branch, which
                    // stores the same translation again under turkishTranslation.
                    if (languagePosition == 0) {
                        urduTranslation = verseItems.get(pos).translation;
                        postIntent.putExtra("urdu", urduTranslation.trim());
                    } else if (languagePosition == 1) {
                        englishTranslation = verseItems.get(pos).translation;
                        postIntent.putExtra("urdu", englishTranslation.trim());
                    }

                    if (languagePosition == 2) {
                        frenchTranslation = verseItems.get(pos).translation;
                        postIntent.putExtra("urdu", frenchTranslation.trim());
                    } else if (languagePosition == 3) {
                        indonesianTranslation = verseItems.get(pos).translation;
                        postIntent.putExtra("urdu", indonesianTranslation.trim());
                    } else if (languagePosition == 4) {
                        malayTranslation = verseItems.get(pos).translation;
                        postIntent.putExtra("urdu", malayTranslation.trim());
                    } else {
                        turkishTranslation = verseItems.get(pos).translation;
                        postIntent.putExtra("urdu", turkishTranslation.trim());
                    }

                    postIntent.putExtra("arabic", arabicText);
                    postIntent.putExtra("suraName", surahName);
                    postIntent.putExtra("ayatNo", ayatNumber);

                    postIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(postIntent);

                    // Set only when startActivity returned without an exception.
                    lastClickedPosition = pos;

                } catch (Exception e) {

                    Log.e("tag", e.getMessage());
                }
                progressDialog.dismiss();
            }
        };
        worker.start();

    }

    /**
     * Reloads before super.onResume, so coming back from MainActivity re-reads the translation and
     * restores the position saved on the tap. On a first start, this repeats the load onCreate
     * just did.
     */
    @Override
    public void onResume() {

        try {
            loadVerses();
        } catch (IOException e) {
            e.printStackTrace();
        }
        super.onResume();
    }


}
