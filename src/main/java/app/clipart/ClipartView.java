/*
 * Builds a movable sticker on a RelativeLayout: touching its body drags it, the scale handle
 * resizes it about its center, the rotate handle turns it, and the delete handle removes it from
 * its parent. Position and size are kept in the shared RelativeLayout.LayoutParams margins and
 * dimensions, while rotation uses the view's own rotation property. Each gesture saves its
 * starting state in shared fields on ACTION_DOWN and works from that state on ACTION_MOVE, so DOWN
 * has to arrive before MOVE. The drag, rotate and delete handlers cast getParent() to
 * RelativeLayout, so the view has to sit inside one.
 */
package app.clipart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mimevo.offlinequranread.holyquran360.sharepost.R;

public class ClipartView extends RelativeLayout {
    public Context context;
    public ImageView clipartView;
    public ImageButton deleteButton, rotateButton, scaleButton;
    public ImageView imageView;
    public RelativeLayout container;
    /**
     * The handlers share these fields and give dragOffsetX and dragOffsetY different meanings:
     * finger minus margin for dragging, the raw touch start for scaling, and the start vector from
     * the center for rotating.
     */
    public int dragOffsetX, dragOffsetY, startTopMargin, startLeftMargin, startHeight, startWidth, centerX, centerY;
    public float startRotation;
    public RelativeLayout.LayoutParams layoutParams;
   public RelativeLayout parentLayout;
    public LayoutInflater inflater;

    public ClipartView(Context context) {

        super(context);
        this.context = context;
        container = this;
        dragOffsetX = 0;
        dragOffsetY = 0;
        centerX = 0;
        centerY = 0;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.photclipartlogo, this, true);
        deleteButton = findViewById(R.id.del);
        rotateButton = findViewById(R.id.rotate);
        scaleButton = findViewById(R.id.sacle);
        imageView = findViewById(R.id.image);
        // The view starts at 350 by 350 pixels. Every later move and resize edits this same
        // LayoutParams object.
        layoutParams = new RelativeLayout.LayoutParams(350, 350);
        container.setLayoutParams(layoutParams);
        clipartView = findViewById(R.id.clipart);
        setOnTouchListener(new View.OnTouchListener() {
            final GestureDetector detector = new GestureDetector(context,
                    new GestureDetector.SimpleOnGestureListener() {


                        @Override
                        public boolean onDoubleTap(MotionEvent e) {
                            return false;
                        }

                    });

            @Override
            public boolean onTouch(View v, MotionEvent e) {
                // Any touch on the body shows the handles again.
                ClipartView.this.deleteButton.setVisibility(View.VISIBLE);
                ClipartView.this.rotateButton.setVisibility(View.VISIBLE);
                ClipartView.this.scaleButton.setVisibility(View.VISIBLE);
                ClipartView.this.imageView.setVisibility(View.VISIBLE);
                ClipartView.this.getId();

                int rawX = (int) e.getRawX();
                int rawY = (int) e.getRawY();
                switch (e.getAction()) {
                    case MotionEvent.ACTION_DOWN: {

                        ClipartView.this.container.invalidate();
                        detector.onTouchEvent(e);
                        ClipartView.this.container.bringToFront();
                        ClipartView.this.container.performClick();
                        // Saves the finger's distance from the view's top-left margin, so the view
                        // moves with the finger instead of snapping its corner to it.
                        ClipartView.this.dragOffsetX = (int) (e.getRawX() - ClipartView.this.layoutParams.leftMargin);
                        ClipartView.this.dragOffsetY = (int) (e.getRawY() - ClipartView.this.layoutParams.topMargin);
                        break;
                    }

                    case MotionEvent.ACTION_MOVE: {
                        // drags the view, keeping at least a third of it inside the parent
                        int newLeft = rawX - dragOffsetX, newTop = rawY - dragOffsetY;

                        ClipartView.this.parentLayout = (RelativeLayout) ClipartView.this.getParent();
                        // For example, with a 300 px wide view in a 1080 px parent, newLeft has to
                        // stay between -200 and 980, so at least 100 px stays inside. A move past
                        // either limit leaves that axis where it was.
                        if (newLeft > -(container.getWidth() * 2 / 3) && newLeft < parentLayout.getWidth() - container.getWidth() / 3)
                            layoutParams.leftMargin = newLeft;
                        if (newTop > -(container.getHeight() * 2 / 3) && newTop < parentLayout.getHeight() - container.getHeight() / 3)
                            layoutParams.topMargin = newTop;
                        // These large negative right and bottom margins stop RelativeLayout from
                        // squeezing the view when its left or top margin pushes it toward the
                        // parent's far edge.
                        layoutParams.rightMargin = -9999999;
                        layoutParams.bottomMargin = -9999999;
                        container.setLayoutParams(layoutParams);
                        break;
                    }
                }
                // Returning true consumes the DOWN event, so the MOVE events for the same gesture
                // reach this listener.
                return true;
            }
        });
        // this method is used for the scalling of sticker on the mobile screen.


        scaleButton.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("NewApi")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int touchX = (int) event.getRawX(), touchY = (int) event.getRawY();
                // Reads the current params again so that a resize starts from the position the
                // drag left.
                layoutParams = (RelativeLayout.LayoutParams) container.getLayoutParams();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        ClipartView.this.container.invalidate();
                        dragOffsetX = touchX;
                        dragOffsetY = touchY;
                        startWidth = container.getWidth();
                        startHeight = container.getHeight();
                        int[] location = new int[2];
                        container.getLocationOnScreen(location);
                        startLeftMargin = layoutParams.leftMargin;
                        startTopMargin = layoutParams.topMargin;
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        int newX = (int) event.getRawX(), newY = (int) event.getRawY();
                        // The drag vector is turned into a length and an angle, and the view's
                        // rotation is then subtracted from the angle. This projects the vector
                        // onto the rotated view's own axes, so dragging along the sticker's edge
                        // resizes it along that edge.
                        float angle = (float) Math.toDegrees(Math.atan2(newY - dragOffsetY, newX - dragOffsetX));
                        if (angle < 0)
                            angle += 360;
                        int draggedDistanceX = newX - dragOffsetX, draggedDistanceY = newY - dragOffsetY;
                        double distance = Math.sqrt((draggedDistanceX * draggedDistanceX) + (draggedDistanceY * draggedDistanceY));
                        int newDistanceX = (int) (distance * Math.cos(Math.toRadians(angle - container.getRotation())));
                        int newDistanceY = (int) (distance * Math.sin(Math.toRadians(angle - container.getRotation())));


                        // Each side grows by the projected distance and the margin moves back by
                        // the same amount, which keeps the center fixed. For example, startWidth
                        // 350 with newDistanceX 50 gives width 450 and leftMargin start minus 50.
                        // Either size stays above 150 px.
                        int newWidth = startWidth + 2 * newDistanceX, newHeight = startHeight + 2 * newDistanceY;
                        if (newWidth > 150) {
                            layoutParams.width = newWidth;
                            layoutParams.leftMargin = startLeftMargin - newDistanceX;
                        }
                        if (newHeight > 150) {
                            layoutParams.height = newHeight;
                            layoutParams.topMargin = startTopMargin - newDistanceY;
                        }
                        container.setLayoutParams(layoutParams);

                        container.performLongClick();

                        break;


                    }
                }
                return true;
            }
        });


        // rotates the view around its center
        rotateButton.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("NewApi")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                layoutParams = (RelativeLayout.LayoutParams) container.getLayoutParams();
                parentLayout = (RelativeLayout) ClipartView.this.getParent();
                int[] parentLocation = new int[2];
                parentLayout.getLocationOnScreen(parentLocation);
                // The touch is changed into parent coordinates so it can be compared with the
                // center, which comes from the margins.
                int touchX = (int) event.getRawX() - parentLocation[0], touchY = (int) event.getRawY() - parentLocation[1];
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        container.invalidate();
                        startRotation = container.getRotation();
                        // The center is the left and top margin plus half the current size, which
                        // is also the point that View rotation turns about.
                        centerX = layoutParams.leftMargin + getWidth() / 2;
                        centerY = layoutParams.topMargin + getHeight() / 2;
                        dragOffsetX = touchX - centerX;
                        // The y axis is flipped so atan2 measures angles counter-clockwise, as in
                        // ordinary math.
                        dragOffsetY = centerY - touchY;
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        int draggedDistanceX = touchX - centerX, draggedDistanceY = centerY - touchY;
                        // The start angle minus the current angle gives clockwise degrees, which
                        // matches setRotation. For example, if the finger starts right of the
                        // center (0°) and moves straight below it (-90°), the result is 90 and the
                        // sticker turns a quarter clockwise.
                        int rotation = (int) (Math.toDegrees(Math.atan2(dragOffsetY, dragOffsetX)) - Math.toDegrees(Math.atan2(draggedDistanceY, draggedDistanceX)));
                        if (rotation < 0){
                             rotation += 360;
                        }
                        // The result is added to the rotation saved at DOWN, so each turn carries
                        // on from where the last one ended, and the modulo keeps it under 360.
                        container.setRotation((startRotation + rotation) % 360);
                        break;
                    }
                }

                return true;
            }
        });






          deleteButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                parentLayout = (RelativeLayout) ClipartView.this.getParent();
                // Clicks the parent before removing this view, so any click handling on the parent
                // runs while the sticker is still attached.
                parentLayout.performClick();
                parentLayout.removeView(container);
            }
        });
        
        
    }
}
