package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import tr.com.brataro.android.activity.StopFormActivity;

/**
 * Global layout listener of the stop form's content view (kind 2). It watches the soft keyboard:
 * when the keyboard closes while the suggestion list is open with an empty search field, the
 * form comes back.
 */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final StopFormActivity activity;
    public boolean keyboardShown;

    public LayoutListener(int kind, StopFormActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        StopFormActivity activity = this.activity;
        View content = activity.contentView;
        if (content == null) {
            return;
        }
        Rect visible = new Rect();
        content.getWindowVisibleDisplayFrame(visible);
        int rootHeight = content.getRootView().getHeight();
        // More than a sixth of the screen covered counts as the keyboard being shown.
        boolean shown = rootHeight - visible.bottom > rootHeight / 6;
        if (this.keyboardShown && !shown) {
            try {
                if (activity.autocompleteLayout.getVisibility() == View.VISIBLE && activity.searchInput.getText().length() == 0) {
                    activity.setSearchMode(false);
                }
            } catch (Exception ignored) {
            }
        }
        this.keyboardShown = shown;
    }
}
