/*
 * Runs one of several unrelated UI or database jobs, chosen by an integer kind, on whatever thread
 * posts it. The three untyped slots are cast to whatever types the chosen kind expects. Kind 3
 * shows a finished credit purchase, and kind 7 fills the duplicate-stop screen. Kind 15 builds the
 * save-stop dialog, kind 16 recolours route stops, and kind 17 builds map markers before handing
 * them to the UI thread. Kind 18 handles notification buttons, kind 19 installs a language
 * listener, and kind 20 looks up a stop's last history and posts kind 21 to show it, so a caller
 * must put objects of exactly those types in the matching slots or the cast throws
 * ClassCastException.
 */
package unnamed;

import android.view.Window;
import androidx.appcompat.app.AppCompatDialog;
import org.greenrobot.eventbus.EventBus;
import tr.com.brataro.android.R;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.skydoves.balloon.overlay.BalloonAnchorOverlayView;
import com.skydoves.balloon.radius.RadiusLayout;
import com.skydoves.balloon.vectortext.VectorTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

import tr.com.brataro.android.activity.BuyActivity;
import tr.com.brataro.android.activity.DedupeStopActivity;
import tr.com.brataro.android.activity.DetailsActivity;
import tr.com.brataro.android.activity.ImportSearchActivity;
import tr.com.brataro.android.activity.ScanAddressActivity;
import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.IRouteStopsDao;
import tr.com.brataro.android.database.Route;
import tr.com.brataro.android.database.RouteStopView;
import tr.com.brataro.android.database.Stop;
import tr.com.brataro.android.model.EventBundle;
import tr.com.brataro.android.model.History;
import tr.com.brataro.android.model.IncreaseCredit;
import tr.com.brataro.android.receivers.NotificationReceiver;
import tr.com.brataro.android.service.AlertWindowService;

public final class TaskDispatchRunnable implements Runnable {
    /**
     * Selects the switch branch in run(); a value with no matching case falls through the switch
     * and does nothing.
     */
    private final int kind;

    /**
     * The meaning of each slot depends on kind; for kind 3, for example, first is the BuyActivity,
     * second the IncreaseCredit and third the Purchase.
     */
    private final Object first;
    private final Object second;
    private final Object third;

    /**
     * Stores the arguments in slot order: obj to first, obj2 to second, obj3 to third.
     */
    public TaskDispatchRunnable(int i, Object obj, Object obj2, Object obj3) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    /**
     * The argument order differs from the slot order: the list goes to third and obj2 to second.
     * For kind 17 this puts the RouteStopView list in third and the TaskRunnable in second.
     */
    public TaskDispatchRunnable(Object obj, List list, Object obj2, int i) {
        this.kind = i;
        this.first = obj;
        this.third = list;
        this.second = obj2;
    }

    /**
     * Kind 18 work, with first as the NotificationReceiver, second as the Context and third as the
     * received Intent. It clears every notification, copies the ids from the extras into the
     * receiver, then branches on the intent action.
     */
    private final void handleNotificationAction() {
        NotificationReceiver notificationReceiver = (NotificationReceiver) this.first;
        Context context = (Context) this.second;
        Intent intent = (Intent) this.third;
        int defaultFlags = NotificationReceiver.DEFAULT_FLAGS;
        // A failure to cancel is printed and swallowed, so the requested action still runs.
        try {
            ((NotificationManager) context.getSystemService("notification")).cancelAll();
        } catch (Exception e) {
            try {
                String[] discoveryPermissions = AppUtils.discoveryPermissions;
                e.printStackTrace();
            } catch (Exception unused) {
            }
        }
        try {
            String action = intent.getAction();
            DB database = DB.getDatabase(context);
            Intent intent2 = new Intent(context, AlertWindowService.class);
            Bundle extras = intent.getExtras();
            // Without extras the receiver keeps the ids left from an earlier call, because these
            // fields are never reset. A key that is absent from a present Bundle reads as 0 or
            // false.
            if (extras != null) {
                notificationReceiver.routeId = extras.getLong("routeID");
                notificationReceiver.stopId = extras.getLong("stopID");
                notificationReceiver.routeStopId = extras.getLong("routeStopID");
                notificationReceiver.navigationNotification = extras.getBoolean("navigationNotification");
                notificationReceiver.navigationFloatingButton = extras.getBoolean("navigationFloatingButton");
            }
            // Done: the stop is set to state 1 with the current time in milliseconds. Subscribers
            // are told about the change, then the next untouched stop after this stop's sequence
            // is looked up.
            if ("tr.com.brataro.android.ACTION_DONE".equals(action)) {
                database.getRouteStopsDao().updateRouteStopState(1, notificationReceiver.routeStopId, new Date().getTime());
                Bundle bundle = new Bundle();
                bundle.putString("action", "route-stop-data-changed");
                bundle.putLong("rsid", notificationReceiver.routeStopId);
                bundle.putInt("state", 1);
                // EventBus subscribers receive action route-stop-data-changed carrying the route
                // stop id and the new state 1.
                EventBus.getDefault().post(new EventBundle(bundle));
                int routeStopSequence = database.getRouteStopsDao().routeStopSequence(notificationReceiver.routeStopId);
                List<RouteStopView> nextUntouched = database.getRouteStopsDao().getNextUntouched(notificationReceiver.routeId, notificationReceiver.routeStopId, routeStopSequence);
                // When a next stop exists, navigation to it is opened using the route's settings,
                // where each stored int flag means on only when it equals 1. The alert service is
                // then started again with extras for that stop.
                if (nextUntouched != null && !nextUntouched.isEmpty()) {
                    RouteStopView routeStopView = nextUntouched.get(0);
                    Route route = database.getRouteDao().getRoute(notificationReceiver.routeId);
                    NotificationReceiver.openActivity(context, AppUtils.buildNavigationIntent(context, routeStopView.getStop(), null, route.getMode(), route.getUseFerry() == 1, route.getUseTolls() == 1, route.getUseHighways() == 1));
                    intent2.putExtras(notificationReceiver.buildAlertExtras(routeStopView));
                    context.startService(intent2);
                } else {
                    Intent intent3 = new Intent(context, RouteStopMapActivity.class);
                    intent3.putExtra("routeID", notificationReceiver.routeId);
                    intent3.setFlags(272760832);
                    NotificationReceiver.openActivity(context, intent3);
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("action", "stop-alert-service");
                    EventBus.getDefault().post(new EventBundle(bundle2));
                    context.stopService(intent2);
                }
            } else if ("tr.com.brataro.android.ACTION_NOTES".equals(action)) {
                Intent intent4 = new Intent(context, DetailsActivity.class);
                intent4.putExtra("routeStopID", notificationReceiver.routeStopId);
                intent4.putExtra("stopName", database.getStopDao().getStopName(notificationReceiver.stopId));
                intent4.putExtra("reCreate", true);
                database.getStopDao().getStopName(notificationReceiver.stopId);
                intent4.setFlags(272760832);
                NotificationReceiver.openActivity(context, intent4);
            } else if ("tr.com.brataro.android.ACTION_CALL".equals(action)) {
                try {
                    Intent intent5 = new Intent("android.intent.action.DIAL");
                    // With no extras this throws NullPointerException, which the inner catch
                    // prints, so no dialer opens. A missing phoneNumber gives the bare URI "tel:".
                    Objects.requireNonNull(extras);
                    String string = extras.getString("phoneNumber", "");
                    intent5.setData(Uri.parse("tel:" + string));
                    intent5.setFlags(272760832);
                    // Starts the dial intent only when some activity can handle it, which avoids
                    // ActivityNotFoundException on devices without a dialer.
                    if (intent5.resolveActivity(context.getPackageManager()) != null) {
                        NotificationReceiver.openActivity(context, intent5);
                    }
                } catch (Exception e2) {
                    String[] discoveryPermissions2 = AppUtils.discoveryPermissions;
                    e2.printStackTrace();
                }
            } else if ("tr.com.brataro.android.ACTION_LIST".equals(action)) {
                // List: the alert service is stopped before the route's map screen is opened.
                context.stopService(intent2);
                Intent intent6 = new Intent(context, RouteStopMapActivity.class);
                intent6.putExtra("routeID", notificationReceiver.routeId);
                intent6.setFlags(272760832);
                NotificationReceiver.openActivity(context, intent6);
            }
        } catch (Exception e3) {
            String[] discoveryPermissions3 = AppUtils.discoveryPermissions;
            e3.printStackTrace();
        }
    }

    /**
     * Kind 21 work, posted onto the history view's thread by kind 20. The slots hold the holder,
     * the view holder and the History, in the order kind 20 packs them.
     */
    private final void bindHistoryItem() {
        DeleteDialogHolder holder = (DeleteDialogHolder) this.first;
        HistoryViewHolder viewHolder = (HistoryViewHolder) this.second;
        History history = (History) this.third;
        TextView historyText = viewHolder.historyText;
        historyText.setVisibility(View.VISIBLE);
        Context mContext = holder.context;
        // The route date is the default. A transaction date, when present, replaces it and is
        // shown with its time as well.
        String text = AppUtils.getDateFormat(mContext).format(history.route.getRouteDate());
        if (history.routeStop.getTransactionDate() != null) {
            text = AppUtils.getDateTimeFormat(mContext).format(history.routeStop.getTransactionDate());
        }
        // State 1 reads as completed, 2 as canceled and any other value as pending. A completed
        // stop shows as "<date time> <completed text>".
        String string = mContext.getString(R.string.status_pending);
        if (history.routeStop.getState() == 1) {
            string = mContext.getString(R.string.status_completed);
        } else if (history.routeStop.getState() == 2) {
            string = mContext.getString(R.string.status_canceled);
        }
        historyText.setText(text + " " + string);
        // INVISIBLE rather than GONE, so the hidden views keep their space in the row layout.
        viewHolder.detailView.setVisibility(View.INVISIBLE);
        viewHolder.actionView.setVisibility(View.INVISIBLE);
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The slots are copied to locals once, and each case casts them to its own types.
        Object secondArg = this.second;
        Object firstArg = this.first;
        Object thirdArg = this.third;
        // Kinds 0, 1, 2, 4, 5, 6, 8 to 14, 22 and the default were library code that R8 merged
        // into this class (executor callbacks, balloon tooltips, listener and session dispatch,
        // emoji config, messaging, camera surfaces); the app passes none of them, so they stay out.
        switch (this.kind) {
            // A credit purchase has succeeded: first is the BuyActivity, second the server's
            // IncreaseCredit reply and third the Play Billing Purchase.
            case 3: {
                BuyActivity buyActivity = (BuyActivity) firstArg;
                IncreaseCredit increaseCredit = (IncreaseCredit) secondArg;
                Purchase purchase = (Purchase) thirdArg;
                int defaultFlag = BuyActivity.DEFAULT_FLAG;

                AppUtils.showMessage(buyActivity, increaseCredit.getMessage());
                // The title shows the first product id with "credit_" removed, so "credit_50"
                // becomes "+ 50".
                buyActivity.titleText.setText("+ " + ((String) purchase.getProducts().get(0)).replace("credit_", ""));
                ImageView imageView3 = buyActivity.findViewById(R.id.imageView3);
                // addCredit returns the updated credit count, which the step at 750 ms receives.
                int creditCount = AppUtils.addCredit(buyActivity, increaseCredit.getCredit(), Boolean.TRUE);
                try {
                    // Fade in over 0–750 ms, then fade out over 750–1500 ms. AnimationSet(false)
                    // lets each animation keep its own interpolator instead of sharing the set's.
                    AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                    alphaAnimation.setInterpolator(new DecelerateInterpolator());
                    alphaAnimation.setDuration(750L);

                    AlphaAnimation alphaAnimation2 = new AlphaAnimation(1.0f, 0.0f);
                    alphaAnimation2.setInterpolator(new AccelerateInterpolator());
                    alphaAnimation2.setStartOffset(750L);
                    alphaAnimation2.setDuration(750L);

                    AnimationSet animationSet = new AnimationSet(false);
                    animationSet.addAnimation(alphaAnimation);
                    animationSet.addAnimation(alphaAnimation2);
                    animationSet.setAnimationListener(new FadeAnimationListener(buyActivity, 0));
                    buyActivity.titleText.setAnimation(animationSet);
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception unused) {
                    }
                }

                // Each delayed step has its own try, so one failure does not cancel the others.
                // The steps run at 750 ms (count update), 1500 ms (two follow-ups) and 3000 ms
                // (the result step on coinsText).
                try {
                    // new Handler() binds to the current thread's Looper and throws on a thread
                    // without one; that exception is caught here.
                    new Handler().postDelayed(new BuyActivityRunnable(buyActivity, 1), 1500L);
                } catch (Exception e2) {
                    try {
                        e2.printStackTrace();
                    } catch (Exception unused2) {
                    }
                }
                try {
                    new Handler().postDelayed(new ViewTask(6, imageView3), 1500L);
                } catch (Exception e3) {
                    try {
                        e3.printStackTrace();
                    } catch (Exception unused3) {
                    }
                }
                try {
                    new Handler().postDelayed(new DispatchRunnable2(creditCount, buyActivity, 3), 750L);
                } catch (Exception e4) {
                    try {
                        e4.printStackTrace();
                    } catch (Exception unused4) {
                    }
                }
                try {
                    buyActivity.coinsText.postDelayed(new CreditResultRunnable(buyActivity, increaseCredit, 0), 3000L);
                } catch (Exception e5) {
                    try {
                        e5.printStackTrace();
                    } catch (Exception unused5) {
                    }
                }
                // Cleared at once, before any of the delayed steps have run.
                buyActivity.purchaseInFlight = false;
                return;
            }
            // Kind 7 fills the duplicate-stop screen. The slots hold the DedupeStopActivity, an
            // AtomicBoolean, and the duplicate groups that were found.
            case 7: {
                DedupeStopActivity dedupeStopActivity = (DedupeStopActivity) firstArg;
                AtomicBoolean atomicBoolean = (AtomicBoolean) secondArg;
                ArrayList arrayList = (ArrayList) thirdArg;
                int[] dedupeLimits = DedupeStopActivity.DEDUPE_LIMITS;

                // When the flag is true nothing happens at all, and the progress dialog stays up.
                if (!atomicBoolean.get()) {
                    Dialog dialog = dedupeStopActivity.progressDialog;
                    if (dialog != null && dialog.isShowing()) {
                        dedupeStopActivity.progressDialog.dismiss();
                    }
                    // The activity's groups list is refilled in place rather than replaced, so
                    // anything holding that list sees the new groups.
                    ArrayList arrayList2 = dedupeStopActivity.groups;
                    arrayList2.clear();
                    arrayList2.addAll(arrayList);
                    ArrayList arrayList3 = dedupeStopActivity.selectedStops;
                    boolean hasSelection = arrayList3 != null && !arrayList3.isEmpty();
                    // Any existing selection marks every group as selected, not only the groups
                    // that contain selected stops.
                    if (hasSelection) {
                        int size = arrayList2.size();
                        int index = 0;
                        while (index < size) {
                            Object group = arrayList2.get(index);
                            index++;
                            ((StopGroup) group).selected = true;
                        }
                    }

                    dedupeStopActivity.emptyView.setVisibility(View.GONE);
                    dedupeStopActivity.contentLayout.setVisibility(View.VISIBLE);
                    TextView textView3 = dedupeStopActivity.statusText;
                    // The status text shows how many stops are selected and is hidden when there
                    // are none.
                    if (hasSelection) {
                        textView3.setText(dedupeStopActivity.getString(R.string.selected_count, Integer.valueOf(dedupeStopActivity.selectedStops.size())));
                        dedupeStopActivity.statusText.setVisibility(View.VISIBLE);
                    } else {
                        textView3.setVisibility(View.GONE);
                    }

                    // Exactly one of the two views is visible: modeGroup when no groups were
                    // found, the group list otherwise.
                    dedupeStopActivity.modeGroup.setVisibility(arrayList2.isEmpty() ? View.VISIBLE : View.GONE);
                    dedupeStopActivity.groupList.setVisibility(!arrayList2.isEmpty() ? View.VISIBLE : View.GONE);
                    // The summary counts groups, not stops; three groups give duplicates_found
                    // formatted with 3.
                    dedupeStopActivity.summaryText.setText(dedupeStopActivity.getString(R.string.duplicates_found, Integer.valueOf(arrayList2.size())));
                    // A new adapter is built on every run and also stored as groupAdapter.
                    dedupeStopActivity.groupAdapter = new StopDuplicateAdapter(arrayList2, dedupeStopActivity, new IndexedCallback(18, dedupeStopActivity), new ActivityRef(6, dedupeStopActivity), dedupeStopActivity.pendingTask.mode);
                    // A new layout manager is set every run. updateGroupState runs only after the
                    // new adapter is attached.
                    dedupeStopActivity.groupList.setLayoutManager(new LinearLayoutManager(dedupeStopActivity));
                    dedupeStopActivity.groupList.setAdapter(dedupeStopActivity.groupAdapter);
                    dedupeStopActivity.updateGroupState();
                }
                return;
            }
            // Kind 15 builds the save dialog for a chosen search result. The stop slot is an
            // already saved match, or null for a new address; the address slot is the result's
            // full address text.
            case 15: {
                ImportSearchActivity importSearchActivity = (ImportSearchActivity) firstArg;
                Stop stop = (Stop) secondArg;
                String address = (String) thirdArg;

                importSearchActivity.searchInput.clearFocus();
                AppCompatDialog dialog2 = new AppCompatDialog(importSearchActivity);
                dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog2.setContentView(R.layout.dialog_save_search_stop);

                // Copies the dialog window's current attributes and then widens them, so the
                // dialog spans the screen width and wraps its height.
                WindowManager.LayoutParams layoutParams3 = new WindowManager.LayoutParams();
                DialogUtils.copyWindowAttributes(dialog2, layoutParams3);
                layoutParams3.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams3.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialog2.getWindow().setAttributes(layoutParams3);
                // The dialog is kept on the activity so its other handlers can reach it.
                importSearchActivity.pendingHelper = dialog2;
                // The checkbox is never shown, but it is checked exactly when no saved stop
                // matched. The watchers and the save listener below receive it.
                CheckBox checkBox = dialog2.findViewById(R.id.checkbox_save_address);
                checkBox.setVisibility(View.GONE);
                checkBox.setChecked(false);
                if (stop == null) {
                    checkBox.setChecked(true);
                }

                View stopNoteOption = dialog2.findViewById(R.id.stopNoteOption);
                stopNoteOption.setVisibility(View.GONE);
                // With showPackageIds on, the package and phone-hint rows give way to the
                // stop-note option.
                if (AppConstants.showPackageIds) {
                    dialog2.findViewById(R.id.text_package).setVisibility(View.GONE);
                    dialog2.findViewById(R.id.section_phone_hint).setVisibility(View.GONE);
                    stopNoteOption.setVisibility(View.VISIBLE);
                    stopNoteOption.setOnClickListener(new IndexClickListener(importSearchActivity, 4));
                }
                dialog2.findViewById(R.id.phone_container).setVisibility(View.GONE);

                ((CheckBox) dialog2.findViewById(R.id.checkbox_favorite)).setOnCheckedChangeListener(new CheckChangeListener(3, importSearchActivity));

                EditText inputAddressName = dialog2.findViewById(R.id.input_address_name);
                // The name comes from the saved stop first, then from currentStop, and is derived
                // from the address only when currentStop's name is empty.
                if (stop != null && stop.getStopName() != null) {
                    inputAddressName.setText(stop.getStopName());
                } else {
                    inputAddressName.setText(importSearchActivity.currentStop.getName());
                    if (importSearchActivity.currentStop.getName().isEmpty()) {
                        // Use the first three comma-separated parts of the address as the name.
                        try {
                            String[] nameParts = new String[3];
                            // For example, "A 1, B, C, D" splits into four parts and gives the
                            // name "A 1, B, C". With fewer than three parts the index throws, and
                            // the catch stores the full address as currentStop's name while the
                            // field stays empty.
                            String[] addressParts = address.trim().split("\\s*,\\s*");
                            nameParts[0] = addressParts[0];
                            nameParts[1] = addressParts[1];
                            nameParts[2] = addressParts[2];
                            inputAddressName.setText(TextUtils.join(", ", nameParts));
                        } catch (Exception unused9) {
                            importSearchActivity.currentStop.setName(address);
                        }
                    }
                }

                try {
                    // Puts the cursor at the end of the prefilled name; a failure here is ignored.
                    inputAddressName.setSelection(inputAddressName.getText().length());
                } catch (Exception unused10) {
                }

                ((TextView) dialog2.findViewById(R.id.text_subtitle)).setText(address);

                EditText inputNote = dialog2.findViewById(R.id.inputNote);

                // A saved stop's note is used only when copyNotes is on. Otherwise a
                // non-empty note from currentStop is used.
                if (stop != null && stop.getStopNote() != null && AppConstants.copyNotes) {
                    inputNote.setText(stop.getStopNote());
                } else if (importSearchActivity.currentStop.getNotes() != null && !importSearchActivity.currentStop.getNotes().isEmpty()) {
                    inputNote.setText(importSearchActivity.currentStop.getNotes());
                }
                // The phone number follows the same precedence as the note, but no copyNotes check
                // applies.
                EditText inputPhone = dialog2.findViewById(R.id.input_phone);
                if (stop != null && stop.getPhoneNumber() != null) {
                    inputPhone.setText(stop.getPhoneNumber());
                } else if (importSearchActivity.currentStop.getPhone() != null && !importSearchActivity.currentStop.getPhone().isEmpty()) {
                    inputPhone.setText(importSearchActivity.currentStop.getPhone());
                }

                ImageButton clearNameButton = dialog2.findViewById(R.id.clearButton);
                ImageButton clearNoteButton = dialog2.findViewById(R.id.clearNoteButton);

                // The clear buttons start visible only for fields that were prefilled.
                if (!inputAddressName.getText().toString().isEmpty()) {
                    clearNameButton.setVisibility(View.VISIBLE);
                }
                if (!inputNote.getText().toString().isEmpty()) {
                    clearNoteButton.setVisibility(View.VISIBLE);
                }

                // Each watcher gets its own field and clear button plus the other field, the
                // matched stop and the hidden checkbox; only the last argument differs between the
                // two.
                inputAddressName.addTextChangedListener(new StopFieldWatcher(inputAddressName, clearNameButton, stop, inputNote, checkBox, 0));
                inputNote.addTextChangedListener(new StopFieldWatcher(inputNote, clearNoteButton, stop, inputAddressName, checkBox, 1));

                ImageView iconContainer = dialog2.findViewById(R.id.iconContainer);
                ImageView iconView = dialog2.findViewById(R.id.colorView2);

                // Reset first, so a colour from an earlier dialog never carries over. It is set
                // only from a saved stop's colour, which also tints the icon.
                importSearchActivity.selectedStopColor = null;
                if (stop != null && stop.getStopColor() != null) {
                    importSearchActivity.selectedStopColor = stop.getStopColor();
                    iconView.setColorFilter(new PorterDuffColorFilter(Color.parseColor(stop.getStopColor()), PorterDuff.Mode.SRC_ATOP));
                }
                LinearLayout iconButton = dialog2.findViewById(R.id.iconButton);
                clearNameButton.setOnClickListener(new ReplyClickListener(importSearchActivity, inputAddressName, dialog2, 8));
                clearNoteButton.setOnClickListener(new ReplyClickListener(importSearchActivity, inputNote, dialog2, 8));

                iconContainer.setOnClickListener(new IndexClickListener(importSearchActivity, 5));
                iconButton.setOnClickListener(new ClickHandler2(11, importSearchActivity, iconView));
                dialog2.findViewById(R.id.btnCancel).setOnClickListener(new ClickHandler2(12, importSearchActivity, dialog2));
                // The dismiss listener is installed before show().
                dialog2.setOnDismissListener(new ImportDismissListener(0, importSearchActivity));
                AppCompatDialog shownDialog = dialog2;

                ((Button) dialog2.findViewById(R.id.btn_save)).setOnClickListener(new DialogActionListener(importSearchActivity, shownDialog, inputAddressName, address, stop, inputPhone, inputNote, checkBox));
                shownDialog.show();

                return;
            }
            // Kind 16 writes one colour to many route stops. The DAO takes a primitive long array,
            // so the list of boxed ids is unboxed first; for example, [5, 9] becomes {5, 9}.
            case 16: {
                RouteStopMarkers2 markers = (RouteStopMarkers2) firstArg;
                String colorHex = (String) secondArg;
                ArrayList routeStopIds = (ArrayList) thirdArg;

                IRouteStopsDao routeStopsDao = markers.activity.database.getRouteStopsDao();
                Object[] idObjects = routeStopIds.toArray();
                int length = idObjects.length;
                long[] ids = new long[length];
                for (int index = 0; index < length; index++) {
                    ids[index] = ((Number) idObjects[index]).longValue();
                }
                // The database write runs on whichever thread runs this task. An empty id list
                // passes an empty array.
                routeStopsDao.updateRouteStopsColor(colorHex, ids);
                return;
            }
            // Kind 17 builds the map markers for a list of route stops, and then hands the markers
            // to the UI thread.
            case 17: {
                RouteOverlayManager markerLoader = (RouteOverlayManager) firstArg;
                List list4 = (List) thirdArg;
                TaskRunnable setMarkersTask = (TaskRunnable) secondArg;

                try {
                    // Exactly one entry is added per stop, with null when no marker is made or
                    // building it fails, so positions match the stop list by index.
                    ArrayList markerOptionsList = new ArrayList<>();
                    for (RouteStopView routeStopView : (List<RouteStopView>) list4) {
                        try {
                            MarkerOptions markerOptions = markerLoader.createStopMarker(routeStopView);
                            if (markerOptions == null) {
                                markerOptionsList.add(null);
                                continue;
                            }
                            LatLng position = new LatLng(routeStopView.getStop().getLat(), routeStopView.getStop().getLon());
                            markerOptions.position(position);
                            // Each placed position is also passed to the loader's helper, so only
                            // stops that got a marker contribute.
                            markerLoader.helper.include(position);
                            markerOptions.title("0");
                            markerOptionsList.add(markerOptions);
                        } catch (Exception unused12) {
                            markerOptionsList.add(null);
                        }
                    }

                    // Markers are built here and passed to the UI thread together with the
                    // original list and the follow-up task.
                    AppUtils.runOnUiThread(markerLoader.activity, new DispatchRunnable5(markerLoader, list4, markerOptionsList, setMarkersTask, 8));
                } catch (Exception e8) {
                    String[] discoveryPermissions4 = AppUtils.discoveryPermissions;
                    try {
                        e8.printStackTrace();
                    } catch (Exception unused14) {
                    }
                }
                return;
            }
            case 18:
                handleNotificationAction();
                return;
            // Kind 19: the listener receives the third slot before the second, the reverse of the
            // slot order.
            case 19: {
                ScanAddressActivity scanAddressActivity = (ScanAddressActivity) firstArg;
                List list5 = (List) thirdArg;

                scanAddressActivity.languageSpinner.setOnItemSelectedListener(new LanguageSelectionListener(scanAddressActivity, list5, (List) secondArg));
                return;
            }
            // Kind 20 loads the last history entry of a stop for a list row. It reads the database
            // on the calling thread, then switches back to the view for display.
            case 20: {
                DeleteDialogHolder holder = (DeleteDialogHolder) this.first;
                Stop stop3 = (Stop) this.second;
                HistoryViewHolder viewHolder = (HistoryViewHolder) this.third;

                try {
                    stop3.getSid();
                    History lastHistory = DB.getDatabase(holder.context).getHistoryDao().getLastHistory(stop3.getSid());
                    if (lastHistory != null) {
                        stop3.getSid();
                        lastHistory.route.getRid();
                        Objects.toString(lastHistory.route.getRouteDate());
                        // Posted through the view, so the binding runs on the UI thread. The slot
                        // order holder, viewHolder, history matches the casts in bindHistoryItem.
                        viewHolder.historyText.post(new TaskDispatchRunnable(21, holder, viewHolder, lastHistory));
                    } else {
                        // With no history the row is left unchanged.
                        stop3.getSid();
                    }
                } catch (Exception e9) {
                    String[] discoveryPermissions5 = AppUtils.discoveryPermissions;
                    try {
                        e9.printStackTrace();
                    } catch (Exception unused15) {
                    }
                }
                return;
            }
            // Kind 21 is posted only by kind 20 above.
            case 21:
                bindHistoryItem();
                return;

        }
    }
}
