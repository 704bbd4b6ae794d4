/*
 * Reacts to radio group selections on five screens, with kind choosing which activity the owner is
 * cast to and what is done. Kinds 1 and 3 pass the checked id to the activity's selectMode. Kind 0
 * posts a task when the button is actually checked, kind 2 toggles a simple or advanced options
 * panel, and every other kind applies and stores the app theme.
 */
package unnamed;

import android.view.View;
import tr.com.brataro.android.R;
import androidx.appcompat.app.AppCompatDelegate;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import tr.com.brataro.android.activity.ImportActivity;
import tr.com.brataro.android.activity.OptimizeActivity;
import tr.com.brataro.android.activity.ReportDataActivity;
import tr.com.brataro.android.activity.RouteActivity;
import tr.com.brataro.android.activity.SettingsActivity;
import tr.com.brataro.android.model.ImportFile;

public final class RadioCheckListener3 implements RadioGroup.OnCheckedChangeListener
{
    /**
     * Picks the branch in onCheckedChanged. The owner must be of the matching activity type, or
     * the cast throws ClassCastException.
     */
    public final int kind;
    public final EdgeToEdgeActivity owner;

    public RadioCheckListener3(EdgeToEdgeActivity owner, int kind)
    {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId)
    {
        int kind = this.kind;
        // Starts at 1, the value stored when the after option is picked.
        int themeMode = 1;
        EdgeToEdgeActivity owner = this.owner;
        switch (kind)
        {
            case 0:
                {
                    ImportActivity activity = (ImportActivity) owner;
                    ImportFile importFile = ImportActivity.importFile;
                    // The task is posted only if the button with the checked id is checked at this
                    // moment.
                    if (((RadioButton) activity.findViewById(checkedId)).isChecked()) {
                        activity.runOnUiThread(new RadioSelectionTask(activity, checkedId, 0));
                    }
                    return;
                }
            case 1:
                {
                    OptimizeActivity activity = (OptimizeActivity) owner;
                    int defaultValue = OptimizeActivity.defaultSortOrder;
                    activity.selectMode(checkedId);
                    return;
                }
            case 2:
                {
                    ReportDataActivity activity = (ReportDataActivity) owner;
                    int defaultValue = ReportDataActivity.DEFAULT_VALUE;
                    // Re-checks the matching child and shows or hides the options view. Ids other
                    // than the two options change nothing, and any exception here is swallowed.
                    try {
                        if (checkedId == R.id.radio_option_simple) {
                            ((RadioButton) activity.radioGroup.getChildAt(0)).setChecked(true);
                            activity.optionsView.setVisibility(View.GONE);
                        } else if (checkedId == R.id.radio_option_advanced) {
                            ((RadioButton) activity.radioGroup.getChildAt(1)).setChecked(true);
                            activity.optionsView.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                    }
                    return;
                }
            case 3:
                {
                    RouteActivity activity = (RouteActivity) owner;
                    int defaultValue = RouteActivity.defaultValue;
                    activity.selectMode(checkedId);
                    return;
                }
            default:
                {
                    SettingsActivity activity = (SettingsActivity) owner;
                    String[] options = SettingsActivity.searchIncludeKeys;
                    // Applies AppCompat night mode 1 (MODE_NIGHT_NO) for after, 2 (MODE_NIGHT_YES)
                    // for light and -1 (follow system) for anything else. The stored appTheme
                    // equals the mode in the first two cases, but follow system is stored as 0,
                    // not -1.
                    if (checkedId == R.id.after) {
                        AppCompatDelegate.setDefaultNightMode(1);
                    } else if (checkedId == R.id.light) {
                        themeMode = 2;
                        AppCompatDelegate.setDefaultNightMode(2);
                    } else {
                        AppCompatDelegate.setDefaultNightMode(-1);
                        themeMode = 0;
                    }
                    Prefs.putInt(themeMode, activity, "appTheme");
                    return;
                }
        }
    }
}
