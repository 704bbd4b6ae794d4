/*
 * Compares Comparable values in natural order when kind is 0 and reversed otherwise; NATURAL and
 * REVERSE are the shared instances, and each one's reverse2 returns the other.
 */
package unnamed;

import java.io.Serializable;

public final class NaturalOrdering extends OrderingBase implements Serializable {
	
	public final int kind;

	public NaturalOrdering(int kind) {
		super(0);
		this.kind = kind;
	}

	@Override
	@SuppressWarnings("unchecked")
	public final int compare(Object left, Object right) {
		switch (kind) {
			case 0: {
				Comparable<Object> leftValue = (Comparable<Object>)left;
				Comparable<Object> rightValue = (Comparable<Object>)right;
				// getClass throws NullPointerException for a null argument before compareTo runs.
				leftValue.getClass();
				rightValue.getClass();
				return leftValue.compareTo(rightValue);
			}
			default: {
				Comparable<Object> leftValue = (Comparable<Object>)left;
				Comparable<Object> rightValue = (Comparable<Object>)right;
				leftValue.getClass();
				// Reversing swaps the operands, so compare(1, 2) is positive; one reference passed
				// twice returns 0 without calling compareTo.
				if (leftValue == rightValue)
					return 0;
				return rightValue.compareTo(leftValue);
			}
		}
	}

	@Override
	public final OrderingBase reverse2() {
		switch (kind) {
		case 0:
			return REVERSE;
		default:
			return NATURAL;
		}
	}

	public static final NaturalOrdering NATURAL = new NaturalOrdering(0);
	public static final NaturalOrdering REVERSE = new NaturalOrdering(1);

	@Override
	public final String toString() {
		switch (kind) {
		case 0:
			return "Ordering.natural()";
		default:
			return "Ordering.natural().reverse()";
		}
	}

}
