/*
 * Opens the colour picker dialog over a font activity, starting at red, and records what its
 * listener hears. Touches on the hue bar and the saturation-brightness square are checked against
 * the values they set, and the buttons and cancel against the callbacks they fire.
 */
package app.colorpicker;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.vellerex.textonphotos.app.FontActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import host.AppHost;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ColourPickerTest {
    private final List<String> heard = new ArrayList<>();
    private final AmbilWarnaDialog picker = new AmbilWarnaDialog(
            Robolectric.buildActivity(FontActivity.class).setup().get(), Color.RED,
            new AmbilWarnaDialog.ColorPickListener() {
                @Override
                public void onCancel(AmbilWarnaDialog dialog) {
                    heard.add("cancel");
                }

                @Override
                public void onColorSelected(AmbilWarnaDialog dialog, int color) {
                    heard.add(Integer.toHexString(color));
                }
            });

    {
        // Showing the dialog and running the main looper gives the bar and square measured sizes
        // before any test reads them.
        picker.dialog.show();
        AppHost.idle();
    }

    private static void touch(View view, float x, float y) {
        AppHost.touch(view, MotionEvent.ACTION_MOVE, x, y);
    }

    @Test
    public void hueRunsFrom360AtTheTopDownToZeroAndWrapsAtTheEnds() {
        float height = picker.viewHue.getMeasuredHeight();
        touch(picker.viewHue, 0, height / 4);
        // A quarter of the way down gives 360 - 360 × 0.25 = 270.
        assertEquals(270f, picker.getHue(), 0.01f);
        RelativeLayout.LayoutParams cursor = (RelativeLayout.LayoutParams) picker.cursor.getLayoutParams();
        // The cursor's top margin centres it on the touched y, measured from the container's
        // padded top, within one pixel.
        assertEquals(Math.round(picker.viewHue.getTop() + height / 4 - picker.cursor.getMeasuredHeight() / 2
                - picker.container.getPaddingTop()), cursor.topMargin, 1);

        // Both above the top and below the bottom read back as 0, the first exactly.
        touch(picker.viewHue, 0, -5);
        assertEquals(0f, picker.getHue(), 0f);
        touch(picker.viewHue, 0, height * 2);
        assertEquals(0f, picker.getHue(), 0.01f);
    }

    @Test
    public void squareGivesSaturationAcrossAndBrightnessDownClampedToTheSquare() {
        float width = picker.viewSatBri.getMeasuredWidth(), height = picker.viewSatBri.getMeasuredHeight();
        touch(picker.viewSatBri, width / 2, height / 4);
        // Half the width gives saturation 0.5, and a quarter down gives brightness 1 - 0.25 =
        // 0.75.
        assertEquals(0.5f, picker.hsv[1], 0.001f);
        assertEquals(0.75f, picker.hsv[2], 0.001f);

        // Far past the square clamps to its corner: full saturation, no brightness.
        touch(picker.viewSatBri, width * 3, height * 3);
        assertEquals(1f, picker.hsv[1], 0f);
        assertEquals(0f, picker.hsv[2], 0f);
    }

    @Test
    public void okReportsTheColourWithItsAlphaAndCancelReportsCancel() {
        // Alpha 0x80 on the starting red is reported as 0x80FF0000, which toHexString writes as
        // "80ff0000".
        picker.alpha = 0x80;
        picker.dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A button click closes the dialog, so it is shown again before the next action.
        picker.dialog.show();
        picker.dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        picker.dialog.show();
        picker.dialog.cancel();
        AppHost.idle();

        // The negative button and cancel() each report one cancel.
        assertEquals(List.of("80ff0000", "cancel", "cancel"), heard);
    }
}
