/*
 * One click listener class serves many controls on the settings screen, and the action number
 * given at construction picks what onClick does. Actions range from an updates dialog and payment,
 * country and time pickers to a version check and web pages. Action 0 creates another instance
 * with action 8 for its debug button. Other branches hand numbered SettingsCallbacks back to the
 * activity.
 */
package unnamed;

import androidx.appcompat.app.AppCompatDialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.SettingsActivity;
import tr.com.brataro.android.activity.WebViewActivity;
import tr.com.brataro.android.model.CheckForUpdate;

public final class SettingsClickListener implements View.OnClickListener {
    /**
     * Action 8, and any value outside 0 to 7, falls to the default branch, which opens the
     * subscription-cancel help page.
     */
    public final int action;
    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        SettingsActivity settingsActivity = this.activity;
        switch (action) {
            case 0: {
                // Every branch touches the activity's static state first.
                String[] keys = SettingsActivity.searchIncludeKeys;

                try {
                    // Any exception while building or showing the dialog is caught, so the click
                    // then does nothing further.
                    final AppCompatDialog dialog = new AppCompatDialog(settingsActivity);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.layout_updates_dialog);
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    Window window = dialog.getWindow();
                    // A dialog without a window fails here and lands in the catch below.
                    Objects.requireNonNull(window);
                    // Copying the current attributes first keeps the other window settings while
                    // only width and height change.
                    layoutParams.copyFrom(window.getAttributes());
                    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    dialog.getWindow().setAttributes(layoutParams);
                    dialog.findViewById(R.id.closeButton).setOnClickListener(new DismissOnClickListener(dialog, 25));
                    // Hidden by default; only debug builds show it, wired to action 8.
                    dialog.findViewById(R.id.btnApiDrillDown).setVisibility(View.GONE);
                    if (AppConstants.isDebugBuild) {
                        dialog.findViewById(R.id.btnApiDrillDown).setVisibility(View.VISIBLE);
                        dialog.findViewById(R.id.btnApiDrillDown).setOnClickListener(new SettingsClickListener(settingsActivity, 8));
                    }
                    // UpdateDialogListener in mode 1 receives both the activity and this dialog.
                    dialog.findViewById(R.id.updateAppButton).setOnClickListener(new UpdateDialogListener(settingsActivity, dialog, 1));
                    dialog.show();
                } catch (Exception e) {
                    e.toString();
                }
                break;
            }
            case 1: {
                String[] keys = SettingsActivity.searchIncludeKeys;
                // Same call as action 7.
                AppUtils.showPaymentDialog(settingsActivity, null, null, true);
                break;
            }
            case 2: {
                String[] keys = SettingsActivity.searchIncludeKeys;

                try {
                    // The chooser starts at the position computed from the activity's selected
                    // country and id. Its result returns through the activity's pickerLauncher.
                    Intent countryChooserIntent = AppUtils.createCountryChooserIntent(settingsActivity, AppUtils.countryPosition(settingsActivity.selectedCountry, settingsActivity.selectedCountryId));
                    settingsActivity.pickerLauncher.launch(countryChooserIntent);
                } catch (Exception e) {
                    // On failure an error toast appears and the server time is checked, with mode
                    // 3 callbacks.
                    AppUtils.showErrorToast(settingsActivity, R.string.general_error);
                    AppUtils.checkServerTime(settingsActivity, new SettingsCallbacks(settingsActivity, 3));
                }
                break;
            }
            case 3: {
                String[] keys = SettingsActivity.searchIncludeKeys;
                ApiClient2 client = ApiClient2.getInstance();
                // Mode 2 callbacks receive the version-check response through a CallbackDispatcher
                // with code 14. Errors go to the client's shared errorListener.
                SettingsCallbacks callbacks = new SettingsCallbacks(settingsActivity, 2);
                client.showProgress(settingsActivity);
                JSONObject body = new JSONObject();

                try {
                    // JSONObject.put can throw JSONException, which the catch below handles.
                    body.put("os_type", 1);
                    // The response is parsed as CheckForUpdate and sent with the activity's auth
                    // headers.
                    JsonRequest request = new JsonRequest(1, AppConstants.apiEndpoint + "mobile-version-number/", CheckForUpdate.class, body, ApiClient2.getAuthHeaders(settingsActivity), new CallbackDispatcher(14, callbacks), client.errorListener);
                    client.enqueue(request);
                } catch (Exception e) {

                    try {
                        e.printStackTrace();
                    } catch (Exception ignored) {
                    }
                }
                break;
            }
            case 4: {
                String[] keys = SettingsActivity.searchIncludeKeys;
                // Opens a time picker starting at the default start time, with mode 1 callbacks.
                AppUtils.showTimePickerDialog(settingsActivity, null, AppConstants.defaultStartTime, new SettingsCallbacks(settingsActivity, 1));
                break;
            }
            case 5: {
                String[] keys = SettingsActivity.searchIncludeKeys;
                // The page address goes under the url extra and a localized heading under title.
                Intent intent = new Intent(settingsActivity, WebViewActivity.class);
                intent.putExtra("url", "https://www.service.example/mobile/privacy-policy/");
                intent.putExtra("title", settingsActivity.getString(R.string.privacy_policy));
                settingsActivity.startActivity(intent);
                break;
            }
            case 6: {
                String[] keys = SettingsActivity.searchIncludeKeys;
                // Same pattern as action 5, for the terms and conditions page.
                Intent intent = new Intent(settingsActivity, WebViewActivity.class);
                intent.putExtra("url", "https://www.service.example/mobile/terms-and-conditions/");
                intent.putExtra("title", settingsActivity.getString(R.string.terms_and_conditions));
                settingsActivity.startActivity(intent);
                break;
            }
            case 7: {
                String[] keys = SettingsActivity.searchIncludeKeys;
                AppUtils.showPaymentDialog(settingsActivity, null, null, true);
                break;
            }
            default: {
                String[] keys = SettingsActivity.searchIncludeKeys;
                Intent intent = new Intent(settingsActivity, WebViewActivity.class);
                // The path includes the default locale's language code, for example en for
                // English, and jumps to the subscription-cancel anchor.
                intent.putExtra("url", "https://www.service.example/mobile/help/" + Locale.getDefault().getLanguage() + "/#subscription-cancel");
                intent.putExtra("title", settingsActivity.getString(R.string.title_cancel_subscription));
                settingsActivity.startActivity(intent);
            }
        }

    }
}
