package unnamed;

/**
 * Set on the refine drawing overlay to take finished areas; the overlay reaches the refine screen
 * through it (RefineLocationListener.activity) and adds the area there.
 */
public interface OnDrawingCompleteListener {
}
