/*
 * Scrolls a ListPopup's content when clicked, toward whichever arrow is showing, by using the
 * popup's scroller and its configured offsets and durations.
 */
package ui.scroll;

import android.view.View;

public class ScrollClickListener implements View.OnClickListener {
    public final ListPopup owner;
    
    public ScrollClickListener(ListPopup listPopup){
        super();
        owner        = listPopup;
    }
    @Override public void onClick(View view) {
        // The left arrow is checked first. Each scroll starts at the offset and moves back to x =
        // 0.
        if(owner.leftArrow.getVisibility()!= View.GONE) {
            owner.scroller.startScroll(-owner.leftScrollOffset, 0,
            owner.leftScrollOffset, 0, owner.leftDuration);
            // Requests a redraw so the started scroll becomes visible.
            owner.invalidate();
        }
        else if(owner.rightArrow.getVisibility()!=View.GONE){
            owner.scroller.startScroll(owner.rightScrollOffset , 0,
            -owner.rightScrollOffset, 0, owner.rightDuration);
           owner. invalidate();
        }
    }
}
