package unnamed;

import android.content.Context;
import android.widget.CheckBox;

import tr.com.brataro.android.activity.SettingsActivity;

/**
 * Shows the address book's size after a settings box's label, "label (count)". The label's
 * length is kept in counts[0], where the count part starts, for the box's click handler.
 */
public final class StopCountTask implements Runnable {
    public final Context context;
    public final int[] counts;
    public final int stopCount;
    public final CheckBox checkBox;
    public final String text;

    public StopCountTask(SettingsActivity settings, int[] counts, int stopCount, CheckBox checkBox, String text) {
        this(counts, stopCount, checkBox, settings, text);
    }

    public StopCountTask(int[] counts, int stopCount, CheckBox checkBox, Context context, String text) {
        this.context = context;
        this.counts = counts;
        this.stopCount = stopCount;
        this.checkBox = checkBox;
        this.text = text;
    }

    @Override
    public final void run() {
        this.counts[0] = this.text.length();
        this.checkBox.setText(this.text + " (" + this.stopCount + ")");
    }
}
