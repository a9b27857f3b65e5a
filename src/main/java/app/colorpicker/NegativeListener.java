/*
 * Handles the cancel button by calling onCancel, the same callback CancelListener uses; nothing
 * happens when the listener is null.
 */
package app.colorpicker;

import android.content.DialogInterface;

public class NegativeListener implements DialogInterface.OnClickListener {
  public final AmbilWarnaDialog picker;

  public NegativeListener(AmbilWarnaDialog picker) {
    this.picker = picker;
  }

  @Override
  public void onClick(DialogInterface arg0, int arg1) {
    AmbilWarnaDialog.ColorPickListener listener = picker.listener;
    if (listener != null) {
      listener.onCancel(picker);
    }
  }
}
