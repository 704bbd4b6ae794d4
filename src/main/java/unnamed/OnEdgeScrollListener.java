package unnamed;

/**
 * Told by the refine drawing overlay to move the map while a stroke is held at the overlay's
 * edge: by dx, dy pixels for this frame.
 */
public interface OnEdgeScrollListener {
    void onEdgeScroll(float dx, float dy);
}
