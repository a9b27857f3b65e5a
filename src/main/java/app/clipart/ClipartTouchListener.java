package app.clipart;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.mimevo.offlinequranread.holyquran360.sharepost.R;

/**
 * Shows all editing controls on any touch and drags the clipart frame within its parent.
 */
public class ClipartTouchListener implements View.OnTouchListener {
    public final TextClipartView clipartView;
    public final GestureDetector gestureDetector;

    public ClipartTouchListener(TextClipartView clipartView) {
        this.clipartView = clipartView;

        // Gesture detector whose double tap handler does not consume the event
        gestureDetector = new GestureDetector(clipartView.context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return false;
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        clipartView.deleteButton.setVisibility(View.VISIBLE);
        clipartView.rotateButton.setVisibility(View.VISIBLE);
        clipartView.scaleButton.setVisibility(View.VISIBLE);
        clipartView.imageView.setVisibility(View.VISIBLE);
        clipartView.sizeSeekBar.setVisibility(View.VISIBLE);
        clipartView.sizeValueText.setVisibility(View.VISIBLE);
        clipartView.sizeLabel.setVisibility(View.VISIBLE);
        clipartView.sizeLabel.setVisibility(View.VISIBLE);
        clipartView.sizeValueText.setVisibility(View.VISIBLE);


        int rawX = (int) motionEvent.getRawX();
        int rawY = (int) motionEvent.getRawY();
        switch (motionEvent.getAction()) {

            case MotionEvent.ACTION_DOWN:

                // Redraw the clipartView.container
                clipartView.container.invalidate();

                // Pass the event to the gesture detector
                gestureDetector.onTouchEvent(motionEvent);

                // Bring the clipartView.container to the front
                clipartView.container.bringToFront();

                // Perform the click action on the clipartView.container
                clipartView.container.performClick();

                // Calculate the offset between the touch point and the top-left corner of the clipartView.container
                int xOffset = (int) (motionEvent.getRawX() - clipartView.layoutParams.leftMargin);
                int yOffset = (int) (motionEvent.getRawY() - clipartView.layoutParams.topMargin);

// Store the offsets
                clipartView.anchorX = xOffset;
                clipartView.anchorY = yOffset;

                clipartView.sizeValueText.setVisibility(View.VISIBLE);
                clipartView.sizeLabel.setVisibility(View.VISIBLE);
                break;

            case MotionEvent.ACTION_MOVE:
                // Get the parent layout of the clipartView.container
                clipartView.parentLayout = (RelativeLayout) clipartView.getParent();

                // Calculate the offset between the touch point and the anchor point
                int newLeft = rawX - clipartView.anchorX;
                int newTop = rawY - clipartView.anchorY;

                // Check if the clipartView.container is within the bounds of the parent layout
                if (newLeft > -(clipartView.container.getWidth() * 2 / 3) &&
                        newLeft < clipartView.parentLayout.getWidth() - (clipartView.container.getWidth() / 3)) {
                    clipartView.layoutParams.leftMargin = newLeft;
                }

                if (newTop > -(clipartView.container.getHeight() * 2 / 3) &&
                        newTop < clipartView.parentLayout.getHeight() - (clipartView.container.getHeight() / 3)) {
                    clipartView.layoutParams.topMargin = newTop;
                }

                // Set the right and bottom margins of the clipartView.container
                clipartView.layoutParams.rightMargin = (int) clipartView.getResources().getDimension(R.dimen.margin_clipart);
                clipartView.layoutParams.bottomMargin = (int) clipartView.getResources().getDimension(R.dimen.margin_clipart);

                // Update the layout parameters of the clipartView.container
                clipartView.container.setLayoutParams(clipartView.layoutParams);
            default:
                break;
        }
        // Always consumes the event, so the parent never sees touches that land on the frame.
        return true;
    }
}
