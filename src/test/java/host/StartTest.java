/*
 * Launches the app from its launcher intent, lets three seconds of main-looper time pass, follows
 * the activity the splash started, and checks that the home screen is showing.
 */
package host;

import android.app.Activity;

import com.mimevo.offlinequranread.holyquran360.sharepost.quranpost.Activities.Main2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherLeadsThroughSplashToTheHomeTiles() {
        Activity screen = AppHost.start(Duration.ofSeconds(3));

        assertTrue(screen instanceof Main2Activity);
        String shown = AppHost.describe(screen.getWindow().getDecorView());
        // Bracketed entries are image labels from AppHost.describe, and the message prints the
        // whole screen on failure.
        assertTrue(shown, shown.contains("[Read]") && shown.contains("[Bookmarks]") && shown.contains("[Go to surah]"));
    }
}
