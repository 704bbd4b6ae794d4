/*
 * Binds each Stop in items to a NoteViewHolder row and turns taps into changes of two states: the
 * chosen stops' ids, handed to the fragment after every change, and each stop's favourite flag,
 * written on the database thread. Whether a tap chooses a stop or opens its form is decided at tap
 * time from fromBottomMenu and whether anything is chosen, and notifyDataSetChanged rebinds every
 * row so the check boxes follow. Taking a star away in the favourites-only list ends in
 * notifyRemoved, which drops the stop from the fragment's lists before its row goes.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.StopFormActivity;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.Stop;
import tr.com.brataro.android.fragment.StopFragment;

/**
 * The address book list of StopFragment. Each row shows a stop (name, address, phone, group,
 * note, colour, photo, "new" for today's stops) with its favourite star and contact buttons.
 *
 * Selection: selectedStops holds the chosen stops' ids and pendingStops the ids already on the
 * route being filled, which can't be chosen again. Opened from the bottom menu, a tap opens the
 * stop's form and a long tap starts choosing; opened to pick stops for a route, a tap chooses.
 * Every change of the choice goes to StopFragment.setSelectedStops.
 *
 * Favourites: the star turns a stop's favourite flag over. In the favourites-only list, taking a
 * star away is asked first (IndexedClickListener, then DeleteConfirmListener): the stop leaves
 * favoriteIds, its id joins removedIds, store clears the flag in the database and the row goes.
 */
public final class StopFavoriteContext extends RecyclerView.Adapter<NoteViewHolder> {
    public final List items;
    public final Context context;
    /**
     * Set from the same constructor argument as context; the favourite toasts use this one.
     */
    public final Context hostContext;
    public final boolean fromBottomMenu;
    public final StopFragment fragment;
    /**
     * May be null, which means no stop is pending; it is matched against stop.getSid(), so it must
     * hold Long ids.
     */
    public final List pendingStops;
    /**
     * Holds Long stop ids without duplicates; setChosen passes this same list to
     * StopFragment.setSelectedStops after each change.
     */
    public final ArrayList selectedStops;
    /** Row removals are told through this adapter (StopFragment.removeStopAt). */
    public final RecyclerView.Adapter notifier;
    /**
     * Filled in the constructor with the ids of the stops starred at that time, then kept in step
     * with the stars by onFavoriteClick.
     */
    public final HashSet<Long> favoriteIds = new HashSet<>();
    public final ArrayList<Long> removedIds = new ArrayList<>();
    public final FavoriteStore store;

    /** Writes taken-away favourites to the database on its thread. */
    public static final class FavoriteStore {
        public final Context context;

        public FavoriteStore(Context context) {
            this.context = context;
        }

        /**
         * Copies the ids before posting, so later changes to the caller's list on the UI thread
         * don't reach the database thread's loop; each copied id gets its own
         * updateStopFavorite(false, id) call.
         */
        public final void saveRemovedIds(ArrayList<Long> removedIds) {
            final ArrayList<Long> ids = new ArrayList<>(removedIds);
            final Context context = this.context;
            DB.runOnDbThread(() -> {
                for (Long id : ids) {
                    DB.getDatabase(context).getStopDao().updateStopFavorite(false, id);
                }
            });
        }
    }

    public StopFavoriteContext(ArrayList items, Context context, boolean fromBottomMenu, StopFragment fragment, List pendingStops, ArrayList selectedStops) {
        this.items = items;
        this.context = context;
        this.hostContext = context;
        this.fromBottomMenu = fromBottomMenu;
        this.fragment = fragment;
        this.pendingStops = pendingStops;
        this.selectedStops = selectedStops;
        this.notifier = this;
        // The store keeps the application context, because its writes run later on the database
        // thread.
        this.store = new FavoriteStore(context.getApplicationContext());
        // Every item must be a Stop; any other object fails the cast here, before the list is
        // shown.
        for (Object item : items) {
            Stop stop = (Stop) item;
            if (stop.isFavorite()) {
                this.favoriteIds.add(stop.getSid());
            }
        }
    }

    @Override
    public final int getItemCount() {
        // A null list shows as an empty one.
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public final NoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only for the layout params.
        View view = LayoutInflater.from(this.context).inflate(R.layout.stop_list_item, parent, false);
        return new NoteViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(NoteViewHolder holder, int position) {
        // Binding runs inside one try: an exception stops binding at that point and is printed,
        // and the rest of the row keeps whatever the holder showed before.
        final Stop stop = (Stop) this.items.get(position);
        try {
            holder.nameText.setText(stop.getStopName());
            holder.addressText.setText(stop.getAddress());
            showText(holder.phoneText, stop.getPhoneNumber());
            showText(holder.groupText, stop.getGroupName());
            holder.countryText.setText(stop.getStopCountryCode());
            if (!TextUtils.isEmpty(stop.getStopColor())) {
                holder.colorView.setVisibility(View.VISIBLE);
                holder.colorView.setColorFilter(stop.getIntColor());
            } else {
                holder.colorView.setVisibility(View.GONE);
            }
            // A null created date hides the label.
            holder.newLabel.setVisibility(stop.getCreatedDate() != null && DateComparisons.isSameDay(stop.getCreatedDate(), new Date()) ? View.VISIBLE : View.GONE);
            if (stop.getPhoto() != null && !stop.getPhoto().isEmpty()) {
                holder.photoView.setVisibility(View.VISIBLE);
                // The photo is a local file path, loaded through Glide with the progress indicator
                // applied.
                Glide.with(this.context).load(Uri.fromFile(new File(stop.getPhoto()))).apply(AppUtils.createProgressIndicator(this.context)).into(holder.photoView);
            } else {
                holder.photoView.setVisibility(View.GONE);
            }

            // The note shows two lines; a longer one gets the expand icon once laid out.
            holder.noteText.setOnClickListener(null);
            // The holder may be recycled from a row whose note showed the expand icon and had a
            // click listener, so both are cleared before this row's note is set.
            holder.noteText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            if (stop.getStopNote() != null && !stop.getStopNote().isEmpty()) {
                holder.noteText.setVisibility(View.VISIBLE);
                holder.noteText.setMaxLines(2);
                holder.noteText.setEllipsize(TextUtils.TruncateAt.END);
                holder.noteText.setText(stop.getStopNote());
                // Posted so TaskRunnable3 runs after the note view has been laid out with this
                // text.
                holder.noteText.post(new TaskRunnable3(3, this, holder));
            } else {
                holder.noteText.setVisibility(View.GONE);
            }

            holder.favoriteButton.setImageResource(stop.isFavorite() ? R.drawable.ic_favorite_on : R.drawable.ic_favorite_off);
            final int index = position;
            // index is the position at bind time; onFavoriteClick passes it on to the
            // favourites-only confirmation.
            holder.favoriteButton.setOnClickListener(v -> onFavoriteClick(holder, stop, index));

            // Stops already on the route can't be chosen again.
            boolean pending = this.pendingStops != null && this.pendingStops.contains(stop.getSid());
            // Picking stops for a route always chooses. From the bottom menu, choosing starts only
            // once at least one stop is chosen: until then a tap opens the form, and after a long
            // tap chooses one stop every non-pending row shows its box.
            boolean choosing = !this.fromBottomMenu || !this.selectedStops.isEmpty();
            holder.itemView.setAlpha(pending ? 0.5f : 1.0f);
            // The listener is removed before setChecked, so that restoring a recycled box's state
            // doesn't call setChosen for this stop and notify the fragment.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setVisibility(choosing && !pending ? View.VISIBLE : View.GONE);
            holder.checkBox.setChecked(this.selectedStops.contains(stop.getSid()));
            holder.checkBox.setOnCheckedChangeListener((button, checked) -> setChosen(stop, checked));
            holder.itemView.setOnClickListener(v -> {
                if (pending) {
                    return;
                }
                // Checked again at tap time rather than using choosing, because the choice may
                // have gone from empty to non-empty since this row was bound.
                if (!this.fromBottomMenu || !this.selectedStops.isEmpty()) {
                    setChosen(stop, !this.selectedStops.contains(stop.getSid()));
                    // Rebinds every row, so the boxes show or hide for the whole list when the
                    // choice becomes empty or non-empty.
                    notifyDataSetChanged();
                } else {
                    openStop(stop);
                }
            });
            holder.itemView.setOnLongClickListener(v -> {
                // Returning false leaves the long press unhandled: pending rows can't be chosen,
                // and when picking for a route a plain tap already chooses.
                if (pending || !this.fromBottomMenu) {
                    return false;
                }
                setChosen(stop, !this.selectedStops.contains(stop.getSid()));
                notifyDataSetChanged();
                return true;
            });

            holder.detailsButton.setOnClickListener(v -> openStop(stop));
            holder.mapButton.setVisibility(View.GONE);
            holder.directionsButton.setOnClickListener(v -> {
                try {
                    // Any exception while building or starting the navigation intent shows the
                    // error toast instead.
                    this.context.startActivity(AppUtils.createNavigationIntent(this.context, stop, null, 0, true, true, true));
                } catch (Exception e) {
                    AppUtils.showErrorToast(this.context, R.string.errorOccurredTitle);
                }
            });
            // Both contact buttons depend only on the primary number; their listeners are set only
            // when they are shown.
            boolean hasPhone = stop.getPhoneNumber() != null && !stop.getPhoneNumber().isEmpty();
            holder.phoneButton.setVisibility(hasPhone ? View.VISIBLE : View.GONE);
            holder.messageButton.setVisibility(hasPhone ? View.VISIBLE : View.GONE);
            if (hasPhone) {
                holder.phoneButton.setOnClickListener(v -> AppUtils.showContactOptions(this.context, stop.getPhoneNumber(), stop.getPhoneSecondaryNumber()));
                holder.messageButton.setOnClickListener(v -> AppUtils.sendRouteMessage(this.context, stop.getPhoneNumber(), stop.getPhoneSecondaryNumber(), stop.getStopCountryCode(), false));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the view for a null or empty text, so empty fields take no space in the row.
     */
    public static void showText(android.widget.TextView view, String text) {
        if (text != null && !text.isEmpty()) {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * id is a Long, so remove(id) removes by value, not by index, and contains compares the ids by
     * value; choosing an already chosen stop adds nothing, yet the fragment is still told.
     */
    public final void setChosen(Stop stop, boolean chosen) {
        Long id = stop.getSid();
        if (chosen) {
            if (!this.selectedStops.contains(id)) {
                this.selectedStops.add(id);
            }
        } else {
            this.selectedStops.remove(id);
        }
        this.fragment.setSelectedStops(this.selectedStops);
    }

    /** The stop's form; its answer (changed, deleted, "again") comes back to StopResultCallback 1. */
    public final void openStop(Stop stop) {
        Intent intent = new Intent(this.context, StopFormActivity.class);
        // The form reads the stop to load from the stopID extra.
        intent.putExtra("stopID", stop.getSid());
        this.fragment.pickLocationLauncher.launch(intent);
    }

    public final void onFavoriteClick(NoteViewHolder holder, Stop stop, int index) {
        // Only taking a star away in the favourites-only list is confirmed first;
        // IndexedClickListener (kind 3) takes over and nothing changes here. Adding a star is
        // never confirmed.
        if (this.fragment.onlyFavorites && stop.isFavorite()) {
            new IndexedClickListener(index, 3, this, stop).onClick(holder.favoriteButton);
            return;
        }
        boolean favorite = !stop.isFavorite();
        // The write is posted with the new value; the in-memory flag, favoriteIds and the star
        // icon change right away on the UI thread without waiting for it.
        DB.runOnDbThread(new StopUpdateTask2(this, favorite, stop));
        stop.setFavorite(favorite);
        if (favorite) {
            this.favoriteIds.add(stop.getSid());
        } else {
            this.favoriteIds.remove(stop.getSid());
        }
        holder.favoriteButton.setImageResource(favorite ? R.drawable.ic_favorite_on : R.drawable.ic_favorite_off);
        AppUtils.showWarningFromRes(this.hostContext, favorite ? R.string.added_to_favorites : R.string.removed_from_favorites);
    }

    /** The row of a stop whose favourite was taken away in the favourites-only list goes. */
    public final void notifyRemoved(int index) {
        // An index outside items is ignored, so nothing is removed.
        if (index < 0 || index >= this.items.size()) {
            return;
        }
        Stop stop = (Stop) this.items.get(index);
        stop.setFavorite(false);
        // The stop is found by id in the fragment's full and filtered lists and removed from each
        // list where it is found. StopFragment.removeStopAt then takes the row at index out of the
        // shown list.
        int allIndex = StopFragment.indexOfStop(this.fragment.allStops, stop.getSid());
        if (allIndex >= 0) {
            this.fragment.allStops.remove(allIndex);
        }
        int filteredIndex = StopFragment.indexOfStop(this.fragment.filteredStops, stop.getSid());
        if (filteredIndex >= 0) {
            this.fragment.filteredStops.remove(filteredIndex);
        }
        this.fragment.removeStopAt(index);
    }
}
