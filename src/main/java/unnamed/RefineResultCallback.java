/*
 * Handles the reply to a refine request made from RefineActivity. The result is first serialized
 * to JSON with Gson. A successful result is then passed, together with the request details
 * captured at construction, to a save task run through DB.runOnDbThread. A null or unsuccessful
 * result shows a failure dialog instead.
 */
package unnamed;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import java.util.Objects;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.refine.RefineActivity;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.model.OptimizationResult;
import tr.com.brataro.android.model.RefineSnapshot;

public final class RefineResultCallback implements ErrorCallback {
    public final RefineActivity activity;
    public final String label;
    public final long requestId;
    public final RefineSnapshot snapshot;
    public final String source;
    public final String tag;

    public RefineResultCallback(RefineActivity refineActivity, long requestId, String label, RefineSnapshot refineSnapshot, String tag, String source) {
        this.activity = refineActivity;
        this.requestId = requestId;
        this.label = label;
        this.snapshot = refineSnapshot;
        this.tag = tag;
        this.source = source;
    }

    @Override
    public final void onResult(Object result) {
        int mode = RefineActivity.DEFAULT_MODE;
        OptimizationResult optimizationResult = (OptimizationResult) result;
        // IDENTITY naming keeps the Java field names as the JSON keys.
        GsonBuilder config = new GsonBuilder();
        FieldNamingPolicy naming = FieldNamingPolicy.IDENTITY;
        Objects.requireNonNull(naming);
        config.setFieldNamingPolicy(naming);
        final String json = "refine result: ".concat(config.create().toJson(optimizationResult));
        // Walks the text in 3000-character chunks; the chunks are not used.
        for (int start = 0; start < json.length(); start += 3000) {
            json.substring(start, Math.min(json.length(), start + 3000));
        }
        RefineActivity refineActivity = this.activity;
        // A null result counts as a failure, so it falls through to the dialog.
        if (optimizationResult != null && optimizationResult.getSuccess()) {
            // The save task receives the result plus every field captured at construction.
            DB.runOnDbThread(new SaveRefineResultTask(refineActivity, optimizationResult, this.requestId, this.label, this.tag, this.source, this.snapshot));
            return;
        }
        // The generic error text stays when the result is null or its message is null or empty.
        String string = refineActivity.getString(R.string.unexpected_error);
        if (optimizationResult != null && optimizationResult.getMessage() != null && !optimizationResult.getMessage().isEmpty()) {
            string = optimizationResult.getMessage();
        }
        AppUtils.showSimpleDialog(refineActivity, refineActivity.getString(R.string.failed), string, true, null);
    }
}
