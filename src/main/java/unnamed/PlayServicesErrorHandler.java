/*
 * A message handler that, on message 1, checks Play services availability against
 * ServicesVersion.REQUIRED. When the result is resolvable, it posts an error notification carrying
 * a PendingIntent to the resolution screen.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;

public final class PlayServicesErrorHandler extends BaseLooperHandler {
    public final ServicesAvailability apiAvailability;
    public final Context appContext;

    public PlayServicesErrorHandler(ServicesAvailability apiAvailability, Context context) {
        // Falls back to the main looper when the constructing thread has none, so the handler can
        // be created from any thread.
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper(), 0);
        this.apiAvailability = apiAvailability;
        // Keeps only the application context, so the handler holds no Activity.
        this.appContext = context.getApplicationContext();
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        PendingIntent pendingIntent;
        int i = message.what;
        // Any message other than 1 does nothing.
        if (i != 1) {
            int length = String.valueOf(i).length();
            new StringBuilder(length + 39);
            return;
        }
        int i2 = ServicesVersion.REQUIRED;
        ServicesAvailability availability = this.apiAvailability;
        Context context = this.appContext;
        int c = availability.checkAvailability(context, i2);
        if (availability.isResolvable(c)) {
            Intent b = availability.getResolutionIntent(c, context, "");
            // With no resolution intent, the notification is still shown, just without a
            // PendingIntent.
            if (b == null) {
                pendingIntent = null;
            } else {
                pendingIntent = PendingIntent.getActivity(context, 0, b, 201326592);
            }
            availability.showErrorNotification(context, c, pendingIntent);
        }
    }
}
