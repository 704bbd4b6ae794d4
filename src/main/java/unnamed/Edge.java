/*
 * Names the four sides of a box: bottom, top, start and end.
 */
package unnamed;

public enum Edge {
    BOTTOM,
    TOP,
    START,
    END;
}
