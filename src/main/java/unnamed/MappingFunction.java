package unnamed;

import android.app.Activity;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.GetCredentialException;

/**
 * R8-merged holder of a screen: the kind says which screen and what it does.
 * Kind 5: OptimizeActivity's refreshTask (the optimize click handler reads the activity back).
 * Kind 9: LoginActivity's Google sign-in callback. Credential Manager calls it on the request's
 * executor: a result goes on to the login through TaskDispatcher kind 24, an error to
 * TaskRunnable kind 2 (error toast), both on the UI thread.
 */
public final class MappingFunction implements CredentialManagerCallback<GetCredentialResponse, GetCredentialException> {
    public final int kind;
    public final Activity activity;

    public MappingFunction(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onResult(GetCredentialResponse response) {
        switch (kind) {
            case 9:
                activity.runOnUiThread(new TaskDispatcher(24, this, response));
                return;
            default:
        }
    }

    @Override
    public final void onError(GetCredentialException error) {
        switch (kind) {
            case 9:
                activity.runOnUiThread(new TaskRunnable(2, this));
                return;
            default:
        }
    }
}
