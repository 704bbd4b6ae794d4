/*
 * Handles clicks on the stop map screen, with one fixed action code per instance choosing the
 * behavior. The input dialog branch builds an untitled dialog that is full width and as tall as
 * its content. It fills the name field from the saved "lastCity" preference, and attaches
 * listeners to the clear, cancel and save controls. The listeners share the dialog, the text field
 * and the stopActions holder.
 */
package unnamed;

import android.view.Window;
import androidx.appcompat.app.AppCompatDialog;
import tr.com.brataro.android.R;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;

/**
 * action 0 switches the map type, 1 and 2 call moveToAdjacentStop, and any other value opens the input
 * dialog.
 */
public final class RefineDialogClickListener implements View.OnClickListener {

    /**
     * Fixed at construction; it selects the branch in onClick.
     */
    public final int action;
    public final MapHolder owner;

    public RefineDialogClickListener(MapHolder mapHolder, int action) {
        this.action = action;
        this.owner = mapHolder;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        MapHolder holder = this.owner;
        switch (action) {
            case 0:
                com.google.android.gms.maps.GoogleMap map = holder.activity.googleMap;
                // Does nothing while the activity has no map.
                if (map != null) {
                    // Toggles between the normal (1) and hybrid (4) map types.
                    map.setMapType(map.getMapType() == 1 ? 4 : 1);
                }
                break;

            case 1:
                holder.activity.moveToAdjacentStop(false);
                break;

            case 2:
                holder.activity.moveToAdjacentStop(true);
                break;

            default:
                ActivityHolder2 dialogs = holder.activity.stopActions;
                // The holder's target is cast to the activity and serves as the dialog's context.
                RouteStopMapActivity activity = (RouteStopMapActivity) dialogs.target;
                AppCompatDialog appDialog = new AppCompatDialog(activity);
                appDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                appDialog.setContentView(R.layout.dialog_refine_save);
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                DialogUtils.copyWindowAttributes(appDialog, params);
                // Full width, with height fitting the content.
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                // The layout params set above are passed in together with the field id, and the
                // result is cast to EditText.
                EditText editText = (EditText) DialogUtils.applyAttributesAndFind(appDialog, params, R.id.refine_name_input);
                ImageButton clearButton = appDialog.findViewById(R.id.clearButton);
                clearButton.setOnClickListener(new ClickHandler2(8, dialogs, editText));
                // Prefills the field with the trimmed stored value, or empty text if none is
                // saved.
                editText.setText(PrefsHelper.getString2(activity, "lastCity", "").trim());
                try {
                    // Puts the cursor at the end of the text; any exception is swallowed so the
                    // dialog is still shown.
                    editText.setSelection(editText.getText().length());
                } catch (Exception e) {
                }

                appDialog.findViewById(R.id.btnCancel).setOnClickListener(new DismissOnClickListener(appDialog, 11));
                CheckBox checkBox = appDialog.findViewById(R.id.checkbox_apply_all);
                ((Button) appDialog.findViewById(R.id.btn_save)).setOnClickListener(new MultiClickListener(dialogs, editText, checkBox, appDialog));
                appDialog.show();
        }

    }
}
