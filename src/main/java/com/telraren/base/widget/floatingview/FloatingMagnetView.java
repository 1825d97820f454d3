/*
 * Touch-driven floating container. ACTION_DOWN records the finger's raw position and the view's
 * own position. ACTION_MOVE shifts the view by the finger's offset once that offset exceeds the
 * touch slop, clamped inside the parent. ACTION_UP either animates the view to the nearer side
 * edge after a drag or, with no drag, routes through performClick to the listener. A cancelled
 * drag also snaps to the edge.
 */
package com.telraren.base.widget.floatingview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Draggable floating window that snaps to the left or right edge on release. A tap calls
 * MagnetViewListener.onClick.
 */
public class FloatingMagnetView extends FrameLayout {

    /**
     * Gap in dp kept between the snapped view and the parent's side edge.
     */
    private static final int MARGIN_EDGE_DP = 13;

    private MagnetViewListener mMagnetViewListener;
    /**
     * Distance in pixels a finger must travel before the gesture counts as a drag rather than a
     * tap.
     */
    private final int mTouchSlop;
    /**
     * Raw screen coordinates of the down event; offsets are measured from here, so the view's own
     * movement does not skew them.
     */
    private float mDownRawX;
    private float mDownRawY;
    /**
     * The view's position at the down event; the drag offset is added to it.
     */
    private float mStartX;
    private float mStartY;
    /**
     * Set once the slop is exceeded in this gesture and reset on the next down.
     */
    private boolean mMoved;

    public FloatingMagnetView(Context context) {
        this(context, null);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    public void setMagnetViewListener(MagnetViewListener magnetViewListener) {
        mMagnetViewListener = magnetViewListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownRawX = event.getRawX();
                mDownRawY = event.getRawY();
                mStartX = getX();
                mStartY = getY();
                mMoved = false;
                // Stops any running snap animation so it does not fight the new drag.
                animate().cancel();
                // Consuming the down event is what makes the following move and up events arrive
                // here.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - mDownRawX;
                float dy = event.getRawY() - mDownRawY;
                // Math.hypot gives the straight-line distance; for example, dx 6 and dy 8 make 10
                // px.
                if (!mMoved && Math.hypot(dx, dy) > mTouchSlop) {
                    mMoved = true;
                }
                if (mMoved) {
                    View parent = (View) getParent();
                    float x = mStartX + dx;
                    float y = mStartY + dy;
                    if (parent != null) {
                        // Keeps the view fully inside the parent; for example, with a parent 1080
                        // wide and a view 200 wide, x stays within 0..880.
                        x = Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
                        y = Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
                    }
                    setX(x);
                    setY(y);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mMoved) {
                    moveToEdge();
                } else {
                    // Without a drag the touch is a tap, which goes through the standard
                    // performClick path.
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mMoved) {
                    moveToEdge();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (mMagnetViewListener != null) {
            mMagnetViewListener.onClick(this);
            // When a listener is set, the click reports as handled whatever the superclass
            // returned.
            return true;
        }
        return handled;
    }

    /** Snaps to the nearer side. */
    public void moveToEdge() {
        View parent = (View) getParent();
        if (parent == null) {
            return;
        }
        float margin = MARGIN_EDGE_DP * getResources().getDisplayMetrics().density;
        // Compares the view's center with the parent's center; in a 1080-wide parent, a 200-wide
        // view at x 300 has its center at 400, which is below 540, so it goes left.
        boolean left = getX() + getWidth() / 2f < parent.getWidth() / 2f;
        // The right-side target leaves the margin between the view's right edge and the parent's
        // edge; only x animates, so y stays where the drag ended.
        float targetX = left ? margin : parent.getWidth() - getWidth() - margin;
        animate().x(targetX).setDuration(200).start();
    }

    /**
     * Package-private hook that reports this view's removal to the listener, if one is set.
     */
    void onRemove() {
        if (mMagnetViewListener != null) {
            mMagnetViewListener.onRemove(this);
        }
    }
}
