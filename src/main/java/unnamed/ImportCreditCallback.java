/*
 * Handles results for ImportActivity. onResult either stores the credit balance from a session
 * response or, for a fetched import file, decides whether a credit confirmation dialog is needed.
 * onActivityResult hands a picked file's URI back to the activity for import. The kind field picks
 * the onResult branch: 1 handles the import file, and every other value handles the session
 * response. The balance is shared through PrefsHelper under the key credit_amount; the session
 * branch writes it and the import branch reads it, so if nothing has been stored yet the balance
 * reads as 0.
 */
package unnamed;

import android.view.Window;
import androidx.appcompat.app.AppCompatDialog;
import tr.com.brataro.android.R;
import android.app.Activity;
import android.content.Intent;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.Objects;

import tr.com.brataro.android.activity.ImportActivity;
import tr.com.brataro.android.model.ImportFile;
import tr.com.brataro.android.model.SessionClass;

public final class ImportCreditCallback implements ActivityResultCallback<Object> {

    public final int kind;
    public final ImportActivity activity;

    public ImportCreditCallback(ImportActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    public void onResult(Object result) {
        // The default label comes first in the switch but still matches only values other than 1.
        switch (kind) {
            default: {
                try {
                    SessionClass sessionResponse = (SessionClass) result;
                    // Calling toString on a null result throws, and the catch below turns that
                    // into a printed stack trace.
                    sessionResponse.toString();

                    if (sessionResponse.isSuccess()) {
                        // Only a successful response overwrites the stored balance; a failed one
                        // leaves the previous value in place.
                        PrefsHelper.putInt(sessionResponse.getCredit(), activity, "credit_amount");
                    }
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception ignored) {
                    }
                }
            }
            break;
            case 1: {
                // The result goes into the static ImportActivity.importFile before any check, so
                // it is replaced even when the response failed. This cast sits outside the try, so
                // a result of another type throws out of onResult instead of being printed.
                ImportFile dataFileListResponse = (ImportActivity.importFile = (ImportFile) result);
                String.valueOf(dataFileListResponse);

                try {
                    if (ImportActivity.importFile != null) {
                        if (dataFileListResponse.isSuccess()) {
                            int inlineInt;
                            activity.showProgress(1);
                            final int cost = ImportActivity.importFile.getReq_credits();
                            AppUtils.loadSettings(activity);
                            // The dialog appears only when credit checks are on and the import
                            // costs something; a cost of 0 or less takes the no-dialog path.
                            if (!AppConstants.skipCreditCheck && cost > 0) {
                                final AppCompatDialog dialog = new AppCompatDialog(activity);
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setContentView(R.layout.dialog_import_credit);
                                // Copying the window's current attributes first keeps its other
                                // settings, while the width is forced to match the parent and the
                                // height wraps the content.
                                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                                // If the dialog has no window, requireNonNull throws, and the
                                // outer catch prints the trace before the dialog is shown.
                                layoutParams.copyFrom(Objects.requireNonNull(dialog.getWindow()).getAttributes());
                                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                dialog.getWindow().setAttributes(layoutParams);
                                Button cancelButton = dialog.findViewById(R.id.button_cancelbutton);
                                cancelButton.setOnClickListener(new ImportDialogClickListener(activity, dialog, 0));
                                final Button topupButton = dialog.findViewById(R.id.button_topup);
                                final TextView detailText = dialog.findViewById(R.id.textview_acessdenied);
                                // A balance that was never stored reads as 0, so any positive cost
                                // then leads to the top-up prompt.
                                int credit = PrefsHelper.getIntWithDefault(0, activity, "credit_amount");
                                // Example: a balance of 5 and a cost of 8 shows the top-up text,
                                // while a balance of 10 and a cost of 8 offers the import and
                                // reports 2 credits left.
                                if (credit < cost) {
                                    topupButton.setText(activity.getString(R.string.topup));
                                    topupButton.setOnClickListener(new ImportDialogClickListener(activity, dialog, 1));
                                    detailText.setText(activity.getString(R.string.top_up_dialog_body));
                                } else {
                                    final int i = cost;
                                    topupButton.setOnClickListener(new IndexedClickListener(i, 2, activity, dialog));
                                    detailText.setText(activity.getString(R.string.credit_dialog_body, new Object[]{i, credit - i}));
                                    final TextView stopText = dialog.findViewById(R.id.textview_qq);
                                    // The stop count shown is the total minus the invalid stops;
                                    // for example, 12 total with 3 invalid shows 9.
                                    final int totalNoStop = ImportActivity.importFile.getTotal_stop_count() - ImportActivity.importFile.getInvalid_stop_count();
                                    stopText.setText(activity.getString(R.string.stops) + ": " + totalNoStop);
                                    topupButton.setText(activity.getString(R.string.import_credit, new Object[]{i}));
                                }
                                ((Button) dialog.findViewById(R.id.btnCancel)).setOnClickListener(new ImportDialogClickListener(activity, dialog, 2));
                                // Setting the dialog as not cancelable means back presses and
                                // touches outside it do not dismiss it.
                                dialog.setCancelable(false);
                                dialog.show();
                            } else {
                                // When there is no dialog, every option and avoid radio button is
                                // disabled before progress state 2 is shown.
                                for (inlineInt = 0; inlineInt < activity.radioGroupOptions.getChildCount(); inlineInt++) {
                                    activity.radioGroupOptions.getChildAt(inlineInt).setEnabled(false);
                                }
                                for (inlineInt = 0; inlineInt < activity.radioGroupAvoid.getChildCount(); inlineInt++) {
                                    activity.radioGroupAvoid.getChildAt(inlineInt).setEnabled(false);
                                }
                                activity.showProgress(2);
                            }
                        } else {
                            // A failed response shows the stored import file's message in a dialog
                            // and sets progress state 1.
                            AppUtils.showSimpleDialog(activity, activity.getString(R.string.error_while_importing), ImportActivity.importFile.getMessage(), true, null);
                            activity.showProgress(1);
                        }
                    }
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception ignored) {
                    }
                }
            }
            break;
        }
    }

    @Override
    public void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        // Only RESULT_OK is handled; any other result code is ignored.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            try {
                Intent data = activityResult.getData();
                // A null Intent ends here without an import, while a null URI from getData is
                // passed on as it is, together with the activity's defaultPick.
                if (data != null) {
                    activity.importFile(data.getData(), activity.defaultPick);
                }
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
