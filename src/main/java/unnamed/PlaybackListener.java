/*
 * Callbacks for closing, for shuffle and repeat toggles, and for items added, removed or moved,
 * each item event carrying an ElementListMessage.
 */
package unnamed;

public interface PlaybackListener {
    public void onClose();

    public void onItemAdded(ElementListMessage message);

    public void onShuffleChanged(boolean enabled);

    public void onItemRemoved(ElementListMessage message);

    public void onRepeatChanged(boolean enabled);

    public void onItemMoved(ElementListMessage message);
}
