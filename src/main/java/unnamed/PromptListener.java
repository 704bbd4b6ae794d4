package unnamed;

import hotchemi.android.rate.OnClickButtonListener;

/**
 * The rating prompt's button listener. The prompt itself opens the store on "rate now" and
 * remembers "later" and "never"; the app adds nothing to that.
 */
public final class PromptListener implements OnClickButtonListener {

    @Override
    public void onClickButton(int which) {
    }
}
