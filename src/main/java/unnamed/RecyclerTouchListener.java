/*
 * Feeds a list's touch events into `SwipeDragHelper`, whose fields hold all gesture state: the
 * active pointer (-1 for none), the start point, the velocity tracker and the selected holder.
 * `onInterceptTouchEvent` starts gestures on `ACTION_DOWN` and claims the stream once a holder is
 * selected. `onTouchEvent` then drives moves, auto-scroll and pointer hand-off. A
 * disallow-intercept request drops the selection.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import java.util.ArrayList;

public final class RecyclerTouchListener implements ItemTouchHandler {

   public final SwipeDragHelper helper;


   public RecyclerTouchListener(SwipeDragHelper helper) {
      this.helper = helper;
   }

   @Override
   public final boolean onInterceptTouchEvent(MotionEvent event) {
      SwipeDragHelper helper = this.helper;
      helper.gestureDetector.onTouchEvent(event);
      int actionMasked = event.getActionMasked();
      // `ACTION_DOWN` records the pointer and start point and replaces the velocity tracker, so
      // each gesture measures speed from scratch.
      if(actionMasked == 0) {
         helper.activePointerId = event.getPointerId(0);
         helper.initialTouchX = event.getX();
         helper.initialTouchY = event.getY();
         VelocityTracker tracker = helper.velocityTracker;
         if(tracker != null) {
            tracker.recycle();
         }

         helper.velocityTracker = VelocityTracker.obtain();
         // A touch on a view that is still animating back to rest picks it up mid-flight, but only
         // when nothing is already selected.
         if(helper.selected == null) {
            ArrayList animations = helper.recoverAnimations;
            RecoverAnimation found = null;
            if(!animations.isEmpty()) {
               View child = helper.findChildView(event);

               // The scan runs from the end, so the most recently added animation for the touched
               // child wins.
               for(int i = animations.size() - 1; i >= 0; --i) {
                  RecoverAnimation animation = (RecoverAnimation)animations.get(i);
                  if(animation.viewHolder.itemView == child) {
                     found = animation;
                     break;
                  }
               }
            }

            if(found != null) {
               BaseViewHolder holder = found.viewHolder;
               // Subtracting the animation offset lets the drag continue from where the view is
               // now. A touch at x=200 on a view offset by 50 gives a start of 150, so the delta
               // begins at 50.
               helper.initialTouchX -= found.x;
               helper.initialTouchY -= found.y;
               helper.endRecoverAnimation(holder, true);
               // `clearView` runs only if the view was still waiting for cleanup, which avoids
               // clearing it twice.
               if(helper.pendingCleanup.remove(holder.itemView)) {
                  helper.callback.clearView(helper.recyclerView, holder);
               }

               helper.select(holder, found.actionState);
               helper.updateDelta(helper.selectedFlags, 0, event);
            }
         }
      } else if(actionMasked != 3 && actionMasked != 1) {
         int pointerId = helper.activePointerId;
         // Events other than `ACTION_DOWN`, `ACTION_UP` and `ACTION_CANCEL` may start a swipe, but
         // only while the active pointer is still present in this event.
         if(pointerId != -1) {
            int pointerIndex = event.findPointerIndex(pointerId);
            if(pointerIndex >= 0) {
               helper.selectForSwipe(actionMasked, pointerIndex, event);
            }
         }
      } else {
         // `ACTION_UP` and `ACTION_CANCEL` forget the pointer and end any selection.
         helper.activePointerId = -1;
         helper.select(null, 0);
      }

      VelocityTracker tracker = helper.velocityTracker;
      if(tracker != null) {
         tracker.addMovement(event);
      }

      // The gesture is claimed only once a holder is selected, whether on `ACTION_DOWN` or later
      // by `selectForSwipe`.
      return helper.selected != null;
   }

   @Override
   public final void onRequestDisallowInterceptTouchEvent(boolean disallow) {
      if(disallow) {
         SwipeDragHelper helper = this.helper;
         helper.select(null, 0);
      }
   }

   @Override
   public final void onTouchEvent(MotionEvent event) {
      SwipeDragHelper helper = this.helper;
      // The auto-scroll runnable is read once and used by the move branch below.
      AutoScrollTask scrollTask = helper.scrollRunnable;
      helper.gestureDetector.onTouchEvent(event);
      VelocityTracker tracker = helper.velocityTracker;
      if(tracker != null) {
         tracker.addMovement(event);
      }

      // Events are ignored until `onInterceptTouchEvent` has recorded an active pointer.
      if(helper.activePointerId != -1) {
         int actionMasked = event.getActionMasked();
         int pointerIndex = event.findPointerIndex(helper.activePointerId);
         if(pointerIndex >= 0) {
            helper.selectForSwipe(actionMasked, pointerIndex, event);
         }

         BaseViewHolder selected = helper.selected;
         if(selected != null) {
            switch(actionMasked) {
            case 2:
               if(pointerIndex >= 0) {
                  helper.updateDelta(helper.selectedFlags, pointerIndex, event);
                  helper.moveIfNecessary(selected);
                  // Removing queued runs before running the scroll task immediately keeps a single
                  // scroll pass per move, and `invalidate` redraws the dragged view.
                  helper.recyclerView.removeCallbacks(scrollTask);
                  scrollTask.run();
                  helper.recyclerView.invalidate();
               }
               break;
            case 3:
               // `ACTION_CANCEL` clears the velocity data, then falls through into the `ACTION_UP`
               // branch to end the selection.
               VelocityTracker currentTracker = helper.velocityTracker;
               if(currentTracker != null) {
                  currentTracker.clear();
               }
            case 1:
               helper.select(null, 0);
               helper.activePointerId = -1;
               break;
            // `ACTION_POINTER_UP` matters only when the lifted pointer is the active one.
            case 6:
               int actionIndex = event.getActionIndex();
               if(event.getPointerId(actionIndex) == helper.activePointerId) {
                  // the active pointer went up, so follow the other one
                  byte newIndex;
                  // Lifting the pointer at index 0 hands control to index 1, and lifting any other
                  // index hands it to index 0.
                  if(actionIndex == 0) {
                     newIndex = 1;
                  } else {
                     newIndex = 0;
                  }

                  helper.activePointerId = event.getPointerId(newIndex);
                  helper.updateDelta(helper.selectedFlags, actionIndex, event);
               }
            }

         }
      }
   }
}
