/*
 * Wraps one AndroidX activity-result contract, chosen by kind in the constructor. Intent creation,
 * result parsing and the synchronous-result check are all passed to that contract unchanged.
 * Callers can therefore register launchers of different kinds with one type.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

import com.canhub.cropper.CropImageContract;

/**
 * The activity-result contracts that R8 merged into one class; the kind picks the contract:
 * 1 RequestMultiplePermissions, 2 RequestPermission, 3 StartActivityForResult,
 * 4 StartIntentSenderForResult, 6 the cropper's CropImageContract.
 */
public final class PickerRequestContract extends ActivityResultContract<Object, Object> {
    public final int kind;
    /**
     * The raw type lets inputs pass as Object. A caller must still give the chosen contract its
     * own input type: a String array for kind 1, a String for kind 2, an Intent for kind 3 or an
     * IntentSenderRequest for kind 4. Otherwise createIntent fails with a ClassCastException.
     */
    public final ActivityResultContract delegate;

    /**
     * Any kind other than 1, 2, 4 or 6 gets StartActivityForResult, 3 included. The delegate is
     * final, so it is fixed for the life of the object.
     */
    public PickerRequestContract(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.delegate = new ActivityResultContracts.RequestMultiplePermissions();
                break;
            case 2:
                this.delegate = new ActivityResultContracts.RequestPermission();
                break;
            case 4:
                this.delegate = new ActivityResultContracts.StartIntentSenderForResult();
                break;
            case 6:
                this.delegate = new CropImageContract();
                break;
            default:
                this.delegate = new ActivityResultContracts.StartActivityForResult();
                break;
        }
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        return this.delegate.createIntent(context, input);
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        return this.delegate.parseResult(resultCode, intent);
    }

    @Override
    public ActivityResultContract.SynchronousResult<Object> getSynchronousResult(Context context, Object input) {
        // A non-null result skips the launch. RequestPermission gives one when the permission is
        // already granted.
        return this.delegate.getSynchronousResult(context, input);
    }
}
