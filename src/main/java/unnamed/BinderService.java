/*
 * Marker interface for Android binder interfaces; it adds no methods of its own.
 */
package unnamed;

import android.os.IInterface;

public interface BinderService extends IInterface {}
