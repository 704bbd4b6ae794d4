/*
 * Lists the history entries of one stop, chosen by the "stopId" and "stopName" extras. It reads
 * the entries from the database on the calling thread and hands them to HistoryAdapter in a
 * vertical RecyclerView.
 */
package tr.com.evrilin.smartrouteplanner.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;

import adapters.HistoryAdapter;
import tr.com.evrilin.smartrouteplanner.R;
import tr.com.evrilin.smartrouteplanner.database.DB;

public class HistoryActivity extends BaseActivity {

    public long stopId;
    public String stopName = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        RecyclerView recyclerView = findViewById(R.id.my_recycler_view);
        TextView emptyListView = findViewById(R.id.text_view_empty);
        TextView stopNameView = findViewById(R.id.text_view_stop_name);
        LottieAnimationView lottieView = findViewById(R.id.animation_view);

        // Without extras, stopId stays 0 and the name stays empty.
        if (getIntent().getExtras() != null) {
            stopId = getIntent().getExtras().getLong("stopId");
            stopName = getIntent().getExtras().getString("stopName");
        }

        stopNameView.setText(stopName);

        DB database = DB.getDatabase(this);

        ArrayList historyList = (ArrayList) database.getHistoryDao().getHistory(stopId);

        HistoryAdapter adapter = new HistoryAdapter(historyList, this, stopName);
        // Fixed size is safe here because the list is loaded once and never changed on this
        // screen.
        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // The title carries the entry count, so three entries give the history label followed by "
        // (3)".
        setTitle(getString(R.string.history) + " (" + historyList.size() + ")");

        // An empty result swaps the list for the empty-text view and the animation.
        if (historyList.isEmpty()) {
            emptyListView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            lottieView.setVisibility(View.VISIBLE);
        }
    }
}
