/*
 * Shows the stops of one route in a list that the user can reorder by dragging. onCreate reads
 * routeID from the intent and loads that route's untouched stops through the route-stops DAO. It
 * hands them to a MultiTypeAdapter and attaches an ItemTouchHelper driven by a DragCallback. The
 * save button's listener and the drag callback both receive this activity, through which they
 * reach the shared list and adapter.
 */
package tr.com.brataro.android.activity;

import androidx.recyclerview.widget.ItemTouchHelper;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import tr.com.brataro.android.R;
import tr.com.brataro.android.database.DB;

import unnamed.ReorderSaveListener;
import unnamed.DragCallback;
import unnamed.EdgeToEdgeActivity;
import unnamed.MultiTypeAdapter;

public class ManualReorderActivity extends EdgeToEdgeActivity {

    /**
     * Fetched in onCreate only when still null.
     */
    public DB database;
    public long routeId;
    /**
     * Replaced in onCreate by the DAO result, which is the same list the adapter displays.
     */
    public List untouchedStops = new ArrayList();
    public RecyclerView recyclerView;
    public MultiTypeAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_reorder);
        setTitle(R.string.manual_reorder_title);

        Button btnSave = findViewById(R.id.btnSave);
        btnSave.setOnClickListener(new ReorderSaveListener(this));

        Intent intent = getIntent();
        // Defaults to 0 when the extra is missing.
        this.routeId = intent.getLongExtra("routeID", 0);

        this.recyclerView = findViewById(R.id.recyclerView);
        if (this.database == null)
            this.database = DB.getDatabase(this);

        // Enable drag-to-reorder on the list
        try {
            DragCallback dragCallback = new DragCallback(this);
            ItemTouchHelper touchHelper = new ItemTouchHelper(dragCallback);
            touchHelper.attachToRecyclerView(recyclerView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        untouchedStops = this.database.getRouteStopsDao().getUntouched(routeId);
        adapter = new MultiTypeAdapter(this, untouchedStops, this, 2);
        recyclerView.setAdapter(null);
        recyclerView.setAdapter(adapter);
        // Fixed size tells the RecyclerView that item changes do not alter its own dimensions.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
    }
}
