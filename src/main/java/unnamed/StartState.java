/*
 * Pairs a started flag, an AtomicBoolean that begins false, with a callback field that can be
 * reassigned.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class StartState {
  public final AtomicBoolean started = new AtomicBoolean(false);
  public Callback2 callback;
}
