package unnamed;

import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import tr.com.brataro.android.model.EventBundle;

/**
 * The answer to one batch of stop photos sent to the cloud backup (SwitchRunnable kind 8): the
 * backup screen is told to send the next batch (event "backup", ordinal 6) from the stop where
 * this batch stopped. Failures go to the request's error listener.
 */
public final class PhotoUploadListener implements ActivityResultCallback<Object> {
    public final List stops;
    public final AtomicReference<JSONArray> batch;
    public final int index;
    public final int stopIndex;

    public PhotoUploadListener(List stops, AtomicReference<JSONArray> batch, int index, int stopIndex) {
        this.stops = stops;
        this.batch = batch;
        this.index = index;
        this.stopIndex = stopIndex;
    }

    @Override
    public final void onActivityResult(Object response) {
        Bundle bundle = new Bundle();
        bundle.putString("action", "backup");
        bundle.putInt("ordinal", 6);
        bundle.putBoolean("success", true);
        bundle.putInt("index", index + 1);
        bundle.putInt("stopIndex", stopIndex);
        EventBus.getDefault().post(new EventBundle(bundle));
    }
}
