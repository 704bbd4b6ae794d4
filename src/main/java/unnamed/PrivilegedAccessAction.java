/*
 * Shared PrivilegedExceptionAction whose run returns ReflectiveLookup.lookup and lets its
 * IllegalAccessException propagate.
 */
package unnamed;

import java.security.PrivilegedExceptionAction;

public final class PrivilegedAccessAction implements PrivilegedExceptionAction {
  public static final PrivilegedAccessAction INSTANCE = new PrivilegedAccessAction();

  @Override
  public final Object run() throws IllegalAccessException {
    return ReflectiveLookup.lookup();
  }
}
