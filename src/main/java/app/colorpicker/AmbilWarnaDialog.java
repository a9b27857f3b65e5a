/*
 * Builds an HSV color-picker dialog whose shared state is the hsv array plus alpha. The touch
 * listeners write hue or saturation and brightness straight into hsv, then call back here to move
 * the cursor and target markers and repaint the preview. The constructor inflates the layout,
 * wires the listeners and creates the AlertDialog. Marker positions need measured sizes, so
 * LayoutListener places them after the first layout. OK, cancel and dialog cancellation each go
 * through their own listener class to the ColorPickListener.
 */
package app.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mimevo.offlinequranread.holyquran360.sharepost.R;

import yuku.ambilwarna.AmbilWarnaSquare;

public class AmbilWarnaDialog {
  public final ColorPickListener listener;
  public final AlertDialog dialog;
  public final View viewHue;
  public final AmbilWarnaSquare viewSatBri;
  public final ImageView cursor;
  public final View oldColor;
  public final View newColor;
  public final ImageView target;
  public final ImageView alphaCursor;
  public final ImageView alphaCheckered;
  public final ViewGroup container;
  public final View overlay;

  /**
   * Hue is in degrees 0 to 360; saturation and value are in 0 to 1. The touch listeners change
   * these values directly.
   */
  public final float[] hsv = new float[3];
  public int alpha;

  public AmbilWarnaDialog(Context context, int color, ColorPickListener listener) {
    this.listener = listener;

    // Forces full opacity, so alpha below starts at 255, which matches the alpha controls being
    // hidden.
    color = color | 0xFF000000;

    Color.colorToHSV(color, hsv);
    alpha = Color.alpha(color);

    final View view = LayoutInflater.from(context).inflate(R.layout.ambilwarna_dialog, null);

    this.viewHue = view.findViewById(R.id.ambilwarna_viewHue);
    this.viewSatBri = view.findViewById(R.id.ambilwarna_viewSatBri);
    this.cursor = view.findViewById(R.id.ambilwarna_cursor);
    this.oldColor = view.findViewById(R.id.ambilwarna_oldColor);
    this.newColor = view.findViewById(R.id.ambilwarna_newColor);
    this.target = view.findViewById(R.id.ambilwarna_target);
    this.container = view.findViewById(R.id.ambilwarna_viewContainer);
    this.overlay = view.findViewById(R.id.ambilwarna_overlay);
    this.alphaCursor = view.findViewById(R.id.ambilwarna_alphaCursor);
    this.alphaCheckered = view.findViewById(R.id.ambilwarna_alphaCheckered);

    // The overlay stays hidden, so the gradient set by updateOverlay is painted onto a view that
    // is not shown.
    this.overlay.setVisibility(View.GONE);
    this.alphaCursor.setVisibility(View.GONE);
    this.alphaCheckered.setVisibility(View.GONE);

    viewSatBri.setHue(getHue());

    oldColor.setBackgroundColor(color);
    newColor.setBackgroundColor(color);

    viewHue.setOnTouchListener(new HueTouchListener(this));
    viewSatBri.setOnTouchListener(new SatBriTouchListener(this));

    dialog = new AlertDialog.Builder(context)
            .setPositiveButton(android.R.string.ok, new PositiveListener(this))
            .setNegativeButton(android.R.string.cancel, new NegativeListener(this))
            .setOnCancelListener(new CancelListener(this))
            .create();

    // Zero spacing lets the picker layout fill the dialog.
    dialog.setView(view, 0, 0, 0, 0);

    // Measured sizes are zero until layout runs, so the first marker placement waits for the first
    // global layout.
    view.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this, view));

  }

  /**
   * Saturation maps to x and inverted value maps to y inside viewSatBri, and the target is centred
   * on that point as margins relative to the container. For example, sat 0.5 and value 1 on a
   * 200x200 square give x 100, y 0.
   */
  public void updateTargetPosition() {
    float x = hsv[1] * viewSatBri.getMeasuredWidth();
    float y = (1.f - hsv[2]) * viewSatBri.getMeasuredHeight();

    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) target.getLayoutParams();
    lp.leftMargin = (int) (viewSatBri.getLeft() + x - Math.floor((double) target.getMeasuredWidth() / 2) - container.getPaddingLeft());
    lp.topMargin = (int) (viewSatBri.getTop() + y - Math.floor((double) target.getMeasuredHeight() / 2) - container.getPaddingTop());
    target.setLayoutParams(lp);
  }

  public final float getHue() {
    return hsv[0];
  }

  public void updateHueCursor() {
    // Hue 0 is at the bottom and 360 at the top; for example, height 300 and hue 120 give y 200.
    // Hue 0 alone would land on the bottom edge, so it is drawn at the top, matching
    // HueTouchListener, which turns a touch at the top into hue 0.
    float y = viewHue.getMeasuredHeight() - (getHue() * viewHue.getMeasuredHeight() / 360.f);
    if (y == viewHue.getMeasuredHeight()) y = 0.f;

    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) cursor.getLayoutParams();
    lp.leftMargin = (int) (viewHue.getLeft() - Math.floor((double) cursor.getMeasuredWidth() / 2) - container.getPaddingLeft());
    lp.topMargin = (int) (viewHue.getTop() + y - Math.floor((double) cursor.getMeasuredHeight() / 2) - container.getPaddingTop());
    cursor.setLayoutParams(lp);
  }

  /**
   * Keeps the RGB of the HSV color and puts the stored alpha in the top byte. By operator
   * precedence this is (rgb & 0x00FFFFFF) | (alpha << 24).
   */
  public static int toArgb(AmbilWarnaDialog picker) {
    return Color.HSVToColor(picker.hsv) & 0x00FFFFFF | picker.alpha << 24;
  }

  /**
   * Builds a top-to-bottom gradient from the current opaque color to transparent.
   */
  public static void updateOverlay(AmbilWarnaDialog picker) {
    GradientDrawable gradientDrawable = new GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM
            , new int[]{
            Color.HSVToColor(picker.hsv)
            , Color.TRANSPARENT}
    );
    picker.overlay.setBackgroundDrawable(gradientDrawable);
  }

  /**
   * A callback interface that you need to implement.
   */
  public interface ColorPickListener {
    /**
     * Called both for the cancel button and for dialog cancellation, so it can run for either.
     */
    void onCancel(AmbilWarnaDialog dialog);

    /**
     * Receives the ARGB value from toArgb when OK is pressed.
     */
    void onColorSelected(AmbilWarnaDialog dialog, int color);
  }
}
