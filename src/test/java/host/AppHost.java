package host;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mimevo.offlinequranread.holyquran360.sharepost.quranpost.Activities.PostMainActivity;
import com.mimevo.offlinequranread.holyquran360.sharepost.quranpost.Activities.PostSurahDataActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of starting the app, as Android would: Robolectric has made the manifest's
 * application; this builds the launcher activity, lets the clock run and follows the activity it
 * starts.
 */
public final class AppHost {
    private AppHost() {
    }

    /** Builds the activity an intent names, as the system would on startActivity. */
    public static Activity launch(Intent intent) {
        try {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() runs create, start, postCreate, resume and visible, leaving the activity in
            // front.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Launches the app, waits out the given time and returns the activity then in front. */
    public static Activity start(Duration wait) {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = launch(launcher);
        // Advances the paused looper's clock, so delayed work such as a splash timer runs.
        shadowOf(getMainLooper()).idleFor(wait);
        Intent next = nextStarted(activity);
        // Nothing was started: the launcher itself is still in front.
        return next == null ? activity : launch(next);
    }

    /** What a screen shows: its texts and the labels of its pictures, one a line. */
    public static String describe(View view) {
        StringBuilder out = new StringBuilder();
        describe(view, out);
        return out.toString();
    }

    private static void describe(View view, StringBuilder out) {
        // Hidden and gone views are skipped with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts and images without a description add no line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ImageView && view.getContentDescription() != null) {
            out.append('[').append(view.getContentDescription()).append("]\n");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Where a view is laid out in its window, in pixels; the decor view gives the window. */
    public static Rect inWindow(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** The next activity the given one started, passing over the system's permission prompts. */
    public static Intent nextStarted(Activity from) {
        Intent next;
        do {
            next = shadowOf(from).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next;
    }

    /** Follows the next activity the given one started, or fails when it started none. */
    public static Activity follow(Activity from) {
        Intent next = nextStarted(from);
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        }
        return launch(next);
    }

    /**
     * Opens a surah the way a reader does: the surah list with the given translation, then a tap
     * on the surah's row. The list's loading task runs at once on the calling thread.
     */
    public static PostSurahDataActivity openSurah(int surahNumber, int languagePosition) {
        // AsyncTasks now run at once on the calling thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("firstTime", false).putInt("langPos", languagePosition).commit();
        PostMainActivity list = Robolectric.buildActivity(PostMainActivity.class).setup().get();
        // Rows are 0-based: surah 1 is position 0.
        list.onItemClick(list.surahListView, null, surahNumber - 1, surahNumber - 1);
        return (PostSurahDataActivity) follow(list);
    }

    /** Sends one touch event at the given point to a view. */
    public static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same moment; the last 0 is the meta state.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
