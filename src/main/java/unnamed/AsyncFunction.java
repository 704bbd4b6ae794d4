/*
 * Maps an input object to a ListenableFuture holding an asynchronously produced result.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public interface AsyncFunction {
    ListenableFuture apply(Object object);
}
