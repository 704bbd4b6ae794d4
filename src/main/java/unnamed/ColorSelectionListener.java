package unnamed;

/**
 * Told which colour of a ColorPickerDialog was chosen, or that the choice was cancelled.
 */
public interface ColorSelectionListener {
    void onChooseColor(int position, int color);

    void onCancel();
}
