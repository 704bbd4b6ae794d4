package unnamed;

import android.view.View;
import android.widget.AdapterView;

import tr.com.brataro.android.activity.IntroActivity;
import tr.com.brataro.android.activity.SettingsActivity;

/**
 * Stores a spinner's choice. On the intro screen (kind 1) the map provider. In the settings kind
 * 0 the unit of length, 1 the initial screen, 2 the date format, 3 the time format (both refresh
 * the date preview) and 4 the map provider.
 */
public final class SpinnerItemListener implements AdapterView.OnItemSelectedListener {
    public final EdgeToEdgeActivity activity;
    public final int kind;

    public SpinnerItemListener(EdgeToEdgeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        if (this.activity instanceof IntroActivity) {
            PrefsHelper.putString2(this.activity, "mapProvider", String.valueOf(parent.getItemAtPosition(position)));
            return;
        }
        SettingsActivity activity = (SettingsActivity) this.activity;
        switch (this.kind) {
            case 0:
                PrefsHelper.putInt(position, activity, "unitOfLength");
                return;
            case 1:
                PrefsHelper.putInt(position, activity, "initialScreen");
                return;
            case 2:
                PrefsHelper.putString2(activity, "dateFormat", activity.dateFormats.get(position));
                activity.updateDatePreview();
                return;
            case 3:
                PrefsHelper.putString2(activity, "timeFormat", activity.timeFormats.get(position));
                activity.updateDatePreview();
                return;
            default:
                PrefsHelper.putString2(activity, "mapProvider", String.valueOf(parent.getItemAtPosition(position)));
                return;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
