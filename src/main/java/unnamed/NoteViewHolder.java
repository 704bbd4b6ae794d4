/*
 * Holds the views of one address book row, each found once by id when the holder is made. Binding
 * code can then fill them without searching the row again. Every lookup searches only the row view
 * passed in, so an id that the inflated layout lacks leaves that field null.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import tr.com.brataro.android.R;

/**
 * One row of the address book list (StopFavoriteContext), on the stop_list_item layout that the
 * map screen's stop dialog uses too. noteText is the stop's note, cut off after two lines until
 * it is tapped (TaskRunnable3 kind 3).
 */
public final class NoteViewHolder extends RecyclerView.ViewHolder {
    /**
     * The inner container found by its id, not the row's root view itself.
     */
    public final LinearLayout rowView;
    public final ImageView colorView;
    public final TextView nameText;
    public final TextView addressText;
    public final TextView newLabel;
    public final ImageView photoView;
    public final CheckBox checkBox;
    public final TextView phoneText;
    public final TextView groupText;
    /**
     * The note text that binding code shortens and expands on tap.
     */
    public final TextView noteText;
    public final ImageButton favoriteButton;
    public final ImageButton detailsButton;
    public final ImageButton mapButton;
    public final ImageButton directionsButton;
    public final ImageButton phoneButton;
    public final ImageButton messageButton;
    public final TextView countryText;

    public NoteViewHolder(View itemView) {
        // The superclass keeps itemView as the holder's row. It must be the inflated row, because
        // every lookup below searches inside it.
        super(itemView);
        this.rowView = itemView.findViewById(R.id.selectionLayoutContainer);
        this.colorView = itemView.findViewById(R.id.stopColorImageView);
        this.nameText = itemView.findViewById(R.id.stopNameTextView);
        this.addressText = itemView.findViewById(R.id.stopAddressTextView);
        this.newLabel = itemView.findViewById(R.id.newLabelTextView);
        this.photoView = itemView.findViewById(R.id.mapListPhotoImageView);
        this.checkBox = itemView.findViewById(R.id.stopCheckbox);
        this.phoneText = itemView.findViewById(R.id.stopPhoneTextView);
        this.groupText = itemView.findViewById(R.id.stopGroupTextView);
        this.noteText = itemView.findViewById(R.id.stopNoteTextView);
        this.favoriteButton = itemView.findViewById(R.id.stopFavoriteImageButton);
        this.detailsButton = itemView.findViewById(R.id.stopDetailsImageButton);
        this.mapButton = itemView.findViewById(R.id.stopMapImageButton);
        this.directionsButton = itemView.findViewById(R.id.stopDirectionsImageButton);
        this.phoneButton = itemView.findViewById(R.id.stopPhoneImageButton);
        this.messageButton = itemView.findViewById(R.id.stopMessageImageButton);
        // The country code shown for the stop's address.
        this.countryText = itemView.findViewById(R.id.stopCountryCodeTextView);
    }
}
