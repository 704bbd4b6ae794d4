package unnamed;

import android.content.Intent;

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
        switch (this.taskType) {
            case 0 -> {
                int status = StopFormActivity.initialStatus;
                StopFormActivity stopFormActivity = this.activity;
                Intent data = new Intent();
                data.putExtra("deleted", true);
                data.putExtra("from", 148);
                data.putExtra("rsid", stopFormActivity.routeStopId);
                data.putExtra("stopID", stopFormActivity.stopId);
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
                com.bumptech.glide.a.b(stopFormActivity).b(stopFormActivity).k(stopFormActivity.photoBitmap).a(new SingletonKey().transform(new CenterCropTransformation(), new RoundedCornersTransformation(16))).a(AppUtils.createProgressIndicator(stopFormActivity)).C(stopFormActivity.photoView);
            }
            case 3 -> {
                int status = StopFormActivity.initialStatus;
                StopFormActivity stopFormActivity = this.activity;
                AppUtils.hideKeyboard(stopFormActivity);
            }
            case 4 -> {
                this.activity.saveProgress.setVisibility(8);
                this.activity.confirmButton.setEnabled(true);
                this.activity.geocodeButton.setEnabled(true);
                this.activity.confirmButton.setBackground(this.activity.getDrawable(R.drawable.subtle_composite_button));
                this.activity.geocodeButton.setBackground(this.activity.getDrawable(R.drawable.subtle_composite_button_trimmed));
            }
            case 5 -> {
                int status = StopFormActivity.initialStatus;
                StopFormActivity stopFormActivity = this.activity;
                try {
                    if (stopFormActivity.getIntent().getBooleanExtra("more", false) || stopFormActivity.stopId > 0) {
                        stopFormActivity.expandButton.performClick();
                        stopFormActivity.expandButton.setAlpha(0.0f);
                        stopFormActivity.expandButton.animate().alpha(1.0f).setDuration(500).setListener(null);
                    }
                } catch (Exception ignored) {
                }
            }
            default -> this.activity.searchAddress();
        }
    }
}
