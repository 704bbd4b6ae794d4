package unnamed;

import android.view.View;

/**
 * A ColorPickerDialog's button listeners, merged into one class; the kind picks the button:
 * 0 positive reports the chosen colour (when one is chosen) and closes, 1 negative reports the
 * cancel and closes, 2 the title closes the dialog.
 */
public final class ColorPickerClickListener implements View.OnClickListener {
    public final ColorPickerDialog dialog;
    public final int kind;

    public ColorPickerClickListener(ColorPickerDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ColorPickerDialog dialog = this.dialog;
        switch (this.kind) {
            case 0: {
                ColorSelectionListener listener = dialog.listener;
                ColorGridAdapter adapter = dialog.adapter;
                if (listener != null && adapter != null && adapter.selectedPosition >= 0
                        && adapter.selectedPosition < adapter.items.size()) {
                    listener.onChooseColor(adapter.selectedPosition, ((KeyedEntry) adapter.items.get(adapter.selectedPosition)).key);
                }
                dialog.dismiss();
                return;
            }
            case 1:
                if (dialog.listener != null) {
                    dialog.listener.onCancel();
                }
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
        }
    }
}
