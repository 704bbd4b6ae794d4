package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import androidx.core.app.ActivityCompat;

import tr.com.brataro.android.activity.PhotoActivity;
import tr.com.brataro.android.activity.SettingsActivity;
import tr.com.brataro.android.activity.StopFormActivity;
import tr.com.brataro.android.activity.route.RouteStopMapActivity;

/**
 * The options of two dialogs; each closes its dialog first.
 * Stop form photo dialog (StopFormActivity.addPhoto): 0 shows the stop's photo, 1 takes a new one
 * (camera and crop; without the camera permission it is asked for with request code 155, whose
 * result starts the crop).
 * Start-route dialog (MapHolder): 0 navigation features and 1 receiving payments open the
 * settings; the "don't show again" box is saved first, as the dialog's main button does.
 */
public final class DialogOptionListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final CheckBox checkBox;
    public final Dialog dialog;

    public DialogOptionListener(StopFormActivity activity, Dialog dialog, int kind) {
        this.kind = kind;
        this.target = activity;
        this.checkBox = null;
        this.dialog = dialog;
    }

    public DialogOptionListener(MapHolder host, CheckBox hideDialogCheckBox, Dialog dialog, int kind) {
        this.kind = kind;
        this.target = host;
        this.checkBox = hideDialogCheckBox;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        try {
            this.dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.target instanceof MapHolder) {
            RouteStopMapActivity activity = ((MapHolder) this.target).activity;
            PrefsHelper.putBoolean(activity, "hideStartRouteFeaturesDialog", this.checkBox.isChecked());
            activity.startActivity(new Intent(activity, SettingsActivity.class));
            return;
        }
        StopFormActivity activity = (StopFormActivity) this.target;
        try {
            if (this.kind == 0) {
                // A photo taken in this session comes before the stored one.
                Uri photoUri = activity.photoUri;
                String path = photoUri != null ? photoUri.getPath() : activity.stop.getPhoto();
                if (TextUtils.isEmpty(path)) {
                    return;
                }
                Intent intent = new Intent(activity, PhotoActivity.class);
                intent.putExtra("path", path);
                activity.startActivity(intent);
                return;
            }
            if (AppUtils.hasCameraPermission(activity)) {
                activity.cropOptions.getCropImageOptions().imageSourceIncludeCamera = true;
                activity.cropLauncher.launch(activity.cropOptions);
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{"android.permission.CAMERA"}, 155);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
