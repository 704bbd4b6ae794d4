package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tr.com.brataro.android.model.Autocomplete;

/**
 * The address suggestions of a search: one row per Autocomplete.Location, the address (which may
 * carry HTML markup of the matched part) and, below it, the stop's notes when it came from the
 * address book. Tapping a row hands the location to the screen: kind 0 through
 * LocationSelectListener (StopFormActivity, ImportSearchActivity), kind 1 through
 * AutocompleteSelectionListener (RouteStopMapActivity). The screen decides what the special rows
 * (provider -1 a corrected query, -2 a missing-place report, -3 edit the query) do.
 */
public final class SearchResultsAdapter extends RecyclerView.Adapter<SearchResultsAdapter.Holder> {
    public final List items;
    public final Context context;
    public final Object listener;
    public final int kind;

    public SearchResultsAdapter(List items, Context context, LocationSelectListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
        this.kind = 0;
    }

    public SearchResultsAdapter(List items, Context context, AutocompleteSelectionListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
        this.kind = 1;
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView addressView;
        public final TextView detailView;

        public Holder(View itemView) {
            super(itemView);
            this.addressView = itemView.findViewById(android.R.id.text1);
            this.detailView = itemView.findViewById(android.R.id.text2);
        }
    }

    @Override
    public final int getItemCount() {
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public final Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(android.R.layout.simple_list_item_2, parent, false);
        return new Holder(view);
    }

    @Override
    public final void onBindViewHolder(Holder holder, int position) {
        Autocomplete.Location location = (Autocomplete.Location) this.items.get(position);
        String address = location.getAddress() != null ? location.getAddress() : "";
        holder.addressView.setText(Html.fromHtml(address, 0));
        String notes = location.isFromDB() ? location.getNotes() : null;
        if (notes != null && !notes.isEmpty()) {
            holder.detailView.setText(notes);
            holder.detailView.setVisibility(View.VISIBLE);
        } else {
            holder.detailView.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(v -> select(location));
    }

    public final void select(Autocomplete.Location location) {
        if (this.kind == 0) {
            ((LocationSelectListener) this.listener).onLocationSelected(location);
        } else {
            ((AutocompleteSelectionListener) this.listener).onAutocompleteSelected(location);
        }
    }
}
