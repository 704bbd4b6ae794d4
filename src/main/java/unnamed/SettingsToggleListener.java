/*
 * Persists one settings switch of SettingsActivity per listener, choosing the preference key by
 * the settingId fixed at construction. Every case writes through PrefsHelper.putBoolean, storing
 * checked or, for cases 0 and 7, its inverse. Some cases also mirror the value into a static
 * AppConstants field, show or hide a view, or show a warning, and case 1 may open a permission
 * dialog. Any settingId outside 0 to 18 falls to the default and writes confirmStopStateChange.
 */
package unnamed;

import android.view.Window;
import androidx.appcompat.app.AppCompatDialog;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.lang.reflect.Method;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.SettingsActivity;

public final class SettingsToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Chooses the switch branch; fixed in the constructor, so one listener class can serve many
     * switches with different ids.
     */
    public final int settingId;
    public final SettingsActivity activity;

    public SettingsToggleListener(SettingsActivity activity, int settingId) {
        this.settingId = settingId;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton ignored, boolean checked) {
        int settingId = this.settingId;
        SettingsActivity activity = this.activity;
        switch (settingId) {
            case 0:
                String[] searchIncludeKeys = SettingsActivity.searchIncludeKeys;
                // Stored inverted: checking the switch writes false and unchecking writes true.
                PrefsHelper.putBoolean(activity, "hideManualReorderDialog", !checked);
                break;
            case 1:
                searchIncludeKeys = SettingsActivity.searchIncludeKeys;

                // Written first, before and regardless of the overlay permission check below.
                PrefsHelper.putBoolean(activity, "navigationFloatingButton", checked);

                // The dialog opens only when the switch is turned on while
                // Settings.canDrawOverlays returns false; turning it off never shows it.
                if (checked && !Settings.canDrawOverlays(activity)) {
                    boolean isAndroid11 = false;

                    // Reads a system property through reflection on android.os.SystemProperties;
                    // isAndroid11 becomes true only for a non-null value containing "11".
                    try {
                        Class systemProperties = Class.forName("android.os.SystemProperties");
                        Method getMethod = systemProperties.getMethod("get", String.class);
                        Object invoked = getMethod.invoke(systemProperties, "");
                        String manipularProperties = (String) invoked;
                        if (manipularProperties != null) {
                            boolean includesManipular = manipularProperties.contains("11");

                            if (includesManipular) isAndroid11 = true;
                        }

                    } catch (Exception exception) {
                        // A reflection failure is only printed, leaving isAndroid11 false, so the
                        // dialog still opens with the older content text.
                        try {
                            exception.printStackTrace();
                        } catch (Exception e) {
                        }
                    }

                    AppCompatDialog dialog = new AppCompatDialog(activity);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.custom_dialog);
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    DialogUtils.applyLayoutParams(dialog, layoutParams);
                    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

                    TextView headerView = (TextView) DialogUtils.findView(dialog, layoutParams, R.id.id_headerText);
                    headerView.setText(R.string.gen_permission_needed);

                    TextView contentView = dialog.findViewById(R.id.id_contentText);

                    // The same flag picks the content text and goes to the OK button's listener,
                    // so both follow one check.
                    if (isAndroid11)
                    contentView.setText(R.string.gen_permission_rgo_content);
                    else contentView.setText(R.string.gen_permission_old_content);

                    // Keeps back presses and outside touches from dismissing the dialog.
                    dialog.setCancelable(false);
                    Button button = dialog.findViewById(R.id.btn_ok);
                    button.setText(R.string.gen_settings);

                    button.setOnClickListener(new PhotoClickListener(activity, dialog, isAndroid11, 2));
                    View cancelView = dialog.findViewById(R.id.btn_cancel);
                    cancelView.setOnClickListener(new UpdateDialogListener(activity, dialog, 0));
                    dialog.show();
                }
                break;
            case 2:
                searchIncludeKeys = SettingsActivity.searchIncludeKeys;

                PrefsHelper.putBoolean(activity, "navigationNotification", checked);
                break;
            case 3:
                searchIncludeKeys = SettingsActivity.searchIncludeKeys;

                PrefsHelper.putBoolean(activity, "fastAddressInputMode", checked);
                break;
            case 4:
                searchIncludeKeys = SettingsActivity.searchIncludeKeys;

                PrefsHelper.putBoolean(activity, "clearAutocomplete", checked);
                break;
            case 5:
                searchIncludeKeys = SettingsActivity.searchIncludeKeys;

                PrefsHelper.putBoolean(activity, "enableCollectionTracking", checked);

                // Mirrored into the static AppConstants field as well as preferences, so code
                // reading that field sees the new value at once.
                AppConstants.enableCollectionTracking = checked;
                break;
            case 6:
                searchIncludeKeys = SettingsActivity.searchIncludeKeys;

                // Cases 6 and 7 share the startNavigationAppByAddress key with opposite senses: a
                // checked switch stores true in case 6 and false in case 7, and both show the same
                // warning.
                PrefsHelper.putBoolean(activity, "startNavigationAppByAddress", checked);

                AppUtils.showWarningFromRes(activity, R.string.setting_gen_warning_summary);
                break;
            case 7:
                searchIncludeKeys = SettingsActivity.searchIncludeKeys;

                PrefsHelper.putBoolean(activity, "startNavigationAppByAddress", !checked);

                AppUtils.showWarningFromRes(activity, R.string.setting_gen_warning_summary);
                break;
            case 8:
                searchIncludeKeys = SettingsActivity.searchIncludeKeys;

                PrefsHelper.putBoolean(activity, "useCityInAC", checked);

                // GONE also frees the field's layout space; cityEditText must already be set on
                // the activity, or this line throws a NullPointerException.
                activity.cityEditText.setVisibility(checked ? View.VISIBLE : View.GONE);
                break;
            case 9:
                searchIncludeKeys = SettingsActivity.searchIncludeKeys;

                PrefsHelper.putBoolean(activity, "mapBuildingLayer", checked);
                // Same mirroring as case 5, here for the building layer.
                AppConstants.mapBuildingLayer = checked;
                break;
            case 10:
                searchIncludeKeys = SettingsActivity.searchIncludeKeys;

                PrefsHelper.putBoolean(activity, "notePreview", checked);
                break;
            case 11:
                searchIncludeKeys = SettingsActivity.searchIncludeKeys;

                PrefsHelper.putBoolean(activity, "showAddressLine", checked);
                break;
            case 12:
                searchIncludeKeys = SettingsActivity.searchIncludeKeys;

                // The static flag is set before the preference is written, the reverse of the
                // order in the other mirrored cases.
                AppConstants.allowBackgroundSync = checked;
                PrefsHelper.putBoolean(activity, "showPackageId", checked);
                break;
            case 13:
                searchIncludeKeys = SettingsActivity.searchIncludeKeys;

                PrefsHelper.putBoolean(activity, "mapRotation", checked);

                AppConstants.mapRotation = checked;
                break;
            case 14:
                searchIncludeKeys = SettingsActivity.searchIncludeKeys;

                PrefsHelper.putBoolean(activity, "transferNotesFromAb", checked);
                AppConstants.transferNotesFromAb = checked;
                break;
            case 15:
                searchIncludeKeys = SettingsActivity.searchIncludeKeys;

                // Cases 15 to 18, like 0, 2, 3, 4, 10 and 11, touch only their own preference key.
                PrefsHelper.putBoolean(activity, "hideCompletedStops", checked);
                break;
            case 16:
                searchIncludeKeys = SettingsActivity.searchIncludeKeys;

                PrefsHelper.putBoolean(activity, "hideCanceledStops", checked);
                break;
            case 17:
                searchIncludeKeys = SettingsActivity.searchIncludeKeys;

                PrefsHelper.putBoolean(activity, "hideOptimizeButton", checked);
                break;
            case 18:
                searchIncludeKeys = SettingsActivity.searchIncludeKeys;

                PrefsHelper.putBoolean(activity, "combineSameLocationStops", checked);
                break;
            default:
                searchIncludeKeys = SettingsActivity.searchIncludeKeys;

                // Catches every unlisted id, including negatives, so an unknown id still writes
                // confirmStopStateChange rather than doing nothing.
                PrefsHelper.putBoolean(activity, "confirmStopStateChange", checked);
        }

    }
}
