/*
 * Closes the given dialog on click and nothing more; the LongPressState argument is not stored, so
 * no verse or bookmark is changed.
 */
package app.quran.handlers;

import android.app.Dialog;
import android.view.View;

import com.mimevo.offlinequranread.holyquran360.sharepost.quranpost.Activities.PostSurahDataActivity;

public class DialogCancelListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogCancelListener(PostSurahDataActivity.LongPressState parent, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
