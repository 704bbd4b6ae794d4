/*
 * Routes clicks from many screens through one listener class. Each instance keeps a kind code and
 * up to three untyped objects, and onClick switches on the kind to cast those objects back to the
 * types that branch expects before running a short UI action. Common actions are dismissing a
 * dialog, saving a "don't show again" checkbox to preferences, removing an attachment row matched
 * by its view tag, and relabeling map markers. The creator must put objects of the right types in
 * the right slots for the kind. A mismatch only shows up as a ClassCastException when the view is
 * clicked. Kinds not matched by a case go to the default branch, which opens the dialer.
 */
package unnamed;

import androidx.appcompat.app.AppCompatDialog;
import tr.com.brataro.android.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import tr.com.brataro.android.activity.AddStopFromMapActivity;
import tr.com.brataro.android.activity.CaptureIntentActivity;
import tr.com.brataro.android.activity.DetailsActivity;
import tr.com.brataro.android.activity.ImportSearchActivity;
import tr.com.brataro.android.activity.MapActivity;
import tr.com.brataro.android.activity.OptimizeActivity;
import tr.com.brataro.android.activity.PhotoActivity;
import tr.com.brataro.android.activity.ReportDataActivity;
import tr.com.brataro.android.activity.ScanDeliveryListActivity;
import tr.com.brataro.android.activity.StopFormActivity;
import tr.com.brataro.android.activity.SubAndCreditsActivity;
import tr.com.brataro.android.activity.backup.BackupRestoreActivity;
import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.activity.support.SupportRequestActivity;
import tr.com.brataro.android.database.RouteStopView;
import tr.com.brataro.android.database.Stop;
import tr.com.brataro.android.database.Support;
import tr.com.brataro.android.model.History;
import tr.com.brataro.android.model.markercluster.MarkerItem;
import tr.com.brataro.android.service.AlertWindowService;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * For most kinds this holds the owning activity, adapter, service or holder. Kinds 22 to 25
     * store a listener, checkbox or counter here instead.
     */
    public final Object first;

    /**
     * For dialog kinds this is the AppCompatDialog to dismiss. Other kinds keep the tapped view, a
     * row holder, a Stop or a callback here.
     */
    public final Object second;

    /**
     * The extra value a branch needs, such as a "don't show again" checkbox, the selected label
     * code, an item list or a photo path.
     */
    public final Object third;

    // selects which click action onClick performs
    public final int kind;

    /**
     * Dialog-first form: the dialog lands in second, so branches that cast second to AppCompatDialog can
     * use this constructor.
     */
    public ActionClickListener(Object first, Object third, AppCompatDialog dialog, int kind) {
        // The parameter order differs from the field order: the second argument is stored in third
        // and the dialog in second.
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.second = dialog;
    }

    /**
     * General form: kind comes first, then the three objects, which are stored in the slots with
     * the same names.
     */
    public ActionClickListener(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Fixes kind to 24, the capped counter. count goes into third and target into first, which is
     * where case 24 reads them back.
     */
    public ActionClickListener(AtomicInteger count, AtomicInteger target, EditText countText) {
        this.kind = 24;
        this.third = count;
        this.first = target;
        this.second = countText;
    }

    /**
     * Copies the fields into locals, then dispatches on kind. Every case ends in its own return,
     * so no case falls through into the next.
     */
    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object first = this.first;
        Object second = this.second;
        Object third = this.third;
        switch (kind) {
            // Label choice confirmed on the add-stop map. The picker dialog is dismissed first,
            // before the build check decides whether the label actually changes.
            case 0: {
                AddStopFromMapActivity activity = (AddStopFromMapActivity) first;
                AppCompatDialog dialog = (AppCompatDialog) second;
                AtomicInteger selectedLabel = (AtomicInteger) third;
                int initialFlag = AddStopFromMapActivity.initialFlag;

                try {
                    dialog.dismiss();
                    AppUtils.loadSettings(activity);
                    // Only debug builds reach the relabeling. In any other build the payment
                    // dialog appears and the method returns with nothing saved.
                    if (!AppConstants.isDebugBuild) {
                        AppUtils.showPaymentDialog(activity, null, null, false);
                        return;
                    }

                    activity.runOnUiThread(new ActivityUpdateTask(activity, 1));
                    AppConstants.isPremium = true;
                    PrefsHelper.putBoolean(activity, "showLabelOnMarker", true);
                    // The assignment inside the argument list stores the choice in the shared
                    // AppConstants.pendingActionCode and also passes it as the value to persist.
                    // The loop below switches on that shared copy.
                    PrefsHelper.putInt(AppConstants.pendingActionCode = selectedLabel.get(), activity, "selectedLabelOnMarker");

                    // Label source per code: 0 is the title, 1 the snippet, 2 the notes, 3 the
                    // phone, and any other value gives an empty label. For example, code 3 makes
                    // every marker show its phone number.
                    for (MarkerItem item : (Collection<MarkerItem>) activity.markerClusterer.getAlgorithm().getItems()) {
                        switch (AppConstants.pendingActionCode) {
                            case 0:
                                item.setLabel(item.getTitle());
                                break;
                            case 1:
                                item.setLabel(item.getSnippet());
                                break;
                            case 2:
                                item.setLabel(item.getNotes());
                                break;
                            case 3:
                                item.setLabel(item.getPhone());
                                break;
                            default:
                                item.setLabel("");
                        }
                    }

                    // A new renderer is installed so that the changed labels are drawn. The
                    // cluster() call after the try then regroups the markers.
                    activity.markerClusterer.setRenderer(new ClusterRenderer(activity, activity, activity.googleMap, activity.markerClusterer));
                } catch (Exception e) {

                    try {
                        e.printStackTrace();
                    } catch (Exception ignored) {
                    }

                    // This return skips the cluster() call below whenever any relabeling step
                    // threw.
                    return;
                }

                // Re-clustering has its own try, so a failure here is swallowed without affecting
                // the saved preferences.
                try {
                    activity.markerClusterer.cluster();
                } catch (Exception ignored) {
                }

                return;
            }
            // Item list chosen from the floating alert window.
            case 1: {
                AlertWindowService service = (AlertWindowService) first;
                ItemListConsumer consumer = (ItemListConsumer) second;
                List items = (List) third;
                // The countdown is cancelled before the consumer gets the items. isListShown is
                // cleared only after consume returns, so an exception thrown by consume leaves it
                // true.
                service.countDownTimer.cancel();
                consumer.consume(items);
                service.isListShown = false;
                return;
            }
            // Confirm button of the RouteStopHelper dialog, whose timer and dialog are static
            // fields shared with that helper.
            case 2: {
                Context context = (Context) first;
                ConfirmListener listener = (ConfirmListener) second;
                List items = (List) third;
                // The sound is posted 300 ms later on a Handler bound to the current thread's
                // looper. It therefore plays after the dismissal below has already run.
                if (RouteStopHelper.playSoundEnabled) {
                    try {
                        (new Handler()).postDelayed(new DelayedPlaySound(context, 3), 300L);
                    } catch (Exception e) {

                        try {
                            e.printStackTrace();
                        } catch (Exception ignored) {
                        }
                    }
                }

                // The shared timer stops before the listener receives the items. After dismissing,
                // the static dialog reference is set to null so it no longer points at the closed
                // dialog.
                RouteStopHelper.timer.cancel();
                listener.onConfirm(items);
                RouteStopHelper.dialog.dismiss();
                RouteStopHelper.dialog = null;
                return;
            }
            // Geocode credit warning shown while handling a capture intent.
            case 3: {
                CaptureIntentActivity activity = (CaptureIntentActivity) first;
                AppCompatDialog dialog = (AppCompatDialog) second;
                CompoundButton dontShowAgain = (CheckBox) third;
                int zero = CaptureIntentActivity.ZERO;

                try {
                    dialog.dismiss();
                    if (dontShowAgain.isChecked()) {
                        PrefsHelper.putBoolean(activity, "chargeGeocodeCreditWarning", true);
                    }
                } catch (Exception e) {

                    try {
                        e.printStackTrace();
                    } catch (Exception ignored) {
                    }
                }

                // This call is outside the try, so the activity finishes even when dismissing or
                // saving the preference threw.
                activity.finishWithToast();
                return;
            }
            // Overflow menu for a row in the duplicate-stop list, anchored on the tapped view.
            case 4: {
                StopDuplicateAdapter adapter = (StopDuplicateAdapter) first;
                View anchor = (View) second;
                Stop stop = (Stop) third;
                PopupMenu menu = new PopupMenu(adapter.context, anchor);
                menu.inflate(R.menu.menu_duplicate_stop);
                // MenuActionListener kind 0 receives the adapter and this row's stop, so the
                // chosen menu item acts on that stop.
                menu.setOnMenuItemClickListener(new MenuActionListener(adapter, stop, 0));
                menu.show();
                return;
            }
            // Remove button under one photo on the details screen.
            case 5: {
                DetailsActivity activity = (DetailsActivity) first;
                View removeButton = (TextView) second;
                RelativeLayout photoLayout = (RelativeLayout) third;
                int defaultZero = DetailsActivity.DEFAULT_ZERO;
                // The remove button's tag holds the image path, matched against imagesPathArray by
                // string equality.
                String path = (String) removeButton.getTag();
                int foundIndex = -1;

                for (int i = 0; i < activity.imagesPathArray.size(); i++) {
                    if (((String) activity.imagesPathArray.get(i)).equals(path)) {
                        foundIndex = i;
                        break;
                    }
                }

                // The path is copied into cachedPhotos before it is removed from imagesPathArray;
                // reversing the two would make the index point at a different entry.
                activity.cachedPhotos.add((String) activity.imagesPathArray.get(foundIndex));
                activity.imagesPathArray.remove(foundIndex);
                // hasChanges marks the photo list as edited. The row is taken out of imgLayout
                // only after both lists have been updated.
                activity.hasChanges = true;
                activity.imgLayout.removeView(photoLayout);
                return;
            }
            // Manual reorder notice on the route map, reached through the holder's target.
            case 6: {
                ActivityHolder2 dialogs = (ActivityHolder2) first;
                CompoundButton dontShowAgain = (CheckBox) third;
                AppCompatDialog dialog = (AppCompatDialog) second;
                RouteStopMapActivity activity = (RouteStopMapActivity) dialogs.target;
                if (dontShowAgain.isChecked()) {
                    // The checkbox only decides whether the notice is hidden next time. The
                    // locked-feature warning and the dismissal happen either way.
                    PrefsHelper.putBoolean(activity, "hideManualReorderDialog", true);
                }

                AppUtils.showWarningFromRes(activity, R.string.feature_locked);
                dialog.dismiss();
                return;
            }
            // Tap on a history row opens that route's map screen with reCreate set to true.
            case 7: {
                HistoryAdapter adapter = (HistoryAdapter) first;
                HistoryViewHolder holder = (HistoryViewHolder) second;
                History history = (History) third;
                View itemLayout = holder.itemLayout;
                // The row is unclickable only for the synchronous startActivity call and becomes
                // clickable again before onClick returns.
                itemLayout.setClickable(false);
                Intent intent = new Intent(adapter.activity, RouteStopMapActivity.class);
                intent.putExtra("routeID", history.route.getRid());
                intent.putExtra("routeName", history.route.getName());
                intent.putExtra("reCreate", true);
                intent.setFlags(335544320);
                adapter.activity.startActivity(intent);
                itemLayout.setClickable(true);
                return;
            }
            // Clear button of the import search dialog. It has two stages: with text "abc" the
            // first tap empties the field and keeps the dialog open, and a second tap on the empty
            // field closes it.
            case 8: {
                Context context = (ImportSearchActivity) first;
                EditText searchText = (EditText) third;
                AppCompatDialog dialog = (AppCompatDialog) second;
                int defaultValue = ImportSearchActivity.DEFAULT_VALUE;
                if (searchText.getText().length() == 0) {
                    dialog.dismiss();
                } else {
                    searchText.setText("");
                    searchText.requestFocus();

                    // Failures in showing the keyboard are swallowed, which leaves the field
                    // cleared and focused.
                    try {
                        ((InputMethodManager) context.getSystemService("input_method")).showSoftInput(searchText, 1);
                    } catch (Exception ignored) {
                    }
                }

                return;
            }
            // Marker label choice on the main map. It applies the same label codes as kind 0.
            case 9: {
                MapActivity activity = (MapActivity) first;
                AppCompatDialog dialog = (AppCompatDialog) second;
                AtomicInteger selectedLabel = (AtomicInteger) third;
                int defaultMapMode = MapActivity.DEFAULT_MAP_MODE;

                try {
                    AppUtils.loadSettings(activity);
                    // Unlike kind 0, the dialog is dismissed only on the debug path. In other
                    // builds the payment dialog opens while the picker stays open.
                    if (!AppConstants.isDebugBuild) {
                        AppUtils.showPaymentDialog(activity, null, null, false);
                    } else {
                        dialog.dismiss();
                        activity.runOnUiThread(new ActivityRunnable(activity, 0));
                        AppConstants.isPremium = true;
                        PrefsHelper.putBoolean(activity, "showLabelOnMarker", true);
                        PrefsHelper.putInt(AppConstants.pendingActionCode = selectedLabel.get(), activity, "selectedLabelOnMarker");

                        for (MarkerItem item : (Collection<MarkerItem>) activity.clusterRenderer.getAlgorithm().getItems()) {
                            switch (AppConstants.pendingActionCode) {
                                case 0:
                                    item.setLabel(item.getTitle());
                                    break;
                                case 1:
                                    item.setLabel(item.getSnippet());
                                    break;
                                case 2:
                                    item.setLabel(item.getNotes());
                                    break;
                                case 3:
                                    item.setLabel(item.getPhone());
                                    break;
                                default:
                                    item.setLabel("");
                            }
                        }

                        // No cluster() call follows here. updateTitle refreshes the screen title
                        // after the renderer is replaced.
                        activity.clusterRenderer.setRenderer(new ClusterRenderer(activity, activity, activity.googleMap, activity.clusterRenderer));
                        activity.updateTitle();
                    }
                } catch (Exception e) {

                    try {
                        e.printStackTrace();
                    } catch (Exception ignored) {
                    }
                }

                return;
            }
            // Favorite toggle on a stop card.
            case 10: {
                MapActivity activity = (MapActivity) first;
                Stop stop = (Stop) second;
                ImageView favoriteButton = (ImageButton) third;
                // The database gets the negated flag first, then the in-memory stop is flipped to
                // match. The icon and the toast read the new value. For example, a non-favorite
                // stop is stored as favorite, shows ic_favorite_on and reports added_to_favorites.
                activity.db.getStopDao().updateStopFavorite(!stop.isFavorite(), stop.getSid());
                stop.setFavorite(!stop.isFavorite());
                favoriteButton.setImageResource(stop.isFavorite() ? R.drawable.ic_favorite_on : R.drawable.ic_favorite_off);
                AppUtils.showWarningFromRes(activity, stop.isFavorite() ? R.string.added_to_favorites : R.string.removed_from_favorites);
                return;
            }
            // Show or hide the optimization parameters panel. The panel's current visibility, not
            // the AtomicBoolean, decides the direction.
            case 11: {
                OptimizeActivity activity = (OptimizeActivity) first;
                AtomicBoolean paramsVisible = (AtomicBoolean) second;
                ImageView toggleIcon = (ImageView) third;
                if (activity.paramsContent.getVisibility() == View.VISIBLE) {
                    // The AtomicBoolean mirrors the new state and is saved under "paramsVisible".
                    // For example, tapping a visible panel hides it, shows the off icon and stores
                    // false.
                    paramsVisible.set(false);
                    activity.paramsContent.setVisibility(View.GONE);
                    toggleIcon.setImageDrawable(ResourceDrawables.getDrawable2(activity, R.drawable.ic_toggle_off));
                    PrefsHelper.putBoolean(activity, "paramsVisible", paramsVisible.get());
                } else {
                    paramsVisible.set(true);
                    activity.paramsContent.setVisibility(View.VISIBLE);
                    toggleIcon.setImageDrawable(ResourceDrawables.getDrawable2(activity, R.drawable.ic_toggle_on));
                    PrefsHelper.putBoolean(activity, "paramsVisible", paramsVisible.get());
                }

                return;
            }
            // Remove one photo from the report form. Entries are matched by comparing each Uri's
            // string form with the button's tag.
            case 12: {
                ReportDataActivity activity = (ReportDataActivity) first;
                View removeButton = (TextView) second;
                RelativeLayout photoLayout = (RelativeLayout) third;
                ArrayList uris = activity.photoUris;

                try {
                    String uriText = removeButton.getTag().toString();
                    int foundIndex = -1;

                    for (int i = 0; i < uris.size(); i++) {
                        if (((Uri) uris.get(i)).toString().equals(uriText)) {
                            foundIndex = i;
                            break;
                        }
                    }

                    // If no URI matches, remove(-1) throws and the catch leaves both the list and
                    // the row in place.
                    uris.remove(foundIndex);
                    activity.photosLayout.removeView(photoLayout);
                    // Dropping below three photos shows the add button again. For example,
                    // removing one of three leaves two, and the button reappears.
                    if (uris.size() < 3) {
                        activity.addPhotoButton.setVisibility(View.VISIBLE);
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            // Geocode credit warning on the route map. It only dismisses the dialog and optionally
            // saves the flag, and the screen stays open.
            case 13: {
                RouteStopMapActivity activity = (RouteStopMapActivity) first;
                AppCompatDialog dialog = (AppCompatDialog) second;
                CompoundButton dontShowAgain = (CheckBox) third;

                try {
                    dialog.dismiss();
                    if (dontShowAgain.isChecked()) {
                        PrefsHelper.putBoolean(activity, "chargeGeocodeCreditWarning", true);
                    }
                } catch (Exception e) {

                    try {
                        e.printStackTrace();
                    } catch (Exception ignored) {
                    }
                }

                return;
            }
            // Remove one scanned delivery list. It uses the same URI-to-tag matching as kind 12.
            case 14: {
                ScanDeliveryListActivity activity = (ScanDeliveryListActivity) first;
                View removeButton = (TextView) second;
                RelativeLayout photoLayout = (RelativeLayout) third;
                ArrayList uris = activity.scannedUris;

                try {
                    String uriText = removeButton.getTag().toString();
                    int foundIndex = -1;

                    for (int i = 0; i < uris.size(); i++) {
                        if (((Uri) uris.get(i)).toString().equals(uriText)) {
                            foundIndex = i;
                            break;
                        }
                    }

                    uris.remove(foundIndex);
                    activity.listContainer.removeView(photoLayout);
                    // Below three entries the photo, gallery and file sources are all enabled
                    // again.
                    if (uris.size() < 3) {
                        activity.photoOption.setEnabled(true);
                        activity.galleryOption.setEnabled(true);
                        activity.fileOption.setEnabled(true);
                    }

                    // When the last entry is removed, the list container and its count label are
                    // hidden. updateSubmitVisibility then runs in every successful case.
                    if (uris.isEmpty()) {
                        activity.listContainer.setVisibility(View.GONE);
                        activity.listCountLabel.setVisibility(View.GONE);
                    }

                    activity.updateSubmitVisibility();
                    return;
                } catch (Exception e) {

                    try {
                        e.printStackTrace();
                    } catch (Exception ignored) {
                    }
                }

                return;
            }
            // Same two-stage clear button as kind 8, using the holder's target as the Context for
            // the keyboard service.
            case 15: {
                ActivityHolder holder = (ActivityHolder) first;
                EditText searchText = (EditText) third;
                AppCompatDialog dialog = (AppCompatDialog) second;
                if (searchText.getText().length() == 0) {
                    dialog.dismiss();
                } else {
                    searchText.setText("");
                    searchText.requestFocus();

                    try {
                        ((InputMethodManager) ((android.content.Context) holder.target).getSystemService("input_method")).showSoftInput(searchText, 1);
                    } catch (Exception ignored) {
                    }
                }

                return;
            }
            // Opens a photo full screen after closing the dialog, passing the stop's name and the
            // photo path.
            case 16: {
                StopFormActivity activity = (StopFormActivity) first;
                AppCompatDialog dialog = (AppCompatDialog) second;
                String photoPath = (String) third;
                int initialStatus = StopFormActivity.initialStatus;

                try {
                    dialog.dismiss();
                    Intent intent = new Intent(activity, PhotoActivity.class);
                    intent.putExtra("name", activity.stop.getStopName());
                    intent.putExtra("path", photoPath);
                    activity.startActivity(intent);
                } catch (Exception e) {

                    try {
                        e.printStackTrace();
                    } catch (Exception ignored) {
                    }
                }

                return;
            }
            // Geocode credit warning in the stop form.
            case 17: {
                StopFormActivity activity = (StopFormActivity) first;
                AppCompatDialog dialog = (AppCompatDialog) second;
                CompoundButton dontShowAgain = (CheckBox) third;
                int initialStatus = StopFormActivity.initialStatus;

                try {
                    dialog.dismiss();
                    if (dontShowAgain.isChecked()) {
                        PrefsHelper.putBoolean(activity, "chargeGeocodeCreditWarning", true);
                    }

                    // The subscription notice appears only when the form was not opened from the
                    // route screen. finish runs in both cases unless an earlier step threw.
                    if (!activity.fromRouteActivity) {
                        AppUtils.showWarningFromRes(activity, R.string.subscription_required);
                    }

                    activity.finish();
                } catch (Exception e) {

                    try {
                        e.printStackTrace();
                    } catch (Exception ignored) {
                    }
                }

                return;
            }
            // Mobile data warning on the subscription and credits screen.
            case 18: {
                SubAndCreditsActivity activity = (SubAndCreditsActivity) first;
                AppCompatDialog dialog = (AppCompatDialog) second;
                CompoundButton dontShowAgain = (CheckBox) third;

                try {
                    dialog.dismiss();
                    // loadInterstitialAd runs before the preference is saved, so if it throws the "don't show
                    // again" choice is not kept.
                    activity.loadInterstitialAd();
                    if (dontShowAgain.isChecked()) {
                        PrefsHelper.putBoolean(activity, "mobileDataWarning", true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return;
            }
            // Overflow menu for a support ticket row, anchored on the holder's menu button.
            // MenuActionListener kind 2 gets the ticket.
            case 19: {
                MultiTypeAdapter adapter = (MultiTypeAdapter) first;
                SupportTicketViewHolder holder = (SupportTicketViewHolder) second;
                Support support = (Support) third;
                PopupMenu menu = new PopupMenu(adapter.context, holder.menuButton);
                menu.inflate(R.menu.menu_support_ticket);
                menu.setOnMenuItemClickListener(new MenuActionListener(adapter, support, 2));
                menu.show();
                return;
            }
            // Remove one attachment from a support request. It uses the same matching and
            // three-item limit as kind 12, with an unmatched tag caught the same way.
            case 20: {
                SupportRequestActivity activity = (SupportRequestActivity) first;
                View removeButton = (TextView) second;
                RelativeLayout attachmentLayout = (RelativeLayout) third;
                ArrayList uris = activity.attachmentUris;

                try {
                    String uriText = removeButton.getTag().toString();
                    int foundIndex = -1;

                    for (int i = 0; i < uris.size(); i++) {
                        if (((Uri) uris.get(i)).toString().equals(uriText)) {
                            foundIndex = i;
                            break;
                        }
                    }

                    uris.remove(foundIndex);
                    activity.attachmentsLayout.removeView(attachmentLayout);
                    if (uris.size() < 3) {
                        activity.addAttachmentButton.setVisibility(View.VISIBLE);
                    }
                    return;
                } catch (Exception e) {

                    try {
                        e.printStackTrace();
                    } catch (Exception ignored) {
                    }
                }

                return;
            }
            // Marker label choice on the route map, reached through the holder's activity.
            case 21: {
                MapHolder holder = (MapHolder) first;
                AppCompatDialog dialog = (AppCompatDialog) second;
                AtomicInteger selectedLabel = (AtomicInteger) third;
                RouteStopMapActivity activity = holder.activity;

                try {
                    dialog.dismiss();
                    AppUtils.loadSettings(activity);
                    if (!AppConstants.isDebugBuild) {
                        AppUtils.showPaymentDialog(activity, null, null, false);
                    } else {
                        activity.runOnUiThread(new RouteStopTask2(holder, 3));
                        AppConstants.isPremium = true;
                        PrefsHelper.putBoolean(activity, "showLabelOnMarker", true);
                        PrefsHelper.putInt(AppConstants.pendingActionCode = selectedLabel.get(), activity, "selectedLabelOnMarker");
                        // Instead of relabeling markers directly, this path refreshes the markers
                        // within the visible bounds.
                        activity.mapController.refreshInBounds(false);
                        if (!activity.stops.isEmpty()) {
                            Stop stop = ((RouteStopView) activity.stops.get(0)).getStop();
                            // The first stop is used only if at least one coordinate is non-zero.
                            // A stop at (0.0, 0.0) is skipped, while one at (0.0, 29.0) still
                            // qualifies.
                            if (stop != null && (stop.getLat() != 0.0 || stop.getLon() != 0.0)) {
                                activity.runWhenReady(new TaskRunnable3(17, holder, stop));
                            }
                        }
                    }
                } catch (Exception e) {

                    try {
                        e.printStackTrace();
                    } catch (Exception ignored) {
                    }
                }

                return;
            }
            // Button shown in a dialog on the backup screen.
            case 22: {
                BackupButtonListener backupListener = (BackupButtonListener) first;
                Context context = (BackupRestoreActivity) third;
                AppCompatDialog dialog = (AppCompatDialog) second;

                try {
                    // The backup listener handles the same view first. If it throws, the
                    // subscription screen is not opened and the dialog stays open.
                    backupListener.onClick(view);
                    context.startActivity(new Intent(context, SubAndCreditsActivity.class));
                    dialog.dismiss();
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception ignored) {
                    }
                }

                return;
            }
            // Resets a checked row: unchecks the box, removes the strike-through, then notifies
            // the caller.
            case 23: {
                CompoundButton checkBox = (CheckBox) first;
                TextView label = (TextView) second;
                Runnable onUnchecked = (Runnable) third;
                checkBox.setChecked(false);
                // clear the strike-through paint flag
                label.setPaintFlags(label.getPaintFlags() & -17);
                // The callback runs only after the box and the label are already reset.
                onUnchecked.run();
                return;
            }
            case 24: {
                AtomicInteger count = (AtomicInteger) third;
                AtomicInteger target = (AtomicInteger) first;
                TextView countText = (EditText) second;
                // increment, capped at 99
                if (count.get() < 99) {
                    count.addAndGet(1);
                    target.set(count.get());
                    countText.setText(String.valueOf(count.get()));
                }

                return;
            }
            // Time window warning: a checked box saves "skip_time_window_validation" before the
            // dialog closes.
            case 25: {
                CompoundButton dontShowAgain = (CheckBox) first;
                Activity activity = (Activity) third;
                AppCompatDialog dialog = (AppCompatDialog) second;
                if (dontShowAgain.isChecked()) {
                    PrefsHelper.putBoolean(activity, "skip_time_window_validation", true);
                }

                dialog.dismiss();
                return;
            }
            // Any kind without its own case ends up here and dials the number held in the
            // AtomicReference.
            default: {
                Context context = (Context) first;
                AtomicReference phoneNumber = (AtomicReference) third;
                AppCompatDialog dialog = (AppCompatDialog) second;

                try {
                    // The DIAL action only opens the dialer with the number filled in. If starting
                    // it throws, an error message is shown instead.
                    Intent dialIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + (String) phoneNumber.get()));
                    context.startActivity(dialIntent);
                } catch (Exception e) {
                    AppUtils.showErrorMessage(context, context.getString(R.string.error_try_again));
                }

                // The dialog is dismissed whether or not the dialer opened.
                dialog.dismiss();
                return;
            }
        }
    }
}
