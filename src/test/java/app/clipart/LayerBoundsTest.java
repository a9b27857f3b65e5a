/*
 * Drives a text layer and a sticker on the editor canvas with synthetic touches and reads back
 * their layout params. A drag moves a layer only while a third of its width stays on the 320-pixel
 * canvas, the scale handle refuses widths of 150 pixels or less, and on a rotated layer the handle
 * resizes along the layer's own axes about its centre.
 */
package app.clipart;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.vellerex.textonphotos.app.EditorTest;
import com.vellerex.textonphotos.app.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LayerBoundsTest {
    private final MainActivity editor = EditorTest.open("a", "b").get();

    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        AppHost.touch(view, MotionEvent.ACTION_DOWN, fromX, fromY);
        AppHost.touch(view, MotionEvent.ACTION_MOVE, toX, toY);
    }

    /**
     * Measuring and laying out the canvas at exactly 320 by 320 gives the sticker a real width
     * before any drag.
     */
    private ClipartView sticker() {
        ClipartView sticker = new ClipartView(editor);
        MainActivity.canvasLayout.addView(sticker);
        MainActivity.canvasLayout.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY));
        MainActivity.canvasLayout.layout(0, 0, 320, 320);
        return sticker;
    }

    @Test
    public void aDragMovesAnAxisOnlyWhileAThirdOfTheLayerStaysInside() {
        for (RelativeLayout layer : new RelativeLayout[]{editor.textLayer, sticker()}) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layer.getLayoutParams();
            // For a 120-pixel layer, inside is 320 - 40 = 280, the largest left margin that still
            // leaves 40 pixels on the canvas.
            int width = layer.getWidth(), inside = MainActivity.canvasLayout.getWidth() - width / 3;

            // The params are read once before the drags, so these checks hold only while the layer
            // edits that same object.
            drag(layer, 100, 100, 100 - width * 2 / 3 - 5, 100);
            assertEquals("too far left", 0, params.leftMargin);
            drag(layer, 100, 100, 100 + inside + 5, 100);
            assertEquals("too far right", 0, params.leftMargin);
            drag(layer, 100, 100, 100 + inside - 5, 100);
            assertEquals(inside - 5, params.leftMargin);
        }
    }

    @Test
    public void theScaleHandleNeverShrinksALayerTo150PixelsOrLess() {
        TextClipartView text = editor.textLayer;
        ClipartView sticker = sticker();
        int textWidth = text.getWidth(), stickerWidth = sticker.getWidth();
        int textParams = text.getLayoutParams().width, stickerParams = sticker.getLayoutParams().width;

        // The handle changes the width by twice its drag: for a 300-pixel layer, -75 would reach
        // 150 and is refused, while -74 in the next drag gives 152.
        drag(text.scaleButton, 0, 0, -(textWidth - 150) / 2f, 0);
        drag(sticker.scaleButton, 0, 0, -(stickerWidth - 150) / 2f, 0);
        assertEquals(textParams, text.getLayoutParams().width);
        assertEquals(stickerParams, sticker.getLayoutParams().width);

        // The refused drag left the width as it was, so this drag again starts from the original
        // width.
        drag(text.scaleButton, 0, 0, -(textWidth - 152) / 2f, 0);
        drag(sticker.scaleButton, 0, 0, -(stickerWidth - 152) / 2f, 0);
        assertEquals(152, text.getLayoutParams().width);
        assertEquals(152, sticker.getLayoutParams().width);
    }

    @Test
    public void theScaleHandleResizesARotatedLayerAlongItsOwnAxes() {
        TextClipartView text = editor.textLayer;
        text.setRotation(90);
        int width = text.getWidth(), height = text.getHeight();
        int top = ((RelativeLayout.LayoutParams) text.getLayoutParams()).topMargin;

        drag(text.scaleButton, 0, 0, -100, 0);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) text.getLayoutParams();
        // Turned 90 degrees, the layer takes a horizontal drag of -100 on its height, gaining 200
        // while the top moves up 100, so the centre stays put.
        assertEquals(height + 200, params.height);
        assertEquals(top - 100, params.topMargin);
        assertEquals(width, params.width);
    }
}
