/*
 * Routes a click to one of ten behaviours chosen by the integer kind, each acting on the target
 * stored beside it. onClick casts target to the type its kind expects, so a kind paired with the
 * wrong target fails with a ClassCastException on the first click. The behaviours include sending
 * dialog button messages, cancelling a dialog, saving a manual stop order, selecting a navigation
 * item and finishing an activity. Two typed constructors fix the kind at 7 or 6, while the general
 * one accepts any pair.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Message;
import android.view.View;

import com.github.clans.fab.FloatingActionButton;
import com.google.android.material.datepicker.MaterialCalendar;

import tr.com.brataro.android.activity.ManualReorderActivity;
import tr.com.brataro.android.database.RouteStopView;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Values 0 to 8 have their own cases in onClick; every other value, negative ones included,
     * falls to the default.
     */
    public final int kind;
    public final Object target;

    public ClickDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                // Kind 0: each button's template message is copied with Message.obtain before
                // sending, because a sent message cannot be sent again, so the stored template
                // stays usable for later clicks.
                MessageHolder messageHolder = (MessageHolder) obj;
                Message message2 = null;
                if (view == messageHolder.firstButton && (message2 = messageHolder.firstButtonMessage) != null) {
                    message2 = Message.obtain(message2);
                } else if (view == messageHolder.secondButton && (message2 = messageHolder.secondButtonMessage) != null) {
                    message2 = Message.obtain(message2);
                } else if (view == messageHolder.thirdButton && (message2 = messageHolder.thirdButtonMessage) != null) {
                    message2 = Message.obtain(message2);
                }
                if (message2 != null) {
                    message2.sendToTarget();
                }
                // A message with what 1 carrying the dialog goes to the handler after every click,
                // whether or not a button message was found.
                messageHolder.handler.obtainMessage(1, messageHolder.dialog).sendToTarget();
                return;
            case 1:
                CancelableDialog cancelableDialog = (CancelableDialog) obj;
                // Kind 1: nothing happens unless the dialog is cancelable and currently showing.
                if (cancelableDialog.cancelable && cancelableDialog.isShowing()) {
                    // The theme's close-on-touch-outside flag is read once and cached.
                    if (!cancelableDialog.canceledOnTouchOutsideSet) {
                        TypedArray typedArray = cancelableDialog.getContext()
                                .obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                        // A theme without the attribute counts as true, so the dialog then
                        // cancels.
                        cancelableDialog.canceledOnTouchOutside = typedArray.getBoolean(0, true);
                        typedArray.recycle();
                        cancelableDialog.canceledOnTouchOutsideSet = true;
                    }
                    if (cancelableDialog.canceledOnTouchOutside) {
                        cancelableDialog.cancel();
                    }
                }
                return;
            case 2:
                FloatingActionButton floatingActionButton = (FloatingActionButton) obj;
                // Kind 2: forwards the click to the button's A0 listener, passing the button
                // rather than the clicked view; with no listener the click is dropped.
                View.OnClickListener onClickListener = floatingActionButton.A0;
                if (onClickListener != null) {
                    onClickListener.onClick(floatingActionButton);
                    return;
                }
                return;
            case 3:
                ManualReorderActivity manualReorderActivity = (ManualReorderActivity) obj;
                // Kind 3: stores list order as 1-based sequence numbers, one update per stop, so
                // three stops get 1, 2 and 3 in list order.
                for (int i2 = 0; i2 < manualReorderActivity.untouchedStops.size(); i2++) {
                    ((RouteStopView) manualReorderActivity.untouchedStops.get(i2)).getRouteStop().setSequenceNumber(i2 + 1);
                    manualReorderActivity.database.getRouteStopsDao().updateRouteStop(((RouteStopView) manualReorderActivity.untouchedStops.get(i2)).getRouteStop());
                }
                manualReorderActivity.database.getRouteDao().updateRouteShapeValid(0, manualReorderActivity.routeId);
                // Result code -1 is Activity.RESULT_OK, returned with an empty intent before the
                // screen closes.
                manualReorderActivity.setResult(-1, new Intent());
                manualReorderActivity.finish();
                return;
            case 4:
                MaterialCalendar materialCalendar = (MaterialCalendar) obj;
                // Kind 4: a value of 2 leads to d0(1) and 1 to d0(2); any other value skips that
                // call, while e0 with P0 runs in every case.
                int i3 = materialCalendar.j1;
                if (i3 == 2) {
                    materialCalendar.d0(1);
                } else if (i3 == 1) {
                    materialCalendar.d0(2);
                }
                materialCalendar.e0(materialCalendar.P0);
                return;
            case 5:
                // Kind 5: the clicked view itself must be a NavigationItemView, since the item
                // data is read from it and not from target.
                MenuItemData itemData = ((NavigationItemView) view).getItemData();
                ItemMenuView itemMenuView = (DrawerNavigator) obj;
                MenuHolder menuHolder = itemMenuView.menuHolder;
                com.google.android.material.navigation.b presenter = itemMenuView.presenter;
                boolean handled = menuHolder.menu.performItemAction(itemData, presenter, 0);
                // A checkable item becomes the checked one when performItemAction did not handle
                // it or when it was already checked; a null item is skipped.
                if (itemData != null && itemData.isCheckable() && (!handled || itemData.isChecked())) {
                    itemMenuView.setCheckedItem(itemData);
                }
                return;
            case 6:
                SharedComponentHolder sharedComponentHolder = (SharedComponentHolder) obj;
                View view2 = (View) sharedComponentHolder.targetView;
                // Kind 6: with no target view nothing is posted to the UI thread.
                if (view2 != null) {
                    ((Activity) sharedComponentHolder.activity).runOnUiThread(new FontApplier(11, sharedComponentHolder, view2));
                    return;
                }
                return;
            case 7:
                ((FlagSetter) obj).setFlag(true);
                return;
            case 8:
                FinishableScreen finishableScreen = (FinishableScreen) obj;
                finishableScreen.finishState = 2;
                finishableScreen.activity.finish();
                return;
            default:
                FlagHolder2 flagHolder2 = (FlagHolder2) obj;
                flagHolder2.clickState.clicked = true;
                return;
        }
    }

    public ClickDispatcher(FlagSetter flagSetter) {
        this.kind = 7;
        // getClass acts as a null check, so a null argument throws NullPointerException here
        // instead of at click time.
        flagSetter.getClass();
        this.target = flagSetter;
    }

    public ClickDispatcher(SharedComponentHolder sharedComponentHolder) {
        this.kind = 6;
        sharedComponentHolder.getClass();
        this.target = sharedComponentHolder;
    }
}
