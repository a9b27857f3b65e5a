/*
 * Converts touches in the square into saturation from x and brightness from y, stores them in
 * hsv[1] and hsv[2], then moves the target marker and repaints the new-color preview.
 */
package app.colorpicker;

import android.view.MotionEvent;
import android.view.View;

public class SatBriTouchListener implements View.OnTouchListener {
  public final AmbilWarnaDialog picker;

  public SatBriTouchListener(AmbilWarnaDialog picker) {
    this.picker = picker;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_MOVE
            || event.getAction() == MotionEvent.ACTION_DOWN
            || event.getAction() == MotionEvent.ACTION_UP) {
      float x = event.getX();
      float y = event.getY();

      // Clamping keeps both values within 0 to 1 when a drag leaves the square.
      if (x < 0.f) x = 0.f;
      if (x > picker.viewSatBri.getMeasuredWidth())
        x = picker.viewSatBri.getMeasuredWidth();

      if (y < 0.f) y = 0.f;
      if (y > picker.viewSatBri.getMeasuredHeight())
        y = picker.viewSatBri.getMeasuredHeight();

      // For example, a 200x200 square touched at (50, 150) gives saturation 0.25 and brightness 1
      // minus 0.75, which is 0.25.
      float sat = 1.f / picker.viewSatBri.getMeasuredWidth() * x;
      picker.hsv[1] = sat;
      float bri = 1.f - 1.f / picker.viewSatBri.getMeasuredHeight() * y;
      picker.hsv[2] = bri;

      picker.updateTargetPosition();
      picker.newColor.setBackgroundColor(AmbilWarnaDialog.toArgb(picker));
      return true;
    } else {
      return false;
    }
  }
}
