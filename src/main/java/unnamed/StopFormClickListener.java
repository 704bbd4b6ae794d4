package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import tr.com.brataro.android.activity.StopFormActivity;
import tr.com.brataro.android.activity.route.RouteStopMapActivity;

public final class StopFormClickListener implements View.OnClickListener {
    public final ActivityHolder activity;
    public final String address;
    public final AppDialog dialog;
    public final double lat;
    public final double lon;
    public final EditText nameField;
    public final EditText noteField;
    public final EditText phoneField;

    public StopFormClickListener(ActivityHolder activity, double lat, double lon, EditText nameField, EditText noteField, EditText phoneField, String address, AppDialog dialog) {
        this.activity = activity;
        this.lat = lat;
        this.lon = lon;
        this.nameField = nameField;
        this.noteField = noteField;
        this.phoneField = phoneField;
        this.address = address;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        RouteStopMapActivity activity2 = this.activity.activity;
        Intent intent = new Intent(activity2, StopFormActivity.class);
        intent.putExtra("lat", this.lat);
        intent.putExtra("lon", this.lon);
        intent.putExtra("name", this.nameField.getText().toString());
        intent.putExtra("stopNote", this.noteField.getText().toString());
        intent.putExtra("color", activity2.pendingTag);
        intent.putExtra("phone", this.phoneField.getText().toString());
        intent.putExtra("address", this.address);
        intent.putExtra("routeId", activity2.routeId);
        intent.putExtra("from", 102);
        intent.putExtra("more", true);
        this.dialog.dismiss();
        activity2.activeDialog = null;
        activity2.routeJson = null;
        activity2.pendingIndex = -1;
        activity2.activityLaunchers.launcher.launch(intent);
    }
}
