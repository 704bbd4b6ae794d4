/*
 * Binder stub registered under the IModuleInstallCallbacks descriptor that routes incoming calls
 * by transaction code. Codes 1 to 3 read a Status and a response parcelable, and code 4 reads only
 * a Status. The callbackType given at construction decides which code an instance accepts. Type 0
 * handles availability replies and type 1 handles install replies, and both pass the status and
 * response to the stored callback through eza.b.
 */
package unnamed;

import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;

public final class ModuleInstallCallbackStub extends e34 implements IInterface {
    public final int callbackType;
    public final yi3 callback;

    public ModuleInstallCallbackStub(ro1 client, yi3 source, int i) {
        super("com.google.android.gms.common.moduleinstall.internal.IModuleInstallCallbacks", 0);
        this.callbackType = i;
        this.callback = source;
    }

    @Override
    public final boolean B0(int i, Parcel parcel, Parcel parcel2) {
        // Code 1 carries a ModuleAvailabilityResponse and is accepted only when callbackType is 0.
        // Any other type throws UnsupportedOperationException after the parcel has been read.
        if (i == 1) {
            Status status = (Status) n34.a(parcel, Status.CREATOR);
            ModuleAvailabilityResponse moduleAvailabilityResponse = (ModuleAvailabilityResponse) n34.a(parcel, ModuleAvailabilityResponse.CREATOR);
            n34.c(parcel);
            switch (this.callbackType) {
                case 0:
                    eza.b(status, moduleAvailabilityResponse, this.callback);
                    return true;
                default:
                    throw new UnsupportedOperationException();
            }
        } else if (i == 2) {
            Status status2 = (Status) n34.a(parcel, Status.CREATOR);
            ModuleInstallResponse moduleInstallResponse = (ModuleInstallResponse) n34.a(parcel, ModuleInstallResponse.CREATOR);
            n34.c(parcel);
            // Code 2 carries a ModuleInstallResponse and follows the same pattern, but only for
            // callbackType 1.
            switch (this.callbackType) {
                case 1:
                    eza.b(status2, moduleInstallResponse, this.callback);
                    return true;
                default:
                    throw new UnsupportedOperationException();
            }
        } else if (i == 3) {
            Status status3 = (Status) n34.a(parcel, Status.CREATOR);
            ModuleInstallIntentResponse moduleInstallIntentResponse = (ModuleInstallIntentResponse) n34.a(parcel, ModuleInstallIntentResponse.CREATOR);
            n34.c(parcel);
            or1.s();
            return false;
        } else if (i != 4) {
            return false;
        } else {
            Status status4 = (Status) n34.a(parcel, Status.CREATOR);
            n34.c(parcel);
            or1.s();
            return false;
        }
    }
}
