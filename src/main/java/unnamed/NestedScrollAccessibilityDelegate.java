/*
 * Adjusts how views report themselves to accessibility services, using a mode number fixed at
 * construction. Modes 0 and 2 drop collection info, mode 1 marks the node not scrollable, and mode
 * 3 presents a NestedScrollView as a platform ScrollView with scroll position, range and page
 * actions; any other mode hides the node from the user. Node info calls first let the delegate
 * inherited from the adapter fill the node, then change it. Event and action calls go to the
 * superclass for every mode but 3. Every mode 3 branch casts the view, so in that mode the view
 * must be a NestedScrollView.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

public final class NestedScrollAccessibilityDelegate extends AccessibilityDelegateAdapter {
   /**
    * Read by every callback; only the value 3 changes event and action handling, while other
    * values affect node info alone.
    */
   public final int mode;

   public NestedScrollAccessibilityDelegate(int mode) {
      super();
      this.mode = mode;
   }

   @Override
   public void onInitializeAccessibilityEvent(View view, AccessibilityEvent event) {
      switch(this.mode) {
      case 3:
         super.onInitializeAccessibilityEvent(view, event);
         NestedScrollView scrollView = (NestedScrollView)view;
         // Reporting the platform ScrollView class lets services treat the view as a standard
         // scroll container.
         event.setClassName(ScrollView.class.getName());
         boolean scrollable;
         // Scrollable only when content is taller than the viewport; a range of zero reports a
         // fixed view.
         if(scrollView.getScrollRange() > 0) {
            scrollable = true;
         } else {
            scrollable = false;
         }

         event.setScrollable(scrollable);
         event.setScrollX(scrollView.getScrollX());
         event.setScrollY(scrollView.getScrollY());
         event.setMaxScrollX(scrollView.getScrollX());
         // The vertical maximum is the scroll range, so the reported scrollY runs from 0 up to
         // this value.
         event.setMaxScrollY(scrollView.getScrollRange());
         return;
      default:
         super.onInitializeAccessibilityEvent(view, event);
      }
   }

   @Override
   public final void onInitializeAccessibilityNodeInfo(View view, NodeInfoWrapper nodeInfo) {
      switch(this.mode) {
      case 0:
         AccessibilityNodeInfo info = nodeInfo.info;
         this.delegate.onInitializeAccessibilityNodeInfo(view, info);
         info.setCollectionInfo(null);
         return;
      case 1:
         this.delegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.info);
         nodeInfo.setScrollable(false);
         return;
      case 2:
         AccessibilityNodeInfo listInfo = nodeInfo.info;
         this.delegate.onInitializeAccessibilityNodeInfo(view, listInfo);
         listInfo.setCollectionInfo(null);
         return;
      case 3:
         this.delegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.info);
         NestedScrollView scrollView = (NestedScrollView)view;
         nodeInfo.setClassName(ScrollView.class.getName());
         // A disabled view, or one with nothing to scroll, gets only the class name, with no
         // scroll flag or actions.
         if(scrollView.isEnabled()) {
            int scrollRange = scrollView.getScrollRange();
            if(scrollRange > 0) {
               nodeInfo.setScrollable(true);
               // Backward actions are added only when not at the top, and forward ones only when
               // above the bottom; with range 500 and scrollY 500, only backward and up are added.
               if(scrollView.getScrollY() > 0) {
                  nodeInfo.addAction(NodeAction.SCROLL_BACKWARD);
                  nodeInfo.addAction(NodeAction.SCROLL_UP);
               }

               if(scrollView.getScrollY() < scrollRange) {
                  nodeInfo.addAction(NodeAction.SCROLL_FORWARD);
                  nodeInfo.addAction(NodeAction.SCROLL_DOWN);
                  return;
               }
            }
         }
         break;
      default:
         AccessibilityNodeInfo hiddenInfo = nodeInfo.info;
         this.delegate.onInitializeAccessibilityNodeInfo(view, hiddenInfo);
         // Any mode other than 0 to 3 keeps the delegate's node but hides it from the user.
         hiddenInfo.setVisibleToUser(false);
      }

   }

   @Override
   public boolean performAccessibilityAction(View view, int action, Bundle arguments) {
      switch(this.mode) {
      case 3:
         // The superclass gets the first chance, so only actions it leaves unhandled reach the
         // paging below.
         if(super.performAccessibilityAction(view, action, arguments)) {
            return true;
         }

         NestedScrollView scrollView = (NestedScrollView)view;
         if(scrollView.isEnabled()) {
            int height = scrollView.getHeight();
            Rect visibleRect = new Rect();
            // The visible height is used only for an untransformed view, so a scaled or rotated
            // view falls back to its laid-out height.
            if(scrollView.getMatrix().isIdentity() && scrollView.getGlobalVisibleRect(visibleRect)) {
               height = visibleRect.height();
            }

            // For example, height 1000 with top padding 20 and bottom padding 30 gives a page of
            // 950.
            int viewportHeight = height - scrollView.getPaddingBottom() - scrollView.getPaddingTop();
            if(action == 4096 || action == android.R.id.accessibilityActionScrollDown) {
               // Scroll forward by one viewport, limited to the scroll range.
               int target = Math.min(scrollView.getScrollY() + viewportHeight, scrollView.getScrollRange());
               // At the end of the range the target equals the current offset, so nothing moves
               // and the method falls through to false.
               if(target != scrollView.getScrollY()) {
                  // Passes a horizontal delta back to x 0 and the vertical distance to the target;
                  // scrollY 400 with range 1000 gives target min(1350, 1000) = 1000, a delta of
                  // 600.
                  scrollView.o(0 - scrollView.getScrollX(), target - scrollView.getScrollY(), true);
                  return true;
               }
            } else if(action == 8192 || action == android.R.id.accessibilityActionScrollUp) {
               // Scroll backward by one viewport, not past the top.
               int target = Math.max(scrollView.getScrollY() - viewportHeight, 0);
               if(target != scrollView.getScrollY()) {
                  // Backward from scrollY 400 with page 950 gives target max(-550, 0) = 0, a delta
                  // of -400.
                  scrollView.o(0 - scrollView.getScrollX(), target - scrollView.getScrollY(), true);
                  return true;
               }
            }
         }

         // Reached by a disabled view, by any other action, or by a move that would not change the
         // offset.
         return false;
      default:
         return super.performAccessibilityAction(view, action, arguments);
      }
   }
}
