package unnamed;

import tr.com.brataro.android.fragment.RouteFragment;

/**
 * Kind 0: a route was added to the route list's data, so the list is drawn again.
 */
public final class FragmentAction implements Runnable {
    public final RouteFragment fragment;
    public final int kind;

    public FragmentAction(RouteFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.fragment.refreshList();
    }
}
