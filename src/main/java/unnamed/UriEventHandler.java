/*
 * Abstract handlers that each take a Kotlin Continuation: one takes no input, one a Uri, one a Uri
 * plus its input event.
 */
package unnamed;

import android.net.Uri;
import android.view.InputEvent;

import kotlin.coroutines.Continuation;

public abstract class UriEventHandler {
    public abstract Object createFromParams(Continuation continuation);

    public abstract Object handleUri(Uri uri, Continuation continuation);

    public abstract Object handleUriEvent(Uri uri, InputEvent inputEvent, Continuation continuation);
}
