/*
 * Shows the activity's banner view when a banner loads and hides it when loading fails; clicks,
 * opening, closing and leaving the app are ignored.
 */
package app.quran.handlers;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.mimevo.offlinequranread.holyquran360.sharepost.quranpost.Activities.Main2Activity;

public class BannerAdListener extends AdListener {
    public final Main2Activity activity;

    public BannerAdListener(Main2Activity main2Activity) {
        this.activity = main2Activity;
    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdLeftApplication() {

    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // A failed banner takes no layout space.
        this.activity.bannerAd.setVisibility(View.GONE);
    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdLoaded() {
        // Makes the banner visible again, even if an earlier failure hid it.
        this.activity.bannerAd.setVisibility(View.VISIBLE);
    }
}
