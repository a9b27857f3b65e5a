/*
 * Scrolls the activity's list view to the row in the static PostSurahDataActivity.currentPosition,
 * reading that value when run rather than when built.
 */
package app.quran.handlers;

import com.mimevo.offlinequranread.holyquran360.sharepost.quranpost.Activities.PostSurahDataActivity;

public class ListPostRunnable implements Runnable {
    public final PostSurahDataActivity activity;

    public ListPostRunnable(PostSurahDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.listView.setSelection(PostSurahDataActivity.currentPosition);
    }
}
