/*
 * RecyclerView adapter that shows each History in a HistoryActivity list. onCreateViewHolder
 * inflates item_history. onBindViewHolder fills the route name, status text and icon, date,
 * optional amounts and note for one position, and it wires detail and reply click handlers that
 * receive the adapter and that History. Amounts go through one NumberFormat fixed to two decimals,
 * and dates use the activity's date format; both are set up once in the constructor.
 */
package unnamed;

import tr.com.brataro.android.R;
import androidx.recyclerview.widget.RecyclerView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import tr.com.brataro.android.activity.HistoryActivity;
import tr.com.brataro.android.model.History;

public final class HistoryAdapter
        extends RecyclerView.Adapter {
    /**
     * Backing rows. When this is null, getItemCount reports 0 and the list shows nothing.
     */
    public final ArrayList<History> histories;
    public final HistoryActivity activity;
    public final String title;
    public final SimpleDateFormat dateFormat;
    public final NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.getDefault());

    public HistoryAdapter(ArrayList<History> arrayList, HistoryActivity historyActivity, String string2) {
        this.histories = arrayList;
        this.activity = historyActivity;
        this.title = string2;
        this.dateFormat = AppUtils.getDateFormat(historyActivity);
        // Setting both minimum and maximum to 2 makes 1234.5 format as 1,234.50 in an English
        // locale and 3 as 3.00.
        this.numberFormat.setMaximumFractionDigits(2);
        this.numberFormat.setMinimumFractionDigits(2);
    }

    @Override
    public final int getItemCount() {
        ArrayList<History> arrayList = this.histories;
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int n) {
        // Any exception inside the try below only prints a stack trace, so a failing row stays
        // partly filled.
        HistoryViewHolder viewHolder = (HistoryViewHolder) holder;
        NumberFormat numberFormat = this.numberFormat;
        Context context = this.activity;
        History history = this.histories.get(n);
        try {
            TextView textView = viewHolder.nameText;
            TextView textView2 = viewHolder.stateText;
            TextView textView3 = viewHolder.collectedText;
            TextView textView4 = viewHolder.remainingText;
            TextView textView5 = viewHolder.noteText;
            ImageView imageView = viewHolder.stateIcon;
            textView.setText(history.route.getName());
            // Settings are loaded on every bind, before the build flags below are read.
            AppUtils.loadSettings(context);
            // Remaining and collected amounts show only when both flags are true; otherwise both
            // views are set GONE.
            if (AppConstants.isDebugBuild && AppConstants.enableCollectionTracking) {
                double d = history.routeStop.getRemainingBalance();
                double d2 = history.routeStop.getCollectedAmount();
                textView4.setText(context.getString(R.string.duration_label) + ": " + numberFormat.format(d));
                textView3.setText(context.getString(R.string.distance_label) + ": " + numberFormat.format(d2));
            } else {
                textView4.setVisibility(View.GONE);
                textView3.setVisibility(View.GONE);
            }
            // State 1 shows the completed text and icon, state 2 the canceled ones, and any other
            // value the pending ones.
            if (history.routeStop.getState() == 1) {
                textView2.setText(context.getString(R.string.status_completed));
                imageView.setImageResource(R.drawable.ic_step_active);
            } else if (history.routeStop.getState() == 2) {
                textView2.setText(context.getString(R.string.status_canceled));
                imageView.setImageResource(R.drawable.ic_history_backup);
            } else {
                textView2.setText(context.getString(R.string.status_pending));
                imageView.setImageResource(R.drawable.ic_history_restore);
            }
            viewHolder.dateText.setText(this.dateFormat.format(history.route.getRouteDate()));
            // The listeners are created on every bind, so a reused holder acts on the History it
            // currently shows.
            viewHolder.detailButton.setOnClickListener(new ClickHandler2(10, this, history));
            viewHolder.replyButton.setOnClickListener(new ReplyClickListener(7, this, viewHolder, history));
            // The note view is hidden first because holders are reused. It is shown again only for
            // a non-null, non-empty note.
            textView5.setVisibility(View.GONE);
            if (history.routeStop.getNote() != null && !history.routeStop.getNote().isEmpty()) {
                textView5.setText(history.routeStop.getNote());
                textView5.setVisibility(View.VISIBLE);
                return;
            }
        } catch (Exception exception) {
            String[] values = AppUtils.VALUES;
            try {
                exception.printStackTrace();
            } catch (Exception exception2) {
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The parent is passed for layout parameters but the view is not attached, because
        // RecyclerView adds it itself.
        View view = LayoutInflater.from(this.activity).inflate(R.layout.item_history, viewGroup, false);
        return new HistoryViewHolder(view);
    }
}
