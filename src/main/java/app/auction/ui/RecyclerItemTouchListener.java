/*
 * Turns touches on a RecyclerView into item click and long-press callbacks. The GestureDetector
 * built in the constructor reports a completed single tap by returning true from onTouchEvent, and
 * reports long presses through its own onLongPress. onInterceptTouchEvent hit-tests the child
 * under each event, calls onItemClick with that child's adapter position, and returns false. The
 * RecyclerView and its children therefore still handle every event themselves.
 */
package app.auction.ui;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemTouchListener implements RecyclerView.OnItemTouchListener {
    public GestureDetector gestureDetector;
    public OnItemClickListener listener;

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

        // Find the child view that was touched (perform a hit test)
        View childView = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());

        if (childView != null && listener != null && gestureDetector.onTouchEvent(motionEvent)) {

            // getChildAdapterPosition can return RecyclerView.NO_POSITION, -1, for a child that is
            // being removed, and the listener receives that value unchanged.
            listener.onItemClick(childView, recyclerView.getChildAdapterPosition(childView));
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public RecyclerItemTouchListener(Context context, final RecyclerView recyclerView, final OnItemClickListener listener) {

        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent motionEvent) {
                View childView = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
                if (childView != null && listener != null) {
                    // The long press is hit-tested at the press location, so the item under the
                    // finger when the press was recognised is the one reported.
                    listener.onItemLongClick(childView, recyclerView.getChildAdapterPosition(childView));
                }
            }

            @Override
            public boolean onSingleTapUp(MotionEvent motionEvent) {
                // Returning true only here makes the detector's onTouchEvent report true on the up
                // event that ends a tap, and that result is what triggers onItemClick.
                return true;
            }

        });

    }
}
