/*
 * Binds a list of RouteStopView rows, each pairing a RouteStop with its Stop, into item_route_stop
 * rows for the route map screen. Constructor flags fix which parts a row shows, and mutable flags
 * such as compactMode and editing change the layout on the next bind. Each row control gets a
 * RouteStopItemClickListener carrying a kind number, so one listener type serves every action.
 * onItemMove reorders the list in place, renumbers pending stops and hands the same list to the
 * map activity. animateRemoval shrinks a row before its callback, and showStopInfoDialog shows one
 * stop's arrival and distances to its neighbours.
 */
package unnamed;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.RecyclerView;

import tr.com.brataro.android.R;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.database.RouteStop;
import tr.com.brataro.android.database.RouteStopView;
import tr.com.brataro.android.database.Stop;

public final class RouteStopAdapter2 extends RecyclerView.Adapter {
    public final RouteStopMapActivity activity;
    public final RouteStopMapActivity mapActivity;
    /**
     * Raw list whose elements are cast to RouteStopView. After a drag it is the same object the
     * map activity holds as stops, so changes on either side are shared.
     */
    public final List routeStops;

    /**
     * When true, each bind shows the small badge text and hides the full badge layout; when false
     * it does the reverse.
     */
    public boolean compactMode = false;
    public final boolean showNotes;
    public final boolean showPackages;
    public final boolean showStatusFlag;
    /**
     * When false, onBindViewHolder returns right after the call and SMS setup, leaving the time
     * window, duration and arrival parts hidden.
     */
    public final boolean hideAfterAction;
    public final boolean showTimeWindows;
    public final boolean showAddress;
    /**
     * While editing, the completed header is not shown, rows show their order text, removals skip
     * the animation and the info dialog hides its distance sections.
     */
    public boolean editing = false;
    // Set by the route map while stops are being picked for a bulk action.
    public boolean selectionMode = false;
    // Read by the row menu (RouteStopItemClickListener kind 3) for the "mark done" item; no app
    // code sets them, so the item shows.
    public boolean menuOptionLocked = false;
    public boolean menuOptionEnabled = true;
    /**
     * Only the info dialog reads this value: for the last row, it is compared with that stop's
     * toDistance to decide whether to add a closing leg.
     */
    public final double originDistance;
    /**
     * Number of rows at the end of the list that sit under the completed header. With 10 rows and
     * 3 here, the header appears at position 7 and reads the completed label plus " (3)".
     */
    public final int trailingCount;
    /**
     * Formats the transaction date on rows whose state is above zero.
     */
    public final SimpleDateFormat timeFormat;
    /**
     * Colors the stop name when an arrival time is known; secondaryColor is used when the arrival
     * is "-1".
     */
    public final int primaryColor;
    public final int secondaryColor;

    /**
     * activity is used at once for the date format and both text colors, so it must not be null;
     * mapActivity is only touched when rows are moved.
     */
    public RouteStopAdapter2(List routeStops, int trailingCount,
                             boolean showNotes, boolean hideAfterAction, boolean showTimeWindows, boolean showAddress,
                             boolean showPackages, boolean showStatusFlag, double originDistance,
                             RouteStopMapActivity activity, RouteStopMapActivity mapActivity) {
        this.routeStops = routeStops;
        this.activity = activity;
        this.trailingCount = trailingCount;
        this.mapActivity = mapActivity;
        this.timeFormat = AppUtils.getDateTimeFormat(activity);
        this.showNotes = showNotes;
        this.showPackages = showPackages;
        this.showStatusFlag = showStatusFlag;
        this.hideAfterAction = hideAfterAction;
        this.showTimeWindows = showTimeWindows;
        this.primaryColor = activity.getColor(R.color.text_primary_color);
        this.secondaryColor = activity.getColor(R.color.text_secondary_color);
        this.showAddress = showAddress;
        this.originDistance = originDistance;
    }

    /** Applies the editing mode set just before: the rows are bound again. */
    public final void setup() {
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        // A null list shows no rows instead of failing.
        return routeStops == null ? 0 : routeStops.size();
    }

    public final void onItemMove(int fromPosition, int toPosition) {
        // Moving an item onto its own position changes nothing and sends no notification.
        if (fromPosition != toPosition) {
            List list = routeStops;
            // Adjacent swaps carry the item step by step. Moving from 1 to 4 swaps (1,2), (2,3)
            // and (3,4), so the item lands at 4 and the items formerly at 2 to 4 each shift up
            // one.
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(list, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(list, i, i - 1);
                }
            }
            // Only rows in state 0 are renumbered to their 1-based position and lose their arrival
            // time, so a bind shows no arrival for them; other rows keep their numbers.
            for (int i = 0; i < list.size(); i++) {
                RouteStopView routeStopView = (RouteStopView) list.get(i);
                if (routeStopView.getRouteStop().getState() == 0) {
                    routeStopView.getRouteStop().setSequenceNumber(i + 1);
                    routeStopView.getRouteStop().setArrivalTime(null);
                }
            }
            // The map activity receives the reordered list object itself and is told to show its
            // navigation hint.
            RouteStopMapActivity activity = mapActivity;
            activity.stops = list;
            activity.showNavigationHint = true;
            notifyItemMoved(fromPosition, toPosition);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, so the cast to TextHolder holds.
        final TextHolder viewHolder = (TextHolder) holder;
        RouteStopAdapter2 adapter = RouteStopAdapter2.this;
        Context context = adapter.activity;
        List routeStops = adapter.routeStops;
        RouteStopView routeStopView = (RouteStopView) routeStops.get(position);
        RouteStop routeStop = routeStopView.getRouteStop();
        Stop stop = ((RouteStopView) routeStops.get(position)).getStop();
        TextView tvDate = viewHolder.dateText;
        View divider = viewHolder.priorityMarker;
        TextView tvName = viewHolder.nameText;
        TextView tvCompactBadge = viewHolder.compactBadgeText;
        TextView llDurationWrapper = viewHolder.durationText;
        View llArrivalWrapper = viewHolder.arrivalLayout;
        View llDurationText = viewHolder.durationLayout;
        View llPriorityWrapper = viewHolder.timeWindowLayout;
        View btnSms = viewHolder.smsButton;
        View btnCall = viewHolder.callButton;
        TextView tvAddress = viewHolder.addressText;
        ImageButton btnMenu = viewHolder.menuButton;
        View rlCompactBadgeWrapper = viewHolder.badgeLayout;
        View llPendingSection = viewHolder.pendingLayout;
        View layoutSkipStop = viewHolder.skipLayout;
        View llCompletedSection = viewHolder.completedLayout;
        View rlNormalBadgeWrapper = viewHolder.doneBadgeLayout;
        ImageView statusFlag = viewHolder.colorFlag;
        TextView txtNote = viewHolder.noteText;
        TextView priorityText = viewHolder.priorityLabel;
        CircleImageView photoView = viewHolder.photoImage;
        TextView packageText = viewHolder.packageLabel;
        TextView txtArrival = viewHolder.arrivalText;
        // Holders are recycled, so the date, header, order text and distance are cleared or hidden
        // first, then shown again only when this row needs them.
        tvDate.setText("");
        final TextView headerDivider = viewHolder.sectionHeaderText;
        headerDivider.setVisibility(View.GONE);
        final View btnEditName = viewHolder.sectionHeaderDivider;
        btnEditName.setVisibility(View.GONE);
        TextView headerText = viewHolder.orderText;
        headerText.setVisibility(View.GONE);
        TextView packageToDivider = viewHolder.distanceText;
        packageToDivider.setVisibility(View.GONE);
        // The completed header sits on the first trailing row, counted from the end, and is left
        // out while editing.
        if (!adapter.editing && position == routeStops.size() - adapter.trailingCount) {
            btnEditName.setVisibility(View.VISIBLE);
            headerDivider.setVisibility(View.VISIBLE);
            String text = headerDivider.getContext().getString(R.string.completed_stops) + " (" + adapter.trailingCount + ")";
            headerDivider.setText(text);
        }
        statusFlag.setVisibility(View.GONE);
        txtArrival.setVisibility(View.GONE);
        llDurationWrapper.setText("");
        // State above zero shows the transaction date when present and the done badge, and hides
        // the pending, completed and skip sections. State zero or below shows those three sections
        // and hides the date and badge.
        if (routeStop.getState() > 0) {
            if (routeStop.getTransactionDate() != null) {
                tvDate.setText(adapter.timeFormat.format(routeStop.getTransactionDate()));
                tvDate.setVisibility(View.VISIBLE);
            }
            rlNormalBadgeWrapper.setVisibility(View.VISIBLE);
            llCompletedSection.setVisibility(View.GONE);
            layoutSkipStop.setVisibility(View.GONE);
            llPendingSection.setVisibility(View.GONE);
            // A stored color shows the flag in that color; an empty one leaves the flag hidden.
            if (!TextUtils.isEmpty(routeStop.getColor())) {
                statusFlag.setVisibility(View.VISIBLE);
                try {
                    statusFlag.setColorFilter(Color.parseColor(routeStop.getColor()));
                } catch (IllegalArgumentException e) {
                    // An unreadable stored color flags the stop in the default color, as Stop.getIntColor does.
                    statusFlag.setColorFilter(Color.parseColor(AppConstants.defaultColor));
                }
            }
            // Tapping the done badge goes to listener kind 0.
            rlNormalBadgeWrapper.setOnClickListener(new RouteStopItemClickListener(adapter, viewHolder, 0));
        } else {
            tvDate.setVisibility(View.GONE);
            rlNormalBadgeWrapper.setVisibility(View.GONE);
            llCompletedSection.setVisibility(View.VISIBLE);
            llPendingSection.setVisibility(View.VISIBLE);
            layoutSkipStop.setVisibility(View.VISIBLE);
            viewHolder.completedMarker.setVisibility(View.GONE);
        }
        String badgeText;
        int badgeColor;
        int sequence = routeStop.getSequenceNumber();
        String emptyPhotoBg;
        // Stops in state 0 show their sequence number on their own color, or on emptyPlaceholderA
        // when none is set. State 1 uses emptyPlaceholderB and every other state uses
        // emptyPlaceholderC, with the text built by MathUtils.concat.
        if (routeStop.getState() == 0) {
            badgeText = String.valueOf(sequence);
            emptyPhotoBg = TextUtils.isEmpty(routeStop.getColor()) ? AppConstants.emptyPlaceholderA : routeStop.getColor();
        } else if (routeStop.getState() == 1) {
            badgeText = MathUtils.concat(sequence, "");
            emptyPhotoBg = AppConstants.emptyPlaceholderB;
        } else {
            badgeText = MathUtils.concat(sequence, "");
            emptyPhotoBg = AppConstants.emptyPlaceholderC;
        }
        // If Color.parseColor cannot read the color string, the error is logged and
        // emptyPlaceholderA is parsed instead.
        try {
            badgeColor = Color.parseColor(emptyPhotoBg);
        } catch (IllegalArgumentException e) {
            String[] permissions = AppUtils.permissions;
            try {
                e.printStackTrace();
            } catch (Exception ex) {
            }
            badgeColor = Color.parseColor(AppConstants.emptyPlaceholderA);
        }
        // Dark badges get white text (-1) and light ones black (-16777216); the full badge also
        // gets a shadow in the opposite color.
        boolean darkText = ColorUtils2.isDark(badgeColor);
        if (compactMode) {
            tvCompactBadge.setText(badgeText);
            tvCompactBadge.setTextColor(darkText ? -1 : -16777216);
            tvCompactBadge.getBackground().setColorFilter(new PorterDuffColorFilter(badgeColor, PorterDuff.Mode.SRC_ATOP));
            tvCompactBadge.setOnClickListener(new ClickHandler2(27, adapter, routeStop));
            rlCompactBadgeWrapper.setVisibility(View.GONE);
            tvCompactBadge.setVisibility(View.VISIBLE);
        } else {
            TextView badgeTextView = viewHolder.badgeNumberText;
            badgeTextView.setText(badgeText);
            badgeTextView.setTextColor(darkText ? -1 : -16777216);
            badgeTextView.setShadowLayer(5f, 0f, 0f, darkText ? -16777216 : -1);
            badgeTextView.getBackground().setColorFilter(new PorterDuffColorFilter(badgeColor, PorterDuff.Mode.SRC_ATOP));
            viewHolder.badgeIcon.setColorFilter(new PorterDuffColorFilter(badgeColor, PorterDuff.Mode.SRC_ATOP));
            rlCompactBadgeWrapper.setVisibility(View.VISIBLE);
            tvCompactBadge.setVisibility(View.GONE);
        }
        txtNote.setVisibility(View.GONE);
        packageText.setVisibility(View.GONE);
        // The package label shows the package id. A packageInfo that is non-empty and not the text
        // "null" picks the ic_package_delivery icon; anything else picks the ic_package_pickup
        // icon.
        if (showPackages) {
            packageText.setVisibility(View.VISIBLE);
            packageText.setOnClickListener(new RouteStopItemClickListener(adapter, viewHolder, 15));
            packageText.setText("" + routeStopView.getRouteStop().getPackageId());
            if (routeStop.getPackageInfo() != null && !routeStop.getPackageInfo().isEmpty() && !routeStop.getPackageInfo().equals("null")) {
                packageText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_package_delivery, 0, 0, 0);
                packageText.setBackgroundResource(R.drawable.bg_package_pickup);
            } else {
                packageText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_package_pickup, 0, 0, 0);
                packageText.setBackgroundResource(R.drawable.bg_package_delivery);
            }
        }
        // Notes show only when enabled and non-empty. The posted TaskRunnable2 runs later on the
        // UI thread, after this bind returns.
        if (showNotes && routeStopView.getRouteStop().getNote() != null && !routeStopView.getRouteStop().getNote().isEmpty()) {
            txtNote.setVisibility(View.VISIBLE);
            txtNote.setText(routeStopView.getRouteStop().getNote());
            txtNote.post(new TaskRunnable2(29, adapter, viewHolder));
        }
        // The menu button is highlighted for a non-blank note, any image path, or, in a debug
        // build with collection tracking on, a positive collected amount or remaining balance. An
        // error during this check leaves the button plain.
        boolean SHOW_MENU_OVERRIDE_ACTION = false;
        try {
            btnMenu.setOnClickListener(new RouteStopItemClickListener(adapter, viewHolder, 1));
            RouteStop item = routeStopView.getRouteStop();
            try {
                boolean hasNotes = item.getNote() != null && !item.getNote().trim().isEmpty();
                boolean hasPhotos = item.imagePaths != null && !item.imagePaths.isEmpty();
                // Settings are loaded here, before the two AppConstants flags below are read.
                AppUtils.loadSettings(context);
                boolean showDot = AppConstants.isDebugBuild
                        && AppConstants.enableCollectionTracking
                        && (item.getCollectedAmount() > 0 || item.getRemainingBalance() > 0);
                SHOW_MENU_OVERRIDE_ACTION = hasNotes || hasPhotos || showDot;
            } catch (Exception e) {
            }
            btnMenu.setImageResource(SHOW_MENU_OVERRIDE_ACTION ? R.drawable.ic_details_on : R.drawable.ic_details_off);
            btnMenu.setBackgroundResource(SHOW_MENU_OVERRIDE_ACTION ? R.drawable.bg_menu_button : android.R.color.transparent);
            tvName.setText(stop.getStopName());
            tvAddress.setVisibility(View.GONE);
            if (adapter.showAddress && stop.getAddress() != null && !stop.getAddress().isEmpty()) {
                tvAddress.setText(stop.getAddress());
                tvAddress.setVisibility(View.VISIBLE);
            }
            // The photo is cleared and hidden first, so a recycled row never keeps the previous
            // stop's image. A Glide failure is ignored, but the view is still shown and clickable.
            photoView.setImageResource(android.R.color.transparent);
            photoView.setVisibility(View.GONE);
            if (stop.getPhoto() != null && !stop.getPhoto().isEmpty()) {
                try {
                    com.bumptech.glide.Glide.with(context)
                            .as(Drawable.class).load(stop.getPhoto())
                            .apply(AppUtils.createProgressIndicator(context)).into(photoView);
                } catch (Exception e) {
                }
                photoView.setVisibility(View.VISIBLE);
                photoView.setOnClickListener(new RouteStopItemClickListener(adapter, viewHolder, 2));
            }
            // The row body and the completed, pending, skip and badge areas get listener kinds 3
            // to 7, each with its own kind number.
            viewHolder.itemLayout.setOnClickListener(new RouteStopItemClickListener(adapter, viewHolder, 3));
            llCompletedSection.setOnClickListener(new RouteStopItemClickListener(adapter, viewHolder, 4));
            llPendingSection.setOnClickListener(new RouteStopItemClickListener(adapter, viewHolder, 5));
            layoutSkipStop.setOnClickListener(new RouteStopItemClickListener(adapter, viewHolder, 6));
            rlCompactBadgeWrapper.setOnClickListener(new RouteStopItemClickListener(adapter, viewHolder, 7));
            btnCall.setVisibility(View.GONE);
            btnSms.setVisibility(View.GONE);
            // Call and SMS buttons appear together, and only when the stop has a phone number.
            if (stop.getPhoneNumber() != null && !stop.getPhoneNumber().isEmpty()) {
                btnCall.setVisibility(View.VISIBLE);
                btnSms.setVisibility(View.VISIBLE);
                btnCall.setOnClickListener(new RouteStopItemClickListener(adapter, viewHolder, 8));
                btnSms.setOnClickListener(new RouteStopItemClickListener(adapter, viewHolder, 9));
            }
            // While editing, the order text shows the package id when it is positive, otherwise
            // the sequence number: package id 0 and sequence 4 gives "4 >".
            if (adapter.editing) {
                headerText.setVisibility(View.VISIBLE);
                headerText.setText((routeStop.getPackageId() > 0 ? routeStop.getPackageId() : routeStop.getSequenceNumber()) + " >");
            }
            // These three are hidden before the flag check, so rows that take the early return
            // show none of them.
            llPriorityWrapper.setVisibility(View.GONE);
            llDurationText.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            if (!adapter.hideAfterAction) {
                return;
            }
            // With time windows on, the row shows a priority label, the earliest and latest
            // arrival in 12-hour form, and the service duration with the minutes label. Otherwise
            // only the duration block shows, plus the priority marker when priority is 1.
            if (adapter.showTimeWindows) {
                llPriorityWrapper.setVisibility(View.VISIBLE);
                if (routeStop.getPriority() == 1) {
                    priorityText.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_priority_high, 0, 0, 0);
                    priorityText.setTextColor(context.getColor(R.color.priority_high_color));
                    priorityText.setText(R.string.priority_high);
                } else {
                    priorityText.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_priority_normal, 0, 0, 0);
                    priorityText.setTextColor(context.getColor(R.color.priority_normal_color));
                    priorityText.setText(R.string.priority_normal);
                }
                viewHolder.timeWindowText.setText(AppUtils.toTwelveHour(routeStop.getEarliestArrival()) + " / " + AppUtils.toTwelveHour(routeStop.getLatestArrival()));
                llPriorityWrapper.setOnClickListener(new RouteStopItemClickListener(adapter, viewHolder, 10));
                llDurationWrapper.setText(routeStop.getServiceDuration() + " " + context.getString(R.string.minutes_short));
            } else {
                llDurationText.setVisibility(View.VISIBLE);
                viewHolder.durationValueText.setText(String.valueOf(routeStop.getServiceDuration()));
                llDurationText.setOnClickListener(
                        new RouteStopItemClickListener(adapter, viewHolder, 11));
                if (routeStop.getPriority() == 1) {
                    divider.setVisibility(View.VISIBLE);
                }
            }
            // With no arrival time, nothing about arrival or distance is shown; a positive
            // toDistance adds the formatted distance.
            if (routeStop.getArrivalTime() != null) {
                if (routeStop.getToDistance() > 0) {
                    packageToDivider.setVisibility(View.VISIBLE);
                    packageToDivider.setText(AppUtils.formatDistance(routeStop.getToDistance()));
                }
                txtArrival.setText("");
                txtArrival.setVisibility(View.VISIBLE);
                // Any value other than "-1" is shown as a 12-hour time and taps go to kind 13.
                // "-1" dims the name, shows only the time-window icon and sends taps to kind 12.
                if (!routeStop.getArrivalTime().equals("-1")) {
                    tvName.setTextColor(primaryColor);
                    txtArrival.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    txtArrival.setText(AppUtils.toTwelveHour(routeStop.getArrivalTime()));
                    llArrivalWrapper.setOnClickListener(new RouteStopItemClickListener(adapter, viewHolder, 13));
                    if (adapter.showTimeWindows) {
                        txtArrival.setTextColor(primaryColor);
                        // With time windows on, a waiting time of 5 appends " (5)" to the time,
                        // while a negative waiting time turns the text red and switches taps to
                        // kind 14.
                        if (routeStop.getWaitingTime() > 0) {
                            txtArrival.setText(txtArrival.getText().toString() + " (" + routeStop.getWaitingTime() + ")");
                        } else if (routeStop.getWaitingTime() < 0) {
                            llArrivalWrapper.setOnClickListener(new RouteStopItemClickListener(adapter, viewHolder, 14));
                            txtArrival.setTextColor(Color.RED);
                        }
                    }
                } else {
                    tvName.setTextColor(secondaryColor);
                    txtArrival.setCompoundDrawablesWithIntrinsicBounds(
                            ResourceDrawables.getDrawable2(context, R.drawable.ic_time_window),
                            null, null, null);
                    llArrivalWrapper.setOnClickListener(new RouteStopItemClickListener(adapter, viewHolder, 12));
                }
            }
        } catch (Exception e) {
            // An exception anywhere in this block is reported, and the row keeps whatever was
            // bound before it, so the list does not crash.
            CrashReporter.getInstance().report(e);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent for its layout params but not attached, because
        // RecyclerView attaches rows itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_route_stop, parent, false);
        return new TextHolder(view);
    }

    public final void animateRemoval(View view, final RemovalCallback callback) {
        try {
            // While editing, removal skips the animation and runs the callback at once.
            if (editing) {
                callback.onRemoved();
                return;
            }
            // The row shrinks to nothing in both directions over 300 ms, with pivotY set to its
            // top y on screen; alpha stays at 1 throughout.
            int location[] = new int[2];
            view.getLocationOnScreen(location);
            int top = location[1];
            ObjectAnimator scaleX = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofFloat("scaleX", 1f, 0f),
                    PropertyValuesHolder.ofFloat("pivotY", top),
                    PropertyValuesHolder.ofFloat("scaleY", 1f, 0f),
                    PropertyValuesHolder.ofFloat("alpha", 1f, 1f));
            scaleX.addListener(new RemovalAnimatorListener(callback));
            scaleX.setDuration(300L);
            scaleX.start();
        } catch (Exception e) {
            // If the animation cannot be set up, the callback still runs, so the removal is not
            // lost.
            callback.onRemoved();
        }
    }

    public final void showStopInfoDialog(int position) {
        Context context = activity;
        List routeStops = this.routeStops;
        // Any failure while building the dialog is swallowed, and since show is the last step, the
        // dialog is then not shown.
        try {
            RouteStopView current = (RouteStopView) routeStops.get(position);
            AppCompatDialog dialog = new AppCompatDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_route_stop_edit);
            // The dialog window is stretched to full width, with its height wrapping the content.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            Objects.requireNonNull(window);
            params.copyFrom(window.getAttributes());
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(params);

            ((Button) dialog.findViewById(R.id.ok)).setOnClickListener(new DismissOnClickListener(dialog, 23));

            TextView tvNumber = dialog.findViewById(R.id.numberTxt);
            tvNumber.setText(String.valueOf(current.getRouteStop().getSequenceNumber()));
            // The number badge is tinted with the stop's own color unless that color is empty or
            // equals emptyPlaceholderA; the text turns white or black depending on how dark the
            // color is.
            if (current.getRouteStop().getColor() != null && !current.getRouteStop().getColor().isEmpty() && !current.getRouteStop().getColor().equals(AppConstants.emptyPlaceholderA)) {
                int bgColor = current.getRouteStop().getIntColor();
                tvNumber.getBackground().setColorFilter(new PorterDuffColorFilter(bgColor, PorterDuff.Mode.SRC_ATOP));
                tvNumber.setTextColor(ColorUtils2.isDark(bgColor) ? Color.WHITE : Color.BLACK);
            }

            ((TextView) dialog.findViewById(R.id.nameTxt)).setText(current.getStop().getStopName());

            TextView tvArrival = dialog.findViewById(R.id.arrivalTxt);
            TextView tvWaitTime = dialog.findViewById(R.id.waitTimeTxt);
            TextView tvDistance = dialog.findViewById(R.id.distanceTxt);
            LinearLayout arrivalLayout = dialog.findViewById(R.id.arrivalLayout);
            LinearLayout currentLayout = dialog.findViewById(R.id.currentLayout);
            LinearLayout previousLayout = dialog.findViewById(R.id.previousLayout);
            LinearLayout nextLayout = dialog.findViewById(R.id.nextLayout);

            // With no arrival time at all, the arrival and distance sections are left as the
            // layout defines them.
            if (current.getRouteStop().getArrivalTime() != null) {
                if (!current.getRouteStop().getArrivalTime().equals("-1")) {
                    tvArrival.setText(AppUtils.toTwelveHour(current.getRouteStop().getArrivalTime()));
                    if (current.getRouteStop().getWaitingTime() > 0) {
                        tvArrival.setText(String.format(Locale.getDefault(), "", tvArrival.getText().toString(), current.getRouteStop().getWaitingTime()));
                    }
                    // The wait text starts as arrival_early and becomes arrival_on_time only when
                    // time windows are on and the waiting time is negative.
                    tvWaitTime.setText(context.getString(R.string.arrival_early));
                    if (showTimeWindows && current.getRouteStop().getWaitingTime() < 0) {
                        tvWaitTime.setText(context.getString(R.string.arrival_on_time));
                    }

                    // Find previous and next neighbors
                    RouteStopView previous = null;
                    if (position >= 1) {
                        previous = (RouteStopView) routeStops.get(position - 1);
                    }

                    RouteStopView next = null;
                    // Past the last row, a closing leg is added when originDistance exceeds this
                    // stop's toDistance by more than 500. For example, 12000 and 11000 differ by
                    // 1000, so a new stop with sequence 0 and toDistance 12000 becomes next.
                    if (position < routeStops.size() - 1) {
                        next = (RouteStopView) routeStops.get(position + 1);
                    } else if (position + 1 == routeStops.size()) {
                        double toDistance = current.getRouteStop().getToDistance();
                        if (originDistance - toDistance > 500) {
                            next = new RouteStopView();
                            RouteStop stop = new RouteStop();
                            stop.setSequenceNumber(0);
                            stop.setToDistance((int) originDistance);
                            next.setRouteStop(stop);
                        }
                    }

                    ((TextView) dialog.findViewById(R.id.currentNameTxt)).setText(String.valueOf(current.getRouteStop().getSequenceNumber()));
                    ((TextView) dialog.findViewById(R.id.currentDistanceTxt)).setText(AppUtils.formatDistance(current.getRouteStop().getToDistance()));

                    // The previous leg shows only for a stop in state 0. Its length is current
                    // toDistance minus previous toDistance, so 5200 - 3000 gives 2200 for
                    // formatDistance.
                    if (previous != null && current.getRouteStop().getState() == 0) {
                        TextView prevNum = dialog.findViewById(R.id.previousNumberTxt);
                        TextView currentNum = dialog.findViewById(R.id.currentNumberTxt);
                        prevNum.setText(String.valueOf(previous.getRouteStop().getSequenceNumber()));
                        currentNum.setText(String.valueOf(current.getRouteStop().getSequenceNumber()));
                        ((TextView) dialog.findViewById(R.id.previousDistanceTxt))
                                .setText(AppUtils.formatDistance(current.getRouteStop().getToDistance() - previous.getRouteStop().getToDistance()));
                    } else {
                        previousLayout.setVisibility(View.GONE);
                    }

                    // The next leg also needs next in state 0 with a positive toDistance; a
                    // sequence of 0, as on the closing leg, prints as an empty number.
                    if (next != null && current.getRouteStop().getState() == 0 && next.getRouteStop().getState() == 0 && next.getRouteStop().getToDistance() > 0) {
                        TextView currentNum = dialog.findViewById(R.id.currentNumberTxt2);
                        TextView nextNum = dialog.findViewById(R.id.nextNumberTxt);
                        currentNum.setText(String.valueOf(current.getRouteStop().getSequenceNumber()));
                        nextNum.setText(next.getRouteStop().getSequenceNumber() == 0 ? "" : String.valueOf(next.getRouteStop().getSequenceNumber()));
                        ((TextView) dialog.findViewById(R.id.nextDistanceTxt)).setText(AppUtils.formatDistance(next.getRouteStop().getToDistance() - current.getRouteStop().getToDistance()));
                    } else {
                        nextLayout.setVisibility(View.GONE);
                    }
                } else {
                    // An arrival of "-1" hides the arrival line and every distance section, and
                    // shows arrival_late.
                    arrivalLayout.setVisibility(View.GONE);
                    tvWaitTime.setText(context.getString(R.string.arrival_late));
                    tvDistance.setVisibility(View.GONE);
                    currentLayout.setVisibility(View.GONE);
                    previousLayout.setVisibility(View.GONE);
                    nextLayout.setVisibility(View.GONE);
                }
            }

            // Editing hides the distance sections whatever the arrival was.
            if (editing) {
                tvDistance.setVisibility(View.GONE);
                currentLayout.setVisibility(View.GONE);
                previousLayout.setVisibility(View.GONE);
                nextLayout.setVisibility(View.GONE);
            }
            dialog.show();
        } catch (Exception e) {
        }
    }

}
