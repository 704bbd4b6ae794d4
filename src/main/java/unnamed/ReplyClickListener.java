package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import tr.com.brataro.android.activity.ScanDeliveryListActivity;

/**
 * R8-merged click listener; the kind says which screen's button it serves.
 * Kind 8: the clear button of the import-search stop dialog empties the name field.
 * Kind 14: the close button of a scanned-image tile removes that image (the button's tag holds its
 * Uri) and its tile from the delivery-list screen.
 * Kinds 7 (history item's reply button) and 16 (stop form photo dialog) are passed by their
 * callers but what they do is not known from the code; they do nothing here.
 */
public final class ReplyClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;

    public ReplyClickListener(int kind, Object target, Object first, Object second) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    public ReplyClickListener(Object target, Object first, Object second, int kind) {
        this(kind, target, first, second);
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 8: {
                EditText nameField = (EditText) first;
                nameField.setText("");
                return;
            }
            case 14: {
                ScanDeliveryListActivity activity = (ScanDeliveryListActivity) target;
                View closeButton = (View) first;
                RelativeLayout tile = (RelativeLayout) second;
                activity.scannedUris.remove(closeButton.getTag());
                activity.listContainer.removeView(tile);
                activity.updateSubmitVisibility();
                return;
            }
            default:
        }
    }
}
