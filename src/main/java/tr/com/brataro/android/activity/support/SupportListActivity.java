/*
 * Lists support requests and keeps them in step with the server. onCreate wires the views, a
 * picker launcher, the click and scroll handlers, keeps the "client_token" extra, and starts a
 * server sync. Every onResume reloads the list through DB.runOnDbThread. While the activity is
 * resumed, a SupportListRunnable sits in the static PushMessagingService.mainThreadTask, and
 * onPause clears it again, so that field refers to this activity only while it is in the
 * foreground.
 */
package tr.com.brataro.android.activity.support;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.RecyclerView;

import com.github.clans.fab.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import tr.com.brataro.android.R;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.model.SyncSupportResponse;
import tr.com.brataro.android.push.PushMessagingService;

import unnamed.ApiClient2;
import unnamed.AppConstants;
import unnamed.AppUtils;
import unnamed.CallbackDispatcher;
import unnamed.ClickHandler3;
import unnamed.EdgeToEdgeActivity;
import unnamed.JsonRequest;
import unnamed.PickerRequestContract;
import unnamed.RecyclerScrollListener;
import unnamed.SupportListRunnable;
import unnamed.SyncSupportCallback;
import unnamed.TaskRunnable3;

public class SupportListActivity extends EdgeToEdgeActivity {
    public static final int DEFAULT_FLAG = 0;

    public RecyclerView recyclerView;
    public FloatingActionButton addButton;
    public LinearLayout emptyState;
    public TextView emptyText;
    public List supports = new ArrayList<>();
    public ActivityResultLauncher pickerLauncher;
    public String clientToken = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_list);
        setTitle(getString(R.string.supportRequests));

        recyclerView = findViewById(R.id.recyclerViewSupport);
        addButton = findViewById(R.id.addButton);
        emptyState = findViewById(R.id.emptyState);
        emptyText = findViewById(R.id.emptyText);

        PickerRequestContract pickContract = new PickerRequestContract(3);
        pickerLauncher = registerLauncher(result -> { }, pickContract);

        addButton.setOnClickListener(new ClickHandler3(11, this));

        recyclerView.addOnScrollListener(new RecyclerScrollListener(3, this));

        // The token stays null when the extra is absent, which makes handleClientToken return
        // without scheduling anything.
        clientToken = getIntent().getStringExtra("client_token");

        // Sync from server on load
        syncSupports();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A fresh runnable is installed on each resume because onPause sets the static field back
        // to null.
        PushMessagingService.mainThreadTask = new SupportListRunnable(this, 0);
        loadSupports();
    }

    @Override
    public final void onPause() {
        super.onPause();
        PushMessagingService.mainThreadTask = null;
    }

    public final void loadSupports() {
        DB.runOnDbThread(new SupportListRunnable(this, 3));
    }

    /**
     * The token is consumed at most once: the field is cleared before the task is scheduled, so a
     * second call returns at the null check.
     */
    public final void handleClientToken() {
        String clientToken = this.clientToken;
        if (clientToken == null) {
            return;
        }
        this.clientToken = null;
        DB.runOnDbThread(new TaskRunnable3(8, this, clientToken));
    }

    public final void syncSupports() {
        ApiClient2 apiClient = ApiClient2.getInstance();
        SyncSupportCallback successListener = new SyncSupportCallback(this);
        SyncSupportCallback errorListener = new SyncSupportCallback(this);
        JSONObject body = new JSONObject();
        try {
            // The request carries an empty JSON body and the headers from
            // ApiClient2.getAuthHeaders. The success callback is wrapped in a CallbackDispatcher,
            // while a second SyncSupportCallback instance serves errors.
            JsonRequest request = new JsonRequest(1, AppConstants.apiEndpoint + "support/sync/",
                    SyncSupportResponse.class, body, ApiClient2.getAuthHeaders(this),
                    new CallbackDispatcher(9, successListener), errorListener);
            apiClient.enqueue(request);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ex) {
            }
        }
    }
}
