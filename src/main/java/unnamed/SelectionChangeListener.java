/*
 * Radio group listener whose kind picks one of three reactions, with owner and state holding the
 * objects that reaction needs. Kind 0 runs two callbacks on any change. Kind 1 maps the checked
 * button of the send-message setting to an index and saves it. Other kinds save a cloud reminder
 * deadline chosen in a dialog.
 */
package unnamed;

import androidx.appcompat.app.AppCompatDialog;
import android.content.Context;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicInteger;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.SettingsActivity;
import tr.com.brataro.android.activity.refine.RefineActivity;

public final class SelectionChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final int kind;
    public final Object owner;
    public final Object state;

    public SelectionChangeListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.state = obj2;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        int id = this.kind;
        // The local names do not follow the fields: presenter holds state and index holds owner,
        // and each kind casts them differently.
        Object presenter = this.state;
        Object index = this.owner;
        switch (id) {
            case 0:
                Runnable adapter = (Runnable) index;
                StopCountUpdater stopCountUpdater = (StopCountUpdater) presenter;
                int i = RefineActivity.DEFAULT_MODE;
                // The owner runnable runs before the stop count updater.
                adapter.run();
                stopCountUpdater.run();
                break;
            case 1:
                SettingsActivity settingsActivity = (SettingsActivity) index;
                AtomicInteger atomicInteger = (AtomicInteger) presenter;
                String[] keys = SettingsActivity.searchIncludeKeys;
                // The mapping is index zero to 0 (also resetting smsOrWpDontShowAgain to false),
                // one to 1, three to 3, four to 4, and any other id to 2, the ids onCreate checks for
                // the stored index. The result is persisted as sendMessageAsIndex.
                if (checkedId == R.id.sendMessageAsIndexZero) {
                    atomicInteger.set(0);
                    PrefsHelper.putBoolean(settingsActivity, "smsOrWpDontShowAgain", false);
                } else {
                    if (checkedId == R.id.sendMessageAsIndexOne) {
                        atomicInteger.set(1);
                    } else if (checkedId == R.id.sendMessageAsIndexThree) {
                        atomicInteger.set(3);
                    } else if (checkedId == R.id.sendMessageAsIndexFour) {
                        atomicInteger.set(4);
                    } else {
                        atomicInteger.set(2);
                    }
                }
                // The saved value is read back from the shared AtomicInteger, so whoever holds
                // that counter sees the same index that was persisted.
                PrefsHelper.putInt(atomicInteger.get(), settingsActivity, "sendMessageAsIndex");
                break;
            default:
                AppCompatDialog appDialog = (AppCompatDialog) index;
                Context context = (Context) presenter;
                // Finds the checked button in the dialog; the branches below compare its label
                // text, not its id, with the period strings.
                RadioButton radioButton = appDialog.findViewById(checkedId);
                Calendar calendar = Calendar.getInstance();
                CharSequence buttonText = radioButton.getText();
                // Stays "-1" when the label matches neither the one-week nor the one-month string.
                String value = "-1";
                if (buttonText.equals(context.getString(R.string.period1w))) {
                    // Calendar field 4 is WEEK_OF_MONTH and 2 is MONTH, so the deadline lies one
                    // week or one month from now and is stored as "<millis>|7" or "<millis>|30".
                    calendar.add(4, 1);
                    value = calendar.getTimeInMillis() + "|7";
                } else if (radioButton.getText().equals(context.getString(R.string.period1m))) {
                    calendar.add(2, 1);
                    value = calendar.getTimeInMillis() + "|30";
                }
                PrefsHelper.putString2(context, "lastCloudReminder", value);
                break;
        }
    }
}
