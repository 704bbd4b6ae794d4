/*
 * Click handler with two modes on the route stop map screen, chosen by the constructor and stored
 * in kind. Mode 0 opens a popup menu on an ellipsis button and passes menu clicks to a
 * MenuItemClickListener with the same index, dialog and row view. Mode 1 reads a new position from
 * a text field and moves the stop there. The move happens only for a subscribed user; anyone else
 * gets the payment dialog.
 */
package unnamed;

import androidx.appcompat.app.AppCompatDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupMenu;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.database.RouteStopView;

public final class StopActionClickListener2 implements View.OnClickListener {
    /**
     * 0 selects the popup menu path in onClick; any other value takes the order input path.
     */
    public final int kind;
    public final ActivityHolder2 host;
    public final View anchorView;
    /**
     * Row index in popup mode; in order input mode, the highest accepted order number.
     */
    public final int index;
    /**
     * Holds the row view in popup mode or the RouteStopView being moved in order input mode. Its
     * type must match kind, or the casts in onClick fail.
     */
    public final Object payload;
    public final AppCompatDialog dialog;

    // constructor for the popup menu variant (view = ImageButton)
    public StopActionClickListener2(
            ActivityHolder2 host,
            ImageButton ellipsisBtn,
            int index,
            AppCompatDialog dialog,
            View subView
    ) {
        this.kind = 0;
        this.host = host;
        this.anchorView = ellipsisBtn;
        this.index = index;
        this.dialog = dialog;
        this.payload = subView;
    }

    // constructor for the order input variant (view = EditText); the int is the highest accepted order
    public StopActionClickListener2(
            ActivityHolder2 host,
            EditText orderEditText,
            int newOrder,
            RouteStopView routeStopView,
            AppCompatDialog dialog
    ) {
        this.kind = 1;
        this.host = host;
        this.anchorView = orderEditText;
        this.index = newOrder;
        this.payload = routeStopView;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                // popup menu
                ImageButton ellipsisBtn = (ImageButton) this.anchorView;
                View subView = (View) this.payload;

                PopupMenu popupMenu = new PopupMenu(
                        (RouteStopMapActivity) this.host.target,
                        ellipsisBtn
                );
                popupMenu.inflate(R.menu.menu_route_stop_popup);

                MenuItemClickListener menuListener = new MenuItemClickListener(
                        this.host,
                        this.index,
                        this.dialog,
                        subView
                );
                popupMenu.setOnMenuItemClickListener(menuListener);
                popupMenu.show();
                return;
            }

            default: {
                // order input
                EditText orderEditText = (EditText) this.anchorView;
                RouteStopView stopView = (RouteStopView) this.payload;

                RouteStopMapActivity activity = (RouteStopMapActivity) this.host.target;

                // Only subscribed users can reorder. Everyone else falls through to the payment
                // dialog below, which gets the activity's launch extras and the screen name as
                // scope.
                if (activity.isSubscribed) {
                    try {
                        // A non-numeric entry makes parseInt throw. The catch only prints the
                        // trace, so the dialog stays open and no message is shown.
                        int newOrder = Integer.parseInt(orderEditText.getText().toString());

                        // Valid orders run from 1 through index. With index 5, input 3 moves the
                        // stop to list position 2, while 0 or 6 shows the incorrect-number toast
                        // and keeps the dialog open.
                        if (newOrder > 0 && newOrder <= this.index) {
                            int oldIndex = activity.stops.indexOf(stopView);
                            int targetIndex = newOrder - 1;

                            // The row is moved through the adapter, from its current list position
                            // to the zero-based target, before renumberStops runs.
                            activity.stopAdapter.onItemMove(oldIndex, targetIndex);

                            activity.renumberStops();

                            View headerView = activity.headerView;
                            // The header may be absent; when it is present, its add-stop button
                            // text is set to the chosen order number.
                            if (headerView != null) {
                                Button btnAddStop = headerView.findViewById(
                                        R.id.btn_add_stop
                                );
                                String numberText = String.valueOf(newOrder);
                                btnAddStop.setText(numberText);
                            }

                            // The dialog is dismissed only after a successful move.
                            this.dialog.dismiss();
                            return;
                        }

                        int errorMsgId = R.string.route_stop_map_incorrect_number;
                        AppUtils.showErrorToast(activity, errorMsgId);
                        return;

                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception ignored) {
                        }
                        return;
                    }
                }

                Intent intent = activity.getIntent();
                Bundle extras = intent.getExtras();
                String scope = "RouteStopMapActivity";
                AppUtils.showPaymentDialog(activity, extras, scope, true);
            }
        }
    }
}
