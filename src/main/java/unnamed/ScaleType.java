/*
 * Four image scaling modes; declaration order fixes each constant's ordinal.
 */
package unnamed;

public enum ScaleType {
    FIT_CENTER,
    CENTER,
    CENTER_CROP,
    CENTER_INSIDE
}
