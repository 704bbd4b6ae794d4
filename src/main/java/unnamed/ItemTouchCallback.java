/*
 * Base for a RecyclerView drag-and-swipe callback. Subclasses supply the movement and direction
 * flags and the item serialization methods. This class lifts a dragged item above its siblings,
 * converts direction flags, computes edge auto-scroll steps and adjusts scrolling after a drop.
 * setItemTranslation and clearView share a view tag that holds the item's original elevation, so
 * clearView must follow a drag to undo the lift. cachedSize is -1 until interpolateScrollDistance
 * loads it from a dimension resource. Two unrelated static helpers build a four-character code and
 * delete a database file.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;
import java.util.WeakHashMap;

public abstract class ItemTouchCallback {
   public static final PresetInterpolator DRAG_INTERPOLATOR = new PresetInterpolator(1);
   public static final PresetInterpolator SCROLL_INTERPOLATOR = new PresetInterpolator(0);
   public int cachedSize;
   public final int type;

   public ItemTouchCallback() {
      this.type = 0;
      this.cachedSize = -1;
   }

   public ItemTouchCallback(int cachedSize, int type) {
      this.type = type;
      this.cachedSize = cachedSize;
   }

   /**
    * Takes the four bytes of value from most to least significant and emits each as one char, so
    * 0x41424344 gives "ABCD". Every single-char string has length 1, so sumCapacity receives four
    * ones.
    */
   public static String fourCharsToString(int value) {
      char first = (char)(value >> 24 & 255);
      int firstLength = String.valueOf(first).length();
      char second = (char)(value >> 16 & 255);
      int secondLength = String.valueOf(second).length();
      char third = (char)(value >> 8 & 255);
      int thirdLength = String.valueOf(third).length();
      char fourth = (char)(value & 255);
      int fourthLength = String.valueOf(fourth).length();
      StringBuilder builder = new StringBuilder(DialogUtils.sumCapacity(firstLength, secondLength, thirdLength, fourthLength));
      builder.append(first);
      builder.append(second);
      builder.append(third);
      builder.append(fourth);
      return builder.toString();
   }

   public static void setItemTranslation(RecyclerView recyclerView, BaseViewHolder holder, float dX, float dY, boolean isActive) {
      View itemView = holder.itemView;
      // Lift the active view above all its siblings and keep its original elevation in a tag
      if(isActive && itemView.getTag(2131362454) == null) {
         WeakHashMap cache = ViewTagHelper.cache;
         Float originalElevation = Float.valueOf(itemView.getElevation());
         int childCount = recyclerView.getChildCount();
         float maxElevation = 0.0F;

         for(int index = 0; index < childCount; ++index) {
            View child = recyclerView.getChildAt(index);
            if(child != itemView) {
               WeakHashMap childCache = ViewTagHelper.cache;
               float elevation = child.getElevation();
               if(elevation > maxElevation) {
                  maxElevation = elevation;
               }
            }
         }

         // Sibling elevations of 2 and 4 put this view at 5, and with no other children it goes to
         // 1.
         itemView.setElevation(maxElevation + 1.0F);
         itemView.setTag(2131362454, originalElevation);
      }

      itemView.setTranslationX(dX);
      itemView.setTranslationY(dY);
   }

   public static void deleteDatabaseFile(String path) {
      // SQLite's special ":memory:" name, in any letter case, has no file to delete.
      if(!path.equalsIgnoreCase(":memory:")) {
         // Skip leading and trailing characters up to the space character to detect a blank name
         int end = path.length() - 1;
         int start = 0;
         boolean startFound = false;

         // Once start stops on a non-blank char, the loop moves end back instead. An all-blank
         // path like "  " ends with start 2 and end 1, which is an empty range.
         while(start <= end) {
            boolean isBlank = Equality.compare(path.charAt(!startFound ? start : end), 32) <= 0;
            if(!startFound) {
               if(!isBlank) {
                  startFound = true;
               } else {
                  ++start;
               }
               continue;
            }

            if(!isBlank) {
               break;
            }

            --end;
         }

         // Only the trimmed range decides the return; the untrimmed path is what gets deleted, and
         // any failure there is ignored.
         if(path.subSequence(start, end + 1).toString().length() == 0) {
            return;
         }

         try {
            SQLiteDatabase.deleteDatabase(new File(path));
         } catch (Exception ignored) {
         }
      }

   }

   /**
    * Moves the bits of flags selected by mask 789516 and leaves all other bits as they are; flags
    * with none of those bits come back unchanged. With layoutDirection 0, each selected bit moves
    * up two places. Otherwise it moves up one, bits that then fall outside the mask are kept
    * there, and those still inside move up two more.
    */
   public static int toAbsoluteFlags(int flags, int layoutDirection) {
      int masked = flags & 789516;
      if(masked == 0) {
         return flags;
      } else {
         int result = flags & ~masked;
         int shifted;
         if(layoutDirection == 0) {
            shifted = masked << 2;
         } else {
            int half = masked << 1;
            result |= ~789516 & half;
            shifted = (half & 789516) << 2;
         }

         return result | shifted;
      }
   }

   /**
    * Counterpart that uses mask 3158064 and right shifts. Direction 0 moves each selected bit down
    * two. Otherwise each moves down one, bits that leave the mask stay there, and the rest move
    * down two more.
    */
   public static int toRelativeFlags(int flags, int layoutDirection) {
      int masked = flags & 3158064;
      if(masked == 0) {
         return flags;
      } else {
         int result = flags & ~masked;
         int shifted;
         if(layoutDirection == 0) {
            shifted = masked >> 2;
         } else {
            int half = masked >> 1;
            result |= ~3158064 & half;
            shifted = (half & 3158064) >> 2;
         }

         return result | shifted;
      }
   }

   public boolean canDropOver(BaseViewHolder holder) {
      return true;
   }

   /**
    * Restores the elevation saved by setItemTranslation when the tag holds a Float. It then clears
    * the tag and both translations so the next drag starts fresh.
    */
   public void clearView(RecyclerView recyclerView, BaseViewHolder holder) {
      View itemView = holder.itemView;
      Object tag = itemView.getTag(2131362454);
      if(tag instanceof Float) {
         float elevation = ((Float)tag).floatValue();
         WeakHashMap cache = ViewTagHelper.cache;
         itemView.setElevation(elevation);
      }

      itemView.setTag(2131362454, (Object)null);
      itemView.setTranslationX(0.0F);
      itemView.setTranslationY(0.0F);
   }

   public abstract void copyItems(BaseViewHolder source, BaseViewHolder target);

   public abstract int getDragDirs();

   public abstract int getMaxDrag();

   public abstract int getMaxSwipe();

   public abstract int getMovementFlags(BaseViewHolder holder);

   public abstract int getRepeatCount();

   public abstract int getSwipeDirs();

   /**
    * Builds a scroll step from how far the item is out of bounds and how long the drag has lasted.
    * For example, viewSize 100, outOfBounds 50 and elapsedTime 1000 give a distance ratio of 0.5
    * for DRAG_INTERPOLATOR, which is scaled by the positive direction and cachedSize. The same
    * values give a time ratio of 0.5 for SCROLL_INTERPOLATOR, and after 2000 ms the time ratio
    * stays at 1.
    */
   public int interpolateScrollDistance(RecyclerView recyclerView, int viewSize, int outOfBounds, long elapsedTime) {
      if(this.cachedSize == -1) {
         this.cachedSize = recyclerView.getResources().getDimensionPixelSize(2131165373);
      }

      int maxScroll = this.cachedSize;
      int absOutOfBounds = Math.abs(outOfBounds);
      int direction = (int)Math.signum((float)outOfBounds);
      float outOfBoundsRatio = Math.min(1.0F, (float)absOutOfBounds * 1.0F / (float)viewSize);
      int cappedScroll = (int)(DRAG_INTERPOLATOR.getInterpolation(outOfBoundsRatio) * (float)(direction * maxScroll));
      float timeRatio;
      if(elapsedTime <= 2000L) {
         timeRatio = (float)elapsedTime / 2000.0F;
      } else {
         timeRatio = 1.0F;
      }

      float scroll = (float)cappedScroll;
      int value = (int)(SCROLL_INTERPOLATOR.getInterpolation(timeRatio) * scroll);
      // A step that truncates to zero becomes 1 when outOfBounds is positive and -1 otherwise,
      // including when outOfBounds is 0, so the result is never 0.
      if (value == 0) {
         if (outOfBounds > 0) {
            return 1;
         }

         return -1;
      } else {
         return value;
      }
   }

   /**
    * For a LinearLayoutWrapper, direction is 1 when the dragged view's position is before the
    * target's and -1 otherwise. g1 then gets the target position and an offset chosen by manager.u
    * and that direction. Other layouts call i0 with toPosition once for each edge check that
    * passes, so i0 can run several times.
    */
   public void onChildDrop(RecyclerView recyclerView, BaseViewHolder holder, int fromPosition, BaseViewHolder target, int toPosition, int x, int y) {
      View targetView = target.itemView;
      LayoutManager layoutManager = recyclerView.getLayoutManager();
      if(layoutManager instanceof LinearLayoutWrapper) {
         LinearLayoutManager manager = (LinearLayoutManager)((LinearLayoutWrapper)layoutManager);
         View draggedView = holder.itemView;
         manager.c("Cannot drop a view during a scroll or layout calculation");
         manager.N0();
         manager.e1();
         int draggedPosition = LayoutManager.K(draggedView);
         int targetPosition = LayoutManager.K(targetView);
         int direction;
         if(draggedPosition < targetPosition) {
            direction = 1;
         } else {
            direction = -1;
         }

         boolean reverseLayout = manager.u;
         LayoutOrientationHelper helper = manager.r;
         if(reverseLayout) {
            int offset;
            if(direction == 1) {
               int endAfterPadding = helper.g();
               int targetStart = manager.r.e(targetView);
               offset = endAfterPadding - (manager.r.c(draggedView) + targetStart);
            } else {
               offset = helper.g();
               offset -= manager.r.b(targetView);
            }

            manager.g1(targetPosition, offset);
         } else if(direction == -1) {
            manager.g1(targetPosition, helper.e(targetView));
         } else {
            int targetEnd = helper.b(targetView);
            int draggedSize = manager.r.c(draggedView);
            manager.g1(targetPosition, targetEnd - draggedSize);
         }
      } else {
         if(layoutManager.d()) {
            if(LayoutManager.A(targetView) <= recyclerView.getPaddingLeft()) {
               recyclerView.i0(toPosition);
            }

            if(LayoutManager.D(targetView) >= recyclerView.getWidth() - recyclerView.getPaddingRight()) {
               recyclerView.i0(toPosition);
            }
         }

         if(layoutManager.e()) {
            if(LayoutManager.E(targetView) <= recyclerView.getPaddingTop()) {
               recyclerView.i0(toPosition);
            }

            if(LayoutManager.y(targetView) >= recyclerView.getHeight() - recyclerView.getPaddingBottom()) {
               recyclerView.i0(toPosition);
            }
         }
      }

   }

   public void onSerialize(SerialStream stream) {
   }

   public abstract void readItem(SerialStream stream) throws IOException;

   public abstract void readItemRange(SerialStream stream, int start, int end) throws IOException;

   @Override
   public String toString() {
      switch(this.type) {
      case 3:
         return fourCharsToString(this.cachedSize);
      default:
         return super.toString();
      }
   }

   public abstract void writeItem(SerialStream stream) throws IOException;

   public abstract void writeItemRange(SerialStream stream, int start, int end) throws IOException;
}
