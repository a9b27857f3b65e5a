package app.quran.handlers;

import android.util.Log;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.mimevo.offlinequranread.holyquran360.sharepost.quranpost.Activities.Splash;

/**
 * Only sets splash flags and logs. SplashTimer reads the same flags: dismissal sets isAdDismissed,
 * showing sets isAdShown.
 */
public class AdCallback extends FullScreenContentCallback {
    public final Splash splash;

    public AdCallback(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        splash.isAdDismissed = true;
        if (!splash.isTimerFinished) {
            Log.d("SplashActivity", "Waiting resources to be loaded...");
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        splash.isAdShown = true;
    }
}
