/*
 * Accepts the activity and the ad SDK's initialization-complete notice but does nothing with
 * either: the constructor argument is not kept and the callback is empty.
 */
package app.quran.handlers;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.mimevo.offlinequranread.holyquran360.sharepost.quranpost.Activities.Main2Activity;

public class AdInitListener implements OnInitializationCompleteListener {
    public AdInitListener(Main2Activity activity) {}

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {}
}
