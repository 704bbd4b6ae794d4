package unnamed;

import android.view.View;
import android.widget.PopupWindow;

/**
 * The four buttons of the route map's optimize menu popup (RouteStopClickListener4 kind 6):
 * 0 check wrong stops, 1 turn on automatic check, 2 highlight markers, 3 add note.
 * No code of the build says what each one does beyond closing the popup, so each only closes it.
 */
public final class PopupItemClickListener implements View.OnClickListener {
    public final MapHolder host;
    public final PopupWindow popup;
    public final int kind;

    public PopupItemClickListener(MapHolder host, PopupWindow popup, int kind) {
        this.host = host;
        this.popup = popup;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        this.popup.dismiss();
    }
}
