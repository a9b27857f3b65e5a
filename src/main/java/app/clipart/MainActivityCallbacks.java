package app.clipart;

import android.view.View;

import com.google.android.gms.ads.AdListener;

import com.vellerex.textonphotos.app.MainActivity;

/**
 * Shows the ad view once loaded and hides it when loading fails; the other callbacks do nothing.
 */
public class MainActivityCallbacks extends AdListener {
    // Instance of MainActivity to allow access to adView
    public final MainActivity activity;

    // Constructor
    public MainActivityCallbacks(MainActivity mainActivity) {
        // Store reference to MainActivity
        this.activity = mainActivity;
    }

    @Override
    public void onAdClicked() {
        // pass
    }

    @Override
    public void onAdOpened() {
        // pass
    }

    @Override
    public void onAdClosed() {
        // pass
    }

    // Hide the ad view
    @Override
    public void onAdFailedToLoad(int i) {
        activity.adView.setVisibility(View.GONE);
    }

    @Override
    public void onAdLeftApplication() {
        // pass
    }

    // Show the ad view
    @Override
    public void onAdLoaded() {
        activity.adView.setVisibility(View.VISIBLE);
    }
}
