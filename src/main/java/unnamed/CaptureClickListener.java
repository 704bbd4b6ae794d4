/*
 * Serves clicks from two screens. When the target is a CameraPreviewActivity, every click toggles
 * the torch whatever the kind. Otherwise kind selects an action on a CaptureIntentActivity. The
 * colour picker writes the choice both to the activity's stopColor string and to the icon's tint,
 * so the two stay in step. torchOn keeps the torch state between clicks on the same instance.
 */
package unnamed;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;

import androidx.camera.core.Camera;

import java.util.ArrayList;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.CameraPreviewActivity;
import tr.com.brataro.android.activity.CaptureIntentActivity;
import tr.com.brataro.android.activity.RouteActivity;
import tr.com.brataro.android.activity.SettingsActivity;

/**
 * Click listener of the capture screens; kind picks the button.
 * CaptureIntentActivity: 0 the background-sync summary (opens the settings), 1 and 2 the colour
 * button and row (colour picker), 3 pick the phone and name from a contact, 4 add a new route
 * and select it, 5 cancel, 6 save the stop, 7 show the shared text, 8 clear the colour.
 * CameraPreviewActivity: 3 the capture button switches the bound camera's torch.
 */
public final class CaptureClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Camera camera;
    /**
     * Starts false, so the first click on a camera with a flash turns the torch on.
     */
    public boolean torchOn;

    public CaptureClickListener(CaptureIntentActivity activity, int kind) {
        this.kind = kind;
        this.target = activity;
        this.camera = null;
    }

    public CaptureClickListener(int kind, CameraPreviewActivity activity, Camera camera) {
        this.kind = kind;
        this.target = activity;
        this.camera = camera;
    }

    @Override
    public final void onClick(View view) {
        // The target's type, not kind, picks the screen, so the camera screen never reaches the
        // switch below.
        if (this.target instanceof CameraPreviewActivity) {
            toggleTorch((CameraPreviewActivity) this.target);
            return;
        }
        final CaptureIntentActivity activity = (CaptureIntentActivity) this.target;
        // Any exception from an action is logged and the click is otherwise ignored.
        try {
            switch (this.kind) {
                case 0:
                    activity.startActivity(new Intent(activity, SettingsActivity.class));
                    return;
                case 1:
                case 2:
                    showColorPicker(activity);
                    return;
                case 3:
                    // The phone content URI limits the pick to contacts' phone entries; the answer
                    // comes back through pickPlaceLauncher's callback.
                    activity.pickPlaceLauncher.launch(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI));
                    return;
                case 4: {
                    // The new route's id comes back to CaptureCallback(1), which selects it.
                    Intent intent = new Intent(activity, RouteActivity.class);
                    intent.putExtra("action", "add");
                    intent.putExtra("routeId", 0L);
                    activity.pickContactLauncher.launch(intent);
                    return;
                }
                case 5:
                    activity.finish();
                    return;
                case 6:
                    activity.saveStop();
                    return;
                case 7:
                    // No dialog is shown while the screen is finishing, or when sourceText is null
                    // or empty.
                    if (!activity.isFinishing() && !TextUtils.isEmpty(activity.sourceText)) {
                        AppUtils.showSimpleDialog(activity, activity.getString(R.string.stopName), activity.sourceText.trim(), true, null);
                    }
                    return;
                default:
                    // A null stopColor is treated as empty by the picker, which then preselects
                    // the default colour.
                    activity.stopColor = null;
                    activity.iconView.clearColorFilter();
                    return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void showColorPicker(final CaptureIntentActivity activity) {
        // Positions the dialog passes back are indexes into this list, which is also the palette
        // given to setColors.
        final ArrayList<String> colors = AppConstants.emptyStopList;
        AppConstants.forceRefresh = false;
        ColorPickerDialog dialog = new ColorPickerDialog(activity);
        dialog.setListener(new ColorSelectionListener() {
            @Override
            public void onChooseColor(int position, int color) {
                // A position outside the list gives an empty entry. The int colour is then
                // formatted without its alpha, so 0xFF3366CC becomes #3366CC.
                String chosen = position >= 0 && position < colors.size() ? colors.get(position) : "";
                // An empty colour entry keeps the colour that was picked.
                activity.stopColor = TextUtils.isEmpty(chosen) ? String.format("#%06X", 0xFFFFFF & color) : chosen;
                // SRC_ATOP tints only the icon's opaque pixels with the chosen colour.
                activity.iconView.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.setColors(colors);
        try {
            // The stop's own colour is preselected, or the default when it is empty. A string that
            // parseColor rejects also falls back to the default.
            dialog.selectedColor = android.graphics.Color.parseColor(TextUtils.isEmpty(activity.stopColor) ? AppConstants.defaultStopColor : activity.stopColor);
        } catch (IllegalArgumentException e) {
            dialog.selectedColor = android.graphics.Color.parseColor(AppConstants.defaultStopColor);
        }
        dialog.columnCount = 5;
        dialog.titleText = activity.getString(R.string.select_color);
        dialog.hideButtons = true;
        dialog.useDefaultBackground = true;
        dialog.show();
    }

    private void toggleTorch(CameraPreviewActivity activity) {
        Camera camera = this.camera;
        // If the listener has no camera or the camera has no flash unit, the click is ignored and
        // torchOn is not flipped.
        if (camera == null || !camera.getCameraInfo().hasFlashUnit()) {
            return;
        }
        this.torchOn = !this.torchOn;
        camera.getCameraControl().enableTorch(this.torchOn);
        // The icon shows what the next click will do: flash-off while the torch is lit, flash-on
        // while it is dark.
        activity.captureButton.setImageResource(this.torchOn ? R.drawable.ic_flash_off : R.drawable.ic_flash_on);
    }
}
