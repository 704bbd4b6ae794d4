/*
 * Handles taps on items that carry a fixed index, such as a list position, a step number or a
 * route number, set at construction. Like a dispatcher, it stores a kind code and two untyped
 * objects, and onClick casts them to the types each kind expects. Kind 0 updates the shared
 * chooser selection and kind 1 opens a stop color picker. Kind 2 picks an import step and kind 4
 * toggles a route selection on the refine screen. Any other kind asks for confirmation before
 * removing a favorite.
 */
package unnamed;

import androidx.appcompat.app.AppCompatDialog;
import tr.com.brataro.android.R;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import tr.com.brataro.android.activity.ChooserActivity;
import tr.com.brataro.android.activity.ImportActivity;
import tr.com.brataro.android.activity.refine.RefineActivity;
import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.database.Stop;
import tr.com.brataro.android.model.ChooserItem;
import tr.com.brataro.android.model.ImportFile;

public final class IndexedClickListener implements View.OnClickListener {
    public final int index;

    public final Object second;

    public final Object first;

    // selects which click action onClick performs
    public final int kind;

    /**
     * Kind 4: a route chip on the refine screen (the screen passes 2 for the chip body); a tap
     * selects that route, and a tap on the selected one drops the selection.
     */
    public IndexedClickListener(int index, RefineActivity activity, int part) {
        this.kind = 4;
        this.first = activity;
        this.second = null;
        this.index = index;
    }

    /**
     * General form. The index is fixed per instance, so each row or chip needs its own listener.
     */
    public IndexedClickListener(int index, int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        int index = this.index;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            // Chooser row tap. The selection lives in the static ListRegistry.registry, shared
            // across the chooser screen.
            case 0: {
                ChooserAdapter adapter = (ChooserAdapter) first;
                ChooserItem item = (ChooserItem) second;
                adapter.pendingRefresh = true;
                // When darkTheme is true, the tapped entry is toggled and only that row is
                // redrawn. Otherwise the selection is replaced. For example, with {2} selected,
                // tapping item 5 gives {2, 5} in the first mode and {5} in the second.
                if (adapter.darkTheme) {
                    if (ListRegistry.registry.contains(item.getIndex())) {
                        ListRegistry.registry.remove(item.getIndex());
                    } else {
                        ListRegistry.registry.add(item.getIndex());
                    }

                    adapter.notifyItemChanged(index);
                } else {
                    ListRegistry.registry.clear();
                    ListRegistry.registry.add(item.getIndex());
                    adapter.notifyDataSetChanged();
                }

                ChooserActivity activity = (ChooserActivity) adapter.listener.target;
                // In select mode the button and icon show the selection count; otherwise the choice
                // is delivered 300 ms later.
                if (activity.selectMode) {
                    activity.updateSelectButton(ListRegistry.registry.size());
                    activity.updateSelectionIcon();
                } else {
                    activity.recyclerView.postDelayed(new ChooserScrollTask(activity, 0), 300L);
                }

                return;
            }
            case 1: {
                ActivityHolder2 dialogs = (ActivityHolder2) first;
                ImageView stopIcon = (ImageView) second;
                RouteStopMapActivity activity = (RouteStopMapActivity) dialogs.target;
                // The tapped icon is recorded on the activity before the picker opens, so the
                // picker works with this row's icon.
                activity.colorIconView = stopIcon;
                activity.showColorPicker(index, stopIcon);
                return;
            }
            case 2: {
                ImportActivity activity = (ImportActivity) first;
                AppCompatDialog dialog = (AppCompatDialog) second;
                ImportFile importFile = ImportActivity.importFile;
                dialog.dismiss();
                // The chosen step index is saved before progress mode 2 starts.
                activity.pendingStep = index;
                activity.showProgress(2);
                return;
            }
            case 4: {
                RefineActivity activity = (RefineActivity) first;
                // For example, with route 3 selected, tapping 3 clears the selection and tapping 5
                // selects and highlights route 5. The stop chips are rebuilt in both cases.
                if (activity.selectedIndex == index) {
                    activity.clearSelection();
                } else {
                    activity.selectedIndex = index;
                    activity.refineState.highlightRoute(index);
                }
                activity.rebuildStopChips();
                return;
            }
            default: {
                StopFavoriteContext favoriteContext = (StopFavoriteContext) first;
                Stop stop = (Stop) second;
                Context context = favoriteContext.context;
                // The action only runs after it is confirmed in this dialog; kind 2 of
                // DeleteConfirmListener receives the same index and stop.
                AppUtils.createDialog(context, context.getString(R.string.warning), context.getString(R.string.remove_favorite_confirm), context.getString(R.string.yes), new DeleteConfirmListener(index, 2, favoriteContext, stop)).show();
                return;
            }
        }
    }
}
