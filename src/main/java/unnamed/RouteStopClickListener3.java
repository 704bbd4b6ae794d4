package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;

public final class RouteStopClickListener3 implements View.OnClickListener {

    public final int tag;
    public final Provider2 owner;

    public RouteStopClickListener3(Provider2 owner, int tag) {
        this.tag = tag;
        this.owner = owner;
    }

    @Override
    public final void onClick(final View v) {
        switch (tag) {
            case 0: {
                final RouteStopMapActivity activity = (RouteStopMapActivity) owner.host;
                PrefsHelper.putBoolean(activity, "fastAddressInputMode", false);
                activity.routeInfoLayout.setVisibility(View.GONE);
                break;
            }

            case 1: {
                final Activity activity = (RouteStopMapActivity) owner.host;
                try {
                    AppUtils.loadSettings(activity);
                    if (!AppConstants.isDebugBuild) {
                        ((CheckBox) owner.firstCheckBox).setChecked(false);
                        AppUtils.showPaymentDialog(
                            activity, activity.getIntent().getExtras(),
                            "RouteStopMapActivity", true);
                    }
                } catch (final Exception ignored) {
                    final String[] cameraPermissions = AppUtils.cameraPermissions;
                    try {
                        ignored.printStackTrace();
                    } catch (final Exception ignored2) {
                    }
                }
                break;
            }

            default: {
                final Activity activity = (RouteStopMapActivity) owner.host;
                try {
                    AppUtils.loadSettings(activity);
                    if (!AppConstants.isDebugBuild) {
                        ((CheckBox) owner.secondCheckBox).setChecked(false);
                        AppUtils.showPaymentDialog(
                            activity, activity.getIntent().getExtras(),
                            "RouteStopMapActivity", true);
                    }
                } catch (final Exception ignored) {
                    final String[] cameraPermissions = AppUtils.cameraPermissions;
                    try {
                        ignored.printStackTrace();
                    } catch (final Exception ignored2) {
                    }
                }
                break;
            }
        }
    }
}
