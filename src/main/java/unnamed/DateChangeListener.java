package unnamed;

/** Hears that a date was picked and written into its text view. */
public interface DateChangeListener {
    void onDateChanged();
}
