package com.mimevo.offlinequranread.holyquran360.sharepost.quranpost.Activities;

import android.app.Application;

import app.quran.handlers.AppOpenAdManager;

/**
 * The application: it keeps the app-open ad manager that Splash shows from.
 */
public class BaseApp extends Application {
    public AppOpenAdManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Created in onCreate so the lifecycle callbacks are registered before any activity
        // starts.
        appOpenManager = new AppOpenAdManager(this);
    }
}
