package unnamed;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import tr.com.brataro.android.activity.ImportSearchActivity;
import tr.com.brataro.android.activity.OptimizeActivity;

/**
 * The address-search import screen's listeners and UI steps, merged into one class; the kind picks
 * the action: 0 optimize the route, 2 skip the stop, 3 take the chosen address and go on,
 * 4 back to the previous stop, 5 clear the search, 6 open the results, 7 search now,
 * 8 the keyboard's search action, 9 show the walk's progress, 10 show the chosen address label.
 */
public final class ImportSearchClickListener implements View.OnClickListener, TextView.OnEditorActionListener, Runnable {
    public final ImportSearchActivity activity;
    public final int kind;
    public final String label;

    public ImportSearchClickListener(ImportSearchActivity activity, int kind) {
        this(activity, kind, null);
    }

    public ImportSearchClickListener(ImportSearchActivity activity, int kind, String label) {
        this.activity = activity;
        this.kind = kind;
        this.label = label;
    }

    @Override
    public final void onClick(View view) {
        ImportSearchActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                // The summary's button plans the route the stops were added to.
                Intent intent = new Intent(activity, OptimizeActivity.class);
                intent.putExtra("routeId", activity.routeId);
                activity.startActivity(intent);
                activity.finish();
                return;
            }
            case 2:
            case 3:
                activity.showNextStop();
                return;
            case 4:
                activity.showPreviousStop();
                return;
            case 5:
                activity.searchInput.setText("");
                activity.setSearchMode(false);
                return;
            case 6:
                activity.setSearchMode(true);
                return;
            default:
                activity.searchStops();
        }
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.searchStops();
            return true;
        }
        return false;
    }

    @Override
    public final void run() {
        ImportSearchActivity activity = this.activity;
        if (this.kind == 10) {
            // The chosen address is shown in place of the results, ready to be taken.
            activity.setSearchMode(false);
            activity.selectedPanel.setVisibility(View.VISIBLE);
            activity.addressText.setText(label);
            activity.noCoordPanel.setVisibility(View.INVISIBLE);
            activity.addStopButton.setEnabled(true);
            return;
        }
        // The bar and the "n/total" title follow the stop being shown.
        activity.mapProgress.setProgress(activity.stopIndex + 1);
        activity.titleText.setText(activity.mapProgress.getProgress() + "/" + activity.mapProgress.getMax());
    }
}
