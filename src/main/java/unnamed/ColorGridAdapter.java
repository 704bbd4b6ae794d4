/*
 * Each KeyedEntry in items gives a colour (key) and whether it carries the mark (enabled). build()
 * seeds selectedPosition from those flags, and binding paints each cell from its entry. A tap
 * clears the old entry's flag, sets the new one and redraws both rows. ColorPickerClickListener
 * reads selectedPosition for the positive button. Padding, item size and background are read at
 * create and bind time, so they must be set before the grid is shown.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The colour cells of a ColorPickerDialog: one button a colour, filled with it; the chosen one is
 * marked with a check. With a listener set, a tap reports the colour at once and (with autoDismiss)
 * closes the dialog;
 * otherwise it only moves the mark, and the dialog's positive button reports it.
 */
public final class ColorGridAdapter extends RecyclerView.Adapter<ColorGridAdapter.CellHolder> {
    /**
     * Keeps Java's default 0 when no entry is flagged, so the first colour then counts as chosen
     * for the positive button.
     */
    public int selectedPosition;
    public int lastSelectedPosition;
    public int paddingLeft, paddingTop, paddingRight, paddingBottom;
    /**
     * -1 means wrap content; any other value is a size in pixels.
     */
    public int itemWidth, itemHeight;
    public int columnCount;
    public int buttonBackgroundRes;
    public boolean showColorNames;
    public boolean autoDismiss = true;
    public ArrayList items;
    /**
     * Weak, so the adapter does not hold a closed dialog; a cleared reference only skips the
     * dismiss.
     */
    public WeakReference<Dialog> dialogRef;
    public ColorSelectionListener listener;
    public ActivityHolder holder;

    public static final class CellHolder extends RecyclerView.ViewHolder {
        public final Button button;

        public CellHolder(LinearLayout root, Button button) {
            super(root);
            this.button = button;
        }
    }

    /** Marks the entry flagged as chosen, so the mark shows when the grid is first drawn. */
    public void build() {
        // A null list becomes empty, so the loop and getItemCount work.
        if (items == null) {
            items = new ArrayList();
        }
        for (int i = 0; i < items.size(); i++) {
            // If several entries are flagged, the last one wins: flags at 2 and 5 give
            // selectedPosition 5.
            if (((KeyedEntry) items.get(i)).enabled) {
                selectedPosition = i;
            }
        }
    }

    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    @Override
    public CellHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout root = new LinearLayout(parent.getContext());
        root.setGravity(Gravity.CENTER);
        Button button = new Button(parent.getContext());
        root.addView(button, new LinearLayout.LayoutParams(itemWidth == -1 ? ViewGroup.LayoutParams.WRAP_CONTENT : itemWidth,
                itemHeight == -1 ? ViewGroup.LayoutParams.WRAP_CONTENT : itemHeight));
        return new CellHolder(root, button);
    }

    @Override
    public void onBindViewHolder(CellHolder cell, int position) {
        KeyedEntry entry = (KeyedEntry) items.get(position);
        cell.itemView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        if (buttonBackgroundRes != 0) {
            cell.button.setBackgroundResource(buttonBackgroundRes);
        }
        // Tinting keeps the background drawable's shape and fills it with the entry's colour.
        cell.button.setBackgroundTintList(ColorStateList.valueOf(entry.key));
        // The check contrasts with the cell: black on light colours, white on dark ones.
        int textColor = (Color.red(entry.key) * 299 + Color.green(entry.key) * 587 + Color.blue(entry.key) * 114) / 1000 >= 128
                ? Color.BLACK : Color.WHITE;
        // Weighted brightness, for example: red (255,0,0) gives 76, so the text is white; yellow
        // (255,255,0) gives 225, so it is black.
        cell.button.setTextColor(textColor);
        // Alpha is masked off, so 0xFF3366CC shows as #3366CC.
        String name = showColorNames ? String.format("#%06X", 0xFFFFFF & entry.key) : "";
        cell.button.setText(entry.enabled ? "\u2713" + (name.isEmpty() ? "" : " " + name) : name);
        cell.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, since rows may have moved since binding;
                // NO_POSITION means the row is leaving.
                int position = cell.getBindingAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // The old entry is unmarked first, so at most one entry keeps the check. Tapping
                // the marked cell clears it and sets it again.
                if (selectedPosition >= 0 && selectedPosition < items.size()) {
                    ((KeyedEntry) items.get(selectedPosition)).enabled = false;
                    notifyItemChanged(selectedPosition);
                }
                lastSelectedPosition = selectedPosition;
                selectedPosition = position;
                KeyedEntry chosen = (KeyedEntry) items.get(position);
                chosen.enabled = true;
                notifyItemChanged(position);
                if (listener != null) {
                    listener.onChooseColor(position, chosen.key);
                    Dialog dialog = dialogRef != null ? dialogRef.get() : null;
                    // A dialog that is already gone or hidden is not dismissed again.
                    if (autoDismiss && dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty before build() has run.
        return items == null ? 0 : items.size();
    }
}
