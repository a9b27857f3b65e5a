/*
 * Wraps another full-screen callback and forwards each event to it when it is not null, then
 * updates the AppOpenAdManager passed in. On dismissal it clears the showing flag and the held ad
 * and calls fetchAd, so a new ad is requested after each one closes.
 */
package app.quran.handlers;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AdShowCallback extends FullScreenContentCallback {
    public final FullScreenContentCallback delegate;
    public final AppOpenAdManager target;

    public AdShowCallback(AppOpenAdManager target, FullScreenContentCallback delegate) {
        this.target = target;
        this.delegate = delegate;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        if (delegate != null) {
            delegate.onAdFailedToShowFullScreenContent(error);
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        if (delegate != null) {
            delegate.onAdShowedFullScreenContent();
        }
        // The flag is set after the delegate runs, so the delegate still sees the old value.
        target.isShowingAd = true;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        if (delegate != null) {
            delegate.onAdDismissedFullScreenContent();
        }

        // Dereference ad

        target.isShowingAd = false;
        target.appOpenAd = null;

        // Load another one

        target.fetchAd();
    }
}
