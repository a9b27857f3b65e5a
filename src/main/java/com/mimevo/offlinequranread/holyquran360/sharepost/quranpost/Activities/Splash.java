/*
 * Shows the splash layout full screen, records the first launch in default shared preferences and
 * starts a SplashTimer. After three seconds it opens Main2Activity, finishes itself and then tries
 * the app-open ad held by the application's AppOpenAdManager. onDestroy drops the delayed step if
 * the screen goes away first.
 */
package com.mimevo.offlinequranread.holyquran360.sharepost.quranpost.Activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import app.quran.handlers.AdCallback;
import app.quran.handlers.AdShowCallback;
import app.quran.handlers.AppOpenAdManager;
import app.quran.handlers.SplashTimer;

import com.google.android.gms.ads.appopen.AppOpenAd;

import com.mimevo.offlinequranread.holyquran360.sharepost.R;


public class Splash extends AppCompatActivity {

    public SharedPreferences preferences;
    public boolean firstLaunch;
    public boolean isAdShown = false, isAdDismissed = false, isTimerFinished = false;
    public AppOpenAdManager appOpenManager;
    /**
     * Built during activity creation on the main thread, so the delayed step runs there.
     */
    public final Handler handler = new Handler();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        firstLaunch = preferences.getBoolean("key1_true", true);

        // key1_true reads true only until the first run, which stores false; later runs leave it
        // alone.
        if (firstLaunch == true) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("key1_true", false);
            editor.commit();

        }

        // Get the app open ad manager from the application.
        appOpenManager = ((BaseApp) getApplication()).appOpenManager;
        SplashTimer countDownTimer = new SplashTimer(Splash.this, 5000L, 1000L);
        countDownTimer.start();

        handler.postDelayed(new Runnable() {

            @Override
            public void run() {

                // The home screen starts before the ad logic runs, and the ad is shown on
                // manager.currentActivity, not on this splash, which has just been finished.
                Intent splash = new Intent(Splash.this, Main2Activity.class);
                splash.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(splash);
                finish();

                AppOpenAdManager manager = appOpenManager;
                AdCallback adCallback = new AdCallback(Splash.this);
                // There are three cases. If an ad is already on screen, it only logs. If no ad is
                // loaded, fetchAd starts a load for a later chance. Otherwise the loaded ad is
                // shown with a callback wrapping an AdCallback for this splash.
                if (manager.isShowingAd) {
                    Log.e("AppOpenManager", "Can't show the ad: Already showing the ad");
                } else if (!manager.isAdAvailable()) {
                    Log.d("AppOpenManager", "Can't show the ad: Ad not available");
                    manager.fetchAd();
                } else {
                    AdShowCallback showCallback = new AdShowCallback(manager, adCallback);
                    AppOpenAd appOpenAd = manager.appOpenAd;
                    Activity activity = manager.currentActivity;
                    appOpenAd.show(activity, showCallback);
                }
            }
        }, 3000);


    }

    @Override
    public void onDestroy() {
        // Leaving the splash before its 3 seconds cancels the pending start of the home screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


}
