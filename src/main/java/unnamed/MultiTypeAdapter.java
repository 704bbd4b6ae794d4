/*
 * RecyclerView adapter whose mode picks one of four row types from the same item list: grouped
 * stops with a check box (0), purchasable products with price (1), numbered route stops (2), and
 * support tickets for any other mode. onCreateViewHolder and onBindViewHolder both switch on mode,
 * so the holder created in one branch is the one cast in the matching bind branch. The stop-list
 * constructor groups stops by groupId in first-seen order and always uses mode 0. The general
 * constructor takes the list and mode as given. buildHighlightedText bolds and colours given
 * ranges of a stop's title and subtitle.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.ManualReorderActivity;
import tr.com.brataro.android.database.RouteStopView;
import tr.com.brataro.android.database.Stop;
import tr.com.brataro.android.database.Support;

public final class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Fixed at construction and read by every adapter callback to choose the row type.
     */
    public final int mode;
    public final Context context;
    /**
     * Holds ItemListHolder groups in mode 0, and otherwise ProductDetails, RouteStopView or
     * Support objects, matching the casts in onBindViewHolder.
     */
    public final List items;
    /**
     * Holds the StopAdapterCallback for the stop-list constructor, otherwise whatever object the
     * general constructor is given.
     */
    public final Object extra;

    public MultiTypeAdapter(Context context, List items, Object extra, int i) {
        super();
        this.mode = i;
        this.context = context;
        this.items = items;
        this.extra = extra;
    }

    /**
     * For stops with groupIds 7, 3, 7 this yields two groups, [first, third] under 7 and then
     * [second] under 3, because LinkedHashMap keeps the order in which keys were first put.
     */
    public MultiTypeAdapter(ArrayList<StopItem> list, Context context, StopAdapterCallback callback) {
        super();
        this.mode = 0;
        // Group the stops by their group id, keeping the insertion order
        LinkedHashMap groupedMap = new LinkedHashMap();
        Iterator<StopItem> iterator = list.iterator();
        while (iterator.hasNext()) {
            StopItem stop = iterator.next();
            long groupId = stop.groupId;
            ItemListHolder itemListHolder = (ItemListHolder) groupedMap.get(Long.valueOf(groupId));
            // The first stop of a group creates its holder; later stops of that group append to
            // it.
            if (itemListHolder == null) {
                itemListHolder = new ItemListHolder(new ArrayList());
                groupedMap.put(Long.valueOf(groupId), itemListHolder);
            }
            itemListHolder.items.add(stop);
        }
        // Only the groups are kept; the group ids used as keys are dropped.
        this.items = new ArrayList(groupedMap.values());
        this.context = context;
        this.extra = callback;
    }

    @Override
    public final int getItemCount() {
        // Modes 1 and 2 report zero for a null list, while mode 0 and other modes call size()
        // directly and so need a non-null list.
        switch (this.mode) {
            case 0:
                return this.items.size();
            case 1:
                if (this.items != null) {
                    return this.items.size();
                }
                return 0;
            case 2:
                if (this.items != null) {
                    return this.items.size();
                }
                return 0;
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        switch (this.mode) {
            case 0: {
                CheckableGroupViewHolder holder = (CheckableGroupViewHolder) viewHolder;
                ItemListHolder itemListHolder = (ItemListHolder) this.items.get(index);
                ViewGroup container = holder.container;
                CompoundButton checkBox = holder.checkBox;
                // Holder views are recycled, so old stop rows are removed before this group's
                // stops are inflated into the container.
                container.removeAllViews();
                for (Object item : itemListHolder.items) {
                    StopItem stop = (StopItem) item;
                    View stopViewItem = LayoutInflater.from(this.context).inflate(R.layout.store_item, container, false);
                    TextView filterValTxt = stopViewItem.findViewById(R.id.filterValTxt);
                    TextView storeNameTxt = stopViewItem.findViewById(R.id.storeNameTxt);
                    TextView TXTviewLL = stopViewItem.findViewById(R.id.TXTviewLL);
                    // Label index 0 shows delivery, 1 pickup, 2 reference and 5 dropoff2; any
                    // other index shows an empty label.
                    int labelIndex = DialogUtils.getLabelIndex(stop.type);
                    filterValTxt.setText(labelIndex != 0 ? labelIndex != 1 ? labelIndex != 2 ? labelIndex != 5 ? "" : this.context.getString(R.string.dropoff2) : this.context.getString(R.string.reference) : this.context.getString(R.string.pickup) : this.context.getString(R.string.delivery));
                    storeNameTxt.setText(buildHighlightedText(stop.title, stop.titleSpans));
                    TXTviewLL.setText(buildHighlightedText(stop.subtitle, stop.subtitleSpans));
                    container.addView(stopViewItem);
                }
                // The listener is detached before setChecked, so setting the recycled box to this
                // group's state does not fire the previous group's listener; a new listener for
                // this group is attached afterwards.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(itemListHolder.expanded);
                checkBox.setOnCheckedChangeListener(new CheckChangeListener(0, this, itemListHolder));
                return;
            }
            case 1: {
                RouteNameViewHolder holder = (RouteNameViewHolder) viewHolder;
                TextView nameView = holder.nameView;
                ProductDetails routeInfo = (ProductDetails) this.items.get(index);
                try {
                    ProductDetails.OneTimePurchaseOfferDetails detail = routeInfo.getOneTimePurchaseOfferDetails();
                    // The price is set only when the product has a one-time purchase offer.
                    if (detail != null) {
                        holder.detailView.setText(detail.getFormattedPrice());
                    }
                } catch (Exception e) {
                }
                try {
                    // Each setText overwrites the previous one; an earlier text stays only if a
                    // later step throws.
                    nameView.setText(routeInfo.getTitle());
                    // Keeps the title text before the first parenthesis, so "100 Credits (App)"
                    // becomes "100 Credits ", and then swaps the word Credits for the localized
                    // string.
                    String nameRtk = routeInfo.getTitle().split("[()]")[0];
                    nameView.setText(nameRtk);
                    nameView.setText(nameRtk.replace("Credits", this.context.getString(R.string.creditstxt)));
                } catch (Exception e) {
                }
                try {
                    holder.rowView.setOnClickListener(new ClickHandler2(19, this, routeInfo));
                    return;
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                        return;
                    } catch (Exception ignored) {
                        return;
                    }
                }
            }
            case 2: {
                RouteStopViewHolder2 holder = (RouteStopViewHolder2) viewHolder;
                Object[] args = new Object[2];
                RouteStopView routeStopView = (RouteStopView) this.items.get(index);
                Stop stop = ((RouteStopView) this.items.get(index)).getStop();
                try {
                    // Shows, for example, "3) Main St" for sequence number 3, formatting the
                    // number in the default locale.
                    holder.labelView.setText(String.format(Locale.getDefault(), "%d) %s", routeStopView.getRouteStop().getSequenceNumber(), stop.getStopName()));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            default: {
                SupportTicketViewHolder holder = (SupportTicketViewHolder) viewHolder;
                try {
                    Support support = (Support) this.items.get(index);
                    int categoryId = support.getCategoryId();
                    // categoryId indexes the support_categories array and must lie within its
                    // bounds; an out-of-range id throws, is caught below, and leaves the row
                    // partly bound.
                    String categoryName = this.context.getResources().getStringArray(R.array.support_categories)[categoryId];
                    TextView categoryView = holder.categoryView;
                    TextView statusView = holder.statusView;
                    categoryView.setText(categoryName);
                    holder.messageView.setText(support.getUserMessage());
                    holder.dateView.setText(AppUtils.getDateTimeFormat(this.context).format(support.getCreatedAt()));
                    // A ticket counts as answered when its response time is positive; zero or a
                    // negative value shows it as pending.
                    boolean answered = support.getResponseAt() > 0;
                    statusView.setText(answered ? R.string.answered : R.string.answering);
                    statusView.setBackground(ResourceDrawables.getDrawable2(this.context, answered ? R.drawable.status_approved : R.drawable.status_pending));
                    holder.replyButton.setOnClickListener(new CheckBoxClickListener(10, this, support));
                    holder.menuButton.setOnClickListener(new ActionClickListener(19, this, holder, support));
                    return;
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                        return;
                    } catch (Exception ignored) {
                        return;
                    }
                }
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.mode) {
            case 0: {
                View itemView = LayoutInflater.from(this.context).inflate(R.layout.store_item_wrapper, parent, false);
                CheckableGroupViewHolder viewHolder = new CheckableGroupViewHolder(itemView);
                // The check box and container are looked up once here and kept on the holder for
                // every later bind.
                viewHolder.checkBox = itemView.findViewById(R.id.checkImg);
                viewHolder.container = itemView.findViewById(R.id.viewLL);
                return viewHolder;
            }
            case 1: {
                View itemView = LayoutInflater.from(this.context).inflate(R.layout.route_item, parent, false);
                return new RouteNameViewHolder(itemView);
            }
            case 2: {
                // Casting context to ManualReorderActivity means mode 2 requires that activity as
                // its context; any other context fails with ClassCastException.
                View rowView = LayoutInflater.from((ManualReorderActivity) this.context).inflate(R.layout.route_stop_item, parent, false);
                return new RouteStopViewHolder2(rowView);
            }
            default: {
                View itemView = LayoutInflater.from(this.context).inflate(R.layout.item_support_ticket, parent, false);
                return new SupportTicketViewHolder(itemView);
            }
        }
    }

    /**
     * Each span is a start/end pair into text, with end exclusive. Pairs whose start is not below
     * the end are skipped, and the rest get bold plus the primary text colour, so "Main Street"
     * with span [0,4] highlights "Main". Both bounds must lie within text, as setSpan requires.
     */
    public SpannableString buildHighlightedText(String text, List<int[]> spans) {
        SpannableString spannable = new SpannableString(text);
        for (int[] span : spans) {
            int start = span[0];
            int end = span[1];
            if (start < end) {
                spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new ForegroundColorSpan(this.context.getColor(R.color.text_primary)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }
}
