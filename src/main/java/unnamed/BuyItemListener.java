package unnamed;

import tr.com.brataro.android.activity.BuyActivity;

/**
 * What the buy screen hands to its product list (MultiTypeAdapter mode 1, kind 4): a row's click
 * (ClickHandler2 kind 19) reaches the screen through activity.
 */
public final class BuyItemListener {
    public final BuyActivity activity;
    public final int kind;

    public BuyItemListener(BuyActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }
}
