// Small replacement for ambilwarna's square: the served aar keeps setHue package-private. See README.
package yuku.ambilwarna;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the saturation and brightness square of one hue: saturation grows from left to right,
 * brightness falls from top to bottom.
 */
public class AmbilWarnaSquare extends View {
    private final Paint paint = new Paint();
    private final float[] color = {1f, 1f, 1f};

    public AmbilWarnaSquare(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHue(float hue) {
        color[0] = hue;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Shader brightness = new LinearGradient(0, 0, 0, getMeasuredHeight(), Color.WHITE, Color.BLACK,
                Shader.TileMode.CLAMP);
        Shader saturation = new LinearGradient(0, 0, getMeasuredWidth(), 0, Color.WHITE,
                Color.HSVToColor(color), Shader.TileMode.CLAMP);
        paint.setShader(new ComposeShader(brightness, saturation, PorterDuff.Mode.MULTIPLY));
        canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), paint);
    }
}
