package unnamed;

/** Hears the choice made in a selection dialog: the chosen position. */
public interface SelectionCallback {
    void onSelected(int position);
}
