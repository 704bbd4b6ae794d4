/*
 * Holds a permutation of 0..n-1 in forward, its inverse with inverse[forward[i]] == i, and the
 * Random that drives expand. expand returns a larger permutation as a new object, changing this
 * one only by drawing from its Random.
 */
package unnamed;

import java.util.Arrays;
import java.util.Random;

public final class Permutation {

    public final int[] forward;
    public final Random random;
    public final int[] inverse;

    public Permutation(Random r) {
        this(new int[0], r);
    }

    public Permutation() {
        this(new Random());
    }

    public Permutation(int[] forward, Random random) {
        this.forward = forward;
        this.random = random;
        this.inverse = new int[forward.length];
        for (int i = 0; i < forward.length; i++) {
            // Each forward value must be a distinct index below forward.length; a larger one
            // throws ArrayIndexOutOfBoundsException, and a repeat leaves some other inverse slot
            // at 0.
            inverse[forward[i]] = i;
        }
    }

    // Inserts count shuffled new values at random positions; existing values are shifted up by count
    public final Permutation expand(int count) {
        // A negative count throws NegativeArraySizeException; zero returns the same values with a
        // new Random.
        int[] insertPositions = new int[count];
        int[] newValues = new int[count];
        int index = 0;
        int k = 0;
        int[] forward;
        Random random;
        while (true) {
            forward = this.forward;
            random = this.random;
            if (k >= count) {
                break;
            }
            // Positions span 0..length inclusive and may repeat, so several new values can land
            // before one old element; a position equal to length appends at the end.
            insertPositions[k] = random.nextInt(forward.length + 1);
            int next = k + 1;
            // Inside-out shuffle: newValues ends as a random ordering of 0..count-1.
            int nextInt = random.nextInt(next);
            newValues[k] = newValues[nextInt];
            newValues[nextInt] = k;
            k = next;
        }
        Arrays.sort(insertPositions);
        int[] expanded = new int[forward.length + count];
        int j = 0;
        int oldIndex = 0;
        // Example: forward [1, 0], count 1, position 1, newValues [0] gives [1+1, 0, 0+1] = [2, 0,
        // 1].
        for (; index < forward.length + count; index++) {
            if (j < count && oldIndex == insertPositions[j]) {
                expanded[index] = newValues[j];
                j++;
            } else {
                int next = oldIndex + 1;
                int value = forward[oldIndex];
                expanded[index] = value;
                if (value >= 0) {
                    expanded[index] = value + count;
                }
                oldIndex = next;
            }
        }
        // Seeding from this Random keeps a seeded run reproducible across repeated expansions.
        return new Permutation(expanded, new Random(random.nextLong()));
    }
}
