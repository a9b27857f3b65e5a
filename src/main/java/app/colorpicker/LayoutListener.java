/*
 * Places the hue cursor and the saturation/brightness target once, on the first global layout when
 * measured sizes exist, then unregisters itself so later layouts do not move them.
 */
package app.colorpicker;

import android.view.View;
import android.view.ViewTreeObserver;

public class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  public final AmbilWarnaDialog picker;
  public final View view;

  public LayoutListener(AmbilWarnaDialog picker, View view) {
    this.picker = picker;
    this.view = view;
  }

  @Override
  public void onGlobalLayout() {
    picker.updateHueCursor();
    picker.updateTargetPosition();
    // Don't keep this listener actively listen to layout changes.
    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
  }
}
