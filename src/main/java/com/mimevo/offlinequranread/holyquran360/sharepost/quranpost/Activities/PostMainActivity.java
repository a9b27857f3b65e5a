/*
 * Surah list screen. onCreate requests storage permissions, colours the status bar, reads the
 * firstTime and langPos preferences, shows the translation dialog on a first run, and fills the
 * list from repository.getChapters(). Tapping a row, or submitting "surah.ayah" in the search
 * view, sets PostSurahDataActivity.ayahIndex and runs LoadSurahTask, which reads the chapter
 * title, starts PostSurahDataActivity and commits Title and positionOfList. One editor field is
 * shared by the dialog, the search and the task, so the key1_currPos value put by a search reaches
 * storage only when the task commits. The translation dialog writes langPos and clears firstTime.
 */
package com.mimevo.offlinequranread.holyquran360.sharepost.quranpost.Activities;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.quran.reader.BookmarkItem;
import app.quran.reader.Labels;
import app.database.QuranRepository;
import app.adapter.SurahListAdapter;

import com.mimevo.offlinequranread.holyquran360.sharepost.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class PostMainActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    public ListView surahListView;
    public QuranRepository repository;
    /**
     * Static; holds the chapter rows given to SurahListAdapter.
     */
    public static List<BookmarkItem> chapterItems;
    public Dialog loadingDialog;
    public static String surahTitle;
    public SharedPreferences preferences;
    /**
     * Created once in onCreate and reused everywhere in this activity; a put stays pending until
     * some later commit on it.
     */
    public SharedPreferences.Editor editor;
    public int permissionRequestCode = 1;
    public ImageButton translateButton, backButton;
    /**
     * Read with a default of true, so the translation dialog appears until the first run is marked
     * done.
     */
    public boolean firstTime;
    public int selectedLang, languagePos;
    public SearchView searchView;
    public TextView langTitle, mainTitle;
    public String ayahNumber, surahNumber;
    public StringTokenizer tokenizer;

    @Override
    public void onBackPressed() {

        // Back closes this screen.
        super.onBackPressed();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.postactivity_main);

        int flag = 0;
        String permissions[] = {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // The bound 2 matches the length of the permissions array.
            for (int i = 0; i < 2; i++) {
                if (ContextCompat.checkSelfPermission(this, permissions[i]) == PackageManager.PERMISSION_GRANTED) {
                    flag = 1;
                } else {
                    flag = 0;
                    break;
                }
            }
        } else flag = 1;

        if (flag == 0) {
            ActivityCompat.requestPermissions(this, permissions, permissionRequestCode);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = preferences.edit();
        firstTime = preferences.getBoolean("firstTime", true);
        languagePos = preferences.getInt("langPos", 0);

        if (firstTime) {
            // show does not block, so onCreate goes on to load the list while the dialog is open.
            showTranslationDialog();
        }


        repository = new QuranRepository(this);
        surahListView = findViewById(R.id.surahnameslist);
        translateButton = findViewById(R.id.btnlngTrns);
        backButton = findViewById(R.id.backk);
        mainTitle = findViewById(R.id.mainTitle);
        langTitle = findViewById(R.id.langstitle);
        // Shows the name of the saved language in parentheses; langPos 0 is used when none is
        // saved.
        langTitle.setText("(" + Labels.languageNames[languagePos] + ")");

        searchView = findViewById(R.id.searchView2);
        searchView.setQueryHint("Surah No '.' Ayah No ");

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        translateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTranslationDialog();
            }
        });

        try {
            repository.ensureDatabase();
            repository.openDatabase();
            // The new ArrayList is replaced at once by the result of getChapters. If
            // ensureDatabase throws, neither assignment runs and chapterItems keeps its earlier
            // static value.
            chapterItems = new ArrayList<>();
            chapterItems = repository.getChapters();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (null != surahListView) {
            surahListView.setAdapter(new SurahListAdapter(this, chapterItems));
        }

        // Closed once the adapter has its rows; LoadSurahTask opens the database again when
        // needed.
        repository.database.close();
        surahListView.setOnItemClickListener(this);

        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // While the search field has focus the translate button and both titles are
                // hidden; losing focus shows them again and collapses the search view.
                if (hasFocus) {
                    translateButton.setVisibility(View.GONE);
                    mainTitle.setVisibility(View.GONE);
                    langTitle.setVisibility(View.GONE);
                }
                if (!hasFocus) {
                    translateButton.setVisibility(View.VISIBLE);
                    mainTitle.setVisibility(View.VISIBLE);
                    langTitle.setVisibility(View.VISIBLE);
                    searchView.onActionViewCollapsed();
                }
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                try {
                    // Query format is "<surah>.<ayah>"
                    tokenizer = new StringTokenizer(query, ".");
                    // Example: "6.7" gives tokens "6" and "7". Input with no dot, such as "6",
                    // throws on the second nextToken and the outer catch shows the format toast;
                    // tokens after the second are ignored.
                    surahNumber = tokenizer.nextToken();
                    ayahNumber = tokenizer.nextToken();

                    try {

                        // Both numbers become zero-based: "6.7" gives 5 and 6.
                        int surahNumForList = Integer.parseInt(surahNumber) - 1;
                        int ayahNumForList = Integer.parseInt(ayahNumber) - 1;

                        // Accepts surahs 1 to 114 only: "0.5" gives -1 and "115.1" gives 114, and
                        // both show the range toast.
                        if (surahNumForList < 114 && surahNumForList >= 0) {
                            PostSurahDataActivity.ayahIndex = surahNumForList;
                            // Only put here; the commit inside LoadSurahTask writes it through the
                            // same editor.
                            editor.putInt("key1_currPos", ayahNumForList);
                            new LoadSurahTask(PostMainActivity.this).execute(Integer.parseInt(surahNumber) - 1);
                        } else {
                            Toast.makeText(PostMainActivity.this, "There are (1 - 114) Surah's in Quran.", Toast.LENGTH_SHORT).show();
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        Toast.makeText(PostMainActivity.this, "plz use the Corrrect format \n SurahNo\".\"AyahNo i.e [6.7]", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(PostMainActivity.this, "plz use the Corrrect format \n SurahNo\".\"AyahNo i.e [6.7]", Toast.LENGTH_SHORT).show();
                }
                // Returning false lets SearchView carry out its default submit action.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The tapped row's zero-based position is written to the static field before the task
        // starts.
        PostSurahDataActivity.ayahIndex = position;

        new LoadSurahTask(PostMainActivity.this).execute(position);
    }

    /**
     * Single-choice list of Labels.languageNames with the saved langPos preselected. Picking a
     * language commits it and dismisses at once; "Okay" on a first run commits langPos 0.
     */
    public final void showTranslationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.RadioDialogTheme);
        builder.setTitle("Select Surah translation");
        builder.setCancelable(false);
        selectedLang = preferences.getInt("langPos", 0);
        builder.setSingleChoiceItems(Labels.languageNames, selectedLang, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int index) {

                // The first choice clears firstTime in both preferences and the field, committed
                // together with langPos below.
                if (firstTime) {
                    editor.putBoolean("firstTime", false);
                    firstTime = false;
                }

                Toast.makeText(PostMainActivity.this, "Translation applied", Toast.LENGTH_SHORT).show();
                editor.putInt("langPos", index);
                editor.commit();
                dialogInterface.dismiss();
                // The header label is updated right away, without reloading the screen.
                langTitle.setText("(" + Labels.languageNames[index] + ")");
            }
        });

        builder.setNegativeButton("Okay", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // After the first run, Okay only dismisses and the saved langPos is kept.
                if (firstTime) {
                    editor.putBoolean("firstTime", false);
                    editor.putInt("langPos", 0);
                    editor.commit();
                }
                dialog.dismiss();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Unlike the task in Main2Activity, this one does not call ensureDatabase; onCreate has
     * already called it for this activity.
     */
    public class LoadSurahTask extends AsyncTask<Integer, Void, String> {
        public Context context = null;

        public LoadSurahTask(Context context) {
            super();
            this.context = context;
        }

        @Override
        public void onPreExecute() {
            loadingDialog = ProgressDialog.show(PostMainActivity.this, "", "Loading...");
            super.onPreExecute();
        }

        @Override
        public String doInBackground(Integer... position) {

            String res = "loaded..";

            int listPosition = position[0];
            repository.openDatabase();
            // Position 0 maps to chapter 1, as chapter numbers start at 1.
            surahTitle = repository.getChapterTitle(listPosition + 1);

            Intent intent = new Intent(PostMainActivity.this, PostSurahDataActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);


            editor.putString("Title", surahTitle);
            editor.putInt("positionOfList", listPosition);
            // This commit also writes any key1_currPos value left pending on the shared editor by
            // a search.
            editor.commit();

            return res;


        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);

            // Closes the dialog opened in onPreExecute, on the UI thread.
            loadingDialog.dismiss();
        }
    }
}
