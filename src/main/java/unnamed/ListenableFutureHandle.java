/*
 * Guava ListenableFuture under its own interface name, adding no methods.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public interface ListenableFutureHandle extends ListenableFuture {
}
