package unnamed;

import android.graphics.Rect;
import android.view.View;

public abstract class FocusDirectionUtil {

    /**
     * Checks whether the candidate is a better target than the current best candidate when moving the
     * focus in the specified direction. The candidate can only win if it overlaps the focused item in
     * the perpendicular dimension while the current best does not.
     *
     * @param direction The direction to move the focus
     * @param focused The item that is focused
     * @param candidate The item whose attributes are being compared to the current best candidate
     * @param best The current best candidate to receive the focus
     * @return {@code true} if the candidate is better, {@code false} otherwise
     */
    public static boolean isBestCandidate(
            int direction, Rect focused, Rect candidate, Rect best) {
        final boolean candidateOverlaps = isOverlappingInDirection(direction, focused, candidate);
        final boolean bestOverlaps = isOverlappingInDirection(direction, focused, best);

        if (bestOverlaps || !candidateOverlaps) {
            return false;
        }

        // The candidate wins outright when the best candidate is not fully in the direction.
        boolean bestNotInDirection;
        switch (direction) {
            case View.FOCUS_LEFT:
                bestNotInDirection = focused.left < best.right;
                break;
            case View.FOCUS_UP:
                bestNotInDirection = focused.top < best.bottom;
                break;
            case View.FOCUS_RIGHT:
                bestNotInDirection = focused.right > best.left;
                break;
            case View.FOCUS_DOWN:
                bestNotInDirection = focused.bottom > best.top;
                break;
            default:
                Log2.throwIllegalArgument("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                return false;
        }

        if (bestNotInDirection) {
            return true;
        }

        if (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT) {
            return true;
        }

        // Compare the candidate's near edge with the best candidate's far edge.
        int candidateDist = distanceInDirection(direction, focused, candidate);
        int bestFarEdgeDist;
        switch (direction) {
            case View.FOCUS_UP:
                bestFarEdgeDist = focused.top - best.top;
                break;
            case View.FOCUS_DOWN:
                bestFarEdgeDist = best.bottom - focused.bottom;
                break;
            default:
                Log2.throwIllegalArgument("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                return false;
        }

        if (candidateDist >= Math.max(1, bestFarEdgeDist)) {
            return false;
        }

        return true;
    }

    /**
     * Checks if the candidate Rect overlaps with the focused Rect in the perpendicular dimension to
     * the specified direction.
     *
     * @param direction The direction to move the focus
     * @param focused The item that is focused
     * @param candidate The item that would be focused next
     * @return {@code true} if overlapping in the perpendicular dimension, {@code false} otherwise
     */
    public static boolean isOverlappingInDirection(
            int direction, Rect focused, Rect candidate) {
        switch (direction) {
            case View.FOCUS_LEFT:
            case View.FOCUS_RIGHT:
                // Note that if they're equal, they will be adjacent and thus overlapping
                return candidate.bottom >= focused.top && candidate.top <= focused.bottom;
            case View.FOCUS_UP:
            case View.FOCUS_DOWN:
                // Note that if they're equal, they will be adjacent and thus overlapping
                return candidate.right >= focused.left && candidate.left <= focused.right;
            default:
                Log2.throwIllegalArgument("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                return false;
        }
    }

    /**
     * Checks if the dest Rect is in the specified direction relative to the source Rect.
     */
    public static boolean isInDirection(int direction, Rect source, Rect dest) {
        switch (direction) {
            case View.FOCUS_LEFT:
                return (source.right > dest.right || source.left >= dest.right)
                        && source.left > dest.left;
            case View.FOCUS_UP:
                return (source.bottom > dest.bottom || source.top >= dest.bottom)
                        && source.top > dest.top;
            case View.FOCUS_RIGHT:
                return (source.left < dest.left || source.right <= dest.left)
                        && source.right < dest.right;
            case View.FOCUS_DOWN:
                return (source.top < dest.top || source.bottom <= dest.top)
                        && source.bottom < dest.bottom;
            default:
                Log2.throwIllegalArgument("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                return false;
        }
    }

    /**
     * Calculates the distance between two {@link Rect}s in the specified direction.
     *
     * <p>This distance is between the focused Rect and its edge and the candidate Rect and its edge
     * (without any perpendicular direction).
     */
    public static int distanceInDirection(int direction, Rect focused, Rect dest) {
        switch (direction) {
            case View.FOCUS_LEFT:
                return Math.max(0, focused.left - dest.right);
            case View.FOCUS_UP:
                return Math.max(0, focused.top - dest.bottom);
            case View.FOCUS_RIGHT:
                return Math.max(0, dest.left - focused.right);
            case View.FOCUS_DOWN:
                return Math.max(0, dest.top - focused.bottom);
            default:
                Log2.throwIllegalArgument("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                return 0;
        }
    }

    /**
     * Returns the distance between the two centers of the given two rectangles, based on the
     * direction. For horizontal focus movement (left/right), it only covers the distance between the
     * two centers on the y-axis. Otherwise, it covers the distance between the two centers on the
     * x-axis.
     *
     * @param direction The direction that the focus is moving toward.
     * @param rect1 The rectangle for the currently focused element.
     * @param rect2 The rectangle for the element being added as a candidate for next focus.
     * @return The distance between the two centers of the given two rectangles on the axis
     *     perpendicular to the movement.
     */
    public static int centerDistance(int direction, Rect rect1, Rect rect2) {
        switch (direction) {
            case View.FOCUS_LEFT:
            case View.FOCUS_RIGHT:
                int rect1CenterY = rect1.top + rect1.height() / 2;
                int rect2CenterY = rect2.top + rect2.height() / 2;
                return Math.abs(rect1CenterY - rect2CenterY);
            case View.FOCUS_UP:
            case View.FOCUS_DOWN:
                int rect1CenterX = rect1.left + rect1.width() / 2;
                int rect2CenterX = rect2.left + rect2.width() / 2;
                return Math.abs(rect1CenterX - rect2CenterX);
            default:
                Log2.throwIllegalArgument("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                return 0;
        }
    }
}
