/*
 * Keeps at most one loaded app-open ad and tracks the activity most recently started or resumed,
 * so a caller can show the kept ad over it. The manager registers for lifecycle callbacks as soon
 * as it is built, and fetchAd fills appOpenAd later, from the load callback.
 */
package app.quran.handlers;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.mimevo.offlinequranread.holyquran360.sharepost.R;

/**
 * Loads and keeps one app-open ad, and follows the activity in front so the ad can be shown over
 * it.
 */
public class AppOpenAdManager implements Application.ActivityLifecycleCallbacks {
    public final Application application;
    public boolean isShowingAd = false;
    public AppOpenAd appOpenAd;
    /**
     * Set on start and resume, and cleared on destroy only while it still points at the destroyed
     * activity.
     */
    public Activity currentActivity;

    public AppOpenAdManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    public boolean isAdAvailable() {
        return appOpenAd != null;
    }

    /**
     * Loads an ad unless one is already kept.
     */
    public void fetchAd() {
        // Only a kept ad blocks a request, so a call made while a load is still pending starts
        // another one.
        if (isAdAvailable()) {
            return;
        }
        AppOpenAd.load(application, application.getString(R.string.app_open_id), new AdRequest.Builder().build(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        // Only success is handled, so after a failed load appOpenAd stays null and
                        // the next fetchAd asks again.
                        appOpenAd = ad;
                    }
                });
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // A newer activity may already have replaced the reference, and that one must stay.
        if (activity == currentActivity) {
            currentActivity = null;
        }
    }
}
