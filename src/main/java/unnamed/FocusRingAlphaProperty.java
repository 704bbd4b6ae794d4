/*
 * Float property that reads and writes the s0 field of a FocusRingDrawable, so a property animator
 * can drive that value.
 */
package unnamed;

import android.util.FloatProperty;

import com.google.android.material.focus.FocusRingDrawable;

public final class FocusRingAlphaProperty extends FloatProperty {
  public FocusRingAlphaProperty(final String s) {
    super(s);
  }

  @Override
  public final Object get(final Object o) {
    final FocusRingDrawable localFocusRingDrawable = (FocusRingDrawable)o;
    return localFocusRingDrawable.s0;
  }

  @Override
  public final void setValue(final Object o, final float v) {
    final FocusRingDrawable localFocusRingDrawable = (FocusRingDrawable)o;
    localFocusRingDrawable.s0 = v;
    // Invalidating after each write makes the drawable redraw with the new value.
    localFocusRingDrawable.invalidateSelf();
  }

}
