/*
 * Listens for Mobile Ads initialization to complete, ignoring both the activity it is given and
 * the reported status.
 */
package app.clipart;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.vellerex.textonphotos.app.MainActivity;

// A callback that ignores the result it receives
public class NoOpCallback implements OnInitializationCompleteListener {
    // Constructor
    public NoOpCallback(MainActivity mainActivity) {
    }

    /**
     * Empty body: the completion status is received but never inspected.
     */
    @Override
    public void onInitializationComplete(InitializationStatus result) {
    }
}
