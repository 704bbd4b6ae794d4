/*
 * Lists the history entries of one stop, chosen by the "stopId" and "stopName" extras. The entries
 * are read from the history DAO while onCreate runs and shown in a vertical RecyclerView through
 * HistoryAdapter. The title shows the entry count, and an empty result shows the no-results text
 * and the loader animation instead of the list.
 */
package tr.com.brataro.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;

import tr.com.brataro.android.R;
import tr.com.brataro.android.database.DB;

import unnamed.EdgeToEdgeActivity;
import unnamed.HistoryAdapter;

public class HistoryActivity extends EdgeToEdgeActivity {
    public String stopName = "";
    public long stopId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        RecyclerView rView = findViewById(R.id.result_list);
        TextView noResult = findViewById(R.id.no_results_text);
        TextView subTitle = findViewById(R.id.sub_title);
        LottieAnimationView searchLoader = findViewById(R.id.search_loader);

        // Without extras, stopId stays 0 and stopName stays empty, and the query runs with id 0.
        if (getIntent().getExtras() != null) {
            stopId = getIntent().getExtras().getLong("stopId");
            stopName = getIntent().getExtras().getString("stopName");
        }
        subTitle.setText(stopName);
        ArrayList store = (ArrayList) DB
                .getDatabase(this)
                .getHistoryDao().getHistory(stopId);
        HistoryAdapter aView = new HistoryAdapter(store, this, stopName);
        rView.setHasFixedSize(true);
        rView.setLayoutManager(new LinearLayoutManager(this));
        rView.setAdapter(aView);
        // Three entries give the history title followed by " (3)".
        setTitle(getString(R.string.title_activity_history) + " (" + store.size() + ")");

        if (store.isEmpty()) {
            noResult.setVisibility(View.VISIBLE);
            rView.setVisibility(View.GONE);
            searchLoader.setVisibility(View.VISIBLE);
        }
    }
}
