/*
 * Turns vertical touches on the hue strip into hsv[0], then refreshes the saturation/brightness
 * square, the hue cursor, the new-color preview and the overlay.
 */
package app.colorpicker;

import android.view.MotionEvent;
import android.view.View;

public class HueTouchListener implements View.OnTouchListener {
    public final AmbilWarnaDialog picker;

    public HueTouchListener(AmbilWarnaDialog picker) {
        this.picker = picker;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Other actions are left unconsumed.
        if (!(event.getAction() == MotionEvent.ACTION_MOVE
                || event.getAction() == MotionEvent.ACTION_DOWN
                || event.getAction() == MotionEvent.ACTION_UP)) return false;

        float y = event.getY();
        if (y < 0.f)
            y = 0.f;
        if (y > picker.viewHue.getMeasuredHeight())
            y = picker.viewHue.getMeasuredHeight() - 0.001f; // to avoid looping from end to start.

        // Maps the top of the strip to 360 and the bottom to 0 in a straight line; for example,
        // height 300 and y 75 give 270. A touch at the very top gives 360, which is stored as 0.
        float hue = 360f - 360f / picker.viewHue.getMeasuredHeight() * y;
        if (hue == 360f)
            hue = 0f;

        picker.hsv[0] = hue;

        // update view
        picker.viewSatBri.setHue(picker.getHue());
        picker.updateHueCursor();
        picker.newColor.setBackgroundColor(AmbilWarnaDialog.toArgb(picker));
        AmbilWarnaDialog.updateOverlay(picker);

        return true;
    }
}
