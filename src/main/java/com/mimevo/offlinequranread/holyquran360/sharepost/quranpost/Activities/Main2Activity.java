package com.mimevo.offlinequranread.holyquran360.sharepost.quranpost.Activities;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.util.Log;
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

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import b.b.c.j;

import c.c.b.a.a.c_2;
import c.c.b.a.a.e_2;
import c.c.b.a.a.h;
import c.c.b.a.a.m;
import c.c.b.a.e.a.sm2;
import com.holyquran.offline.reader.share.post.listeners.GotoSearchClickListener;
import com.holyquran.offline.reader.share.post.listeners.GotoCancelClickListener;
import com.holyquran.offline.reader.share.post.listeners.AdInitListener;
import com.holyquran.offline.reader.share.post.listeners.BannerAdListener;
import com.holyquran.offline.reader.share.post.listeners.InterstitialAdListener;
import app.database.QuranRepository;

import com.google.android.material.navigation.NavigationView;
import com.mimevo.offlinequranread.holyquran360.sharepost.R;

/**
 * Home screen with three entry tiles, a navigation drawer, a banner ad and an interstitial ad.
 */
public class Main2Activity extends j
        implements NavigationView.a_2, View.OnClickListener {

    public long backPressedTime;
    public int permissionRequestCode = 101;
    public ImageView readImage, bookmarkImage, settingsImage;
    public Dialog loadingDialog;
    public static String selectedSurahTitle;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    public QuranRepository repository;
    public h bannerAd;
    public FrameLayout bannerContainer;
    public m interstitialAd;

    @Override
    public void onBackPressed() {
        // A second back press within 2000 ms of the first hands off to BackPressHandler. Otherwise
        // the toast shows and the time is recorded for the next press.
        if (backPressedTime + 2000 > System.currentTimeMillis()) {
            BackPressHandler.handle();
            return;
        } else {
            Toast.makeText(getBaseContext(), "Tap back button in order to exit", Toast.LENGTH_SHORT).show();
        }
        // Only reached when the press was not within the window, so each warning restarts the 2000
        // ms window.
        backPressedTime = System.currentTimeMillis();
    }


    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gotoread:
                Intent read = new Intent(this, PostMainActivity.class);
                read.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The read screen starts whether or not the interstitial shows, so both may appear
                // together.
                if (interstitialAd.a()) {
                    interstitialAd.f();

                }
                startActivity(read);
                break;
            case R.id.gotobookmark:
                // When the interstitial is shown, the bookmark screen opens from the listener's
                // m() callback instead of at once.
                if (interstitialAd.a()) {

                    interstitialAd.f();
                    // This replaces the InterstitialAdListener set in onCreate, so that listener
                    // no longer receives events after this point.
                    interstitialAd.c(new c_2() {
                        @Override
                        public void m() {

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
            case R.id.gotosettings:

                // The settings tile opens a go-to-surah number dialog rather than a settings
                // screen.
                final Dialog gotodialog = new Dialog(this, android.R.style.Theme_Translucent);
                gotodialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Not cancelable, so the dialog only closes through the Search or Cancel
                // listeners.
                gotodialog.setCancelable(false);
                gotodialog.setContentView(R.layout.postgotosurahdialog);
                final EditText et = (EditText) gotodialog.findViewById(R.id.etgotosurah);
                et.setInputType(InputType.TYPE_CLASS_NUMBER);
                Button dialogButton = (Button) gotodialog.findViewById(R.id.btn_dialog);
                dialogButton.setText("Search");
                dialogButton.setOnClickListener(new GotoSearchClickListener(Main2Activity.this, et, gotodialog));
                Button cancelButton = (Button) gotodialog.findViewById(R.id.btn_dialog_can);
                cancelButton.setText("Cancel");
                cancelButton.setOnClickListener(new GotoCancelClickListener(Main2Activity.this, gotodialog));
                gotodialog.show();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        int flag = 0;
        // The loop below checks exactly these seven entries; its bound must change if the array
        // does.
        String permissions[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WAKE_LOCK,
                Manifest.permission.RECEIVE_BOOT_COMPLETED,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE
        };

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // flag ends as 1 only if every permission is granted. The first denied one sets it to
            // 0 and stops the loop.
            for (int i = 0; i < 7; i++) {
                if (b.h.c.a_2.a(this, permissions[i]) == PackageManager.PERMISSION_GRANTED) {
                    flag = 1;
                } else {
                    flag = 0;
                    break;
                }
            }
        } else flag = 1;

        if (flag == 0) {
            // All seven permissions are requested again, even the ones already granted.
            b.h.b.a_2.d(this, permissions, permissionRequestCode);
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        q().y(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        b.b.c.c_2 toggle = new b.b.c.c_2(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);

        // Sync the toggle indicator with the current state of the start drawer
        DrawerLayout toggleDrawer = toggle.b;
        // 8388611 is Gravity.START. The indicator shows fully open (1.0) only when the start
        // drawer exists and is open.
        View startDrawer = toggleDrawer.e(8388611);
        toggle.e((startDrawer != null ? toggleDrawer.n(startDrawer) : false) ? 1.0F : 0.0F);
        b.b.e.a.d_2 arrowDrawable = toggle.c;
        DrawerLayout currentDrawer = toggle.b;
        View openDrawer = currentDrawer.e(8388611);
        // The content description follows the same open or closed check as the indicator above.
        int descriptionRes = (openDrawer != null ? currentDrawer.n(openDrawer) : false) ? toggle.e : toggle.d;
        // The warning is logged at most once per toggle, because f is set right after.
        if (!toggle.f && !toggle.a.b()) {
            Log.w("ActionBarDrawerToggle",
                    "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
            toggle.f = true;
        }
        toggle.a.a(arrowDrawable, descriptionRes);


        bannerContainer = findViewById(R.id.banner_container);
        // The ads SDK is initialised before the banner and interstitial below are created and
        // loaded.
        sm2.f().c(this, null, new AdInitListener(this));


        this.bannerAd = new h(this);
        this.bannerAd.setAdUnitId(getString(R.string.banner_id));
        bannerContainer.addView(this.bannerAd);

        // Create an ad request.
        e_2.a_2 adBuilder = new e_2.a_2();
        e_2 adRequest = new e_2(adBuilder);

        // Set the ad size for the banner ad, using the screen width in dp.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts the screen width from pixels to dp for the adaptive banner size. For example,
        // 1080 px at density 3.0 gives 360 dp.
        int adWidth = (int) (widthPixels / density);

        this.bannerAd.setAdSize(c.c.b.a.a.f.a(this, adWidth));


        // Start loading the ad.
        this.bannerAd.b(adRequest);

        // Set the adListener.
        this.bannerAd.setAdListener(new BannerAdListener(this));


        this.interstitialAd = new m(this);
        this.interstitialAd.d(getResources().getString(R.string.interstitial_id));
        this.interstitialAd.c(new InterstitialAdListener(this));

        // Create an ad request.
        e_2.a_2 interstitialBuilder = new e_2.a_2();
        e_2 interstitialRequest = new e_2(interstitialBuilder);

        // Load the interstitial ad.
        this.interstitialAd.b(interstitialRequest);


        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // The repository is created but never opened here. LoadSurahTask opens it when it runs.
        repository = new QuranRepository(this);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);


        readImage = (ImageView) findViewById(R.id.gotoread);
        bookmarkImage = (ImageView) findViewById(R.id.gotobookmark);
        settingsImage = (ImageView) findViewById(R.id.gotosettings);

        readImage.setOnClickListener(this);
        settingsImage.setOnClickListener(this);
        bookmarkImage.setOnClickListener(this);

    }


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
            // Only the reference is dropped. The banner is the ad that gets a() called on it.
            interstitialAd = null;
        }
        if (this.bannerAd != null) {
            this.bannerAd.a();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }


    /**
     * Shows a loading dialog, looks up the chapter title for a 0-based list position, opens the
     * surah screen and saves the title and position.
     */
    public class LoadSurahTask extends AsyncTask<Integer, Void, String> {
        public Context context = null;

        public LoadSurahTask(Context context) {
            super();
            this.context = context;
        }

        @Override
        public void onPreExecute() {
            loadingDialog = ProgressDialog.show(Main2Activity.this, "", "Loading...");
            super.onPreExecute();
        }

        @SuppressLint("WrongConstant")
        @Override
        public String doInBackground(Integer... position) {

            String res = "loaded..";

            int lint_pos = position[0];
            repository.openDatabase();
            // The repository takes a 1-based chapter number, so position 0 reads chapter 1.
            selectedSurahTitle = repository.getChapterTitle(lint_pos + 1);

            Intent intent = new Intent(Main2Activity.this, PostSurahDataActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The activity is started from the background thread, before the preferences are
            // written.
            context.startActivity(intent);

            editor = preferences.edit();
            editor.putString("Title", selectedSurahTitle);
            editor.putInt("positionOfList", lint_pos);
            // commit() writes synchronously, which is allowed here because this runs off the main
            // thread.
            editor.commit();

            return res;


        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(String.valueOf(result));

            // The dialog is dismissed on the main thread once the background work returns.
            loadingDialog.dismiss();
        }
    }

}
