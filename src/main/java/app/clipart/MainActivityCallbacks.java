package app.clipart;

import android.annotation.SuppressLint;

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
    @SuppressLint("WrongConstant")
    public void onAdFailedToLoad(int i) {
        // 8 is View.GONE, hence the lint suppression for a raw constant.
        activity.adView.setVisibility(8);
    }

    @Override
    public void onAdLeftApplication() {
        // pass
    }

    // Show the ad view
    @Override
    @SuppressLint("WrongConstant")
    public void onAdLoaded() {
        // 0 is View.VISIBLE.
        activity.adView.setVisibility(0);
    }
}
