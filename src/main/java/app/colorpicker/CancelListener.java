/*
 * Forwards a dialog cancellation to the picker's ColorPickListener as onCancel; with a null
 * listener it does nothing.
 */
package app.colorpicker;

import android.content.DialogInterface;

public class CancelListener implements DialogInterface.OnCancelListener {
  public final AmbilWarnaDialog picker;

  public CancelListener(AmbilWarnaDialog picker) {
    this.picker = picker;
  }

  @Override
  public void onCancel(DialogInterface arg0) {
    AmbilWarnaDialog.ColorPickListener listener = picker.listener;
    if (listener != null) {
      listener.onCancel(picker);
    }
  }
}
