/*
 * Builds and shows the dialogs of the route stop map screen, each method reading and writing
 * fields of the RouteStopMapActivity held in target, such as stops, activeDialog, sheetExpanded,
 * isSubscribed and route. Most methods follow the same sequence: create an AppCompatDialog without
 * a title, inflate a layout, size the window to full width and content height, look up views,
 * attach listener objects that receive this holder, then call show. showStopList and
 * showRouteReportDialog store their dialog in activity.activeDialog, and showStopList dismisses
 * any dialog still held there before it builds a new one. showStopList calls hasStopDetails once
 * per row to choose the details icon, and animateDialogIn animates a dialog that is already
 * showing.
 */
package unnamed;

import androidx.appcompat.app.AppCompatDialog;
import tr.com.brataro.android.R;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;


import com.bumptech.glide.RequestManager;
import com.google.android.gms.maps.model.Marker;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import tr.com.brataro.android.activity.QrScanActivity;
import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.database.RouteReport;
import tr.com.brataro.android.database.RouteStop;
import tr.com.brataro.android.database.RouteStopView;
import tr.com.brataro.android.database.Stop;

/**
 * One class serves many roles, and the role is chosen by kind. Each method casts target to the
 * type its own constructor stored, so calling a method on an instance built for another kind
 * throws ClassCastException.
 * The app builds only kind 8 (the route map screen's dialogs, target RouteStopMapActivity). The
 * library roles R8 had merged in and no app code reaches were removed: the ads SDK's settings
 * holder (kind 0), WorkManager's Room schema (createTables/validateSchema), the camera image
 * reader proxy, the ML Kit document-scan result, appcompat's menu callback, material's
 * window-insets listener, the converter/factory chains (kinds 2, 6, 7, 14, 15 and the default),
 * and kinds 10, 18, 19, 21, 22, 24.
 */
public final class ActivityHolder2 {

    public final int kind;
    /**
     * Every method except animateDialogIn casts this to RouteStopMapActivity. The field is public
     * and not final, so it can be replaced after construction, and the next call uses the new
     * value. In hasStopDetails the cast sits inside the try block, so a wrong type there yields
     * false instead of an exception.
     */
    public Object target;

    public ActivityHolder2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Opens the reorder dialog unless the user has turned it off. A collapsed bottom sheet gets
     * Cancel and OK buttons, and an expanded sheet gets a single OK button.
     */
    public void showReorderDialog() {
        RouteStopMapActivity activity = (RouteStopMapActivity) this.target;
        // When the stored flag is true, no dialog is built. The map panel is expanded, a
        // locked-feature toast is shown, and autoScroll is left as it was.
        Boolean booleanWithDefault = PrefsHelper.getBooleanWithDefault(activity, "hideManualReorderDialog", false);
        if (booleanWithDefault) {
            activity.expandMapPanel();
            AppUtils.showToast(activity, R.string.feature_locked);
            return;
        }

        // autoScroll is switched off as soon as the dialog path is taken, before any button in the
        // dialog is pressed.
        activity.autoScroll=false;

        //show dialog

        final AppCompatDialog dialog = new AppCompatDialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_stop_color);

        // 1. Create new layout params
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

        // Width and height are written into lp after copyAttributes and before lp is handed to
        // applyAndFind, so the full-width, content-height sizes are already in lp when
        // applyAndFind receives it.
        DialogUtils.copyAttributes(dialog, lp);

        // 3. Override just the size
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        //set values
        CheckBox mDoNotDisplay = (CheckBox) DialogUtils.applyAndFind(dialog, lp, R.id.doNotDisplay);

        // Two checkboxes are used. doNotDisplay comes back from applyAndFind and
        // checkbox_do_not_show comes from a plain lookup. Only the collapsed-sheet branch passes
        // both of them to its OK listener.
        CheckBox mDoNotDisplayMLService = dialog.findViewById(R.id.checkbox_do_not_show);
        dialog.findViewById(R.id.btn_route_stop_action).setOnClickListener(new RouteStopClickListener(this, 0));

        // With the bottom sheet expanded, the extra row and Cancel are hidden, OK is relabelled,
        // and OK's listener receives only checkbox_do_not_show together with the dialog.
        if(activity.sheetExpanded){
            dialog.findViewById(R.id.dialog_extra_row).setVisibility(View.GONE);
            dialog.findViewById(R.id.btnCancel).setVisibility(View.GONE);
            Button mOkBtn = dialog.findViewById(R.id.okBtn);
            mOkBtn.setText(R.string.ok);
            mOkBtn.setOnClickListener(new ActionClickListener(this, mDoNotDisplayMLService, dialog, 6));

        }else {
            // With the sheet collapsed, Cancel and OK keep their layout text. The OK listener gets
            // both checkboxes and the dialog.
            dialog.findViewById(R.id.btnCancel).setOnClickListener(new DismissOnClickListener(dialog, 7));
            //ok btn
            dialog.findViewById(R.id.okBtn).setOnClickListener(new MultiClickListener(this, mDoNotDisplay, mDoNotDisplayMLService, dialog, 2));
        }

        //show
        dialog.show();


    }

    /**
     * The screen was opened for a route that is not there (no id, or no row): the user is told
     * and the screen closes.
     */
    public void onRouteMissing() {
        RouteStopMapActivity activity = (RouteStopMapActivity) this.target;
        AppUtils.showErrorToast(activity, R.string.no_route_selected);
        activity.finish();
    }

    /**
     * Shows a one-button notice with a warning title, the location-disabled message and a Close
     * button. It offers no negative choice.
     */
    public void showConfirmDialog() {
        RouteStopMapActivity activity = (RouteStopMapActivity) this.target;
       new AlertDialog.Builder(activity)
                .setTitle(R.string.warning)
               .setMessage(R.string.location_disabled_message)
                .setPositiveButton(R.string.close, new DialogButtonListener(this, 0))
               .show();
    }

    /**
     * Chooses which JSON to show. When a stop is given, its own packageInfo string is used. When
     * stopView is null, the activity's routeJson is used. The result goes to
     * AppUtils.showPackageDialog along with the route id, the caller's string and a removal
     * listener for the stop and its row view.
     */
    public void showPackageInfo(RouteStopView stopView, String string, View view) {
        RouteStopMapActivity activity = (RouteStopMapActivity) this.target;
        JSONObject jSONObject = new JSONObject();

        try {
            if (stopView != null) {
                if (stopView.getRouteStop().getPackageInfo() != null)
                    jSONObject = new JSONObject(stopView.getRouteStop().getPackageInfo());
            } else {
                jSONObject = activity.routeJson;
            }
        } catch (Exception e) {
            // A packageInfo string that is not valid JSON makes the JSONObject constructor throw
            // before the assignment. The exception is printed, and the dialog still opens with the
            // empty object created above. The same empty object is used when the stop has no
            // packageInfo at all.
            String[] labels = AppUtils.LABELS;
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
        }

        AppUtils.showPackageDialog(activity, jSONObject, activity.routeId, string, new PackageRemoveListener(this, stopView, view));
    }

    /**
     * Dispatches on activity.scanMode. A value of 0 opens address scanning, 1 opens delivery-list
     * scanning, and 2 launches QrScanActivity through launcher5. Any other value, for example 3,
     * shows a chooser dialog with name, location and QR buttons.
     */
    public void showAddStopOptions() {
        RouteStopMapActivity activity = (RouteStopMapActivity) this.target;
        if(activity.scanMode==0){
            activity.openScanAddress();
        }else if(activity.scanMode==1){
            activity.openScanDeliveryList();
        }else if(activity.scanMode==2){
            Intent intent = new Intent(activity, QrScanActivity.class);
            activity.launchers.launcher5.launch(intent);
        }else {
            final AppCompatDialog dialog = new AppCompatDialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_time_window);

            // 1. Create new layout params
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

            // The values -1 and -2 are the MATCH_PARENT and WRAP_CONTENT constants of
            // WindowManager.LayoutParams, the same sizes the other dialogs here spell out by name.
            DialogUtils.copyAttributes(dialog, lp);

            // 3. Override just the size
            lp.width = -1;
            lp.height = -2;

            //set values
            Button btnCancel = (Button) DialogUtils.applyAndFind(dialog, lp, R.id.btnCancel);
            Button btnByName = dialog.findViewById(R.id.btnByName);

            Button btnByLocation = dialog.findViewById(R.id.btnByLocation);
            Button btnByQr = dialog.findViewById(R.id.btnByQr);
            TextView mIsLicence = dialog.findViewById(R.id.isLicence);
            // The label gets an asterisk prefix each time the dialog is built. The layout is
            // inflated fresh for every dialog, so the label carries exactly one asterisk.
            mIsLicence.setText("*"+mIsLicence.getText().toString());



            TextView redirectTv = dialog.findViewById(R.id.redirectTv);

            // loadSettings runs before AppConstants.isDebugBuild is read. The redirect link is
            // visible only when that flag is false.
            AppUtils.loadSettings(activity);
            redirectTv.setVisibility(!AppConstants.isDebugBuild ? View.VISIBLE : View.GONE);

            redirectTv.setOnClickListener(new RouteStopClickListener(this, 4));

            // set OnClick
            btnByName.setOnClickListener(new RouteStopDialogClickListener(1, dialog, this));
            // The name, location and QR buttons get listeners created with 1, 2 and 3 and the
            // dialog. Cancel gets DismissOnClickListener with 10.
            btnByLocation.setOnClickListener(new RouteStopDialogClickListener(2, dialog, this));
            btnByQr.setOnClickListener(new RouteStopDialogClickListener(3, dialog, this));
            btnCancel.setOnClickListener(new DismissOnClickListener(dialog, 10));

            //show
            dialog.show();
        }

    }

    /**
     * Does nothing unless the dialog is non-null, showing and has a window. Gravity 80 is
     * Gravity.BOTTOM, so the window is pinned to the bottom of the screen before the animation
     * starts.
     */
    public void animateDialogIn(final Dialog dialog) {
        try {
            if(dialog !=null && dialog.isShowing() && dialog.getWindow()!=null){
                dialog.getWindow().setGravity(80);

                View dview = dialog.getWindow().getDecorView();
                // Over 500 ms, the decor view scales from full size to zero on both axes. pivotY
                // is given a single value, so it animates from its current value to the view's
                // height, and the shrink collapses toward the bottom edge. Alpha animates from 1
                // to 1, so the view stays opaque throughout.
                PropertyValuesHolder sx = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0f);
                PropertyValuesHolder h = PropertyValuesHolder.ofFloat("pivotY", dview.getHeight());
                PropertyValuesHolder sy = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0f);
                PropertyValuesHolder a = PropertyValuesHolder.ofFloat("alpha", 1.0f, 1f);

                ObjectAnimator v = ObjectAnimator.ofPropertyValuesHolder(dview, sx, h, sy, a);
                v.addListener(new AnimationListener(1, this, dialog));
                v.setDuration(500);
                v.start();

            }
        }catch (Exception e) {
            // Any failure while setting up the animation is printed and swallowed, and the dialog
            // is left as it was.
            String[] labels = AppUtils.LABELS;
            try {
                e.printStackTrace();
            } catch (Exception ignore) {

            }
        }

    }

    /**
     * Returns true when the stop has a non-blank note, at least one image path, or, only when both
     * isDebugBuild and enableCollectionTracking are set after loadSettings, a positive collected
     * amount or remaining balance. For example, a note of "  " with no images and a collected
     * amount of 5 gives false when isDebugBuild is false. A null rs or any other exception also
     * gives false.
     */
    public boolean hasStopDetails(RouteStop rs) {
        try {
            boolean hasNote = rs.getNote() != null && !rs.getNote().trim().isEmpty();
            boolean hasImages = rs.imagePaths != null && !rs.imagePaths.isEmpty();
            RouteStopMapActivity activity = (RouteStopMapActivity) this.target;
            AppUtils.loadSettings(activity);
            boolean hasAmount = AppConstants.isDebugBuild && AppConstants.enableCollectionTracking &&
                    (rs.getCollectedAmount() > 0 || rs.getRemainingBalance() > 0);
            return hasNote || hasImages || hasAmount;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Shows a dialog with one row per stop behind the tapped marker. The dialog has a title,
     * status badges, contact and action buttons, and an optional photo, note and package chip.
     */
    public void showStopList(Marker selectedIds) {
        RouteStopMapActivity sma = (RouteStopMapActivity) this.target;
        try {
            // Nothing is built once the activity is finishing or destroyed.
            if (!sma.isFinishing() && !sma.isDestroyed()) {

                try {
                    // A stop list still on screen is dismissed and the field is cleared first, so
                    // a second tap replaces the old dialog instead of stacking a new one on top. A
                    // failure while dismissing is ignored, and building continues.
                    if (sma.activeDialog != null && sma.activeDialog.isShowing()) {
                        sma.activeDialog.dismiss();
                        sma.activeDialog = null;
                    }
                } catch (Exception ignored) {
                }

                AppCompatDialog dialog = new AppCompatDialog(sma);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_stop_details);
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(dialog.getWindow().getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialog.getWindow().setAttributes(lp);
                // activeDialog is set before the rows are filled. If a later step throws, the
                // field keeps a dialog that was never shown.
                sma.activeDialog = dialog;
                ArrayList routeIds = RouteStopMarkerManager.extractRouteIds(selectedIds);
                TextView title = dialog.findViewById(R.id.titleView);
                String baseTitle = sma.getString(R.string.route_stops);
                // With three route ids the title reads "(3) " followed by the routes-selected
                // text. With zero or one id, the plain route-stops title is used.
                title.setText(routeIds.size() > 1 ? "(" + routeIds.size() + ") " + sma.getString(R.string.routes_selected) : baseTitle);
                Button btnClose = dialog.findViewById(R.id.btnClose);
                ScrollView scrollView = dialog.findViewById(R.id.scrollView);
                // More than two ids fix the scroll view at 400 dp tall. With one or two ids it
                // keeps the height from the layout.
                if (routeIds.size() > 2) {
                    scrollView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(400)));
                }

                btnClose.setOnClickListener(new RouteStopDialogClickListener(0,dialog,this));
                // A back press or outside tap cancels the dialog. Cancelling also dismisses it, so
                // both the cancel listener and this dismiss listener run.
                dialog.setOnDismissListener(new StopListDismissListener(this, dialog));
                dialog.setOnCancelListener(new DialogCancelListener2(1,this));
                if (sma.sheetExpanded) {
                    TextView textView = dialog.findViewById(R.id.dialog_route_title);
                    textView.setVisibility(View.VISIBLE);
                }
                LinearLayout stopListContainer = dialog.findViewById(R.id.stopListContainer);
                ArrayList stopViews = new ArrayList();

                Iterator it = routeIds.iterator();

                while (it.hasNext()) {
                    Long rid = (Long) it.next();
                    // An id of -1 is skipped, as is any id the navigation controller cannot
                    // resolve. The list can therefore be shorter than routeIds, while the title
                    // still counts every id.
                    if (rid != -1) {
                        RouteStopView sv = sma.navigationController.findRouteStopView(rid);
                        if (sv != null) {
                            stopViews.add(sv);
                        }
                    }
                }

                // Rows are ordered by the int from RouteStopIntExtractor(0), and ties are broken
                // by RouteStopIntExtractor(1).
                stopViews.sort(Comparator.comparingInt(new RouteStopIntExtractor(0)).thenComparingInt(new RouteStopIntExtractor(1)));
                RouteStopView stopView = null;
                // The FrameLayout is never shown. It is passed as the parent to inflate so each
                // row gets layout params, and attachToRoot is false so the row can be added to
                // stopListContainer instead.
                FrameLayout container = new FrameLayout(sma);

                for(int i = 0; i < stopViews.size(); ++i) {
                    stopView = (RouteStopView)stopViews.get(i);
                    RouteStop routeStop = stopView.getRouteStop();
                    Stop stop = stopView.getStop();
                    // index is the row's position in sma.stops found by equals, or -1 if the view
                    // is not in that list. Most click listeners below receive this index.
                    final int index = sma.stops.indexOf(stopView);
                    // sma.headerView is overwritten for every row, so after the loop it refers to
                    // the last row built.
                    sma.headerView = sma.getLayoutInflater().inflate(R.layout.header_route_stops, container, false);
                    View view = sma.headerView;
                    ImageView imPhoto = (ImageView)view.findViewById(R.id.imPhoto);
                    Button sequenceButton = (Button)view.findViewById(R.id.sequenceButton);
                    if (sma.sheetExpanded) {
                        sequenceButton.setVisibility(View.VISIBLE);
                        sequenceButton.setText(String.valueOf(routeStop.getSequenceNumber()));
                        sequenceButton.setOnClickListener(new ClickHandler2(7, this,routeStop));
                    }

                    TextView mTime = (TextView)view.findViewById(R.id.text_time);
                    TextView mNote = (TextView)view.findViewById(R.id.text_note);
                    TextView mId = (TextView)view.findViewById(R.id.text_stop_id);
                    View mStatus = view.findViewById(R.id.status_indicator);
                    TextView mArrival = (TextView)view.findViewById(R.id.arrival);
                    LinearLayout mArrivalLayout = (LinearLayout)view.findViewById(R.id.arrivalLayout);
                    LinearLayout mMoveLayout = (LinearLayout)view.findViewById(R.id.moveLayout);
                    TextView mAddress = (TextView)view.findViewById(R.id.durationValue);
                    TextView mIvPriority = (TextView)view.findViewById(R.id.priorityBadge);
                    TextView mName = (TextView)view.findViewById(R.id.text_title);
                    TextView mPackage = (TextView)view.findViewById(R.id.text_package);
                    // arrivalLayout is hidden before bindStopViews and arrival is forced visible
                    // after it. Both settings hold regardless of what bindStopViews does, until
                    // the subscription checks below change them.
                    mArrivalLayout.setVisibility(View.GONE);
                    sma.bindStopViews(stopView, view);
                    mArrival.setVisibility(View.VISIBLE);

                    // For users without a subscription, arrival keeps the text bindStopViews set
                    // and gets RouteStopClickListener with 2. The time, waiting, distance and
                    // priority handling below runs only for subscribers.
                    if (!sma.isSubscribed) {
                        mArrival.setOnClickListener(new RouteStopClickListener(this, 2));
                    } else {
                        if (routeStop.getArrivalTime() == null) {
                            mArrival.setVisibility(View.GONE);
                        } else if (routeStop.getArrivalTime().equals("-1")) {
                            mName.setTextColor(sma.getColor(R.color.text_secondary_color));
                            mArrival.setCompoundDrawablesWithIntrinsicBounds((Drawable)null, (Drawable)null, ResourceDrawables.getDrawable2(sma, R.drawable.ic_time_window), (Drawable)null);
                            mArrival.setText("");
                            mArrival.setOnClickListener(new StopArrivalClickListener(index, this, 0));
                        } else {
                            mName.setTextColor(sma.getColor(R.color.text_primary_color));
                            mArrival.setText(AppUtils.toTwelveHour(routeStop.getArrivalTime()));
                            // With time windows on, a positive waiting time is appended, so a
                            // waiting time of 5 adds " (5)" after the converted time. A negative
                            // waiting time turns the arrival text to a fixed color, and zero
                            // leaves the text unchanged.
                            if (sma.route.getTimeWindow() == 1) {
                                if (routeStop.getWaitingTime() > 0) {
                                    mArrival.setText(mArrival.getText().toString() + " (" + routeStop.getWaitingTime() + ")");
                                    mArrival.setTextColor(mArrival.getTextColors().getDefaultColor());
                                } else if (routeStop.getWaitingTime() < 0) {
                                    mArrival.setTextColor(-65536);
                                }
                            }

                            mArrival.setOnClickListener(new StopArrivalClickListener(index, this, 1));
                            mArrival.setCompoundDrawablesWithIntrinsicBounds((Drawable)null, (Drawable)null, (Drawable)null, (Drawable)null);
                            // A positive distance is added on a second line, after any waiting
                            // time, so the row reads time, waiting, then distance.
                            if (routeStop.getToDistance() > 0) {
                                mArrival.setText(mArrival.getText().toString() + "\n" + AppUtils.formatDistance(routeStop.getToDistance()));
                            }
                        }

                        // Time window 1 shows the arrival layout instead of the move layout. Time
                        // window 0 shows the move layout and, for a stop with priority 1, the
                        // priority badge. Any other value leaves both layouts as they were set
                        // above.
                        if (sma.route.getTimeWindow() == 1) {
                            mMoveLayout.setVisibility(View.GONE);
                            mArrivalLayout.setVisibility(View.VISIBLE);
                            mArrivalLayout.setOnClickListener(new StopMapClickListener(this, view, index, 1));
                        } else if (sma.route.getTimeWindow() == 0) {
                            mMoveLayout.setVisibility(View.VISIBLE);
                            mIvPriority.setVisibility(routeStop.getPriority() == 1 ? View.VISIBLE : View.GONE);
                        }
                    }

                    // The move layout gets its listener even when it was hidden above.
                    mMoveLayout.setOnClickListener(new StopMapClickListener(this, view, index, 0));
                    mPackage.setVisibility(View.GONE);
                    // When background sync is allowed, the chip reads "ID " plus the package id,
                    // for example "ID 42", and its listener gets the stop view, the route stop and
                    // the row.
                    if (AppConstants.allowBackgroundSync) {
                        mPackage.setVisibility(View.VISIBLE);
                        mPackage.setText("ID " + routeStop.getPackageId());
                        mPackage.setOnClickListener(new MultiClickListener(this, stopView, routeStop, view, 3));
                        // A non-empty packageInfo gets the ic_package_delivery icon with the
                        // bg_package_pickup background. An empty or null packageInfo gets the
                        // ic_package_pickup icon with the bg_package_delivery background.
                        if (routeStop.getPackageInfo() != null && !routeStop.getPackageInfo().isEmpty()) {
                            mPackage.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_package_delivery, 0, 0, 0);
                            mPackage.setBackgroundResource(R.drawable.bg_package_pickup);
                        } else {
                            mPackage.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_package_pickup, 0, 0, 0);
                            mPackage.setBackgroundResource(R.drawable.bg_package_delivery);
                        }
                    }

                    imPhoto.setVisibility(View.GONE);
                    // A non-empty photo path is loaded from the local file by Glide, using the
                    // app's image options. Tapping the photo goes to StopContactClickListener with
                    // 0.
                    if (stopView.getStop().getPhoto() != null && !stopView.getStop().getPhoto().isEmpty()) {
                        imPhoto.setVisibility(View.VISIBLE);
                        RequestManager glideRequests = com.bumptech.glide.Glide.with(sma);
                        String photoPath = stop.getPhoto();
                        glideRequests.load(Uri.fromFile(new File(photoPath))).apply(AppUtils.getImageOptions(sma)).into(imPhoto);
                        imPhoto.setOnClickListener(new StopContactClickListener(this, stop, 0));
                    }

                    mNote.setVisibility(View.GONE);
                    // The note appears only when stop numbers are shown and the note is non-empty.
                    if (sma.showStopNumbers && routeStop.getNote() != null && !routeStop.getNote().isEmpty()) {
                        mNote.setVisibility(View.VISIBLE);
                        mNote.setText(routeStop.getNote());
                        // The note task is posted to the view's queue, so it runs on the UI thread
                        // after this whole call returns.
                        mNote.post(new TaskDispatcher(9,this,mNote));
                    }

                    ImageButton imCall = (ImageButton)view.findViewById(R.id.imCall);
                    ImageButton imSms = (ImageButton)view.findViewById(R.id.imSms);
                    imCall.setVisibility(View.GONE);
                    imSms.setVisibility(View.GONE);
                    ImageView mIvStop = (ImageView)view.findViewById(R.id.colorView2);
                    // An empty or unreadable color falls back to defaultColor, because Color.parseColor
                    // rejects it.
                    try {
                        mIvStop.setColorFilter(Color.parseColor(TextUtils.isEmpty(routeStop.getColor()) ? AppConstants.defaultColor : routeStop.getColor()));
                    } catch (IllegalArgumentException e) {
                        mIvStop.setColorFilter(Color.parseColor(AppConstants.defaultColor));
                    }
                    mIvStop.setOnClickListener(new IndexedClickListener(index,1,this,mIvStop));
                    // Call and SMS buttons are shown, with their listeners, only when the stop has
                    // a non-empty phone number.
                    if (stopView.getStop().getPhoneNumber() != null && !stopView.getStop().getPhoneNumber().isEmpty()) {
                        imCall.setVisibility(View.VISIBLE);
                        imSms.setVisibility(View.VISIBLE);
                        imCall.setOnClickListener(new StopContactClickListener(this, stop, 1));
                        imSms.setOnClickListener(new StopContactClickListener(this, stop, 2));
                    }

                    ImageButton imPickup = (ImageButton)view.findViewById(R.id.imPickup);
                    ImageButton imUndo = (ImageButton)view.findViewById(R.id.shareButton);
                    ImageButton imArrived = (ImageButton)view.findViewById(R.id.imArrived);
                    ImageButton imCompleted = (ImageButton)view.findViewById(R.id.imCompleted);
                    ImageButton imSkipped = (ImageButton)view.findViewById(R.id.imSkipped);
                    ImageView mIvStatus = (ImageView)view.findViewById(R.id.colorView);
                    TextView mIvState = (TextView)view.findViewById(R.id.ivState);
                    // State 0 is an open stop, which shows the arrive, pickup and skip buttons and
                    // the color dot. Any other state shows the transaction time, the stop id and a
                    // status badge. Of the non-zero states, only 1 and 2 set a badge text and
                    // tint.
                    try {
                        if (routeStop.getState() != 0) {
                            imSkipped.setVisibility(View.GONE);
                            mTime.setVisibility(View.VISIBLE);
                            imPickup.setVisibility(View.GONE);
                            imArrived.setVisibility(View.GONE);
                            mStatus.setVisibility(View.GONE);
                            mId.setVisibility(View.VISIBLE);
                            mTime.setText(AppUtils.getDateTimeFormat(sma).format(routeStop.getTransactionDate()));
                            mIvStop.setVisibility(View.GONE);
                            mIvStatus.setVisibility(View.VISIBLE);
                            // Unlike the colorView2 filter above, this parse has no fallback. An
                            // unreadable color throws IllegalArgumentException into the catch
                            // below, which prints it and skips the remaining badge steps for that
                            // row.
                            mIvStatus.setColorFilter(Color.parseColor(TextUtils.isEmpty(routeStop.getColor()) ? AppConstants.defaultColor : routeStop.getColor()));
                            mIvState.setVisibility(View.VISIBLE);
                            if (routeStop.getState() == 1) {
                                mIvState.setText(R.string.status_completed);
                                mIvState.getBackground().setColorFilter(new PorterDuffColorFilter(sma.getColor(R.color.state_done_tint), PorterDuff.Mode.SRC_IN));
                            } else if (routeStop.getState() == 2) {
                                mIvState.setText(R.string.status_canceled);
                                mIvState.getBackground().setColorFilter(new PorterDuffColorFilter(sma.getColor(R.color.state_open_tint), PorterDuff.Mode.SRC_IN));
                            }
                        } else {
                            mStatus.setVisibility(View.VISIBLE);
                            imSkipped.setVisibility(View.VISIBLE);
                            mTime.setVisibility(View.GONE);
                            imPickup.setVisibility(View.VISIBLE);
                            imArrived.setVisibility(View.VISIBLE);
                            mStatus.setVisibility(View.VISIBLE);
                            mId.setVisibility(View.GONE);
                            mIvStatus.setVisibility(View.GONE);
                            mIvStop.setVisibility(View.VISIBLE);
                            mIvState.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception ignored) {
                        }
                    }

                    // The shareButton view carries the undo action here. Its listener receives the
                    // row index, the dialog and the row view.
                    StopActionClickListener2 undoListener = new StopActionClickListener2(this,imUndo,index,dialog,view);
                    imUndo.setOnClickListener(undoListener);
                    // The details button is drawn highlighted, with its menu background, only when
                    // hasStopDetails finds a note, images or an amount.
                    boolean hasDetails = this.hasStopDetails(stopView.getRouteStop());
                    imCompleted.setImageResource(hasDetails ? R.drawable.ic_details_on : R.drawable.ic_details_off);
                    imCompleted.setBackgroundResource(hasDetails ? R.drawable.bg_menu_button : android.R.color.transparent);
                    imCompleted.setOnClickListener(new MultiClickListener(this, view, routeStop, stop, 4));
                    imArrived.setOnClickListener(new RouteStopClickListener2(this, index, dialog, 0));
                    imPickup.setOnClickListener(new RouteStopClickListener2(this, index, dialog, 1));
                    mId.setOnClickListener(new StopIdClickListener(this, index, stopView, dialog));
                    view.findViewById(R.id.imSkipped).setOnClickListener(new ClickHandler2(6,this,stopView));
                    // With the sheet expanded, only the stop name is shown. Otherwise, in sequence
                    // mode with package id 42 and sequence 3, the name reads "42 -> 3) Name".
                    // Without sequence mode, or with package id 0, it reads "3) Name".
                    if (sma.sheetExpanded) {
                        mName.setText(stop.getStopName());
                    } else {
                        String label = sma.sequenceMode && routeStop.getPackageId() > 0 ? routeStop.getPackageId() + " -> " + routeStop.getSequenceNumber() : String.valueOf(routeStop.getSequenceNumber());
                        mName.setText(label + ") " + stop.getStopName());
                    }

                    // The address subtitle stays in its layout state unless showAddress is set and
                    // the address is non-empty.
                    if (sma.showAddress && stop.getAddress() != null && !stop.getAddress().isEmpty()) {
                        TextView sub = (TextView)view.findViewById(R.id.text_subtitle);
                        sub.setText(stop.getAddress());
                        sub.setVisibility(View.VISIBLE);
                    }

                    // Rows are appended in sorted order, one per resolved stop.
                    stopListContainer.addView(view);
                }

                Window window = dialog.getWindow();
                // The width and height are set again just before show.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.show();
            }
        } catch (Exception e) {
            // Any failure above is printed and swallowed. If it happens before show, the dialog
            // never appears.
            String[] labels = AppUtils.LABELS;
            try {
                e.printStackTrace();
            } catch (Exception ignore) {

            }
        }



    }

    /**
     * Opens the report dialog. A type above 0 shows the end-of-day section with start_date, and 0
     * or below shows the self-report section. The dialog offers count checkboxes for open, skipped
     * and completed stops and a choice of another route's report.
     */
    public void showRouteReportDialog(long type, String start_date) {
        RouteStopMapActivity activity = (RouteStopMapActivity) this.target;
        // A route with no stops gets an error toast and no dialog.
        if (activity.stops.isEmpty()) {
            AppUtils.showErrorToast(activity, R.string.no_stops_in_route);
            return;
        }

        // pendingPositions is emptied each time this dialog opens, before any of its listeners can
        // run.
        activity.pendingPositions.clear();
        final AppCompatDialog dialog = new AppCompatDialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_stop_actions);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        DialogUtils.copyAttributes(dialog, lp);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialog.getWindow().setAttributes(lp);
        // The dialog is kept in activeDialog. showStopList dismisses whatever dialog is held there
        // before it builds a new one.
        activity.activeDialog = dialog;
        //set values
        LinearLayout llSelfReport = dialog.findViewById(R.id.optionsLayout);
        LinearLayout llReport = dialog.findViewById(R.id.llReport);
        LinearLayout llEodReport = dialog.findViewById(R.id.linkView);

        CheckBox cbSelected = dialog.findViewById(R.id.openBox);
        CheckBox cbFailed = dialog.findViewById(R.id.failedBox);
        CheckBox cbServed = dialog.findViewById(R.id.doneBox);

        RadioButton rbOne = dialog.findViewById(R.id.rbOne);
        RadioButton rbDate = dialog.findViewById(R.id.rbDate);
        RadioButton rbReport = dialog.findViewById(R.id.rbReport);
        RadioButton rbSelf = dialog.findViewById(R.id.rbSelf);

        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        Button mBtnAdd = dialog.findViewById(R.id.btnAdd);

        rbOne.setOnClickListener(new ReportTypeClickListener(this,mBtnAdd,0));
        rbDate.setOnClickListener(new ReportTypeClickListener(this,mBtnAdd,1));

        TextView mSelectDate = dialog.findViewById(R.id.selectDate);

        TextView mReportDate = dialog.findViewById(R.id.reportDate);
        TextView mSelfReportDate = dialog.findViewById(R.id.selfReportDate);
        EditText mLicence = dialog.findViewById(R.id.licence);
        TextView mCode = dialog.findViewById(R.id.countText);

        // A one-element array gives the code listener and the submit listener one shared, mutable
        // flag, which a final boolean local could not provide.
        final boolean[] codeChecking = {false};

        mCode.setOnClickListener(new CodeClickListener(this,codeChecking,type));

        mLicence.setImeOptions(EditorInfo.IME_ACTION_DONE);
        mLicence.setSingleLine();
        mLicence.setOnEditorActionListener(new EditorActionListener(mBtnAdd, 0));

        // Only one of the two sections is visible for a given type. Only the end-of-day section
        // gets start_date as its report date.
        if (type > 0) {
            llSelfReport.setVisibility(View.GONE);
            llEodReport.setVisibility(View.VISIBLE);
            mReportDate.setText(start_date);
        } else {
            llSelfReport.setVisibility(View.VISIBLE);
            llEodReport.setVisibility(View.GONE);
        }
        // type is stored as the tag of the end-of-day layout, in addition to being passed to the
        // listeners.
        llEodReport.setTag(type);
        // served is computed as total stops minus completedCount, while c and skipped count states
        // 1 and 2. With 10 stops, completedCount 4, three stops in state 1 and one in state 2, the
        // boxes read 6, 1 and 3.
        int served = activity.stops.size() - activity.completedCount;
        int skipped = 0;
        int c=0;
        for (RouteStopView v : (List<RouteStopView>) activity.stops) {
            if (v.getRouteStop().getState() == 1)
                c++;
            else if (v.getRouteStop().getState() == 2)
                skipped++;
        }

        // The "%s: %d" pattern appends the count to the label from the layout. A box whose count
        // is zero is hidden and unchecked, and a box with a count above zero is shown and checked.
        cbSelected.setText(String.format("%s: %d", cbSelected.getText(), served));
        cbSelected.setVisibility(served > 0 ? View.VISIBLE : View.GONE);
        cbSelected.setChecked(served > 0 ? true : false);

        cbFailed.setText(String.format("%s: %d", cbFailed.getText(), skipped));
        cbFailed.setVisibility(skipped > 0 ? View.VISIBLE : View.GONE);
        cbFailed.setChecked(skipped > 0 ? true : false);

        cbServed.setText(String.format("%s: %d", cbServed.getText(), c));
        cbServed.setVisibility(c > 0 ? View.VISIBLE : View.GONE);
        cbServed.setChecked(c > 0 ? true : false);

        Calendar calendar = Calendar.getInstance();
        // The query spans 3000 days before now to 3000 days after now, because the add of 6000
        // starts from the date already moved back.
        calendar.add(Calendar.DATE, -3000);
        Date eoDate = calendar.getTime();
        calendar.add(Calendar.DATE, 6000);
        Date maxDate = calendar.getTime();
        // The reports are stored on the activity, and the current route is then removed from that
        // same list.
        activity.routeReports = activity.database.getRouteDao().getRouteReport(eoDate, maxDate);

        // remove the current route from the list if it exists
        int index = -1;
        // Only the first report whose rid matches the current route is removed. A second match
        // would stay in the list.
        for (int i = 0; i < activity.routeReports.size(); i++) {
            if (((RouteReport) activity.routeReports.get(i)).getRoute().getRid() == activity.route.getRid()) {
                index = i;
                break;
            }
        }

        if (index > -1)
            activity.routeReports.remove(index);

        mSelfReportDate.setOnClickListener(new RouteStopClickListener(this, 5));

        rbReport.setOnCheckedChangeListener(new ReportModeCheckListener(mSelfReportDate, llReport, 0));
        rbSelf.setOnCheckedChangeListener(new ReportModeCheckListener(mSelfReportDate, llReport, 1));

        //set report route
        if (activity.routeReports.isEmpty()) {
            // With no other reports, the report option is unchecked and disabled, and self-report
            // is selected.
            rbReport.setChecked(false);
            rbReport.setEnabled(false);
            rbSelf.setChecked(true);
        } else {

            // selectedReportIndex is reset to 0 before updateReportRoute is called.
            activity.selectedReportIndex = 0;

            activity.updateReportRoute();
        }

        // The date field starts at tomorrow, formatted with the app's date format.
        Calendar c1 = Calendar.getInstance();
        c1.add(Calendar.DATE, 1);
        mSelectDate.setText(AppUtils.getDateFormat(activity).format(c1.getTime()));
        mSelectDate.setOnClickListener(new ClickHandler2(9,this,mSelectDate));

        btnCancel.setOnClickListener(new RouteStopDialogClickListener(4,dialog,this));

        Button mRoutePick = (Button) mBtnAdd;
        // The submit listener gets the shared flag and every input: the three count boxes, both
        // radio choices, the licence field and the chosen date.
        mRoutePick.setOnClickListener(new ReportSubmitClickListener(this,mRoutePick,type,cbSelected,cbFailed,cbServed,rbReport,rbDate,mLicence,
                mSelectDate,codeChecking,dialog));
        //show dialog
        dialog.show();
    }

    /**
     * Opens a dialog to enter a new position for the stop with this rid. Its title shows the
     * stop's sequence and name, and the allowed range is shown next to the input.
     */
    public void showEditStopDialog(long rid) {
        RouteStopMapActivity activity = (RouteStopMapActivity) this.target;
        final AppCompatDialog dialog = new AppCompatDialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_route_select);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        DialogUtils.copyAttributes(dialog, lp);
        lp.width = -1;
        lp.height = -2;

        TextView mTitle = (TextView) DialogUtils.applyAndFind(dialog, lp, R.id.title2);

        RouteStopView v = activity.navigationController.findRouteStopView(rid);
        // If rid matches no stop, an error toast is shown and the method returns. The dialog,
        // already built, is never shown.
        if (v == null) {

            AppUtils.showErrorToast(activity, R.string.no_route_selected);
            return;
        }

        // A stop with sequence number 3 named Depot gets the title "3) Depot".
        mTitle.setText(v.getRouteStop().getSequenceNumber() + ") " + v.getStop().getStopName());

        //set values
        EditText mInput = dialog.findViewById(R.id.input_text);
        LinearLayout inputLayout = dialog.findViewById(R.id.inputLayout);

        TextView redirectTv = dialog.findViewById(R.id.redirectTv);

        AppUtils.loadSettings(activity);
        redirectTv.setVisibility(!AppConstants.isDebugBuild ? View.VISIBLE : View.GONE);

        redirectTv.setOnClickListener(new RouteStopClickListener(this, 3));

        // Subscribers get focus in the input and a task posted 200 ms later on that field. For
        // everyone else, the input layout's children are disabled.
        if (activity.isSubscribed) {

            mInput.requestFocus();

            try {
                mInput.postDelayed(new TaskDispatcher(10,this,mInput), 200);
            } catch (Exception ignored) {
            }
        } else {
            AppUtils.setChildrenEnabled(inputLayout, false);
        }

        Button mBtnAdd = dialog.findViewById(R.id.btnAdd);
        Button mBtnCancel = dialog.findViewById(R.id.btnCancel);

        mBtnCancel.setOnClickListener(new DismissOnClickListener(dialog, 9));

        TextView mRange = dialog.findViewById(R.id.text_range);
        // The upper bound is the DAO's untouched count for this route, so 7 untouched stops show
        // "(1 - 7)" and none show "(1 - 0)". The same number goes to the OK listener.
        int total_stops = activity.database.getRouteStopsDao().getUntouchedCount(activity.routeId);

        mRange.setText("(1 - " + total_stops + ")" );

        //add ok onclick
        mBtnAdd.setOnClickListener(new StopActionClickListener2(this,mInput,total_stops, v, dialog));

        //show dialog
        dialog.show();
    }

    /**
     * Shows the color picker for a stop, with five columns and a title, closing itself once a
     * color is picked. When ask_default is true, a default-color checkbox is shown in the picker's
     * llPicker area.
     */
    public void showStyledDialog(String color, boolean ask_default, ColorSelectionListener listener) {
        // forceRefresh is cleared before anything else, including when the color parse below
        // throws.
        AppConstants.forceRefresh=false;
        RouteStopMapActivity activity = (RouteStopMapActivity) this.target;
        ColorPickerDialog colorDialog = new ColorPickerDialog(activity);

        colorDialog.setListener(listener);
        colorDialog.setColors(AppConstants.emptyStopList);
        // An empty color falls back to defaultColor. A non-empty string that Color.parseColor
        // cannot read throws IllegalArgumentException out of this method, before the dialog is
        // shown.
        colorDialog.selectedColor = Color.parseColor(TextUtils.isEmpty(color) ? AppConstants.defaultColor : color);
        colorDialog.columnCount = 5;
        colorDialog.titleText = activity.getString(R.string.change_color);
        colorDialog.autoDismiss = true;
        colorDialog.showTitle = true;

        // With ask_default set, llPicker is emptied and then holds only the default-color
        // checkbox, centered, with 5 dp padding and margins of 5 dp at the sides and 10 dp above
        // and below.
        if (ask_default) {
            CheckBox mDefaultColor = new CheckBox(activity);
            mDefaultColor.setText(R.string.default_color);
            mDefaultColor.setOnCheckedChangeListener(new DefaultColorCheckListener());
            int p = AppUtils.dpToPx(5);
            mDefaultColor.setPadding(p, p, p, p);

            int p1 = AppUtils.dpToPx(10);

            LinearLayout.LayoutParams cbP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            cbP.setMargins(p, p1, p, p1);

            LinearLayout llPicker = (LinearLayout) colorDialog.rootView.findViewById(R.id.llPicker);
            llPicker.setVisibility(View.VISIBLE);
            llPicker.removeAllViews();
            llPicker.setGravity(Gravity.CENTER);
            llPicker.addView(mDefaultColor, cbP);
        }

        //show dialog
        colorDialog.show();
    }

}
