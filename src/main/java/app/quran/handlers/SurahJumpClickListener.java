/*
 * Reads a surah number typed into the dialog and, if it is 1 to 114, shows the activity's
 * interstitial ad and starts LoadSurahTask with the zero-based index, also storing it in
 * PostSurahDataActivity.ayahIndex. Empty input only shows a toast and leaves the dialog open; any
 * other out-of-range input shows a toast and closes it.
 */
package app.quran.handlers;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.mimevo.offlinequranread.holyquran360.sharepost.quranpost.Activities.Main2Activity;
import com.mimevo.offlinequranread.holyquran360.sharepost.quranpost.Activities.PostSurahDataActivity;

public class SurahJumpClickListener implements View.OnClickListener {
    public final Main2Activity activity;
    public final EditText surahInput;
    public final Dialog dialog;

    public SurahJumpClickListener(Main2Activity activity, EditText surahInput, Dialog dialog) {
        this.activity = activity;
        this.surahInput = surahInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String input = this.surahInput.getText().toString();
        // Returning here skips dismiss, so the user can type again.
        if (TextUtils.isEmpty(input)) {
            Toast.makeText(activity, "Insert Surah no between 1  to 114", Toast.LENGTH_SHORT).show();
            return;
        }
        int surahNumber;
        try {
            surahNumber = Integer.parseInt(input);
        } catch (NumberFormatException e) {
            // Not a number that fits in an int: out of range like any number past 114.
            surahNumber = 0;
        }
        if (surahNumber < 115 && surahNumber > 0) {
            try {
                // A failure while showing the ad is logged and does not stop the surah from
                // loading.
                activity.interstitialAd.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // For example, input 1 gives index 0 and input 114 gives 113.
            int surahIndex = surahNumber - 1;
            try {
                PostSurahDataActivity.ayahIndex = surahIndex;
                activity.new LoadSurahTask(activity).execute(surahIndex);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(activity, "There are (1 - 114) Surah's in Quran.", Toast.LENGTH_SHORT).show();
        }
        dialog.dismiss();
    }
}
