/*
 * Closes the given dialog on click and does nothing else; the DeleteTarget argument is not kept,
 * so no bookmark data is touched.
 */
package app.quran.handlers;

import android.app.Dialog;
import android.view.View;

import com.mimevo.offlinequranread.holyquran360.sharepost.quranpost.Activities.PostBookmarkActivity;

public class DeleteCancelListener implements View.OnClickListener {
    public final Dialog dialog;

    public DeleteCancelListener(PostBookmarkActivity.DeleteTarget parent, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
