/*
 * Launches the splash screen against the app-open ad manager that the application keeps. A first
 * launch clears a stored flag, waits three seconds and starts the home screen while an ad is
 * fetched. A later launch shows the kept ad, and the manager then replaces it with a new one.
 */
package com.mimevo.offlinequranread.holyquran360.sharepost.quranpost;

import android.preference.PreferenceManager;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.mimevo.offlinequranread.holyquran360.sharepost.quranpost.Activities.BaseApp;
import com.mimevo.offlinequranread.holyquran360.sharepost.quranpost.Activities.Main2Activity;
import com.mimevo.offlinequranread.holyquran360.sharepost.quranpost.Activities.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.quran.handlers.AppOpenAdManager;
import host.AppHost;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * Robolectric builds a fresh application for each test, so each test starts with its own
     * manager and no kept ad.
     */
    private final AppOpenAdManager manager = ((BaseApp) RuntimeEnvironment.getApplication()).appOpenManager;

    @Test
    public void firstLaunchClearsTheFlagAndFetchesAnAppOpenAd() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // The default here is true, so reading false means the splash wrote the flag.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(splash).getBoolean("key1_true", true));
        assertNull(manager.appOpenAd);

        // Moves the main looper's clock on three seconds, letting the splash's delayed work run.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertTrue(splash.isFinishing());
        assertEquals(Main2Activity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // By then the fetch started on first launch has loaded.
        assertTrue(manager.isAdAvailable());
    }

    @Test
    public void laterLaunchShowsTheAdAndTheManagerFetchesTheNext() {
        manager.fetchAd();
        // Runs the load callback, so an ad is kept before the splash starts.
        AppHost.idle();
        AppOpenAd shown = manager.appOpenAd;
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertTrue("shown through AdCallback", splash.isAdShown);
        assertTrue("dismissed through AdCallback", splash.isAdDismissed);
        assertFalse(manager.isShowingAd);
        assertNotNull(manager.appOpenAd);
        // A different object shows that a fresh load replaced the shown ad.
        assertNotSame(shown, manager.appOpenAd);
    }
}
