/*
 * Handles the OK button by passing the picker's current color, built by toArgb from hsv and alpha,
 * to onColorSelected; it is skipped when no listener is set.
 */
package app.colorpicker;

import android.content.DialogInterface;

public class PositiveListener implements DialogInterface.OnClickListener {
  public final AmbilWarnaDialog picker;

  public PositiveListener(AmbilWarnaDialog picker) {
    this.picker = picker;
  }

  @Override
  public void onClick(DialogInterface arg0, int arg1) {
    AmbilWarnaDialog.ColorPickListener listener = picker.listener;
    if (listener != null) {
      listener.onColorSelected(picker, AmbilWarnaDialog.toArgb(picker));
    }
  }
}
