package app.clipart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mimevo.offlinequranread.holyquran360.sharepost.R;
import com.vellerex.textonphotos.app.StrokeTextView;

// a class that extends RelativeLayout for a clipart view in the app
public class TextClipartView extends RelativeLayout {

    // layout inflater instance used to load the XML layout
    public LayoutInflater inflater;

    // margin and size parameters for the clipart view
    public int startLeftMargin;
    public int startTopMargin;

    // context instance used to create this view
    public Context context;

    // this view itself, moved, resized and rotated by the touch handlers
    public RelativeLayout container;

    // layout params instance used to position and size this view
    public RelativeLayout.LayoutParams layoutParams;

    // text view instance that displays the text on this clipart
    public StrokeTextView clipartText;

    // image view instance that displays the image on this clipart
    public ImageView imageView;

    // image buttons to delete, rotate, and resize this clipart view
    public ImageButton deleteButton;
    public ImageButton rotateButton;
    public ImageButton scaleButton;

    // seek bar and text views to adjust the text size of this clipart view
    public SeekBar sizeSeekBar;
    public TextView sizeLabel;
    public TextView sizeValueText;
    public int minTextSize;
    public int textSize;

    // anchor points and center coordinates for the clipart view
    public int anchorX;
    public int anchorY;
    public int centerX;
    public int centerY;

    // start rotation value of the clipart view
    public float startRotation;
    public int width;
    public int height;

    // relative layout instance that is the parent layout of this view
    public RelativeLayout parentLayout;

    /**
     * Builds the clipart frame from the photclipart layout, sizes it from the screen, and wires
     * the seek bar, delete, scale and rotate handlers; the move handler lives in
     * ClipartTouchListener.
     */
    public TextClipartView(Context context) {
        super(context);
        this.context = context;
        // container and this are the same view, so sizing or rotating container acts on this
        // frame.
        container = this;
        this.anchorY = 0;
        this.anchorX = 0;
        this.centerX = 0;
        this.centerY = 0;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.photclipart, this, true);
        this.rotateButton = findViewById(R.id.rotate);
        this.scaleButton = findViewById(R.id.sacle);
        this.deleteButton = findViewById(R.id.del);
        this.imageView = findViewById(R.id.image);
        this.clipartText = findViewById(R.id.clipart);
        this.clipartText.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        this.sizeSeekBar = findViewById(R.id.seekBar);
        this.sizeValueText = findViewById(R.id.seekbarValue);
        this.sizeLabel = findViewById(R.id.textsize);
        // Progress is set to 15 before the max becomes 200; the default max is 100, so 15 fits
        // either way and is not clamped.
        this.sizeSeekBar.setProgress(15);
        this.sizeValueText.setText(String.valueOf(15));
        this.sizeSeekBar.setMax(200);
        this.minTextSize = 15;
        // The seek bar starts hidden and is shown again by any touch on the frame or on the scale
        // button.
        this.sizeSeekBar.setVisibility(GONE);

        // Set an OnSeekBarChangeListener to the SeekBar
        sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Set the visibility of the sizeValue text to VISIBLE
                sizeValueText.setVisibility(View.VISIBLE);

                // Check if the progress is less than minTextSize and set it to minTextSize if true
                if (progress < minTextSize) {
                    // This call runs the listener again with progress 15, which takes the else
                    // branch and applies size 15.
                    seekBar.setProgress(minTextSize);
                    sizeValueText.setText(String.valueOf(minTextSize));
                } else {
                    // Set the textSize to the progress
                    textSize = progress;
                    // The progress is passed straight as the text size, so the seek range 15..200
                    // maps one to one onto text sizes.
                    clipartText.setTextSize(progress);
                    sizeValueText.setText(String.valueOf(progress));
                }

                // Set the visibility of sizeLabel text to VISIBLE
                sizeLabel.setVisibility(View.VISIBLE);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // not used
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // not used
            }
        });

        // Get the display metrics of the device
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        // Set width and height based on screen size
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        // Example: on a 1080 x 1920 screen the frame starts at 900 x 480 pixels (1080 / 1.2 and
        // 1920 / 4).
        int width = (int) (screenWidth / 1.2);
        int height = screenHeight / 4;

        // Set layout parameters for the container
        layoutParams = new RelativeLayout.LayoutParams(width, height);
        container.setLayoutParams(layoutParams);
        this.setOnTouchListener(new ClipartTouchListener(this));
        this.deleteButton.setOnClickListener(new OnClickListener() {

            // Override the onClick method from the OnClickListener interface
            @Override
            public void onClick(View v)
            {
                // Get the parent layout of the container view
                parentLayout = (RelativeLayout) getParent();
                // The parent is clicked before the removal, while this frame is still one of its
                // children.
                parentLayout.performClick();

                // Remove the container from the parent layout
                parentLayout.removeView(container);
            }
        });
        this.scaleButton.setOnTouchListener(new OnTouchListener() {

            @SuppressLint("NewApi")
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Every touch on the scale handle, including the move and up events, shows the
                // size seek bar again.
                sizeSeekBar.setVisibility(View.VISIBLE);

                // Raw screen coordinates are used because the handle itself moves as the frame
                // resizes, which would skew coordinates local to it.
                final int rawX = (int) event.getRawX();
                final int rawY = (int) event.getRawY();


                // Re-read on every event, since the move handler may have replaced the params
                // object between touches.
                layoutParams = (RelativeLayout.LayoutParams) container.getLayoutParams();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        // Redraw the container
                        container.invalidate();

                        // Store the anchor point and dimensions of this view
                        anchorX = rawX;
                        anchorY = rawY;
                        // Qualified with TextClipartView.this because the constructor's local
                        // width and height are in scope here and hold only the initial size.
                        TextClipartView.this.width = container.getWidth();
                        TextClipartView.this.height = container.getHeight();

                        // Get the location of the container
                        int[] location = new int[2];
                        container.getLocationOnScreen(location);

                        // Margins are read at touch down so each move event resizes from the
                        // starting state, not from the result of the last move.
                        startLeftMargin = layoutParams.leftMargin;
                        startTopMargin = layoutParams.topMargin;
                        break;
                    case MotionEvent.ACTION_MOVE:


                        // Calculate the angle of the drag direction
                        float rotationAngle = (float) Math.toDegrees(Math.atan2(rawY - anchorY,
                                rawX - anchorX));
                        if (rotationAngle < 0) {
                            rotationAngle = 360 + rotationAngle;
                        }
                        // Project the drag onto the container's rotated axes
                        int deltaX = rawX - anchorX;
                        int deltaY = rawY - anchorY;
                        double distance = Math.sqrt(deltaX * deltaX + deltaY * deltaY);
                        // Projects the drag onto the rotated frame's own x axis. Example: with the
                        // frame rotated 90 degrees, a drag straight down (angle 90) yields a
                        // deltaX of about the full distance and a deltaX of 0 for a sideways drag.
                        deltaX = (int) (distance * Math.cos(Math.toRadians(rotationAngle - container.getRotation())));
                        // and onto its own y axis, from the same drag length
                        deltaY = (int) (distance * Math.sin(Math.toRadians(rotationAngle - container.getRotation())));

                        // Calculate the new size of the container
                        int newWidth = TextClipartView.this.width + 2 * deltaX;
                        int newHeight = TextClipartView.this.height + 2 * deltaY;
                        // Each axis is applied only while it stays above 150 pixels, so the frame
                        // never shrinks to 150 or less; the two axes are checked on their own.
                        if (newWidth > 150){
                            layoutParams.width = newWidth;
                            // Measured from the touch-down margin, so repeated moves do not add
                            // up.
                            int left = startLeftMargin - deltaX;
                            layoutParams.leftMargin = left;
                        }
                        if (newHeight > 150){
                            layoutParams.height = newHeight;
                            int top = startTopMargin - deltaY;
                            layoutParams.topMargin = top;
                        }
                        container.setLayoutParams(layoutParams);
                        container.performLongClick();
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                }
                // Returning true keeps the move and up events of this gesture coming to the
                // handle.
                return true;


            }
        });

        rotateButton.setOnTouchListener(new OnTouchListener() {
            @SuppressLint("NewApi")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touch points are turned into parent coordinates so they can be compared with the
                // margins, which are parent based too.
                layoutParams = (RelativeLayout.LayoutParams) container.getLayoutParams();
                parentLayout = (RelativeLayout) getParent();

                int[] location = new int[2];
                parentLayout.getLocationOnScreen(location);
                int parentLeft = location[0];
                int parentTop = location[1];

                // Subtracting the parent's screen origin turns raw coordinates into the same frame
                // as the margins.
                int touchX = (int) event.getRawX() - parentLeft;
                int touchY = (int) event.getRawY() - parentTop;

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Redraw the container and store its current rotation
                        container.invalidate();

                        startRotation = container.getRotation();

                        // The centre comes from the margins plus half the current size, so it
                        // assumes the frame is placed only through leftMargin and topMargin.
                        centerX = layoutParams.leftMargin + getWidth() / 2;

                        // Calculate the center of the container
                        centerY = layoutParams.topMargin + getHeight() / 2;

                        // Calculate the anchor point
                        anchorX = touchX - centerX;
                        // The y term is flipped (centre minus touch) so atan2 works in the usual
                        // upward-positive sense, unlike screen y which grows downward.
                        anchorY = centerY - touchY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int vectorX = anchorX;
                        int vectorY = anchorY;

                        // Calculate the rotation angle between the anchor point and the touch point
                        double startAngle = Math.atan2(vectorY, vectorX);
                        double endAngle = Math.atan2(centerY - touchY, touchX - centerX);
                        // Start minus end angle gives a clockwise turn, which matches the sign of
                        // View.setRotation. Example: a start at 0 degrees and a drag to 90 degrees
                        // above it gives -90, stored as 270.
                        int rotationAngle = (int) (Math.toDegrees(startAngle) - Math.toDegrees(endAngle));

                        // Normalize a negative rotation angle
                        if (rotationAngle < 0) {
                            rotationAngle += 360;
                        }

                        // Calculate the new rotation angle of the container
                        float rotation = (startRotation + rotationAngle) % 360;

                        // Set the rotation angle of the container
                        container.setRotation(rotation);
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                }
                // Consuming the down event is what keeps the move events coming to the rotate
                // handle.
                return true;
            }
        });

    }
}
