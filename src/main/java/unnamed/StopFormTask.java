/*
 * A Runnable whose taskType picks one UI action on a StopFormActivity: returning a deletion
 * result, loading the stop photo, hiding the keyboard, restoring the save controls, revealing the
 * extra section, or searching the address. Type 1 only reposts a type 2 task through
 * runOnUiThread, so the Glide load always starts on the UI thread.
 */
package unnamed;

import android.view.View;
import android.content.Intent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.StopFormActivity;

public final class StopFormTask implements Runnable {
    public final int taskType;
    public final StopFormActivity activity;

    public StopFormTask(StopFormActivity activity, int taskType) {
        this.taskType = taskType;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Arrow cases never fall through, and any type outside 0 to 5 runs searchAddress.
        switch (this.taskType) {
            case 0 -> {
                int status = StopFormActivity.initialStatus;
                StopFormActivity stopFormActivity = this.activity;
                Intent data = new Intent();
                data.putExtra("deleted", true);
                data.putExtra("from", 148);
                data.putExtra("rsid", stopFormActivity.routeStopId);
                data.putExtra("stopID", stopFormActivity.stopId);
                // -1 is Activity.RESULT_OK, so the caller receives the deleted flag with the stop
                // and route-stop ids, and then this activity closes.
                stopFormActivity.setResult(-1, data);
                stopFormActivity.finish();
            }
            case 1 -> {
                int status = StopFormActivity.initialStatus;
                StopFormActivity stopFormActivity = this.activity;
                stopFormActivity.runOnUiThread(new StopFormTask(stopFormActivity, 2));
            }
            case 2 -> {
                int status = StopFormActivity.initialStatus;
                StopFormActivity stopFormActivity = this.activity;
                // The bitmap is centre-cropped before its corners are rounded with a radius of 16,
                // and the options from AppUtils.createProgressIndicator are applied on top.
                Glide.with(stopFormActivity).load(stopFormActivity.photoBitmap).apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(16))).apply(AppUtils.createProgressIndicator(stopFormActivity)).into(stopFormActivity.photoView);
            }
            case 3 -> {
                int status = StopFormActivity.initialStatus;
                StopFormActivity stopFormActivity = this.activity;
                AppUtils.hideKeyboard(stopFormActivity);
            }
            case 4 -> {
                // Undoes the saving state: the progress view is hidden, both buttons are enabled
                // again and their normal backgrounds are put back.
                this.activity.savingProgress.setVisibility(View.GONE);
                this.activity.saveButton.setEnabled(true);
                this.activity.cancelButton.setEnabled(true);
                this.activity.saveButton.setBackground(this.activity.getDrawable(R.drawable.subtle_composite_button));
                this.activity.cancelButton.setBackground(this.activity.getDrawable(R.drawable.subtle_composite_button_trimmed));
            }
            case 5 -> {
                int status = StopFormActivity.initialStatus;
                StopFormActivity stopFormActivity = this.activity;
                try {
                    // The section opens when the launch intent sets "more" or when an existing
                    // stop is edited (stopId above 0), and any exception here is swallowed.
                    if (stopFormActivity.getIntent().getBooleanExtra("more", false) || stopFormActivity.stopId > 0) {
                        // The simulated click expands the section, which then fades in from fully
                        // transparent over 500 ms; clearing the listener drops any listener left
                        // on the view's animator.
                        stopFormActivity.showMoreLayout.performClick();
                        stopFormActivity.showMoreLayout.setAlpha(0.0f);
                        stopFormActivity.showMoreLayout.animate().alpha(1.0f).setDuration(500).setListener(null);
                    }
                } catch (Exception ignored) {
                }
            }
            default -> this.activity.searchAddress();
        }
    }
}
