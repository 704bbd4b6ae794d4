/*
 * A click handler whose action is picked by the mode passed to its constructor, always acting on
 * one AddStopFromMapActivity. Modes 0 and 4 toggle the activity's panel, 1 clears the search
 * field, 2 refreshes the cluster renderer, and any other mode opens the payment dialog. Mode 3 has
 * two branches. When AppConstants.isPremium is set it clears that flag and strips marker labels.
 * Otherwise it opens a choice dialog whose buttons get their own listeners, and the dialog's
 * current choice is kept in one AtomicInteger shared by the radio listener and the continue
 * button.
 */
package unnamed;

import android.view.Window;
import androidx.appcompat.app.AppCompatDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.Collection;
import java.util.concurrent.atomic.AtomicInteger;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.AddStopFromMapActivity;
import tr.com.brataro.android.model.markercluster.MarkerItem;

public final class ActionClickListener2 implements View.OnClickListener {
    public final AddStopFromMapActivity activity;

    public ActionClickListener2(AddStopFromMapActivity addStopFromMapActivity, int i) {
        this.mode = i;
        this.activity = addStopFromMapActivity;
    }

    /**
     * Chooses the branch in onClick; every value other than 0 to 4 reaches the default branch,
     * which is how mode 5, given to the dialog's battery_opt text, opens the payment dialog.
     */
    public final int mode;

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0:
                int i = AddStopFromMapActivity.initialFlag;
                this.activity.togglePanel();
                break;
            case 1:
                this.activity.searchEditText.setText("");
                break;
            case 2:
                this.activity.clusterRenderer.refresh(false, null, 17);
                break;
            case 3:
                int i2 = AddStopFromMapActivity.initialFlag;
                AddStopFromMapActivity addStopFromMapActivity = this.activity;
                // With the flag set, the steps switch labels off. They reset the zoom button's
                // look, clear the flag, store showLabelOnMarker as false, blank every marker's
                // label, install a new ClusterRenderer and recluster so the blank labels are
                // drawn.
                if (AppConstants.isPremium) {
                    addStopFromMapActivity.zoomButton.setBackgroundResource(R.drawable.btn_level);
                    addStopFromMapActivity.zoomButton.clearColorFilter();
                    AppConstants.isPremium = false;
                    PrefsHelper.putBoolean(addStopFromMapActivity, "showLabelOnMarker", false);
                    // The clusterer's items come back untyped and are cast to MarkerItem; a
                    // non-MarkerItem element would throw ClassCastException here.
                    for (MarkerItem item : (Collection<MarkerItem>) addStopFromMapActivity.markerClusterer.getAlgorithm().getItems()) {
                        item.setLabel("");
                    }
                    addStopFromMapActivity.markerClusterer.setRenderer(new ClusterRenderer(addStopFromMapActivity, addStopFromMapActivity, addStopFromMapActivity.googleMap, addStopFromMapActivity.markerClusterer));
                    // Any exception from reclustering is ignored, so the flag and preference
                    // changes above stay in place even if redrawing fails.
                    try {
                        addStopFromMapActivity.markerClusterer.cluster();
                    } catch (Exception unused) {
                    }
                } else {
                    AppCompatDialog dialog = new AppCompatDialog(addStopFromMapActivity);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_addstops);
                    // The layout params are filled from the dialog by captureAttributes, then
                    // widened to full width and content height before applyAndFind, which also
                    // returns the battery_opt view.
                    WindowManager.LayoutParams attributes = new WindowManager.LayoutParams();
                    DialogUtils.captureAttributes(dialog, attributes);
                    attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                    attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    TextView textView = (TextView) DialogUtils.applyAndFind(dialog, attributes, R.id.battery_opt);
                    AppUtils.loadSettings(addStopFromMapActivity);
                    // The battery_opt text is hidden when AppConstants.isDebugBuild is true;
                    // loadSettings runs just before that flag is read.
                    textView.setVisibility(AppConstants.isDebugBuild ? View.GONE : View.VISIBLE);
                    textView.setOnClickListener(new ActionClickListener2(addStopFromMapActivity, 5));
                    RadioGroup radioGroup = dialog.findViewById(R.id.group_choice);
                    // pendingActionCode values 0 to 3 each check one radio button, for example 2
                    // checks the walking choice; any other value leaves nothing checked.
                    int i3 = AppConstants.pendingActionCode;
                    if (i3 == 0) {
                        radioGroup.check(R.id.choice_open_google_maps_mobile);
                    } else if (i3 == 1) {
                        radioGroup.check(R.id.choice_open_google_maps);
                    } else if (i3 == 2) {
                        radioGroup.check(R.id.choice_open_google_maps_walking);
                    } else if (i3 == 3) {
                        radioGroup.check(R.id.choice_open_google_maps_transit);
                    }
                    // Seeded with the current pendingActionCode so that the continue button still
                    // has a value when the user never changes the selection.
                    AtomicInteger atomicInteger = new AtomicInteger();
                    atomicInteger.set(AppConstants.pendingActionCode);
                    radioGroup.setOnCheckedChangeListener(new RadioCheckListener2(atomicInteger, 0));
                    dialog.findViewById(R.id.cancel_button).setOnClickListener(new DismissOnClickListener(dialog, 1));
                    dialog.findViewById(R.id.continue_button).setOnClickListener(new ActionClickListener(0, addStopFromMapActivity, dialog, atomicInteger));
                    dialog.show();
                }
                break;
            case 4:
                int i4 = AddStopFromMapActivity.initialFlag;
                this.activity.togglePanel();
                break;
            default:
                int i5 = AddStopFromMapActivity.initialFlag;
                AppUtils.showPaymentDialog(this.activity, null, null, true);
                break;
        }
    }
}
