/*
 * Adapts the platform credential OutcomeReceiver to the app's MappingFunction. A
 * GetCredentialException becomes a CredentialError passed to onFailure. A GetCredentialResponse
 * becomes a CredentialResult wrapping a credential rebuilt from the platform credential's type and
 * data.
 */
package unnamed;

import android.credentials.Credential;
import android.credentials.GetCredentialException;
import android.credentials.GetCredentialResponse;
import android.os.OutcomeReceiver;

public final class CredentialReceiver implements OutcomeReceiver {

    public final MappingFunction callback;

    public CredentialReceiver(MappingFunction callback, CallbackExecutor uiExecutor) {
        this.callback = callback;
    }

    public final void onError(Throwable throwable) {
        // The casts here and in onResult require that only GetCredentialException errors and
        // GetCredentialResponse results reach this receiver.
        GetCredentialException e = (GetCredentialException) throwable;
        CredentialError error = CredentialErrorFactory.create(e.getType(), e.getMessage());
        callback.onFailure(error);
    }

    public final void onResult(Object result) {
        GetCredentialResponse response = (GetCredentialResponse) result;
        Credential platformCredential = response.getCredential();
        Credential2 credential = CredentialFactory.create(platformCredential.getType(), platformCredential.getData());
        CredentialResult credentialResult = new CredentialResult(credential);
        callback.onSuccess(credentialResult);
    }
}
