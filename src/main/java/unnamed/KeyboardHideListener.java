package unnamed;

/**
 * Asked to hide the soft keyboard, for example when a search results list starts to scroll.
 */
public interface KeyboardHideListener {
    void hideKeyboard();
}
