/*
 * Reloads the activity's interstitial ad with a fresh request each time one is closed, so another
 * one is fetched for the next show call.
 */
package app.quran.handlers;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.mimevo.offlinequranread.holyquran360.sharepost.quranpost.Activities.Main2Activity;

public class InterstitialAdListener extends AdListener {
    public final Main2Activity activity;

    public InterstitialAdListener(Main2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
