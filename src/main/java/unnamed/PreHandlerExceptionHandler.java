/*
 * Forwards uncaught coroutine errors to the thread's exception pre-handler on Android versions
 * below API 28 and does nothing on newer ones. It is registered under the
 * CoroutineExceptionHandler key, so a coroutine context holding it uses it for that role.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class PreHandlerExceptionHandler extends AbstractCoroutineContextElement implements CoroutineContext.Element {

    /**
     * The value this means not looked up yet; after the first lookup it holds the Method or null,
     * so a failed lookup is not retried.
     */
    private volatile Object preHandler = this;

    public PreHandlerExceptionHandler() {
        super(CoroutineExceptionHandler.Key);
    }

    // Below API 28, looks up the platform's uncaught exception pre-handler once
    // by reflection and forwards the error to it.
    public final void dispatchUncaughtException(Throwable error) throws IllegalAccessException, InvocationTargetException {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            Object object = preHandler;
            Method method = object != this
                    ? (Method) object
                    : null;
            if (object == this) {
                try {
                    method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                    // The method is called with a null receiver, so only a public static method is
                    // kept.
                    if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers())) {
                        method = null;
                    }
                } catch (Throwable ignored) {
                    method = null;
                }
                preHandler = method;
            }
            // Invoked on every dispatch, so the pre-handler in place at that moment is used; if
            // none is returned, the error is not forwarded.
            object = method != null
                    ? method.invoke(null)
                    : null;
            Thread.UncaughtExceptionHandler handler = object instanceof Thread.UncaughtExceptionHandler
                    ? (Thread.UncaughtExceptionHandler) object
                    : null;
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), error);
            }
        }
    }

}
