/*
 * Static helpers that build and throw exceptions so call sites can fail in a single call; several
 * pass checked exceptions such as InterruptedException or RemoteException through rethrow, so they
 * need no throws clause. setLayoutInDisplayCutoutMode is the one helper that throws nothing and
 * only sets a window field.
 */
package unnamed;

import android.os.RemoteException;
import android.view.WindowManager;

public final class ThrowHelper {
    public static void throwInterrupted() {
        try {
            // The checked exception is caught at once and handed to rethrow, which throws it
            // again, so the return after that call is never reached.
            throw new InterruptedException();
        } catch (Throwable throwable) {
            rethrow(throwable);
            return;
        }
    }

    public static void throwLengthTooLarge(int n, int n2) {
        String s = "Length too large: " + n + n2;
        throw new IllegalArgumentException(s);
    }

    public static void throwNullSubfield(int n, Object object) {
        String s = "Source subfield " + n + " is present but null: " + object.toString();
        throw new IllegalStateException(s);
    }

    public static void throwNullSubfieldAt(int n, Object object, int n2) {
        StringBuilder stringBuilder = new StringBuilder(n);
        stringBuilder.append("Source subfield ");
        stringBuilder.append(n2);
        stringBuilder.append(" is present but null: ");
        stringBuilder.append(object);
        String string = stringBuilder.toString();
        throw new IllegalStateException(string);
    }

    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams layoutParams, int n) {
        // The mode is written onto the given params only and takes effect once those params are
        // applied to a window; the field exists from Android API 28 onward.
        layoutParams.layoutInDisplayCutoutMode = n;
    }

    public static void throwIntegerValue(Object object, long n) throws ValueOutOfRangeException {
        String s = "Integer value " + n + object;
        throw new ValueOutOfRangeException(s);
    }

    public static void throwUnsupported(String string) {
        try {
            throw new InvalidProtocolBufferException2(string);
        } catch (Throwable throwable) {
            rethrow(throwable);
            return;
        }
    }

    public static void throwFormatted(String s, Object[] objectArray) {
        // With a malformed pattern, String.format throws its own IllegalFormatException, which is
        // also an IllegalArgumentException.
        throw new IllegalArgumentException(String.format(s, objectArray));
    }

    public static void throwWrapped(Throwable throwable) {
        throw new MapException(22, throwable);
    }

    public static void throwCheckedException() throws ParseFailureException {
        throw new ParseFailureException();
    }

    public static void throwArrayWriteError(int n, int n2) {
        // n is cast to char, so 65 shows up in the message as "A".
        throw new ArrayIndexOutOfBoundsException("Failed writing " + (char)n + " at index " + n2);
    }

    public static void throwMessage(String string) {
        try {
            throw new TransportException(string);
        } catch (Throwable throwable) {
            rethrow(throwable);
            return;
        }
    }

    public static void throwIllegalState(Throwable throwable) {
        throw new IllegalStateException(throwable);
    }

    public static void throwRemoteException() {
        try {
            throw new RemoteException();
        } catch (Throwable throwable) {
            rethrow(throwable);
            return;
        }
    }

    // Throws any throwable without the compiler requiring it to be declared.
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T
    {
        // The cast to T is erased, so nothing is checked at runtime and the original throwable
        // propagates unchanged; no RuntimeException is ever returned.
        throw (T) throwable;
    }
}
