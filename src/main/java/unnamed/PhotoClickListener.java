package unnamed;

import androidx.appcompat.app.AppCompatDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.PhotoActivity;
import tr.com.brataro.android.activity.ScanDeliveryListActivity;
import tr.com.brataro.android.activity.SettingsActivity;

/**
 * Kind 1: a scanned page of the delivery list scan screen. An image opens in PhotoActivity, any
 * other file (a PDF) in an app that views it. The page's Uri is the view's R.string.uri tag.
 * Kind 2: the settings screen's "settings" button of the overlay permission dialog: closes the
 * dialog and opens the system page that lets the app draw over other apps.
 */
public final class PhotoClickListener implements View.OnClickListener {
    public final Object activity;
    public final Object view;
    public final boolean flag;
    public final int kind;

    public PhotoClickListener(ScanDeliveryListActivity activity, boolean isImage, ImageView imageView, int kind) {
        this.activity = activity;
        this.flag = isImage;
        this.view = imageView;
        this.kind = kind;
    }

    public PhotoClickListener(SettingsActivity activity, AppCompatDialog dialog, boolean isAndroid11, int kind) {
        this.activity = activity;
        this.view = dialog;
        this.flag = isAndroid11;
        this.kind = kind;
    }

    @Override
    public final void onClick(View clicked) {
        switch (this.kind) {
            case 1: {
                ScanDeliveryListActivity activity = (ScanDeliveryListActivity) this.activity;
                Uri uri = (Uri) ((ImageView) this.view).getTag(R.string.uri);
                if (uri == null) {
                    return;
                }
                try {
                    if (this.flag) {
                        Intent intent = new Intent(activity, PhotoActivity.class);
                        intent.putExtra("path", uri.toString());
                        activity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(uri, activity.getContentResolver().getType(uri) != null ? activity.getContentResolver().getType(uri) : "application/pdf");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        activity.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            default: {
                SettingsActivity activity = (SettingsActivity) this.activity;
                ((AppCompatDialog) this.view).dismiss();
                try {
                    activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName())));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
