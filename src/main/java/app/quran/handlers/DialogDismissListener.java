/*
 * Dismisses the given dialog when clicked; the activity passed to the constructor is ignored and
 * never stored.
 */
package app.quran.handlers;

import android.app.Dialog;
import android.view.View;

import com.mimevo.offlinequranread.holyquran360.sharepost.quranpost.Activities.Main2Activity;

public class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissListener(Main2Activity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
