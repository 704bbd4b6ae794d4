/*
 * Click handler on MapActivity that acts on one Stop, with the action picked by the actionType
 * given at construction. Type 0 opens a map navigation chooser at the stop's coordinates, and type
 * 1 opens the stop's history. Type 2 shows contact options for the stop's phone numbers, and any
 * other value sends a route message to them. The stop's fields are read at click time, not at
 * construction.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.view.View;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.CaptureIntentActivity;
import tr.com.brataro.android.activity.HistoryActivity;
import tr.com.brataro.android.activity.MainActivity;
import tr.com.brataro.android.activity.MapActivity;
import tr.com.brataro.android.database.Stop;

public final class StopActionClickListener implements View.OnClickListener {

    public final int actionType;
    public final MapActivity mapActivity;
    public final Stop stop;

    public StopActionClickListener(MapActivity mapActivity, Stop stop, int actionType) {
        this.actionType = actionType;
        this.mapActivity = mapActivity;
        this.stop = stop;
    }

    @Override
    public final void onClick(View view) {
        int actionType = this.actionType;
        Stop stop = this.stop;
        MapActivity context = this.mapActivity;

        switch (actionType) {
            case 0:
                int i = MapActivity.DEFAULT_MAP_MODE;
                try {
                    // The URI has the form geo:<lat>,<lon>?q=<lat>,<lon>, with the same
                    // coordinates used as map centre and as query, so viewers place a marker
                    // there.
                    Uri parse = Uri.parse("geo:" + stop.getLat() + "," + stop.getLon() + "?q=" + stop.getLat() + "," + stop.getLon());
                    Intent intent = Intent.createChooser(new Intent("android.intent.action.VIEW", parse), context.getString(R.string.text_title_navigation));
                    // This app's MainActivity and CaptureIntentActivity are kept out of the
                    // chooser list.
                    intent.putExtra("android.intent.extra.EXCLUDE_COMPONENTS", new Parcelable[]{
                            new ComponentName(context.getPackageName(), MainActivity.class.getName()),
                            new ComponentName(context.getPackageName(), CaptureIntentActivity.class.getName())

                    });
                    context.startActivity(intent);
                    return;

                } catch (Exception e) {
                    // A failure, such as no app handling the intent, is printed and the click does
                    // nothing more.
                    e.printStackTrace();
                    return;
                }
            case 1:
                int i2 = MapActivity.DEFAULT_MAP_MODE;
                try {
                    Intent intent = new Intent(context, HistoryActivity.class);
                    // HistoryActivity reads the extras "stopId" and "stopName".
                    intent.putExtra("stopId", stop.getSid());
                    intent.putExtra("stopName", stop.getStopName());
                    context.startActivity(intent);
                    return;

                } catch (Exception e2) {
                    // A failure to start HistoryActivity is printed and the click is otherwise
                    // ignored.
                    e2.printStackTrace();
                    return;

                }
            case 2:
                int i3 = MapActivity.DEFAULT_MAP_MODE;
                // Both the primary and secondary numbers are passed on, and AppUtils decides which
                // to offer.
                AppUtils.showContactOptions(context, stop.getPhoneNumber(), stop.getPhoneSecondaryNumber());
                return;
            default:
                int i4 = MapActivity.DEFAULT_MAP_MODE;
                // The default branch covers every actionType other than 0, 1 and 2. It passes the
                // stop's country code along with both numbers.
                AppUtils.sendRouteMessage(context, stop.getPhoneNumber(), stop.getPhoneSecondaryNumber(), stop.getStopCountryCode(), false);
        }
    }


}
