/*
 * RecyclerView adapter that runs in one of two modes, fixed by which constructor is used. Mode 0
 * lists MarkerItem titles and snippets with a click handler per row; mode 1 lists RouteItem2
 * titles and subtitles for BackupRestoreActivity. The fields source and items swap roles between
 * the modes, so every method switches on mode before casting them. The mode also picks the layout
 * and holder type, so onCreateViewHolder and onBindViewHolder must agree on it.
 */
package unnamed;

import tr.com.brataro.android.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import tr.com.brataro.android.activity.backup.BackupRestoreActivity;
import tr.com.brataro.android.model.markercluster.MarkerItem;

public final class ItemListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 0: marker items held in source, 1: backup entries held in items
    public final int mode;
    /**
     * The marker list in mode 0, the BackupRestoreActivity in mode 1.
     */
    public final Object source;
    /**
     * The MarkerSource in mode 0, the entry list in mode 1.
     */
    public final Object items;

    public ItemListAdapter2(ArrayList items, BackupRestoreActivity activity) {
        this.mode = 1;
        this.items = items;
        this.source = activity;
    }

    public ItemListAdapter2(ArrayList markers, MarkerSource fragment) {
        this.mode = 0;
        this.source = markers;
        this.items = fragment;
    }

    @Override
    public final int getItemCount() {
        switch (this.mode) {
            case 0:
                List markers = (List) this.source;
                // A null list counts as zero rows instead of failing.
                return markers != null ? markers.size() : 0;
            default:
                ArrayList list = (ArrayList) this.items;
                return list != null ? list.size() : 0;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.mode) {
            case 0:
                MarkerViewHolder markerHolder = (MarkerViewHolder) holder;
                // The holder and item casts sit outside the try, so a wrong type still throws
                // ClassCastException.
                MarkerItem item = (MarkerItem) ((List) this.source).get(position);
                try {
                    markerHolder.titleView.setText(item.getTitle());
                    markerHolder.snippetView.setText(item.getSnippet());
                    // Each row gets its own handler with kind 0, this adapter and the bound item.
                    markerHolder.rowView.setOnClickListener(new ClickHandler2(0, this, item));
                } catch (Exception e) {
                    // Any binding failure is printed and the row is left partly filled rather than
                    // crashing the list.
                    e.printStackTrace();
                }
                return;
            default:
                ItemViewHolder itemHolder = (ItemViewHolder) holder;
                RouteItem2 routeItem = (RouteItem2) ((ArrayList) this.items).get(position);
                try {
                    itemHolder.titleView.setText(routeItem.title);
                    itemHolder.subtitleView.setText(routeItem.subtitle);
                } catch (Exception ignored) {
                }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.mode) {
            case 0:
                // Passing false inflates without attaching, because RecyclerView adds the view
                // itself.
                View markerView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_list_header, parent, false);
                return new MarkerViewHolder(markerView);
            default:
                // Mode 1 inflates with the activity held in source as the context.
                View itemView = LayoutInflater.from((BackupRestoreActivity) this.source)
                        .inflate(R.layout.item_list_row, parent, false);
                return new ItemViewHolder(itemView);
        }
    }
}
