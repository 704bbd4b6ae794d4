/*
 * RecyclerView adapter that shows ChooserItem rows for a ChooserActivity, each inflated from the
 * stop cell layout into a StopViewHolder. Binding picks dark or light cell backgrounds and marks
 * items whose index is in ListRegistry.registry. Each row shows either the item's icon or a
 * coloured divider. Each row's container gets an IndexedClickListener built with the position,
 * this adapter and the item.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.ChooserActivity;
import tr.com.brataro.android.model.ChooserItem;

public final class ChooserAdapter extends RecyclerView.Adapter {
    public final boolean darkTheme;
    public final IndexedCallback listener;
    public boolean pendingRefresh = false;
    public final ChooserActivity activity;
    public final List items;

    public ChooserAdapter(ChooserActivity chooserActivity, ArrayList arrayList, boolean z, IndexedCallback listenerVar) {
        this.items = arrayList;
        this.activity = chooserActivity;
        this.darkTheme = z;
        this.listener = listenerVar;
    }

    @Override
    public final int getItemCount() {
        List list = this.items;
        // A null list counts as empty, so the list shows no rows instead of failing.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        StopViewHolder stopViewHolder = (StopViewHolder) holder;
        try {
            ChooserItem chooserItem = (ChooserItem) this.items.get(i);
            ImageView imageView = stopViewHolder.iconView;
            ImageView imageView2 = stopViewHolder.actionView;
            View view = stopViewHolder.divider;
            boolean z = this.darkTheme;
            imageView.setBackgroundResource(z ? R.drawable.bn_cell_stop_dark : R.drawable.bn_cell_stop);
            stopViewHolder.titleView.setText(chooserItem.getName());
            // A recycled view may still hold the marker from an earlier item. Clearing it first
            // means only items currently in the registry show the selected marker.
            imageView.setImageResource(android.R.color.transparent);
            if (ListRegistry.registry.contains(chooserItem.getIndex())) {
                imageView.setImageResource(z ? R.drawable.bn_marker_candidate_stop_selected_bright : R.drawable.bn_marker_candidate_stop_selected);
            }
            // A nonzero icon resource shows the action icon and hides the divider. With 0, the
            // divider is shown and coloured with the item's colour, and a colour of 0 makes it
            // fully transparent.
            if (chooserItem.getIconRes() != 0) {
                imageView2.setImageResource(chooserItem.getIconRes());
                imageView2.setVisibility(View.VISIBLE);
                view.setVisibility(View.GONE);
            } else {
                imageView2.setVisibility(View.GONE);
                view.setVisibility(View.VISIBLE);
                try {
                    if (chooserItem.getColor() != 0) {
                        view.setBackgroundColor(chooserItem.getColor());
                    } else {
                        view.setBackgroundColor(0);
                    }
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception ignored) {
                    }
                }
            }
            stopViewHolder.container.setOnClickListener(new IndexedClickListener(i, 0, this, chooserItem));
        } catch (Exception e2) {
            try {
                e2.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing false lets the RecyclerView, not the inflater, attach the cell to its parent.
        return new StopViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.layout_cell_stop, viewGroup, false));
    }
}
