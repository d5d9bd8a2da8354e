/*
 * A RecyclerView that takes over a touch gesture only once the finger has moved past the touch
 * slop, mainly along an axis the layout manager can scroll, leaving cross-axis or diagonal moves
 * to child views. Down and pointer-down events record the tracked pointer and its rounded
 * position. Move events measure the distance from that position and decide whether to intercept.
 * Other events go to the base class. touchSlop is kept in step with the base class through
 * setScrollingTouchSlop.
 */
package com.oplus.aod.view.aod;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.COUIRecyclerView;

public class GestureRecyclerView extends COUIRecyclerView {
    private int activePointerId;
    private int lastTouchX;
    private int lastTouchY;
    private int touchSlop;

    public GestureRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchSlop();
    }

    private void initTouchSlop() {
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int x;
        int y;
        // whether the layout manager allows horizontal/vertical scrolling
        boolean layoutScrollsHorizontally = getLayoutManager().canScrollHorizontally();
        boolean layoutScrollsVertically = getLayoutManager().canScrollVertically();
        boolean canScrollHorizontally;
        boolean canScrollVertically;
        // The masked codes are 0 down, 1 up, 2 move, 3 cancel, 4 outside and 5 pointer down. A
        // layout manager must already be set, since it is read above for every event.
        int action = event.getActionMasked();
        int actionIndex = event.getActionIndex();
        switch (action) {
            case 0:
                activePointerId = event.getPointerId(0);
                // Adding 0.5 before the cast rounds a positive coordinate to the nearest pixel.
                lastTouchX = (int) (event.getX() + 0.5f);
                lastTouchY = (int) (event.getY() + 0.5f);
                // Scroll state 2 is settling: while a fling runs, the down is neither passed to
                // the base class nor intercepted.
                if (getScrollState() != 2) {
                    return super.onInterceptTouchEvent(event);
                }
                return false;
            case 1:
            case 3:
            case 4:
            default:
                return super.onInterceptTouchEvent(event);
            case 2:
                int index = event.findPointerIndex(activePointerId);
                if (index < 0) {
                    return false;
                }
                x = (int) (event.getX(index) + 0.5f);
                y = (int) (event.getY(index) + 0.5f);
                // lastTouch is not updated on moves, so dx and dy are the total travel since the
                // down. With touchSlop 8 on a horizontal layout, dx 20 and dy 5 can intercept if
                // the base class agrees, while dx 20 and dy 25 does not.
                int dx = x - lastTouchX;
                int dy = y - lastTouchY;
                boolean scrolling = false;
                // State 1 is dragging; once a drag is under way, the base class decides alone.
                if (getScrollState() != 1) {
                    // Only intercept a move that goes mainly along an axis the layout allows
                    canScrollHorizontally = layoutScrollsHorizontally && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy);
                    canScrollVertically = layoutScrollsVertically && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx);
                    if ((canScrollVertically || canScrollHorizontally) && super.onInterceptTouchEvent(event)) {
                        scrolling = true;
                    }
                    return scrolling;
                }
                return super.onInterceptTouchEvent(event);
            case 5:
                // The new finger becomes the tracked pointer, and the travel origin restarts at
                // its position.
                activePointerId = event.getPointerId(actionIndex);
                lastTouchX = (int) (event.getX(actionIndex) + 0.5f);
                lastTouchY = (int) (event.getY(actionIndex) + 0.5f);
                return super.onInterceptTouchEvent(event);
        }
    }

    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        ViewConfiguration vc = ViewConfiguration.get(getContext());
        switch (slopConstant) {
            // Only the two known constants change touchSlop; any other value leaves it unchanged
            // but is still passed on to the base class.
            case TOUCH_SLOP_DEFAULT:
                touchSlop = vc.getScaledTouchSlop();
                break;
            case TOUCH_SLOP_PAGING:
                touchSlop = vc.getScaledPagingTouchSlop();
                break;
        }
        super.setScrollingTouchSlop(slopConstant);
    }
}
