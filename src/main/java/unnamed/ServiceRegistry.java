/*
 * Builds a fixed provider list, created at load time, that holds one PreHandlerExceptionHandler.
 * The handler is passed through IteratorSequence and OnceSequence before SequenceUtils.toList.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

public abstract class ServiceRegistry {
    public static final List PROVIDERS;

    static {
        Iterator it;
        try {
            PreHandlerExceptionHandler exception = new PreHandlerExceptionHandler();
            it = Arrays.asList(exception).iterator();
        } catch (Throwable t) {
            Throwable cause = t;
            String message = t.getMessage();
            Throwable error = cause;
            throw new ServiceConfigurationError(message, error);
        }

        IteratorSequence serviceIterator = new IteratorSequence(1, it);
        PROVIDERS = SequenceUtils.toList(new OnceSequence(serviceIterator));
    }
}
