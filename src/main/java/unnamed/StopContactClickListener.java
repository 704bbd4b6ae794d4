/*
 * Starts an outside app for the stop row button picked by kind, using the activity taken from the
 * holder's target. Every branch sits in one try, so a null photo path, an intent no app can handle
 * or any other exception is printed and ignored.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.database.Stop;

/** A stop row's buttons: kind 0 shows the stop's photo, 1 dials its phone number, 2 writes it an SMS. */
public final class StopContactClickListener implements View.OnClickListener {
    public final ActivityHolder2 holder;
    public final Stop stop;
    public final int kind;

    public StopContactClickListener(ActivityHolder2 holder, Stop stop, int kind) {
        this.holder = holder;
        this.stop = stop;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        RouteStopMapActivity activity = (RouteStopMapActivity) this.holder.target;
        try {
            switch (this.kind) {
                case 0: {
                    // The photo's file path becomes a content URI through the app's FileProvider,
                    // whose authority is the package name plus ".provider"; a path outside the
                    // provider's configured roots throws IllegalArgumentException.
                    Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(this.stop.getPhoto()));
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(uri, "image/*");
                    // Lets the viewer app read the content URI without holding its own storage
                    // permission.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    activity.startActivity(intent);
                    return;
                }
                case 1:
                    // ACTION_DIAL only fills in the dialer; the user still places the call.
                    activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + this.stop.getPhoneNumber())));
                    return;
                default:
                    activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + this.stop.getPhoneNumber())));
                    return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
