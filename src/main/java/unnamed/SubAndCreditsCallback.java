/*
 * Handles the credit result. A failed answer shows the server's message if it has one. A
 * successful answer is compared with the credit stored under credit_amount, stored in its place,
 * and shown either as an animated change or as the same number.
 */
package unnamed;

import androidx.activity.result.ActivityResultCallback;

import tr.com.brataro.android.activity.SubAndCreditsActivity;
import tr.com.brataro.android.model.Credit;

/**
 * Kind 0: the user's credit as the backend has it (last-credit/). A changed credit is stored and
 * counted up on the screen with the gain animation.
 */
public final class SubAndCreditsCallback implements ActivityResultCallback {
    public final SubAndCreditsActivity activity;
    public final int kind;

    public SubAndCreditsCallback(SubAndCreditsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
        SubAndCreditsActivity activity = this.activity;
        // The dialog is closed before any check, so it goes away on the failure paths as well as
        // on success.
        ApiClient2.dismissDialogFor(activity);
        Credit credit = (Credit) result;
        if (credit == null || !credit.isSuccess()) {
            if (credit != null && credit.getMessage() != null) {
                AppUtils.showErrorMessage(activity, credit.getMessage());
            }
            return;
        }
        // The old value is read before the new one is written, because both the shown difference
        // and the animation start from it.
        int oldValue = PrefsHelper.getInt(activity, "credit_amount");
        PrefsHelper.putInt(credit.getCredit(), activity, "credit_amount");
        if (credit.getCredit() != oldValue) {
            // A gain gets a plus sign, so 40 to 55 shows "+ 15". A loss has no prefix because the
            // negative number has its own minus, so 55 to 40 shows "-15".
            activity.fadingText.setText((credit.getCredit() > oldValue ? "+ " : "") + (credit.getCredit() - oldValue));
            activity.playCreditsAnimation(oldValue, credit.getCredit());
        } else {
            // When the credit has not changed, the number is shown with no animation.
            activity.creditAmount.setText(String.valueOf(oldValue));
        }
    }
}
