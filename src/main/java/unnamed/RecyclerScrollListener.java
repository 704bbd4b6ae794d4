package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import tr.com.brataro.android.activity.support.SupportListActivity;

/**
 * Kind 3: the support list's add button hides while the list scrolls down and comes back when it
 * scrolls up.
 */
public final class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    public final int kind;
    public final Object target;

    public RecyclerScrollListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        SupportListActivity activity = (SupportListActivity) this.target;
        if (dy > 0) {
            activity.addButton.hide(true);
        } else if (dy < 0) {
            activity.addButton.show(true);
        }
    }
}
