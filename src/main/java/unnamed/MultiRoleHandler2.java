/*
 * Serves as a Volley response listener, an activity-result callback and a consent-failure listener
 * at once. The only branch with a visible effect is onResponse for kind 4. There, a maintenance
 * check that is both successful and enabled stores its message in AppConstants, stores its URL and
 * button text when the URL is present, and then posts an EventBundle to the default EventBus. The
 * static helpers build a message and throw, so callers can place them where control must not
 * continue.
 */
package unnamed;

import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.NoSuchElementException;
import java.util.regex.Pattern;

import tr.com.brataro.android.activity.LoginActivity;
import tr.com.brataro.android.activity.MainActivity;
import tr.com.brataro.android.activity.PinCodeActivity;
import tr.com.brataro.android.activity.QrScanActivity;
import tr.com.brataro.android.model.CheckMaintenanceModel;
import tr.com.brataro.android.model.EventBundle;

/**
 * kind selects which callback role does any work; most callbacks ignore other kinds.
 * Kinds 11 (an event encoder), 15 (a provider consumer) and 19 (a component context) and the
 * CodedFailure throw helpers were library code that R8 merged here; nothing in the app uses them,
 * so they stay out.
 */
public final class MultiRoleHandler2 implements com.android.volley.Response.Listener<Object>, ActivityResultCallback<Object>, ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final int kind;

    public MultiRoleHandler2(int kind) {
        this.kind = kind;
    }




    /**
     * Declared void but always throws. The message is prefix followed by the number.
     */
    public static void throwStateWithNumber(int value, String prefix) {
        throw new IllegalStateException(new StringBuilder(prefix).append(value).toString().toString());
    }

    public static void throwState(Object message) {
        // message must be non-null, because calling toString on null throws NullPointerException
        // in place of the intended exception.
        throw new IllegalStateException(message.toString());
    }

    public static void throwStateWithCause(Object first, Object second, Object third, Throwable cause) {
        // The leading empty string turns each argument into text, so a null argument appears as
        // "null".
        String message = "" + first + second + third;
        throw new IllegalStateException(message, cause);
    }

    public static void throwStateWithValue(Object value, String prefix) {
        String message = new StringBuilder(prefix).append(value).toString();
        throw new IllegalStateException(message.toString());
    }


    public static void throwStateWithValues(String prefix, Object first, Object second, Object third, Object fourth) {
        String message = new StringBuilder(prefix).append(first).append(second).append(third).append(fourth).toString();
        throw new IllegalStateException(message.toString());
    }

    public static void throwRuntime(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }

    public static void throwStateFromBuilder(StringBuilder builder, Object value) {
        // The caller's builder is changed before the throw, so the appended value remains in it
        // afterwards.
        builder.append(value);
        String message = builder.toString();
        throw new IllegalStateException(message);
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    /**
     * Builds the same prefix-then-value message as throwStateWithNumber, and throws the same
     * exception type.
     */
    public static void throwStateWithCode(int code, String prefix) {
        String message = new StringBuilder(prefix).append(code).toString();
        throw new IllegalStateException(message.toString());
    }

    public static void throwArgumentWithValue(Object value, String prefix) {
        String message = new StringBuilder(prefix).append(value).toString();
        throw new IllegalArgumentException(message.toString());
    }

    /**
     * The prefix comes first, then first, then second.
     */
    public static void throwStateWithPair(Object first, String prefix, Object second) {
        String message = new StringBuilder(prefix).append(first).append(second).toString();
        throw new IllegalStateException(message.toString());
    }

    public static void throwUnsupported() {
        throw new UnsupportedOperationException();
    }

    public static void throwArgument(Object value, String prefix) {
        String message = new StringBuilder(prefix).append(value).toString();
        throw new IllegalArgumentException(message);
    }

    private final void ignoreValue(Object value) {
    }


    @Override
    public final void onConsentInfoUpdateFailure(FormError status) {
        int tab = MainActivity.TAB_HOME;
    }

    @Override
    public final void onResponse(Object obj) {
        int kind = this.kind;
        // Kinds other than 4 return without any visible effect.
        if (kind != 4) {
            if (kind == 5) {
                int loginState = LoginActivity.NONE;
            } else if (kind == 17) {
                int value = PinCodeActivity.DEFAULT_VALUE;
            }
            return;
        }
        int none = LoginActivity.NONE;
        // Any failure, including a ClassCastException when obj is not a CheckMaintenanceModel, is
        // caught and only printed, so the listener never throws. The print call has its own guard.
        try {
            CheckMaintenanceModel checkMaintenanceModel = (CheckMaintenanceModel) obj;
            checkMaintenanceModel.toString();
            // Both flags must be true, so a disabled or failed check leaves AppConstants and the
            // event bus untouched.
            if (checkMaintenanceModel.isSuccess() && checkMaintenanceModel.isEnabled()) {
                AppConstants.selectedStopName = checkMaintenanceModel.getMessage();
                if (checkMaintenanceModel.getUrl() != null) {
                    AppConstants.selectedRouteName = checkMaintenanceModel.getUrl();
                }
                if (checkMaintenanceModel.getUrl() != null) {
                    AppConstants.selectedStopNote = checkMaintenanceModel.getButtonText();
                }
                Bundle bundle = new Bundle();
                // Subscribers tell this event apart by the action key on the bundle.
                bundle.putString("action", "session-warning-message");
                EventBus.getDefault().post(new EventBundle(bundle));
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        // The firebase-token requests (kinds 5 and 21) are answered through this callback type.
        if (this.kind != 1) {
            onResponse(obj);
            return;
        }
        ActivityResult result = (ActivityResult) obj;
        Pattern pattern = RouteStopMarkers2.LOOSE_COORD_PATTERN;
    }


    public final void onError(Exception exc) {
        int value = QrScanActivity.DEFAULT_VALUE;
    }
}
