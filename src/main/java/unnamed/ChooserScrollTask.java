package unnamed;

import tr.com.brataro.android.activity.ChooserActivity;

/**
 * Work posted to the chooser's list after a tap; the kind picks it. Kind 0 (single choice, where
 * there is no select button): once the tapped row's highlight has shown, the choice is delivered
 * and the chooser closes, as the select button does in multiple choice.
 */
public final class ChooserScrollTask implements Runnable {
    public final ChooserActivity activity;
    public final int kind;

    public ChooserScrollTask(ChooserActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        new ChooserClickListener(activity, 0).onClick(activity.selectButton);
    }
}
