/*
 * Merges two accumulators of the same kind by appending the second into the first and returning
 * the first, which fits the combiner step of a reduction. operation picks the kind: 1 and 2 for
 * element arrays, 0 for range builders, and any other value for key-value pair builders. The
 * second argument is only read.
 */
package unnamed;

import java.util.ArrayList;
import java.util.function.BinaryOperator;

public final class SequenceMerger
implements BinaryOperator {
	public final int operation;

	public SequenceMerger(int operation) {
		this.operation = operation;
	}

	@Override
	public final Object apply(Object object, Object object2) {
		switch (this.operation) {
			case 1: {
				IntArrayList target = (GrowableArray)object;
				IntArrayList source = (GrowableArray)object2;
				Object[] elements = source.elements;
				// Cases 1 and 2 copy the first count source slots after the target's last element:
				// a target of size 3 and a source of size 2 fill slots 3 and 4 and end at size 5.
				int count = source.size;
				ArrayUtils.checkCount(count, elements);
				target.ensureCapacity(count);
				System.arraycopy(elements, 0, target.elements, target.size, count);
				target.size += count;
				return target;
			}
			case 2: {
				IntArrayList target = (PMap)object;
				IntArrayList source = (PMap)object2;
				Object[] elements = source.elements;
				int count = source.size;
				ArrayUtils.checkCount(count, elements);
				target.ensureCapacity(count);
				System.arraycopy(elements, 0, target.elements, target.size, count);
				target.size += count;
				return target;
			}
			case 0: {
				RangeSetBuilder builder = (RangeSetBuilder)object;
				RangeSetBuilder other = (RangeSetBuilder)object2;

				// Ranges are appended in order without merging overlaps; a range whose lower and
				// upper bounds are equal is rejected by Checks.checkArgument, and the ranges
				// before it stay added.
				ArrayList iterable = other.ranges;
				int n3 = iterable.size();
				int i = 0;
				while (i < n3) {
					Object t = iterable.get(i);
					++i;
					Range range = (Range)t;
					Checks.checkArgument(!range.lowerBound.equals(range.upperBound), "range must not be empty, but was %s", range);
					builder.ranges.add(range);
				}
				return builder;
			}
		}
		// Reached for every operation other than 0, 1 and 2.
		PairArrayBuilder target = (PairArrayBuilder)object;
		PairArrayBuilder source = (PairArrayBuilder)object2;
		// Capacity is requested in entries for the combined size before any copying.
		target.ensureCapacity(target.size + source.size);
		Object[] sourceEntries = source.entries;
		Object[] targetEntries = target.entries;
		int size = target.size;
		int added = source.size;
		// keys and values are stored alternately, two slots per entry
		System.arraycopy(sourceEntries, 0, targetEntries, size + size, added + added);
		target.size += source.size;
		return target;
	}

}
