/*
 * Lays a content container under two arrow views pinned to its start and end edges, each 24
 * density-independent pixels square. Arrow clicks go to a ScrollClickListener holding this strip,
 * and computeScroll moves only the container's content, so the arrows stay where they are.
 */
package ui.scroll;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Scroller;

/**
 * A strip that holds a popup's content between a left and a right arrow. An arrow click starts a
 * short scroll of the content, which computeScroll plays back frame by frame.
 */
public class ListPopup extends FrameLayout {
    public final FrameLayout container;
    public View popupView;
    public final ImageView leftArrow, rightArrow;
    public final Scroller scroller;
    public int leftScrollOffset, rightScrollOffset;
    public int leftDuration = 250, rightDuration = 250;

    public ListPopup(Context context) {
        super(context);
        scroller = new Scroller(context);
        container = new FrameLayout(context);
        addView(container);
        // At density 2 this is 48 pixels, and both scroll offsets start at the same size.
        int arrowSize = (int) (24 * getResources().getDisplayMetrics().density);
        leftScrollOffset = arrowSize;
        rightScrollOffset = arrowSize;
        // Added after the container, so each arrow draws above the content.
        leftArrow = addArrow(arrowSize, Gravity.START | Gravity.CENTER_VERTICAL, 0xFF424242);
        rightArrow = addArrow(arrowSize, Gravity.END | Gravity.CENTER_VERTICAL, 0xFF757575);
    }

    private ImageView addArrow(int size, int gravity, int color) {
        ImageView arrow = new ImageView(getContext());
        arrow.setBackgroundColor(color);
        arrow.setOnClickListener(new ScrollClickListener(this));
        addView(arrow, new LayoutParams(size, size, gravity));
        return arrow;
    }

    @Override
    public void computeScroll() {
        // While the Scroller still runs, postInvalidate asks for another frame and this runs
        // again; once it stops, the content rests at its last position.
        if (scroller.computeScrollOffset()) {
            container.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }
}
