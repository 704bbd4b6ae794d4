/*
 * Refreshes two parts of the refine screen from current state each time it runs. The count row is
 * shown only for a positive count, and then it gets a plural text for that count. The stop label
 * is shown only when the count is positive, the transfer option is checked and the spinner's
 * selected stop appears by id in the stop list. Its text then names that stop.
 */
package unnamed;

import android.content.res.Resources;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.refine.RefineActivity;
import tr.com.brataro.android.model.SpinnerStop;

public final class StopCountUpdater implements Runnable {
    public final RefineActivity activity;
    public final Spinner stopSpinner;
    public final CountSupplier countSource;
    public final View countContainer;
    public final TextView countText;
    public final RadioButton transferRadio;
    public final ArrayList stops;
    public final TextView stopLabel;

    public StopCountUpdater(
            RefineActivity activity,
            Spinner stopSpinner,
            CountSupplier countSource,
            View countContainer,
            TextView countText,
            RadioButton transferRadio,
            ArrayList stops,
            TextView stopLabel
    ) {
        this.activity = activity;
        this.stopSpinner = stopSpinner;
        this.countSource = countSource;
        this.countContainer = countContainer;
        this.countText = countText;
        this.transferRadio = transferRadio;
        this.stops = stops;
        this.stopLabel = stopLabel;
    }

    @Override
    public final void run() {
        RefineActivity activity = this.activity;

        int defaultValue = RefineActivity.DEFAULT_MODE;

        Spinner stopSpinner = this.stopSpinner;
        SpinnerStop selectedStop = (SpinnerStop) stopSpinner.getSelectedItem();

        // The count is read once per run, so the row's visibility and its text always come from
        // the same value.
        int count = this.countSource.getAsInt();
        int containerVisibility = (count > 0) ? View.VISIBLE : View.GONE;

        View countContainer = this.countContainer;
        countContainer.setVisibility(containerVisibility);

        if (count > 0) {
            Resources resources = activity.getResources();
            int pluralResId = R.plurals.block_up_stop_on;
            // The plural form is chosen from count, and count is also passed as the format
            // argument; count 3, for example, yields the form for three.
            String text = resources.getQuantityString(pluralResId, count, Integer.valueOf(count));

            TextView countText = this.countText;
            countText.setText(text);
        }

        boolean hasMatch = false;

        if (count > 0) {
            RadioButton transferRadio = this.transferRadio;
            boolean isChecked = transferRadio.isChecked();

            // A null selection skips the search and leaves hasMatch false, which also keeps
            // getName below from running on null.
            if (isChecked && selectedStop != null) {
                ArrayList stops = this.stops;
                int size = stops.size();

                // Linear search that stops at the first stop whose id equals the selected one; an
                // empty list leaves hasMatch false. For example, selected id 42 checked against
                // ids 7 and 42 stops after the second item.
                int i = 0;
                while (true) {
                    if (i >= size) {
                        break;
                    }

                    Object obj = stops.get(i);
                    i++;

                    SpinnerStop item = (SpinnerStop) obj;

                    long id = item.getId();
                    long selectedId = selectedStop.getId();
                    boolean match = (id == selectedId);

                    if (match) {
                        hasMatch = true;
                        break;
                    }
                }
            }
        }

        int labelVisibility = hasMatch ? View.VISIBLE : View.GONE;

        TextView stopLabel = this.stopLabel;
        // Visibility is set on every run, so a label shown earlier is hidden again once the
        // conditions fail; its text is rewritten only when it is shown.
        stopLabel.setVisibility(labelVisibility);

        if (hasMatch) {
            int labelResId = R.string.refine_block_stop_label;
            String labelText = activity.getString(labelResId, selectedStop.getName());

            stopLabel.setText(labelText);
        }
    }
}
