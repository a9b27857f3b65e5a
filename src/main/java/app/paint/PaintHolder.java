/*
 * Wraps a single mutable Paint, created with default settings.
 */
package app.paint;

import android.graphics.Paint;

public class PaintHolder {
    public Paint paint = new Paint();
}
