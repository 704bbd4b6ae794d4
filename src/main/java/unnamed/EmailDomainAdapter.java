/*
 * Gives the view's drop-down its suggestion list. Count, items and rows are read from the list
 * itself on every call, not from a copy, and the filter only triggers a refresh. The list belongs
 * to the view, and the adapter never changes it.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;

import tr.com.brataro.android.control.EmailAutoCompleteTextView;

/**
 * Drop-down of EmailAutoCompleteTextView: shows the view's suggestion list as it stands, which the
 * view's text watcher rebuilds on every change. The filter adds no matching of its own.
 */
public final class EmailDomainAdapter extends BaseAdapter implements Filterable {
    public final EmailAutoCompleteTextView view;
    public final Context context;

    public EmailDomainAdapter(EmailAutoCompleteTextView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public int getCount() {
        return EmailAutoCompleteTextView.getSuggestionList(view).size();
    }

    @Override
    public Object getItem(int position) {
        return EmailAutoCompleteTextView.getSuggestionList(view).get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; a new one is inflated from the platform layout, whose
        // root is a TextView. Each item is cast to String, so the list must hold only strings.
        TextView textView = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_dropdown_item_1line, parent, false));
        textView.setText((String) getItem(position));
        return textView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // This runs on the filter's worker thread and ignores the constraint;
                // publishResults then ignores these results.
                ArrayList suggestions = new ArrayList<>(EmailAutoCompleteTextView.getSuggestionList(view));
                results.values = suggestions;
                results.count = suggestions.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // This runs on the UI thread; making the adapter re-read the live list is the
                // whole effect of filtering.
                notifyDataSetChanged();
            }
        };
    }
}
