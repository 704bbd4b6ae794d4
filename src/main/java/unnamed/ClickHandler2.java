/*
 * Routes view clicks for many screens through one listener. The constructor stores a case number,
 * an owner and an argument. onClick switches on the number, casts both objects to the types that
 * case expects, and acts on them. The cases delete route stops, start location tracking, open
 * activities, pickers and share sheets, and toggle panels. Any number outside 0 to 28 falls to the
 * default branch, which toggles the camera torch. A number paired with the wrong objects fails
 * with a ClassCastException only when the view is clicked. Several cases catch exceptions and
 * print or ignore them, so they do not escape onClick.
 */
package unnamed;

import androidx.appcompat.app.AppCompatDialog;
import androidx.camera.core.Camera;

import com.android.billingclient.api.ProductDetails;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.AddStopFromMapActivity;
import tr.com.brataro.android.activity.BuyActivity;
import tr.com.brataro.android.activity.CaptureIntentActivity;
import tr.com.brataro.android.activity.DetailsActivity;
import tr.com.brataro.android.activity.ImportActivity;
import tr.com.brataro.android.activity.ImportSearchActivity;
import tr.com.brataro.android.activity.IntroActivity;
import tr.com.brataro.android.activity.LoginActivity;
import tr.com.brataro.android.activity.MainActivity;
import tr.com.brataro.android.activity.MapActivity;
import tr.com.brataro.android.activity.OptimizeActivity;
import tr.com.brataro.android.activity.PhotoActivity;
import tr.com.brataro.android.activity.RouteActivity;
import tr.com.brataro.android.activity.RouteShareCreateLinkActivity;
import tr.com.brataro.android.activity.RouteSharingActivity;
import tr.com.brataro.android.activity.RoutinTeamActivity;
import tr.com.brataro.android.activity.ScanAddressActivity;
import tr.com.brataro.android.activity.SubAndCreditsActivity;
import tr.com.brataro.android.activity.SubscriptionActivity;
import tr.com.brataro.android.activity.WebViewActivity;
import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.database.RouteStop;
import tr.com.brataro.android.database.RouteStopView;
import tr.com.brataro.android.model.History;
import tr.com.brataro.android.model.ImportFile;
import tr.com.brataro.android.model.RouteItem;
import tr.com.brataro.android.model.SpinnerStop;
import tr.com.brataro.android.model.markercluster.MarkerItem;
import tr.com.brataro.android.service.AlertWindowService;

public final class ClickHandler2 implements View.OnClickListener {
    /**
     * Picks the branch in onClick. Values 0 to 28 each have their own case, and any other value
     * runs the torch toggle.
     */
    public final int which;
    /**
     * The object the chosen case acts on, such as an activity, adapter, service or controller. It
     * is cast separately in each case.
     */
    public final Object owner;
    /**
     * The second object for the case, such as the clicked item, a dialog, a view or a string. It
     * is also cast per case.
     */
    public final Object arg;

    public ClickHandler2(int i, Object obj, Object obj2) {
        this.which = i;
        this.owner = obj;
        this.arg = obj2;
    }

    @Override
    public final void onClick(View view) {
        // Stays empty unless case 5 finds intent extras, so the photo screen then receives an
        // empty name.
        String str = "";
        switch (this.which) {
            case 0:
                // Removes a marker's stop from the route. It looks up the route-stop id for the
                // marker's stop and the current route, deletes that row and recounts the route's
                // stops. It then drops the marker from the country list and from the id
                // collection, and redraws it as not added.
                ItemListAdapter2 itemListAdapter2 = (ItemListAdapter2) this.owner;
                MarkerItem markerItem = (MarkerItem) this.arg;
                MarkerSource markerSource = (MarkerSource) itemListAdapter2.items;
                AddStopFromMapActivity addStopFromMapActivity = markerSource.activity;
                int i = AddStopFromMapActivity.initialFlag;
                try {
                    RouteStop routeStop = new RouteStop();
                    // A new RouteStop that carries only the looked-up id is what the delete call
                    // receives.
                    routeStop.setRsid(addStopFromMapActivity.database.getRouteStopsDao().getRouteStopIdFromStopId(markerItem.getSid(), addStopFromMapActivity.routeId));
                    addStopFromMapActivity.database.getRouteStopsDao().deleteRouteStop(routeStop);
                    addStopFromMapActivity.database.getRouteDao().updateRouteStopCount(addStopFromMapActivity.routeId);
                    addStopFromMapActivity.countryMarkers.remove(markerItem);
                    // The id is boxed as a Long so remove matches the stored id by value.
                    addStopFromMapActivity.routeStopIds.remove(Long.valueOf(markerItem.getSid()));
                    try {
                        // A failure while clearing the clustered items is ignored, so the marker
                        // is still re-added and the list still refreshed.
                        addStopFromMapActivity.markerClusterer.clearItems();
                    } catch (Exception unused) {
                    }
                    // The added flag is cleared before the marker is re-added, so the clusterer
                    // shows it as not on the route.
                    markerItem.setAdded(false);
                    addStopFromMapActivity.markerClusterer.addItem(markerItem);
                    addStopFromMapActivity.refreshStopList();
                    return;
                } catch (Exception unused2) {
                    return;
                }
            case 1:
                // Closes the overlay list. It cancels the owner's countdown and hides the
                // consumer's service overlay. It then posts an event bundle asking to stop the
                // background location service, removes the overlays and marks the list as hidden
                // on the owner.
                AlertWindowService alertWindowService = (AlertWindowService) this.owner;
                ItemListConsumer itemListConsumer = (ItemListConsumer) this.arg;
                alertWindowService.countDownTimer.cancel();
                // The overlay is hidden and removed on the consumer's service. The owner service
                // only has its timer cancelled and its flag cleared.
                AlertWindowService alertWindowService2 = ((AutoMarkConsumer) itemListConsumer).service;
                alertWindowService2.overlayView.setVisibility(View.GONE);
                Bundle bundle = new Bundle();
                bundle.putString("action", "stop-background-location-service");
                AlertWindowService.postEvent(bundle);
                alertWindowService2.removeOverlays();
                alertWindowService.isListShown = false;
                return;
            case 2:
                // Starts navigation tracking from a map dialog. The checks run in order:
                // subscription, location permission, then location services switched on.
                MapLoadListener mapLoadListener = (MapLoadListener) this.owner;
                AppCompatDialog appDialog2 = (AppCompatDialog) this.arg;
                MapLayerController mapLayerController = mapLoadListener.holder;
                RouteStopMapActivity routeStopMapActivity = mapLayerController.activity;
                // Re-reads the custom location icon preference (default true) on every click, so a
                // changed setting takes effect.
                mapLayerController.useCustomLocationIcon = PrefsHelper.getBooleanWithDefault(routeStopMapActivity, "useCustomLocationIcon", true);
                if (!routeStopMapActivity.isSubscribed) {
                    // Users without a subscription only see the payment dialog, and the dialog is
                    // still dismissed below.
                    AppUtils.showPaymentDialog(routeStopMapActivity, null, null, false);
                } else if (AppUtils.checkLocationPermission(routeStopMapActivity, routeStopMapActivity.launchers.launcher11)) {
                    // A failed permission check shows a warning whose callback is MapLayerCallback
                    // case 1. Location services switched off show a warning with case 0.
                    if (AppUtils.isLocationEnabled(routeStopMapActivity)) {
                        AppUtils.requestNotificationPermission(routeStopMapActivity);
                        RouteStopMapRunnable routeStopMapRunnable = new RouteStopMapRunnable(mapLayerController, 2);
                        // Any option other than 1 runs the navigation runnable at once. Option 1
                        // also runs it at once when a floating button can be shown.
                        if (RouteStopHelper.selectedOption != 1) {
                            routeStopMapRunnable.run();
                        } else if (AppUtils.canShowFloatingButton(routeStopMapActivity)) {
                            routeStopMapRunnable.run();
                        } else {
                            // When the floating button cannot be shown, the
                            // navigationFloatingButton preference (default true) decides. True
                            // runs the dispatcher straight away, and false asks first with a
                            // yes/no dialog.
                            boolean booleanWithDefault = PrefsHelper.getBooleanWithDefault(routeStopMapActivity, "navigationFloatingButton", true);
                            TaskDispatcher taskDispatcher = new TaskDispatcher(23, mapLayerController, routeStopMapRunnable);
                            if (booleanWithDefault) {
                                taskDispatcher.run();
                            } else {
                                // Yes runs the same dispatcher through DialogClickHandler2 case 9,
                                // and no goes to MapLayerCallback case 9. The dialog cannot be
                                // cancelled, so one of the two must be chosen.
                                new AlertDialog.Builder(routeStopMapActivity).setTitle(R.string.warning).setMessage(R.string.overlay_permission_message).setCancelable(false).setPositiveButton(R.string.action_yes, new DialogClickHandler2(9, taskDispatcher)).setNegativeButton(R.string.action_no, new MapLayerCallback(mapLayerController, 9)).show();
                            }
                        }
                    } else {
                        AppUtils.showSimpleDialog(routeStopMapActivity, routeStopMapActivity.getString(R.string.warning), routeStopMapActivity.getString(R.string.turn_on_settings), false, new MapLayerCallback(mapLayerController, 0));
                    }
                } else {
                    AppUtils.showSimpleDialog(routeStopMapActivity, routeStopMapActivity.getString(R.string.warning), routeStopMapActivity.getString(R.string.location_permission), false, new MapLayerCallback(mapLayerController, 1));
                }
                // Dismissed on every path, after the checks have run and any follow-up dialog has
                // been shown.
                appDialog2.dismiss();
                return;
            case 3:
                // Opens the subscription and credits screen. The dialog is dismissed only when
                // startActivity succeeds. A failure prints the stack trace and leaves the dialog
                // open.
                CaptureIntentActivity captureIntentActivity = (CaptureIntentActivity) this.owner;
                AppCompatDialog appDialog3 = (AppCompatDialog) this.arg;
                int i2 = CaptureIntentActivity.ZERO;
                try {
                    captureIntentActivity.startActivity(new Intent(captureIntentActivity, SubAndCreditsActivity.class));
                    appDialog3.dismiss();
                    return;
                } catch (Exception e) {
                    String[] strings = AppUtils.STRINGS;
                    try {
                        e.printStackTrace();
                        return;
                    } catch (Exception unused3) {
                        return;
                    }
                }
            case 4:
                // Closes the color picker dialog stored as the callback's target.
                ColorPickerDialog colorPickerDialog = (ColorPickerDialog) this.owner;
                IndexedCallback indexedCallback = (IndexedCallback) this.arg;
                int intValue = colorPickerDialog.adapter.columnCount;
                ColorPickerDialog colorPickerDialog2 = (ColorPickerDialog) indexedCallback.target;
                ImportFile importFile = ImportActivity.importFile;
                colorPickerDialog2.dismiss();
                return;
            case 5:
                // Opens the photo viewer for a tapped stop image. The file path comes from the
                // image view's tag stored under the app_name key, and the name comes from the
                // stopName extra.
                DetailsActivity detailsActivity = (DetailsActivity) this.owner;
                ImageView imageView = (ImageView) this.arg;
                int i3 = DetailsActivity.DEFAULT_ZERO;
                Intent intent = new Intent(detailsActivity, PhotoActivity.class);
                // When extras exist but stopName is absent, getStringExtra returns null, and null
                // is passed on as the name.
                if (detailsActivity.getIntent().getExtras() != null) {
                    str = detailsActivity.getIntent().getStringExtra("stopName");
                }
                intent.putExtra("name", str);
                // The tag must be set on the view; a missing tag makes toString throw a
                // NullPointerException.
                intent.putExtra("path", imageView.getTag(R.string.app_name).toString());
                detailsActivity.startActivity(intent);
                return;
            case 6:
                // Starts navigation to the given stop on the map activity held by the dialogs. Any
                // failure is printed and the click ends.
                ActivityHolder2 routeStopMapDialogs = (ActivityHolder2) this.owner;
                RouteStopView routeStopView = (RouteStopView) this.arg;
                routeStopMapDialogs.getClass();
                try {
                    ((RouteStopMapActivity) routeStopMapDialogs.target).startNavigation(routeStopView, true);
                    return;
                } catch (Exception e2) {
                    String[] strings = AppUtils.STRINGS;
                    try {
                        e2.printStackTrace();
                        return;
                    } catch (Exception unused4) {
                        return;
                    }
                }
            case 7:
                ActivityHolder2 routeStopMapDialogs2 = (ActivityHolder2) this.owner;
                RouteStop routeStop2 = (RouteStop) this.arg;
                routeStopMapDialogs2.getClass();
                // Opens the edit dialog for the clicked stop, identified by its route-stop id.
                routeStopMapDialogs2.showEditStopDialog(routeStop2.getRsid());
                return;
            case 8:
                ActivityHolder2 routeStopMapDialogs3 = (ActivityHolder2) this.owner;
                // Clears the search field, focuses it, and asks the input method to show the
                // keyboard. Flag 1 is SHOW_IMPLICIT, and a failure to get the service is ignored.
                EditText editText = (EditText) this.arg;
                routeStopMapDialogs3.getClass();
                editText.setText("");
                editText.requestFocus();
                try {
                    ((InputMethodManager) ((RouteStopMapActivity) routeStopMapDialogs3.target).getSystemService("input_method")).showSoftInput(editText, 1);
                    return;
                } catch (Exception unused5) {
                    return;
                }
            case 9:
                ActivityHolder2 routeStopMapDialogs4 = (ActivityHolder2) this.owner;
                TextView textView = (TextView) this.arg;
                // Opens a date picker on the map activity that writes the chosen date into the
                // given text view.
                AppUtils.showDatePickerDialog((RouteStopMapActivity) routeStopMapDialogs4.target, textView, false, null);
                return;
            case 10:
                // Opens the details screen for a history row. It passes the route-stop id,
                // "history" as the origin, the adapter's title as the stop name, and reCreate set
                // to true.
                HistoryAdapter historyAdapter = (HistoryAdapter) this.owner;
                History history = (History) this.arg;
                Intent detailsIntent = new Intent(historyAdapter.activity, DetailsActivity.class);
                detailsIntent.putExtra("routeStopID", history.routeStop.getRsid());
                detailsIntent.putExtra("from", "history");
                detailsIntent.putExtra("stopName", historyAdapter.title);
                detailsIntent.putExtra("reCreate", true);
                historyAdapter.activity.startActivity(detailsIntent);
                return;
            case 11:
                // Opens a five-column color picker without buttons. The selected color is parsed
                // from the activity's countryName, or from a placeholder when that is empty. The
                // choice goes to a ResultNotifier (case 12) bound to the tapped image view.
                ImportSearchActivity importSearchActivity = (ImportSearchActivity) this.owner;
                ImageView imageView2 = (ImageView) this.arg;
                String str4 = importSearchActivity.countryName;
                ResultNotifier resultNotifier = new ResultNotifier(12, importSearchActivity, imageView2, false);
                AppConstants.forceRefresh = false;
                ColorPickerDialog colorPickerDialog3 = new ColorPickerDialog(importSearchActivity);
                colorPickerDialog3.setListener(resultNotifier);
                colorPickerDialog3.setColors(AppConstants.emptyStopList);
                // Color.parseColor throws IllegalArgumentException for a string that is not a
                // color, and nothing here catches it.
                colorPickerDialog3.selectedColor = Color.parseColor(TextUtils.isEmpty(str4) ? AppConstants.emptyPlaceholderA : str4);
                colorPickerDialog3.columnCount = 5;
                colorPickerDialog3.titleText = importSearchActivity.getString(R.string.select_color);
                colorPickerDialog3.hideButtons = true;
                colorPickerDialog3.useDefaultBackground = true;
                colorPickerDialog3.show();
                return;
            case 12:
                // Dismisses the dialog and drops the activity's pending helper and JSON payload
                // references.
                ImportSearchActivity importSearchActivity2 = (ImportSearchActivity) this.owner;
                AppCompatDialog appDialog4 = (AppCompatDialog) this.arg;
                int i4 = ImportSearchActivity.DEFAULT_VALUE;
                appDialog4.dismiss();
                importSearchActivity2.pendingHelper = null;
                importSearchActivity2.jsonPayload = null;
                return;
            case 13:
                IntroActivity introActivity = (IntroActivity) this.owner;
                TextView textView2 = (TextView) this.arg;
                int i5 = IntroActivity.defaultRequestCode;
                // Opens a time picker that starts at the default start time. The result goes to
                // CallbackDispatcher2 case 12, together with the text view.
                AppUtils.showTimePickerDialog(introActivity, null, AppConstants.defaultStartTime, new CallbackDispatcher2(12, introActivity, textView2));
                return;
            case 14:
                // Connects live location updates. Unlike case 2, this case dismisses the dialog
                // first and then runs the same subscription, permission and location checks with
                // their own callbacks (cases 2 and 3 on failure).
                MapLayerController mapLayerController2 = (MapLayerController) this.owner;
                AppCompatDialog appDialog5 = (AppCompatDialog) this.arg;
                mapLayerController2.getClass();
                appDialog5.dismiss();
                RouteStopMapActivity routeStopMapActivity2 = mapLayerController2.activity;
                if (!routeStopMapActivity2.isSubscribed) {
                    AppUtils.showPaymentDialog(routeStopMapActivity2, null, null, false);
                } else if (AppUtils.checkLocationPermission(routeStopMapActivity2, routeStopMapActivity2.launchers.launcher19)) {
                    if (AppUtils.isLocationEnabled(routeStopMapActivity2)) {
                        try {
                            PowerManager powerManager = (PowerManager) routeStopMapActivity2.getSystemService("power");
                            // A missing PowerManager counts as not in power-save mode.
                            if (powerManager == null ? false : powerManager.isPowerSaveMode()) {
                                // In power-save mode, updates do not start here. Enable goes to
                                // MapLayerCallback case 4 and disagree goes to case 5.
                                new AlertDialog.Builder(routeStopMapActivity2).setTitle(routeStopMapActivity2.getString(R.string.warning)).setMessage(routeStopMapActivity2.getString(R.string.battery_save)).setCancelable(false).setPositiveButton(R.string.enable, new MapLayerCallback(mapLayerController2, 4)).setNegativeButton(R.string.disagree, new MapLayerCallback(mapLayerController2, 5)).show();
                            } else {
                                mapLayerController2.startLocationUpdates();
                                AppUtils.showInfoMessage(routeStopMapActivity2, routeStopMapActivity2.getString(R.string.you_are_connected));
                            }
                        } catch (Exception e3) {
                            String[] strings = AppUtils.STRINGS;
                            try {
                                e3.printStackTrace();
                            } catch (Exception unused6) {
                            }
                            try {
                                mapLayerController2.startLocationUpdates();
                                AppUtils.showInfoMessage(routeStopMapActivity2, routeStopMapActivity2.getString(R.string.you_are_connected));
                            } catch (Exception e4) {
                                try {
                                    e4.printStackTrace();
                                } catch (Exception unused7) {
                                }
                            }
                        }
                    } else {
                        AppUtils.showSimpleDialog(routeStopMapActivity2, routeStopMapActivity2.getString(R.string.warning), routeStopMapActivity2.getString(R.string.turn_on_settings), false, new MapLayerCallback(mapLayerController2, 2));
                    }
                } else {
                    AppUtils.showSimpleDialog(routeStopMapActivity2, routeStopMapActivity2.getString(R.string.warning), routeStopMapActivity2.getString(R.string.location_permission), false, new MapLayerCallback(mapLayerController2, 3));
                }
                return;
            case 15:
                // Opens a contact web page whose address is a fixed base with the string argument
                // appended. The app name is used as the title.
                LoginActivity loginActivity = (LoginActivity) this.owner;
                String str6 = (String) this.arg;
                int i6 = LoginActivity.NONE;
                AppUtils.openWebPage(loginActivity, "https://www.app.example/mobile/contact/%s/".concat(str6), loginActivity.getString(R.string.app_name));
                return;
            case 16:
                // Acts on the banner address stored in AppConstants.selectedRouteName. The app's
                // own store listing opens in the store app, an intent: address is viewed directly,
                // and anything else opens in WebViewActivity.
                MainActivity mainActivity = (MainActivity) this.owner;
                Button button = (Button) this.arg;
                int i7 = MainActivity.TAB_HOME;
                try {
                    if (AppConstants.selectedRouteName.equals("https://play.google.com/store/apps/details?id=tr.com.brataro.android")) {
                        // Prefer the store app, fall back to the web page
                        try {
                            mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + mainActivity.getPackageName())));
                        } catch (ActivityNotFoundException e5) {
                            mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AppConstants.selectedRouteName)));
                        }
                    } else if (AppConstants.selectedRouteName.startsWith("intent:")) {
                        try {
                            // replace removes every "intent:" occurrence before parsing, so
                            // "intent:tel:123" is viewed as "tel:123". Failures are printed, and
                            // the banner is still cleared below.
                            mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AppConstants.selectedRouteName.replace("intent:", ""))));
                        } catch (Exception e6) {
                            String[] strings = AppUtils.STRINGS;
                            try {
                                e6.printStackTrace();
                            } catch (Exception unused8) {
                            }
                        }
                    } else {
                        // Uses the first locale in the device's configured list for the lang
                        // parameter.
                        Locale locale = mainActivity.getResources().getConfiguration().getLocales().get(0);
                        String language = locale.getLanguage();
                        // Adds the language as an extra query parameter. With language "en",
                        // "page" becomes "page?lang=en" and "page?a=1" becomes "page?a=1&lang=en".
                        String pageUrl = AppConstants.selectedRouteName.contains("?") ? AppConstants.selectedRouteName + "&lang=" + language : AppConstants.selectedRouteName + "?lang=" + language;
                        Intent webIntent = new Intent(mainActivity, WebViewActivity.class);
                        webIntent.putExtra("url", pageUrl);
                        webIntent.putExtra("title", button.getText());
                        mainActivity.startActivity(webIntent);
                    }
                    // Reached when no branch threw an exception. It clears the stored stop name
                    // and hides the banner. An exception from the store fallback or the web view
                    // skips this step.
                    AppConstants.selectedStopName = "";
                    mainActivity.warningBanner.setVisibility(View.GONE);
                } catch (Exception e7) {
                    String[] strings = AppUtils.STRINGS;
                    try {
                        e7.printStackTrace();
                    } catch (Exception unused9) {
                    }
                }
                return;
            case 17:
                MapActivity mapActivity = (MapActivity) this.owner;
                TextView textView3 = (TextView) this.arg;
                int i8 = MapActivity.DEFAULT_MAP_MODE;
                // Opens a date picker on the map screen that fills the given text view.
                AppUtils.showDatePickerDialog(mapActivity, textView3, false, null);
                return;
            case 18:
                MapActivity mapActivity2 = (MapActivity) this.owner;
                // Dismisses the route report dialog and clears the activity's reference to it.
                AppCompatDialog appDialog6 = (AppCompatDialog) this.arg;
                int i9 = MapActivity.DEFAULT_MAP_MODE;
                appDialog6.dismiss();
                mapActivity2.routeReportDialog = null;
                return;
            case 19:
                MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter) this.owner;
                ProductDetails routeInfo = (ProductDetails) this.arg;
                // The adapter's extra must be a BuyItemListener. The product details are handed to
                // a BuyRunnable (case 1) that runs on the buy activity's UI thread.
                BuyActivity buyActivity = ((BuyItemListener) multiTypeAdapter.extra).activity;
                int i10 = BuyActivity.DEFAULT_FLAG;
                buyActivity.runOnUiThread(new BuyRunnable(buyActivity, routeInfo, 1));
                return;
            case 20:
                OptimizeActivity optimizeActivity = (OptimizeActivity) this.owner;
                LaunchDispatcher launchDispatcher = (LaunchDispatcher) this.arg;
                int i11 = OptimizeActivity.defaultSortOrder;
                // Starts the subscription screen through the given launcher rather than through
                // startActivity.
                launchDispatcher.launch(new Intent(optimizeActivity, SubscriptionActivity.class));
                return;
            case 21:
                OptimizeActivity optimizeActivity2 = (OptimizeActivity) this.owner;
                CheckBox checkBox = (CheckBox) this.arg;
                // Manual reordering is locked until alreadyOptimized is true. Until then the
                // checkbox is unchecked again and the payment dialog is shown.
                if (!optimizeActivity2.alreadyOptimized) {
                    checkBox.setChecked(false);
                    AppUtils.showPaymentDialog(optimizeActivity2, null, null, false);
                    return;
                }
                optimizeActivity2.manualReorder = !optimizeActivity2.manualReorder;
                optimizeActivity2.updateLayoutVisibility();
                // Rebuilds the stop lists, passing true when there is no current location.
                boolean z = optimizeActivity2.currentLocation == null;
                try {
                    optimizeActivity2.buildStopLists(z);
                } finally {
                    // The lists count as loaded even if building them throws, although the
                    // exception still leaves onClick.
                    optimizeActivity2.listsLoaded = true;
                }
                // Reset the selection to the first start stop and the last end stop
                optimizeActivity2.selectedStart = (SpinnerStop) optimizeActivity2.startChoices.get(0);
                ArrayList arrayList = optimizeActivity2.endChoices;
                // Both choice lists must be non-empty or get throws IndexOutOfBoundsException.
                // With four end choices, index 3 is selected.
                optimizeActivity2.selectedEnd = (SpinnerStop) arrayList.get(arrayList.size() - 1);
                optimizeActivity2.startLocationView.setText(optimizeActivity2.selectedStart.getName());
                optimizeActivity2.endLocationView.setText(optimizeActivity2.selectedEnd.getName());
                return;
            case 22:
                // Deletes a stop from the route list. It removes the database row, recounts the
                // route's stops, drops the item from the adapter, tells the callback and redraws.
                // The database calls run on the thread that delivers the click.
                RouteStopAdapter routeStopAdapter = (RouteStopAdapter) this.owner;
                RouteStopView routeStopView2 = (RouteStopView) this.arg;
                routeStopAdapter.db.getRouteStopsDao().deleteRouteStop(routeStopView2.getRouteStop());
                routeStopAdapter.db.getRouteDao().updateRouteStopCount(routeStopView2.getRouteStop().getRouteId());
                routeStopAdapter.routeStops.remove(routeStopView2);
                routeStopAdapter.callback.onRouteStopRemoved(routeStopView2);
                routeStopAdapter.notifyDataSetChanged();
                return;
            case 23:
                RouteActivity routeActivity = (RouteActivity) this.owner;
                String str7 = (String) this.arg;
                int i12 = RouteActivity.defaultValue;
                // Opens a time picker preset to the given time string. The result goes to
                // RouteCallback case 3.
                AppUtils.showTimePickerDialog(routeActivity, null, str7, new RouteCallback(routeActivity, 3));
                return;
            case 24:
                RouteActivity routeActivity2 = (RouteActivity) this.owner;
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.arg;
                // Collapses the parameters panel when it is visible and expands it otherwise. The
                // shared flag mirrors the new state, and that state is saved under paramsVisible.
                // The arrow points down when collapsed and up when expanded.
                if (routeActivity2.paramsLayout.getVisibility() == View.VISIBLE) {
                    atomicBoolean.set(false);
                    routeActivity2.paramsLayout.setVisibility(View.GONE);
                    routeActivity2.paramsArrow.setImageDrawable(ResourceDrawables.getDrawable2(routeActivity2, R.drawable.ic_arrow_down));
                    PrefsHelper.putBoolean(routeActivity2, "paramsVisible", atomicBoolean.get());
                    return;
                }
                atomicBoolean.set(true);
                routeActivity2.paramsLayout.setVisibility(View.VISIBLE);
                routeActivity2.paramsArrow.setImageDrawable(ResourceDrawables.getDrawable2(routeActivity2, R.drawable.ic_arrow_up));
                PrefsHelper.putBoolean(routeActivity2, "paramsVisible", atomicBoolean.get());
                return;
            case 25:
                RouteShareCreateLinkActivity routeShareCreateLinkActivity = (RouteShareCreateLinkActivity) this.owner;
                AppCompatDialog appDialog7 = (AppCompatDialog) this.arg;
                int i13 = RouteShareCreateLinkActivity.DEFAULT_FLAG;
                try {
                    // A failure while creating the share link is ignored, so the dialog is
                    // dismissed either way.
                    routeShareCreateLinkActivity.createShareLink();
                } catch (Exception unused10) {
                }
                appDialog7.dismiss();
                return;
            case 26:
                RouteSharingActivity routeSharingActivity = (RouteSharingActivity) this.owner;
                RouteItem routeItem = (RouteItem) this.arg;
                Pattern pattern = RouteSharingActivity.SLUG_PATTERN;
                // A non-null, non-empty received_by marks a route received from someone else. For
                // such a route, the sender and the time are shown instead of sharing the route.
                if (routeItem.getReceived_by() != null && !routeItem.getReceived_by().equals("")) {
                    // received_at is treated as epoch milliseconds, converted to local time, and
                    // formatted with the user's date-time format.
                    String format = AppUtils.getDateTimeFormat(routeSharingActivity).format(AppUtils.toLocalTime(new Date(routeItem.getReceived_at())));
                    new AlertDialog.Builder(routeSharingActivity).setTitle(R.string.sender_info).setMessage(routeSharingActivity.getString(R.string.text_sender_info, new Object[]{routeItem.getReceived_by(), format})).setPositiveButton(R.string.action_ok, new CancelListener(24)).show();
                    return;
                }
                // Routes the user owns are shared as a plain-text URL through a chooser, with
                // "share route" as the subject.
                String url = routeItem.getUrl();
                Intent intent2 = new Intent("android.intent.action.SEND");
                intent2.setType("text/plain");
                intent2.putExtra("android.intent.extra.SUBJECT", routeSharingActivity.getString(R.string.share_route));
                intent2.putExtra("android.intent.extra.TEXT", url);
                routeSharingActivity.startActivity(Intent.createChooser(intent2, routeSharingActivity.getString(R.string.action_share)));
                return;
            case 27:
                RouteStopAdapter2 routeStopAdapter2 = (RouteStopAdapter2) this.owner;
                RouteStop routeStop3 = (RouteStop) this.arg;
                // Opens the edit dialog for the stop through the map activity's stopActions.
                routeStopAdapter2.mapActivity.stopActions.showEditStopDialog(routeStop3.getRsid());
                return;
            case 28:
                RoutinTeamActivity routinTeamActivity = (RoutinTeamActivity) this.owner;
                String str8 = (String) this.arg;
                int i14 = RoutinTeamActivity.DEFAULT_VALUE;
                // Opens the photo viewer with the path only, so no name extra is sent.
                Intent intent3 = new Intent(routinTeamActivity, PhotoActivity.class);
                intent3.putExtra("path", str8);
                routinTeamActivity.startActivity(intent3);
                return;
            default:
                // Toggles the camera torch on the scan screen. The button icon then shows the
                // action the next tap will perform.
                ScanAddressActivity scanAddressActivity = (ScanAddressActivity) this.owner;
                Camera stateHolder = (Camera) this.arg;
                Pattern pattern2 = ScanAddressActivity.postalCodePattern;
                // Toggle the torch depending on its current state
                if (stateHolder.getCameraInfo().hasFlashUnit()) {
                    // The torch state is not yet known, so the click does nothing.
                    if (stateHolder.getCameraInfo().getTorchState().getValue() == null) {
                        return;
                    }
                    // 0 is TorchState.OFF, so the torch is turned on and the icon switches to
                    // flash-off. Any other state turns it off.
                    if (((Integer) stateHolder.getCameraInfo().getTorchState().getValue()).intValue() == 0) {
                        stateHolder.getCameraControl().enableTorch(true);
                        scanAddressActivity.captureButton.setImageResource(R.drawable.ic_flash_off);
                        return;
                    } else {
                        stateHolder.getCameraControl().enableTorch(false);
                        scanAddressActivity.captureButton.setImageResource(R.drawable.ic_flash_on);
                        return;
                    }
                }
                // Cameras without a flash unit ignore the click.
                return;
        }
    }
}
