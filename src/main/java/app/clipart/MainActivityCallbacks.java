package app.clipart;

import android.annotation.SuppressLint;

import com.vellerex.textonphotos.app.MainActivity;

/**
 * Shows the ad view on y and hides it on o; the other callbacks do nothing.
 */
public class MainActivityCallbacks extends c.c.b.a.a.c_2 {
    // Instance of MainActivity to allow access to adView
    public final MainActivity activity;

    // Constructor
    public MainActivityCallbacks(MainActivity mainActivity) {
        // Store reference to MainActivity
        this.activity = mainActivity;
    }

    @Override
    public void B() {
        // pass
    }

    @Override
    public void i() {
        // pass
    }

    @Override
    public void m() {
        // pass
    }

    // Hide the ad view
    @Override
    @SuppressLint("WrongConstant")
    public void o(int i) {
        // 8 is View.GONE, hence the lint suppression for a raw constant.
        activity.adView.setVisibility(8);
    }

    @Override
    public void w() {
        // pass
    }

    // Show the ad view
    @Override
    @SuppressLint("WrongConstant")
    public void y() {
        // 0 is View.VISIBLE.
        activity.adView.setVisibility(0);
    }
}
