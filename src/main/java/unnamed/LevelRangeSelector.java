/*
 * Picks the PathSegment whose range [b(), a()) holds a given level from an ordered list, and
 * caches it as current. shouldUpdate reselects only when a frame leaves the cached range, and
 * updateLevel reports whether the (current, level) pair is unchanged since its last call. The
 * list-reading methods treat source as that list and current as a PathSegment, as the list
 * constructor sets them. The Context constructor instead stores the ActivityManager in current and
 * an ItemListConsumer in previous.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public final class LevelRangeSelector implements fm {
  public final Object source;
  public Object current;
  public Object previous;
  public float level;

  public LevelRangeSelector(final List ranges) {
    this.previous= null;
    this.level= -1.0f;
    this.source= ranges;
    // current is still null during this call, so no segment is skipped as already current.
    this.current= this.selectRange(0.0f);
  }
    public LevelRangeSelector(final Context context)
    {
        this.level= 1.0f;
        this.source= context;
        this.current= (ActivityManager)context.getSystemService("activity");
        this.previous= new ItemListConsumer(10,context.getResources().getDisplayMetrics());
        // Low-RAM devices start at level 0 instead of 1.
        if(((ActivityManager)this.current).isLowRamDevice())
        {
            this.level= 0.0f;
        }
    }

  public PathSegment selectRange(final float level) {
    final List list= (List)this.source;
    // The list must be non-empty. Any level at or above the last segment's start returns the last
    // segment, even past its a().
    final PathSegment pathSegment= (PathSegment)list.get(list.size() - 1);
    if(level >= pathSegment.b())
    {
      return pathSegment;
    }
    // Index 0 is never range-checked; it is the fallback for every unmatched level. With [0,0.3),
    // [0.3,0.7), [0.7,1]: 0.5 matches index 1, 0.8 the last, and 0.1 falls to index 0.
    for (int i= list.size() - 2; i >= 1; --i)
    {
      final PathSegment pathSegment2= (PathSegment)list.get(i);
      if((PathSegment)this.current != pathSegment2 && level >= pathSegment2.b() && level < pathSegment2.a())
      {
        return pathSegment2;
      }
    }
    return (PathSegment)list.get(0);
  }

  @Override
  public boolean shouldUpdate(final float frame)
  {
    if(frame >= ((PathSegment)this.current).b() && frame < ((PathSegment)this.current).a())
    {
      return !((PathSegment)this.current).c();
    }
    this.current= this.selectRange(frame);
    return true;
  }

  @Override
  public PathSegment getCurrent()
  {
    return (PathSegment)this.current;
  }

  @Override
  public float getMin() {
    final List list= (List)this.source;
    return ((PathSegment)list.get(0)).b();
  }

  @Override
  public float getMax() {
    final List list= (List)this.source;
    return ((PathSegment)list.get(list.size() - 1)).a();
  }

  @Override
  public boolean isEmpty() {
    return false;
  }

  @Override
  public boolean updateLevel(final float level) {
    // Returns false and records the pair whenever current or level differs from the last call.
    // previous starts null and level -1 in the list constructor, so the first call with a non-null
    // current returns false.
    if(this.previous != this.current || this.level != level)
    {
      this.previous= this.current;
      this.level= level;
      return false;
    }
    return true;
  }
}
