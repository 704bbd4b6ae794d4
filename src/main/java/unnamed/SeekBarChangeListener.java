package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.SeekBar;

/**
 * The auto-mark distance bar of RouteStopHelper's settings dialog: a drag writes the value into
 * the distance field, and every change refreshes how many stops lie within the distance.
 */
public final class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final EditText distanceEditText;
    public final Context context;
    public final DistanceUpdater distanceUpdater;

    public SeekBarChangeListener(EditText distanceEditText, Context context, DistanceUpdater distanceUpdater) {
        this.distanceEditText = distanceEditText;
        this.context = context;
        this.distanceUpdater = distanceUpdater;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            this.distanceEditText.setText(String.valueOf(progress));
            this.distanceEditText.setSelection(this.distanceEditText.getText().length());
        }
        this.distanceUpdater.run();
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
