/*
 * Home screen with a navigation drawer and three image buttons: one opens the surah list in
 * PostMainActivity, one opens PostBookmarkActivity, and one shows a dialog for typing a surah
 * number, whose buttons are handled by SurahJumpClickListener and DialogDismissListener. onCreate
 * requests any missing runtime permissions, builds an adaptive banner sized to the screen width
 * and loads one interstitial, which the read and bookmark buttons show when it has loaded. The
 * bookmark button waits for the interstitial to close before opening its screen. LoadSurahTask
 * uses the activity's repository, preferences and loadingDialog fields, looking up a chapter title
 * in the background and saving it with the list position.
 */
package com.mimevo.offlinequranread.holyquran360.sharepost.quranpost.Activities;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import app.quran.handlers.SurahJumpClickListener;
import app.quran.handlers.DialogDismissListener;
import app.quran.handlers.AdInitListener;
import app.quran.handlers.BannerAdListener;
import app.quran.handlers.InterstitialAdListener;
import app.database.QuranRepository;
import com.mimevo.offlinequranread.holyquran360.sharepost.quranpost.database.BookMarkd;

import com.google.android.material.navigation.NavigationView;
import com.mimevo.offlinequranread.holyquran360.sharepost.R;

import java.io.IOException;

public class Main2Activity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {

    /**
     * Starts at 0, so the first press always fails the 2000 ms check and shows the toast. Example:
     * a press at 10000 ms stores 10000, a press at 11500 exits because 12000 > 11500, and a press
     * at 12500 would show the toast again and store 12500.
     */
    public long backPressedTime;
    /**
     * Request code passed with the permission request in onCreate.
     */
    public int permissionRequestCode = 101;
    public ImageView readImage, bookmarkImage, settingsImage;
    public Dialog loadingDialog;
    /**
     * Static, so the title written by LoadSurahTask is held at class level rather than by one
     * activity instance.
     */
    public static String selectedSurahTitle;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    public QuranRepository repository;
    public AdView bannerAd;
    public FrameLayout bannerContainer;
    public InterstitialAd interstitialAd;

    @Override
    public void onBackPressed() {
        // A second back press within 2000 ms of the first leaves the screen. Otherwise
        // the toast shows and the time is recorded for the next press.
        if (backPressedTime + 2000 > System.currentTimeMillis()) {
            super.onBackPressed();
            return;
        } else {
            Toast.makeText(getBaseContext(), "Tap back button in order to exit", Toast.LENGTH_SHORT).show();
        }
        backPressedTime = System.currentTimeMillis();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Despite the order of calls, startActivity runs whether or not the interstitial was
            // shown, so the surah list opens under the ad.
            case R.id.gotoread:
                Intent read = new Intent(this, PostMainActivity.class);
                read.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();

                }
                startActivity(read);
                break;
            case R.id.gotobookmark:
                // When the interstitial is shown, the bookmark screen opens from the listener's
                // onAdClosed callback instead of at once.
                if (interstitialAd.isLoaded()) {

                    interstitialAd.show();
                    // Replaces the InterstitialAdListener set in onCreate for this ad object, so
                    // that listener no longer receives its callbacks.
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {

                            Intent bookmark = new Intent(Main2Activity.this, PostBookmarkActivity.class);
                            bookmark.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(bookmark);
                        }
                    });
                } else {

                    Intent bookmark = new Intent(this, PostBookmarkActivity.class);
                    bookmark.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(bookmark);

                }


                break;
            // Despite the id, this button opens a number-entry dialog and no settings screen.
            case R.id.gotosettings:

                final Dialog gotodialog = new Dialog(this, android.R.style.Theme_Translucent);
                gotodialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Not cancelable, so back and outside taps do not dismiss it; only the two buttons
                // below can close it.
                gotodialog.setCancelable(false);
                gotodialog.setContentView(R.layout.postgotosurahdialog);
                final EditText et = gotodialog.findViewById(R.id.etgotosurah);
                // A numeric keyboard keeps the entry to digits.
                et.setInputType(InputType.TYPE_CLASS_NUMBER);
                Button dialogButton = gotodialog.findViewById(R.id.btn_dialog);
                dialogButton.setText("Search");
                dialogButton.setOnClickListener(new SurahJumpClickListener(Main2Activity.this, et, gotodialog));
                Button cancelButton = gotodialog.findViewById(R.id.btn_dialog_can);
                cancelButton.setText("Cancel");
                cancelButton.setOnClickListener(new DialogDismissListener(Main2Activity.this, gotodialog));
                gotodialog.show();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        // Ends as 1 only when every permission checked is granted; the loop stops at the first
        // denied one and leaves 0.
        int flag = 0;
        String permissions[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WAKE_LOCK,
                Manifest.permission.RECEIVE_BOOT_COMPLETED,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE
        };

        // Below API 23 permissions are granted at install time, so flag is set to 1 and nothing is
        // requested.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // The bound 7 matches the length of the permissions array and must change with it.
            for (int i = 0; i < 7; i++) {
                if (ContextCompat.checkSelfPermission(this, permissions[i]) == PackageManager.PERMISSION_GRANTED) {
                    flag = 1;
                } else {
                    flag = 0;
                    break;
                }
            }
        } else flag = 1;

        if (flag == 0) {
            // The whole array is requested, including permissions already granted.
            ActivityCompat.requestPermissions(this, permissions, permissionRequestCode);
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // syncState after attaching the toggle makes the toolbar icon match the drawer's current
        // open or closed state.
        toggle.syncState();


        bannerContainer = findViewById(R.id.banner_container);
        MobileAds.initialize(this, new AdInitListener(this));


        this.bannerAd = new AdView(this);
        this.bannerAd.setAdUnitId(getString(R.string.banner_id));
        // The AdView joins the container first; its size is set below, before loadAd.
        bannerContainer.addView(this.bannerAd);

        // Create an ad request.
        AdRequest.Builder adBuilder = new AdRequest.Builder();
        AdRequest adRequest = adBuilder.build();

        // Set the ad size for the banner ad, using the screen width in dp.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to dp for the adaptive size. Example: 1080 px wide at density 3.0 gives
        // 360 dp.
        int adWidth = (int) (widthPixels / density);

        // The anchored adaptive size depends on the current orientation, so it is computed once
        // here at creation.
        this.bannerAd.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth));


        // Start loading the ad.
        this.bannerAd.loadAd(adRequest);

        // Set the adListener.
        this.bannerAd.setAdListener(new BannerAdListener(this));


        // One interstitial is created and loaded per activity creation; onClick checks isLoaded
        // before each show.
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_id));
        this.interstitialAd.setAdListener(new InterstitialAdListener(this));

        // Create an ad request.
        AdRequest.Builder interstitialBuilder = new AdRequest.Builder();
        AdRequest interstitialRequest = interstitialBuilder.build();

        // Load the interstitial ad.
        this.interstitialAd.loadAd(interstitialRequest);


        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // The repository and preferences are used by LoadSurahTask in this file.
        repository = new QuranRepository(this);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);


        readImage = findViewById(R.id.gotoread);
        bookmarkImage = findViewById(R.id.gotobookmark);
        settingsImage = findViewById(R.id.gotosettings);

        readImage.setOnClickListener(this);
        settingsImage.setOnClickListener(this);
        bookmarkImage.setOnClickListener(this);

    }


    /**
     * Nothing is inflated, so the options menu has no items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (interstitialAd != null) {
            // Only the reference is dropped. The banner is the ad that gets destroyed.
            interstitialAd = null;
        }
        if (this.bannerAd != null) {
            // destroy releases the banner's resources before the activity goes away.
            this.bannerAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * The drawer's one item opens the page bookmarks; the drawer closes either way.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Any other item id only closes the drawer.
        if (item.getItemId() == R.id.nav_page_bookmarks) {
            startActivity(new Intent(this, BookMarkd.class));
        }
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The id is read but not used; every item goes to the default handling.
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }


    /**
     * Runs on a background thread: it makes sure the database exists, reads a chapter title,
     * starts PostSurahDataActivity and saves the title and position to default preferences.
     */
    public class LoadSurahTask extends AsyncTask<Integer, Void, String> {
        public Context context = null;

        public LoadSurahTask(Context context) {
            super();
            this.context = context;
        }

        @Override
        public void onPreExecute() {
            // Stored in the outer field so onPostExecute can dismiss the same dialog.
            loadingDialog = ProgressDialog.show(Main2Activity.this, "", "Loading...");
            super.onPreExecute();
        }

        @Override
        public String doInBackground(Integer... position) {

            // A fixed string, returned unchanged; onPostExecute ignores it.
            String res = "loaded..";

            int listPosition = position[0];
            try {
                // A new install has no database until it is copied from the assets.
                repository.ensureDatabase();
            } catch (IOException e) {
                // The error is only printed and openDatabase still runs afterwards.
                e.printStackTrace();
            }
            repository.openDatabase();
            // List positions start at 0 and chapter numbers at 1, so position 0 reads chapter 1.
            selectedSurahTitle = repository.getChapterTitle(listPosition + 1);

            Intent intent = new Intent(Main2Activity.this, PostSurahDataActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);

            // commit writes synchronously and returns when done; here it runs off the UI thread.
            editor = preferences.edit();
            editor.putString("Title", selectedSurahTitle);
            editor.putInt("positionOfList", listPosition);
            editor.commit();

            return res;


        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);

            // Runs on the UI thread after doInBackground returns, closing the dialog opened in
            // onPreExecute.
            loadingDialog.dismiss();
        }
    }

}
