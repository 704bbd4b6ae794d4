/*
 * Routes the results of activities and permission requests started from the route-stop map screen
 * to one of many handling branches, chosen by the caseIndex fixed when the handler is built. Each
 * handler instance belongs to one launcher, and one class serves contact picks, OCR and QR scans,
 * voice input, stop edits, stop selections, color changes and location permission grants. Branches
 * read the result code and Intent extras, then change fields on the owner's RouteStopMapActivity,
 * refresh its views, or post work to the database thread through small runnables built around the
 * owner. Cases 9 and 15 receive a permission map instead of an ActivityResult, so each caseIndex
 * must be paired with a launcher whose contract produces the type that case casts to. Inside the
 * branches, most exceptions are printed and swallowed, so a failing branch does not reach the
 * caller.
 */
package unnamed;

import tr.com.brataro.android.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.provider.ContactsContract;
import android.speech.RecognizerIntent;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.RouteStopView;

/**
 * Implemented with an Object type parameter so that the same class can serve both ActivityResult
 * launchers and multiple-permission launchers.
 */
public final class ActivityResultHandler implements androidx.activity.result.ActivityResultCallback<Object> {

    /**
     * Map logic whose activity field gives the screen that every branch reads from and writes to;
     * the runnables posted here also receive it.
     */
    public final RouteStopMarkers2 owner;
    /**
     * Branch selector, fixed for the handler's life; 0 to 15 pick a named case, and any other
     * value falls to the default branch that confirms a selection of stops.
     */
    public final int caseIndex;

    public ActivityResultHandler(RouteStopMarkers2 route_stop_markers2, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = route_stop_markers2;
    }

    @Override
    public final void onActivityResult(Object activityResult) {
        int case_index = caseIndex;
        RouteStopMapActivity activity;
        int code;
        Object obj;

        RouteStopMarkers2 mapLogic = owner;

        switch (case_index) {
            // Contact picker result: copies the picked contact's name and number into the open
            // address dialog.
            case 0:
                ActivityResult result = (ActivityResult) activityResult;
                activity = mapLogic.activity;
                code = result.getResultCode();
                Intent intent = result.getData();

                // A cancelled pick leaves the dialog fields untouched.
                if (code == Activity.RESULT_OK) {
                    Uri contactUri = intent.getData();
                    try {
                        String[] projection = new String[]{
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                                ContactsContract.CommonDataKinds.Phone.NUMBER,
                                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
                        };
                        // Nothing follows the switch, so break here ends the method just as return
                        // would.
                        if (contactUri == null) break;

                        Cursor cursor = activity.getContentResolver().query(contactUri, projection, null, null, null);
                        if (cursor == null) break;
                        String phone;
                        String fullName;
                        try {
                            // Only the first row of the query is read.
                            cursor.moveToFirst();
                            phone = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            fullName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                        } finally {
                            // The cursor is closed in finally, so it is released even when a
                            // column read throws.
                            cursor.close();
                        }

                        // Relies on activeDialog being the dialog that holds both input fields.
                        EditText info = activity.activeDialog.findViewById(R.id.input_address_name);
                        EditText pN = activity.activeDialog.findViewById(R.id.input_phone);
                        // The contact name is written only when the name field is blank, so text
                        // the user already typed is kept.
                        if (info.getText().toString().trim().isEmpty()) {
                            info.setText(fullName);
                        }
                        // The number is formatted by the route country's rules, or kept as is.
                        if (!TextUtils.isEmpty(phone)) {
                            String countryCode = activity.route.getRouteCountryCode();
                            // A null country code skips formatting, and a null result from
                            // formatNumber falls back to the raw number.
                            String formattedNo = countryCode == null ? null : PhoneNumberUtils.formatNumber(phone, countryCode);
                            pN.setText(formattedNo != null ? formattedNo : phone);
                        }
                    } catch (Exception e) {
                        try { e.printStackTrace(); } catch (Exception ignored) {}
                    }
                }
                return;
            // OCR scan result: either switches back to the scan-method chooser or searches for the
            // recognised address.
            case 1:
                ActivityResult result2 = (ActivityResult) activityResult;
                activity = mapLogic.activity;
                code = result2.getResultCode();
                obj = result2.getData();
                
                if (code == Activity.RESULT_OK && (Intent) obj != null && ((Intent) obj).getExtras() != null) {
                    try {
                        // The changeScanMethod flag takes precedence: scanMode is reset to -1, the
                        // add-stop options are shown again, and any address extra is ignored.
                        if (((Intent) obj).getBooleanExtra("changeScanMethod", false)) {
                            activity.scanMode = -1;
                            activity.stopActions.showAddStopOptions();
                            return;
                        }

                        // Stored on the activity even when null, which replaces any earlier OCR
                        // address.
                        activity.ocrAddress = ((Intent) obj).getStringExtra("fromOcrAddress");
                        if (activity.ocrAddress != null && !activity.ocrAddress.isEmpty()) {
                            activity.autocompleteHandler.startSearch(activity.ocrAddress, false);
                        }
                    } catch (Exception e) {
                        try { e.printStackTrace(); } catch (Exception ignored) {}
                    }
                }
                return;
            // This scan result is acted on only when it asks to change the scan method; every
            // other outcome is ignored.
            case 2:
                ActivityResult result3 = (ActivityResult) activityResult;
                code = result3.getResultCode();
                obj = result3.getData();
                
                if (code == Activity.RESULT_OK && (Intent) obj != null && ((Intent) obj).getBooleanExtra("changeScanMethod", false)) {
                    RouteStopMapActivity activity2 = mapLogic.activity;
                    activity2.scanMode = -1;
                    activity2.stopActions.showAddStopOptions();
                }
                return;
            // QR scan result: tries, in order, a full map URL, a shortened map link, loose
            // coordinates, strict coordinates, and plain text with letters, falling back to
            // QrFallbackRunnable mode 1 otherwise.
            case 3:
                ActivityResult result4 = (ActivityResult) activityResult;
                activity = mapLogic.activity;
                code = result4.getResultCode();
                obj = result4.getData();
                
                if (code == Activity.RESULT_OK && (Intent) obj != null) {
                    if (((Intent) obj).getBooleanExtra("changeScanMethod", false)) {
                        activity.scanMode = -1;
                        activity.stopActions.showAddStopOptions();
                        return;
                    }
                    String resultStr = ((Intent) obj).getStringExtra("qr_result");
                    // A missing or blank payload is ignored.
                    if (resultStr == null || resultStr.trim().isEmpty()) return;

                    String parsedUrl = resultStr.trim();

                    try {
                        // Full map URLs are parsed locally; when no coordinates can be read, the
                        // text goes to the fallback with mode 1 rather than on to the later
                        // checks.
                        if (parsedUrl.contains("google.com/maps") || parsedUrl.contains("maps.google.com")) {
                            LatLng2 coords = LatLng2.parseCoordinates(parsedUrl);
                            if (coords != null) {
                                mapLogic.postLocation(coords.latitude, coords.longitude);
                                return;
                            } else {
                                AppUtils.runOnUiThreadIfAlive(activity, new QrFallbackRunnable(mapLogic, parsedUrl, 1));
                                return;
                            }
                        }

                        // Shortened Google Maps links
                        if (parsedUrl.startsWith("https://maps.app.goo.gl") ||
                                parsedUrl.startsWith("http://maps.app.goo.gl") ||
                                parsedUrl.startsWith("https://goo.gl/maps") ||
                                parsedUrl.startsWith("http://goo.gl/maps")) {
                            // Shortened links cannot be read locally, so a UI runnable is posted
                            // first and the link is then resolved by ParseAddressTask, whose
                            // callback carries the original text.
                            AppUtils.runOnUiThreadIfAlive(activity, new RouteStopRunnable(mapLogic, 3));
                            new ParseAddressTask(parsedUrl, new CallbackDispatcher2(13, mapLogic, parsedUrl)).execute();
                            return;
                        }

                        // find() accepts coordinates anywhere in the text and uses only the first
                        // match; an out-of-range pair falls through to the strict check.
                        Matcher m5 = RouteStopMarkers2.LOOSE_COORD_PATTERN.matcher(parsedUrl);
                        if (m5.find()) {
                            try {
                                String ls = m5.group(1);
                                String lns = m5.group(2);
                                if (ls != null && lns != null) {
                                    double lat = Double.parseDouble(ls);
                                    double lng = Double.parseDouble(lns);
                                    if (LatLng2.isValidCoordinate(lat, lng)) {
                                        mapLogic.postLocation(lat, lng);
                                        return;
                                    }
                                }
                            } catch (Exception e) {
                                try { e.printStackTrace(); } catch (Exception ignored) {}
                            }
                        }

                        // matches() requires the whole text to fit the strict pattern, unlike the
                        // find() above.
                        Matcher m6 = RouteStopMarkers2.STRICT_COORD_PATTERN.matcher(parsedUrl);
                        if (m6.matches()) {
                            try {
                                String ls = m6.group(1);
                                String lns = m6.group(2);
                                if (ls != null && lns != null) {
                                    double lat = Double.parseDouble(ls);
                                    double lng = Double.parseDouble(lns);
                                    if (LatLng2.isValidCoordinate(lat, lng)) {
                                        mapLogic.postLocation(lat, lng);
                                        return;
                                    }
                                }
                            } catch (Exception e) {
                                try { e.printStackTrace(); } catch (Exception ignored) {}
                            }
                        }
                    // Text that is not a link and contains a letter
                    if (parsedUrl.length() >= 5 && !parsedUrl.startsWith("http://") && !parsedUrl.startsWith("https://")) {
                        boolean hasLetters = false;
                        for (char c : parsedUrl.toCharArray()) {
                            if (Character.isLetter(c)) {
                                hasLetters = true;
                                break;
                            }
                        }
                        if (hasLetters) {
                            AppUtils.runOnUiThreadIfAlive(activity, new QrFallbackRunnable(mapLogic, parsedUrl, 0));
                            return;
                        }
                    }
                        // Anything not handled above, including short text and unmatched links,
                        // uses fallback mode 1.
                        AppUtils.runOnUiThreadIfAlive(activity, new QrFallbackRunnable(mapLogic, parsedUrl, 1));
                    } catch (Exception e) {
                        try { e.printStackTrace(); } catch (Exception ignored) {}
                    }
                }
                return;
            // Location settings result; the pending and denied flags are cleared before the result
            // code is checked, so a cancel also resets them.
            case 4:
                ActivityResult result5 = (ActivityResult) activityResult;
                activity = mapLogic.activity;
                activity.resultPending = false;
                activity.locationDenied = false;
                code = result5.getResultCode();
                if (code == Activity.RESULT_OK) {
                    try {
                        // On success, navigation is enabled, the select-stops menu item and
                        // previous-stop button are shown, and the rest of the work runs on the
                        // database thread with the full result.
                        activity.canNavigate = true;
                        if (activity.optionsMenu != null) {
                            activity.optionsMenu.findItem(R.id.action_select_stops).setVisible(true);
                        }
                        activity.prevStopButton.setVisibility(View.VISIBLE);
                        DB.runOnDbThread(new DbResultRunnable(mapLogic, result5, 0));
                    } catch (Exception e) {
                        try { e.printStackTrace(); } catch (Exception ignored) {}
                    }
                }
                return;
            case 5:
                // Only RESULT_OK triggers the database work; any other code does nothing.
                if (((ActivityResult) activityResult).getResultCode() == Activity.RESULT_OK) {
                    try {
                        DB.runOnDbThread(new RouteStopRunnable(mapLogic, 0));
                    } catch (Exception e) {
                        try { e.printStackTrace(); } catch (Exception ignored) {}
                    }
                }
                return;
            // Voice input result: the first recognised phrase is normalised and used as an address
            // search.
            case 6:
                ActivityResult result6 = (ActivityResult) activityResult;
                activity = mapLogic.activity;
                code = result6.getResultCode();
                if (code == Activity.RESULT_OK) {
                    try {
                        if (result6.getData() == null) {
                            return;
                        }
                        ArrayList result7 = result6.getData().getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                        // An empty result list clears the searching flag and shows a generic error
                        // toast.
                        if (result7 == null || result7.isEmpty()) {
                            activity.autocompleteHandler.searching = false;
                            AppUtils.showErrorToast(activity, R.string.error_unknown);
                            return;
                        }

                        String voiceText = ((String) result7.get(0)).trim();
                        try {
                            // Lower-casing uses the default locale before the phrase checks below,
                            // which compare against lower-case text.
                            voiceText = voiceText.toLowerCase(Locale.getDefault());
                            if (activity.route.getRouteCountryCode().equals("TR")) {
                                if (voiceText.contains(" taksim ")) {
                                    int i = voiceText.indexOf(" taksim ");
                                    // Replaced only when the character just before the phrase is a
                                    // digit; for example, "12 taksim 3" becomes "12/3".
                                    if (TextUtils.isDigitsOnly(voiceText.substring(i - 1, i))) {
                                        voiceText = voiceText.replace(" taksim ", "/");
                                    }
                                }
                                try {
                                    // Words made only of digits with dots, or only of digits with
                                    // commas, lose their separators: "1.250" becomes "1250" and
                                    // "2,5" becomes "25", while "1.250,5" fits neither pattern and
                                    // is kept.
                                    String[] words = voiceText.split(" ");
                                    for (int i = 0; i < words.length; i++) {
                                        if (words[i].matches("[0-9.]+") || words[i].matches("[0-9,]+")) {
                                            words[i] = words[i].replace(".", "").replace(",", "");
                                        }
                                    }
                                    voiceText = String.join(" ", words).trim();
                                } catch (Exception ignored) {}
                            }
                            // Spanish number words are rewritten only when
                            // AppConstants.selectedAddress is "es".
                            if ("es".equals(AppConstants.selectedAddress)) {
                                if (voiceText != null && !voiceText.isEmpty()) {
                                    voiceText = SpanishNumberParser.replaceSpanishNumbers(voiceText);
                                }
                            }
                        } catch (Exception ignored) {}

                        if (voiceText.isEmpty()) {
                            activity.autocompleteHandler.searching = false;
                            return;
                        }
                        // The searching flag is set before startSearch is called; every path that
                        // does not search clears it instead.
                        activity.autocompleteHandler.searching = true;
                        activity.autocompleteHandler.startSearch(voiceText, true);
                    } catch (Exception e) {
                        try { e.printStackTrace(); } catch (Exception ignored) {}
                    }
                } else {
                    activity.autocompleteHandler.searching = false;
                }
                return;
            // Acts only on result code 103, not on RESULT_OK.
            case 7:
                ActivityResult result8 = (ActivityResult) activityResult;
                try {
                    if (result8.getResultCode() == 103) {
                        DB.runOnDbThread(new RouteStopRunnable(mapLogic, 1));
                    }
                } catch (Exception e) {
                    try { e.printStackTrace(); } catch (Exception ignored) {}
                }
                return;
            // Stop selection result: the chosen stop ids replace the navigation stops, with
            // addresses shown.
            case 8:
                ActivityResult result9 = (ActivityResult) activityResult;
                code = result9.getResultCode();
                obj = result9.getData();
                
                if (code == Activity.RESULT_OK) {
                    try {
                        if ((Intent) obj != null) {
                            // The extra is read as a serializable list and passed on unchanged; a
                            // missing extra leaves the screen as it was.
                            ArrayList list = (ArrayList) ((Intent) obj).getSerializableExtra("selectedStopIds");
                            if(list != null){
                                RouteStopMapActivity activity3 = mapLogic.activity;
                                activity3.showAddresses = true;
                                activity3.navigationController.updateStops(list, false);
                            }
                        }
                    } catch (Exception e) {
                        try { e.printStackTrace(); } catch (Exception ignored) {}
                    }
                }
                return;
            // Location permission result: updates start when either fine or coarse access is
            // granted; a missing key counts as denied through getOrDefault.
            case 9:
                Map permissions = (Map) activityResult;
                Boolean fineGranted = (Boolean) permissions.getOrDefault("android.permission.ACCESS_FINE_LOCATION", Boolean.FALSE);
                Boolean coarseGranted = (Boolean) permissions.getOrDefault("android.permission.ACCESS_COARSE_LOCATION", Boolean.FALSE);
                if ((fineGranted != null && fineGranted) || (coarseGranted != null && coarseGranted)) {
                    mapLogic.activity.locationTracker.startLocationUpdates();
                }
                return;
            // Stop editor result, handled in one of two ways depending on the "from" extra.
            case 10:
                ActivityResult result10 = (ActivityResult) activityResult;
                activity = mapLogic.activity;
                code = result10.getResultCode();
                if (code == Activity.RESULT_OK) {
                    try {
                        if (result10.getData() == null) {
                            return;
                        }
                        // Defaults are -101 for stopID and 0 for rsid; the branch below requires
                        // positive values before it looks anything up, so missing extras cause no
                        // lookup or update.
                        long stopId = result10.getData().getLongExtra("stopID", -101);
                        int fromScreen = result10.getData().getIntExtra("from", 0);

                        boolean deleted = result10.getData().getBooleanExtra("deleted", false);
                        long rsid = result10.getData().getLongExtra("rsid", 0);
                        String changedFields = result10.getData().getStringExtra("changedFields");

                        // Any screen code other than 148 refreshes the single stop through the
                        // navigation controller; 148 instead removes or updates the stop in place.
                        if (fromScreen != 148) {
                            try {
                                // The list's scroll state is saved before the stop list is
                                // refreshed; a missing layout manager is ignored.
                                activity.listScrollState = activity.stopRecycler.getLayoutManager().onSaveInstanceState();
                            } catch (Exception ignored) {}
                            activity.navigationController.updateStops(Collections.singletonList(Long.valueOf(stopId)), true);

                            // The "again" extra shows the subscription warning and then reopens
                            // the new-stop form.
                            if (result10.getData().getBooleanExtra("again", false)) {
                                AppUtils.showWarningFromRes(activity, R.string.subscription_required);
                                activity.openNewStopForm();
                            }
                        } else {
                            try {
                                NavigationController provider = activity.navigationController;
                                if (deleted) {
                                    int position = provider.indexOfStop(rsid);
                                    // indexOfStop returns -1 when the rsid is not in the list, and
                                    // nothing is removed in that case.
                                    if (position > -1) {
                                        provider.removeStops(Collections.singletonList(position));
                                    }
                                } else {
                                    RouteStopView tmp_RsView = null;
                                    if (rsid > 0) {
                                        tmp_RsView = provider.findRouteStopView(rsid);
                                    }
                                    if (stopId > 0) {
                                        if (tmp_RsView == null) {
                                            // When the rsid lookup fails, the first stop in
                                            // activity.stops with the same stop id is used; the
                                            // view passed on may still be null.
                                            for (RouteStopView mStopView : activity.stops) {
                                                if (mStopView.getRouteStop().getStopId() == stopId) {
                                                    tmp_RsView = mStopView;
                                                    break;
                                                }
                                            }
                                        }
                                        RouteStopView finalV = tmp_RsView;
                                        DB.runOnDbThread(new StopUpdateRunnable(mapLogic, stopId, finalV, changedFields));
                                    }
                                }
                            } catch (Exception e) {
                                try { e.printStackTrace(); } catch (Exception ignored) {}
                            }
                        }
                    } catch (Exception e) {
                        try { e.printStackTrace(); } catch (Exception ignored) {}
                    }
                }
                return;
            // Report selection result: only the first selected index is used, and any further
            // indexes are ignored.
            case 11:
                ActivityResult result11 = (ActivityResult) activityResult;
                activity = mapLogic.activity;
                code = result11.getResultCode();
                obj = result11.getData();
                
                if (code == Activity.RESULT_OK && (Intent) obj != null && ((Intent) obj).getExtras() != null) {
                    try {
                        List result12 = ((Intent) obj).getIntegerArrayListExtra(AppConstants.selectedIndexesKey);
                        if (result12 != null && !result12.isEmpty()) {
                            activity.selectedReportIndex = (Integer) result12.get(0);
                            activity.updateReportRoute();
                        }
                    } catch (Exception e) {
                        try { e.printStackTrace(); } catch (Exception ignored) {}
                    }
                }
                return;
            // Color change result: recolors the selected stops in memory, in the list and on the
            // map, and saves the color on the database thread.
            case 12:
                ActivityResult result13 = (ActivityResult) activityResult;
                activity = mapLogic.activity;
                code = result13.getResultCode();
                Intent data = result13.getData();
                
                if (code == Activity.RESULT_OK && data != null && data.getExtras() != null) {
                    try {
                        List selected = data.getIntegerArrayListExtra(AppConstants.selectedIndexesKey);
                        String finalColor = data.getStringExtra(AppConstants.tagKey);

                        if (selected != null && !selected.isEmpty()) {
                            ArrayList<Long> ids = new ArrayList<>();
                            for (Object o : selected) {
                                Integer positionIndex = (Integer) o;
                                // Selected values are positions in activity.stops; each stop gets
                                // the new color in memory and its rsid is collected for the
                                // database update and the map highlight.
                                ids.add(((RouteStopView) activity.stops.get(positionIndex.intValue())).getRouteStop().getRsid());
                                ((RouteStopView) activity.stops.get(positionIndex)).getRouteStop().setColor(finalColor);
                            }

                            // The active icon's tag holds its position as text; it is tinted only
                            // when that position is among the selected ones.
                            if (activity.activeStopIcon != null && activity.activeStopIcon.getTag() != null && selected.contains(Integer.parseInt(activity.activeStopIcon.getTag().toString()))) {
                                activity.activeStopIcon.setColorFilter(new PorterDuffColorFilter(Color.parseColor(finalColor), PorterDuff.Mode.SRC_ATOP));
                            }
                            DB.runOnDbThread(new TaskDispatchRunnable(16, mapLogic, finalColor, ids));
                            // Map highlighting is skipped until the map has loaded; list rows are
                            // still refreshed one position at a time.
                            if (activity.mapLoaded) {
                                activity.mapController.highlightStops(ids, 2);
                            }

                            if (activity.stopAdapter != null) {
                                for (Object o : selected) {
                                    Integer positionIndex2 = (Integer) o;
                                    activity.stopAdapter.notifyItemChanged(positionIndex2);
                                }
                            }
                        }
                    } catch (Exception e) {
                        try { e.printStackTrace(); } catch (Exception ignored) {}
                    }
                }
                return;
            // Selection result for the stop dialog: the raw indexes become pendingPositions and
            // the dialog shows their count; a missing list sets pendingPositions to null and
            // leaves the dialog unchanged.
            case 13:
                ActivityResult result14 = (ActivityResult) activityResult;
                activity = mapLogic.activity;
                code = result14.getResultCode();
                Intent data2 = result14.getData();
                
                if (code == Activity.RESULT_OK && data2 != null && data2.getExtras() != null) {
                    try {
                        activity.pendingPositions = data2.getIntegerArrayListExtra(AppConstants.selectedIndexesKey);
                        if (activity.pendingPositions != null) {
                            activity.updateStopDialogStatus(activity.pendingPositions.size());
                        }
                    } catch (Exception e) {
                        try { e.printStackTrace(); } catch (Exception ignored) {}
                    }
                }
                return;
            case 14:
                // Indexes here refer to deferredPositions rather than to stops, so they are
                // translated in a helper.
                updateSelectionDialog(activityResult);
                return;
            // Same grant check as case 9, but a grant stops location updates instead of starting
            // them.
            case 15:
                Map permissions2 = (Map) activityResult;
                Boolean fineGranted2 = (Boolean) permissions2.getOrDefault("android.permission.ACCESS_FINE_LOCATION", Boolean.FALSE);
                Boolean coarseGranted2 = (Boolean) permissions2.getOrDefault("android.permission.ACCESS_COARSE_LOCATION", Boolean.FALSE);
                if ((fineGranted2 != null && fineGranted2) || (coarseGranted2 != null && coarseGranted2)) {
                    mapLogic.activity.locationTracker.stopLocationUpdates();
                }
                return;
            default:
                // Any other caseIndex confirms a multi-stop selection in a warning dialog, passing
                // the selected indexes to ClickAction 3.
                ActivityResult result16 = (ActivityResult) activityResult;
                Context context = mapLogic.activity;
                code = result16.getResultCode();
                obj = result16.getData();
                
                if (code == Activity.RESULT_OK && (Intent) obj != null && ((Intent) obj).getExtras() != null) {
                    try {
                        List result17 = ((Intent) obj).getIntegerArrayListExtra(AppConstants.selectedIndexesKey);
                        if (result17 != null && !result17.isEmpty()) {
                            result17.toString();
                            String msgFormat = context.getString(R.string.selected);
                            // For four selected indexes the message reads the "selected" string,
                            // then ": 4", a blank line and the optimize warning.
                            AppUtils.createDialog(
                                    context,
                                    context.getString(R.string.warning),
                                    msgFormat + ": " + result17.size() + "\n\n" + context.getString(R.string.optimize_warning),
                                    context.getString(R.string.stops_added),
                                    new ClickAction(3, mapLogic, result17)
                            ).show();
                        }
                    } catch (Exception e) {
                        try { e.printStackTrace(); } catch (Exception ignored) {}
                    }
                }
        }
    }

    /**
     * Translates indexes returned by the picker through deferredPositions into pendingPositions,
     * then adjusts the open dialog for single or multiple selection. For example,
     * deferredPositions [7, 2, 9] and returned indexes [0, 2, 5] give [7, 9], and 5 is dropped as
     * out of range.
     */
    private void updateSelectionDialog(Object value) {
        ActivityResult result16 = (ActivityResult) value;
        Context context = owner.activity;
        List list = ((RouteStopMapActivity) context).deferredPositions;
        if (result16.getResultCode() == Activity.RESULT_OK && result16.getData() != null && result16.getData().getExtras() != null) {
            try {
                List result17 = result16.getData().getIntegerArrayListExtra(AppConstants.selectedIndexesKey);
                ArrayList arrayList = new ArrayList();
                if (result17 != null) {
                    for (Object obj : result17) {
                        Integer index = (Integer) obj;
                        if (index >= 0 && index < list.size()) {
                            arrayList.add((Integer) list.get(index.intValue()));
                        }
                    }
                }
                ((RouteStopMapActivity) context).pendingPositions = arrayList;
                int selectedCount = arrayList.size();

                // View changes apply only while a dialog is open; each view may be absent from the
                // layout, so each is checked for null.
                if (((RouteStopMapActivity) context).activeDialog != null) {
                    TextView tvAdrs = ((RouteStopMapActivity) context).activeDialog.findViewById(R.id.countText);
                    TextView spinServiceFilter = ((RouteStopMapActivity) context).activeDialog.findViewById(R.id.spinServiceFilter);
                    LinearLayout serviceFilterContainer = ((RouteStopMapActivity) context).activeDialog.findViewById(R.id.linkView);
                    CheckBox prefCheckbox = ((RouteStopMapActivity) context).activeDialog.findViewById(R.id.prefCheckbox);
                    RadioGroup radioGroup2 = ((RouteStopMapActivity) context).activeDialog.findViewById(R.id.radioGroup2);

                    if (tvAdrs != null) {
                        // With more than one stop selected, the count is shown, the service filter
                        // and preference checkbox are hidden and the box is unchecked,
                        // strike-through is removed and the radio group appears; with zero or one,
                        // the layout is reversed, but the checkbox is not checked again.
                        if (selectedCount > 1) {

                            tvAdrs.setText(((RouteStopMapActivity) context).getString(R.string.selected) + ": " + selectedCount);
                            if (serviceFilterContainer != null)
                                serviceFilterContainer.setVisibility(View.GONE);
                            if (prefCheckbox != null) prefCheckbox.setVisibility(View.GONE);
                            if (prefCheckbox != null) prefCheckbox.setChecked(false);
                            if (spinServiceFilter != null)
                                spinServiceFilter.setPaintFlags(spinServiceFilter.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                            if (radioGroup2 != null)
                                radioGroup2.setVisibility(View.VISIBLE);
                        } else {
                            tvAdrs.setText(R.string.select_stops);

                            if (serviceFilterContainer != null)
                                serviceFilterContainer.setVisibility(View.VISIBLE);
                            if (prefCheckbox != null) prefCheckbox.setVisibility(View.VISIBLE);
                            if (radioGroup2 != null)
                                radioGroup2.setVisibility(View.GONE);
                        }
                    }
                }
            } catch (Exception e) {
                try { e.printStackTrace(); } catch (Exception ignored) {}
            }
        }
    }

}
