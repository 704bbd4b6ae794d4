/*
 * Shows one route's stops in a vertical list that can be reordered by dragging, with a save button
 * handled by a shared click listener. onCreate reads the route id from the "routeID" extra and
 * loads that route's stops from the database into routeStops. It attaches the drag helper and then
 * hands the same list to a ReorderAdapter.
 */
package tr.com.evrilin.smartrouteplanner.activity;

import android.os.Bundle;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import adapters.ReorderAdapter;
import listeners.ButtonClickListener;
import recycler.ReorderTouchHelper;
import tr.com.evrilin.smartrouteplanner.R;
import tr.com.evrilin.smartrouteplanner.database.DB;

public class ManualReorderActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public ReorderAdapter adapter;
    public DB database;
    public long routeId;
    public List routeStops = new ArrayList();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reorder);
        setTitle(R.string.reorder_stops);
        ((Button) findViewById(R.id.saveButton)).setOnClickListener(new ButtonClickListener(this, 6));
        // A missing extra yields 0, so the query below then runs for route id 0.
        this.routeId = getIntent().getLongExtra("routeID", 0L);
        this.recyclerView = findViewById(R.id.reorderRecyclerView);
        // The database is fetched only if the field is still null, so a value assigned before
        // onCreate is kept.
        if (this.database == null) {
            this.database = DB.getDatabase(this);
        }
        // If attaching the drag helper fails, the error is printed and the list still loads, only
        // without drag support.
        try {
            ReorderTouchHelper touchHelper = new ReorderTouchHelper(new ReorderTouchCallback(this));
            touchHelper.attachTo(this.recyclerView);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        this.routeStops = this.database.getRouteStopsDao().getUntouched(this.routeId);
        this.adapter = new ReorderAdapter(this, routeStops, this, 1);
        // Setting null first detaches any adapter already on the view before the new one is
        // attached.
        this.recyclerView.setAdapter(null);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        this.recyclerView.setLayoutManager(linearLayoutManager);
    }
}
