/*
 * Callbacks for changes in a TripSource and its session state; each method has an empty default
 * body, so an implementer overrides only the events it handles.
 */
package unnamed;

public interface TripEventListener {

    default void onStarted(TripSource source) {}

    default void onCleared(TripSource source) {}

    default void onRefreshed(TripSource source) {}

    /**
     * Gives both old and new sizes, so a listener can work out the change without keeping its own
     * copy.
     */
    default void onSizeChanged(TripSource source, long oldSize, long newSize) {}

    default void onItemAdded(TripSource source, long itemId) {}

    default void onItemRemoved(TripSource source, long itemId, ItemRemoval removal) {}

    default void onItemChanged(TripSource source, long itemId, ItemChange change) {}

    default void onCountChanged(TripSource source, int newCount) {}

    default void onRangeChanged(TripSource source, long startId, long count) {}

    default void onItemUpdated(TripSource source, long itemId, ItemChange update) {}

    default void onItemMoved(TripSource source, long itemId, ItemMove move) {}

    default void onSessionChanged(SessionState newState) {}

    default void onProgressChanged(TripSource source, long itemId, int progress, int max) {}

}
