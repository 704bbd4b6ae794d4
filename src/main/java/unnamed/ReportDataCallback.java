/*
 * Handles two kinds of callback for the given activity: activity results, routed by the int given
 * at construction, and network responses. Result branches act only on RESULT_OK (-1) with non-null
 * data, and they print and swallow any exception, so a failed branch leaves the screen as it was.
 * Responses show an error toast or reveal the content layout, then schedule a task built with 16
 * on the activity's handler.
 */
package unnamed;

import android.view.View;
import android.content.Intent;
import android.os.Handler;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.ArrayList;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.ReportDataActivity;
import tr.com.brataro.android.model.GeneralResponse;

public final class ReportDataCallback implements com.android.volley.Response.Listener<Object>, ActivityResultCallback<Object> {
    public final int requestCode;
    public final ReportDataActivity activity;

    @Override
    public final void onActivityResult(Object obj) {
        int i = this.requestCode;
        ReportDataActivity reportDataActivity = this.activity;
        ActivityResult activityResult = (ActivityResult) obj;
        switch (i) {
            // Code 0 takes the first speech-recognition result, trims it and appends it with a
            // trailing space to the message input; an empty result list throws inside the try and
            // is only printed.
            case 0:
                if (activityResult.getResultCode() == -1) {
                    try {
                        Intent intent = activityResult.getData();
                        if (intent != null) {
                            ArrayList stringArrayListExtra = intent.getStringArrayListExtra("android.speech.extra.RESULTS");
                            if (stringArrayListExtra != null) {
                                reportDataActivity.messageInput.append(((String) stringArrayListExtra.get(0)).trim() + " ");
                            }
                        }
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            // Code 1 copies the lat and lon extras into the coordinate inputs, then mirrors both
            // inputs into the header and subtitle texts. Those texts are shown even when the
            // extras bundle is missing, and the inputs then keep their older text.
            case 1:
                if (activityResult.getResultCode() == -1) {
                    try {
                        Intent intent2 = activityResult.getData();
                        if (intent2 != null) {
                            reportDataActivity.headerText.setVisibility(View.VISIBLE);
                            reportDataActivity.subtitleText.setVisibility(View.VISIBLE);
                            if (intent2.getExtras() != null) {
                                String string = intent2.getExtras().getString("lat");
                                String string2 = intent2.getExtras().getString("lon");
                                reportDataActivity.latitudeInput.setText(string);
                                reportDataActivity.longitudeInput.setText(string2);
                            }
                            reportDataActivity.headerText.setText(reportDataActivity.latitudeInput.getText().toString());
                            reportDataActivity.subtitleText.setText(reportDataActivity.longitudeInput.getText().toString());
                        }
                        return;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        return;
                    }
                }
                return;
            // Every other code passes the data intent to addPhotosFromIntent.
            default:
                if (activityResult.getResultCode() == -1) {
                    try {
                        Intent intent3 = activityResult.getData();
                        if (intent3 != null) {
                            reportDataActivity.addPhotosFromIntent(intent3);
                        }
                        return;
                    } catch (Exception e3) {
                        e3.printStackTrace();
                        return;
                    }
                }
                return;
        }
    }

    @Override
    public void onResponse(Object obj) {
        GeneralResponse generalResponse = (GeneralResponse) obj;
        ReportDataActivity reportDataActivity = this.activity;
        Handler handler = reportDataActivity.handler;
        // Failure schedules the follow-up task after 1.5 s; success makes the content layout
        // visible and schedules it after 3 s. The int given at construction plays no part here.
        if (!generalResponse.isSuccess()) {
            AppUtils.showErrorToast(reportDataActivity, R.string.data_report_failure);
            handler.postDelayed(new TaskRunnable(16, reportDataActivity), 1500L);
            return;
        }
        reportDataActivity.contentLayout.setVisibility(View.VISIBLE);
        handler.postDelayed(new TaskRunnable(16, reportDataActivity), 3000L);
    }

    /**
     * The int only selects the branch in onActivityResult.
     */
    public ReportDataCallback(ReportDataActivity reportDataActivity, int i) {
        this.requestCode = i;
        this.activity = reportDataActivity;
    }
}
