package host;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The README's start command: launches the app in Robolectric and prints the screen that the
 * splash leads to.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void run() {
        // Three seconds of looper time is expected to cover the splash's delay.
        Activity screen = AppHost.start(Duration.ofSeconds(3));
        System.out.println("== " + screen.getClass().getSimpleName());
        System.out.print(AppHost.describe(screen.getWindow().getDecorView()));
    }
}
