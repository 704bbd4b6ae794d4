/*
 * Pending result for one of two sign-in service calls chosen by requestType. executeRequest packs
 * a callback binder and the sign-in options into a parcel and sends it with transaction code 102
 * for type 0 or 103 for any other type. The StatusCallbackStub gets this result to complete, and
 * failures are delivered as the Status itself through setFailedResult.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class SignInPendingResult extends BasePendingResult {
    public final int requestType;

    public SignInPendingResult(CallbackPoster callbackPoster, int i) {
        // Java requires super to come first, so the null checks below run only after the base
        // constructor has received callbackPoster.
        super(callbackPoster);
        this.requestType = i;
        Preconditions.checkNotNull(callbackPoster, "GoogleApiClient must not be null");
        Preconditions.checkNotNull(SignInApis.API, "Api must not be null");
    }

    @Override
    public final ApiResult createFailedResult(Status status) {
        // Both request types use the Status itself as the failed result, so callers receive the
        // failure status directly.
        switch (this.requestType) {
            case 0:
                return status;
            default:
                return status;
        }
    }

    public final void executeRequest(ScopedServiceClient scopedServiceClient) {
        switch (this.requestType) {
            case 0:
                // The client must be a SignInClientImpl whose service is a SignInService, or the
                // casts throw ClassCastException.
                SignInClientImpl client = (SignInClientImpl) scopedServiceClient;
                Object service = client.getService();
                StatusCallbackStub callbacks = new StatusCallbackStub(this, 0);
                GoogleSignInOptions googleSignInOptions = client.signInOptions;
                Parcel parcel = ((SignInService) service).obtainParcel();
                int i = ParcelHelper.MARKER;
                // Parcel data is read back in the order it was written, so swapping the binder and
                // options writes would change what the service receives.
                parcel.writeStrongBinder(callbacks);
                ParcelHelper.writeParcelable(parcel, googleSignInOptions);
                ((SignInService) service).transact(parcel, 102);
                return;
            default:
                SignInClientImpl client2 = (SignInClientImpl) scopedServiceClient;
                Object service2 = client2.getService();
                // The stub gets type 1 in this branch for any nonzero requestType.
                StatusCallbackStub callbacks2 = new StatusCallbackStub(this, 1);
                GoogleSignInOptions googleSignInOptions2 = client2.signInOptions;
                Parcel parcel2 = ((SignInService) service2).obtainParcel();
                int i2 = ParcelHelper.MARKER;
                parcel2.writeStrongBinder(callbacks2);
                ParcelHelper.writeParcelable(parcel2, googleSignInOptions2);
                ((SignInService) service2).transact(parcel2, 103);
                return;
        }
    }

    public final void setFailedResult(Status status) {
        // A success status fails checkState with IllegalStateException, so only real failures
        // become results.
        Preconditions.checkState(!status.isSuccess(), "Failed result must not be success");
        setResult(createFailedResult(status));
    }
}
