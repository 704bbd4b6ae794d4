package tr.com.brataro.android.activity;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import unnamed.ApiClient2;

/**
 * The application context held for the whole process (App puts it on ApiClient2 at start), for
 * work that outlives the screen that starts it.
 */
public final class SingletonContext {
    /** One job id for the OCR import's work, as JobIntentService asks of each service. */
    public static final int OCR_JOB_ID = 1001;

    private SingletonContext() {
    }

    public static Context get() {
        return ApiClient2.getInstance().appContext;
    }

    /** Queues the intent's work on the service that the intent names. */
    public static void enqueueJob(Intent intent) {
        JobIntentService.enqueueWork(get(), intent.getComponent(), OCR_JOB_ID, intent);
    }
}
