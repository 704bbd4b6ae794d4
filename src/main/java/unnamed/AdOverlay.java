package unnamed;

import android.view.View;

/**
 * Describes an ad overlay: a tracker for the overlay view, the view's class name, a listener and a
 * label.
 */
public final class AdOverlay {

  public final ViewTracker viewWrapper;
  public final String viewClassName;
  public final OverlayListener listener;
  public final String label;

  /**
   * Constructs an overlay description wrapping {@code view} with the given {@code listener}.
   */
  public AdOverlay(View view, OverlayListener listener) {
    this.viewWrapper = new ViewTracker(view);
    this.viewClassName = view.getClass().getCanonicalName();
    this.listener = listener;
    this.label = "Ad overlay";
  }
}
