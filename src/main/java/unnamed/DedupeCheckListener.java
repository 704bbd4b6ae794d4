package unnamed;

import android.widget.CompoundButton;

import tr.com.brataro.android.activity.DedupeStopActivity;

/**
 * Check boxes of the duplicate finder. Kind 0 is "select all": every group found takes the
 * box's state. Kind 1 is each matching criterion: the mode choice is enabled only while more
 * than one criterion is checked (updateOptions).
 */
public final class DedupeCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final DedupeStopActivity activity;
    public final int kind;

    public DedupeCheckListener(DedupeStopActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        DedupeStopActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                for (Object group : activity.groups) {
                    ((StopGroup) group).selected = isChecked;
                }
                if (activity.groupAdapter != null) {
                    activity.groupAdapter.notifyDataSetChanged();
                }
                activity.updateGroupState();
                return;
            default:
                activity.updateOptions();
        }
    }
}
