package app.clipart;

import android.content.DialogInterface;

import com.vellerex.textonphotos.app.MainActivity;

// a dialog click listener that cancels the dialog
public class CancelClickListener implements DialogInterface.OnClickListener {

    // constructor that takes a MainActivity object as a parameter
    public CancelClickListener(MainActivity mainActivity) {
        // do nothing
    }

    // method that is called when the dialog button is clicked
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // cancel the dialog
        dialog.cancel();
    }
}
