package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.activity.result.ActivityResultLauncher;

import tr.com.brataro.android.activity.BuyActivity;
import tr.com.brataro.android.activity.SubAndCreditsActivity;
import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.activity.support.SupportDetailActivity;
import tr.com.brataro.android.database.Route;
import tr.com.brataro.android.database.Support;

/**
 * R8-merged click listeners:
 * built with a target and 1 or 2: the share options that need a subscription (unchecked again,
 * with the subscription offer, when there is none);
 * 5 SubAndCreditsActivity: the purchase button opens the credit purchase screen for a result;
 * 6 and 7: the button closes its dialog (7 also closes the screen after a purchase);
 * 9 RouteReportAdapter: a report row opens its route on the map;
 * 10 MultiTypeAdapter: reply opens the support ticket;
 * 11 MapHolder: the "I understand" box of the location hint is remembered on the map screen;
 * 12 a dialog's negative button closes it and runs the screen's negative action;
 * 3 SettingsActivity's e-mail button: what it opens is not known from this code, so the click
 * does nothing here.
 */
public final class CheckBoxClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object value;

    public CheckBoxClickListener(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    public CheckBoxClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = null;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 1:
            case 2: {
                CheckBox box = (CheckBox) view;
                AppUtils.refreshSubscriptionState(box.getContext());
                if (!AppConstants.subscribed) {
                    box.setChecked(false);
                    AppUtils.showPaymentDialog(box.getContext(), null, null, false);
                }
                return;
            }
            case 5: {
                SubAndCreditsActivity activity = (SubAndCreditsActivity) this.target;
                ((ActivityResultLauncher) this.value).launch(new Intent(activity, BuyActivity.class));
                return;
            }
            case 6:
                ((Dialog) this.value).dismiss();
                return;
            case 7: {
                ((Dialog) this.value).dismiss();
                ((android.app.Activity) this.target).finish();
                return;
            }
            case 9: {
                RouteReportAdapter adapter = (RouteReportAdapter) this.target;
                Route route = (Route) this.value;
                Intent intent = new Intent(adapter.activity, RouteStopMapActivity.class);
                intent.putExtra("routeID", route.getRid());
                intent.putExtra("routeName", route.getName());
                adapter.activity.startActivity(intent);
                return;
            }
            case 10: {
                MultiTypeAdapter adapter = (MultiTypeAdapter) this.target;
                Support support = (Support) this.value;
                Intent intent = new Intent(adapter.context, SupportDetailActivity.class);
                intent.putExtra("supportId", support.getId());
                adapter.context.startActivity(intent);
                return;
            }
            case 11: {
                MapHolder host = (MapHolder) this.target;
                host.activity.locationDenied = ((CheckBox) this.value).isChecked();
                return;
            }
            case 12: {
                ((Dialog) this.target).dismiss();
                ((View.OnClickListener) this.value).onClick(view);
                return;
            }
            default:
                return;
        }
    }
}
