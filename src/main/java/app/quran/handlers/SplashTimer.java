/*
 * Counts down for the splash screen and, when done, sets the splash's isTimerFinished flag; if an
 * ad was shown but not yet dismissed it only logs that it is waiting. Ticks do nothing.
 */
package app.quran.handlers;

import android.os.CountDownTimer;
import android.util.Log;

import com.mimevo.offlinequranread.holyquran360.sharepost.quranpost.Activities.Splash;

// countDownTimer
public class SplashTimer extends CountDownTimer {
    public final Splash splash;

    public SplashTimer(Splash splash, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.splash = splash;
    }

    @Override
    public void onTick(long millisUntilFinished) {}

    @Override
    public void onFinish() {
        splash.isTimerFinished = true;
        if (splash.isAdShown && !splash.isAdDismissed) {
            Log.d("SplashActivity", "Waiting for ad to be dismissed...");
        }
    }
}
