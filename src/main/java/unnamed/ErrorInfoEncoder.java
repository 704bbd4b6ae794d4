/*
 * Encoder that writes an ErrorInfo's error code into an encoder context under one field
 * descriptor, built once at class load.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class ErrorInfoEncoder implements Consumer2 {
    public static final ErrorInfoEncoder INSTANCE = new ErrorInfoEncoder();
    public static final FieldName ERROR_CODE_DESCRIPTOR;

    static {
        HashMap binding = Binding.bind(ApiKeyHolder.class,
                new Factory(1)
        );
        // The descriptor is named errorCode and carries annotations derived from the binding map.
        FieldName ERROR_CODE_DESCRIPTOR2 = new FieldName("errorCode", DialogUtils.annotationsOf(binding));

        ERROR_CODE_DESCRIPTOR = ERROR_CODE_DESCRIPTOR2;
    }

    @Override // unnamed.Consumer2
    public final void accept(Object obj, Object obj2) throws IOException {
        // The item must be an ErrorInfo and the context a Holder2; otherwise the cast throws
        // ClassCastException.
        ErrorInfo errorInfo = (ErrorInfo) obj;
        ((Holder2) obj2).add(ERROR_CODE_DESCRIPTOR, errorInfo.errorCode);
    }
}
