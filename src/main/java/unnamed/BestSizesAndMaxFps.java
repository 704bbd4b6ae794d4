/*
 * Immutable value holding the best output sizes, an optional size list for a stream use case, and
 * three frame-rate limits. Equality, hashing and the string form are all based on these values.
 */
package unnamed;

import java.util.List;

public final class BestSizesAndMaxFps {
    public final List bestSizes;
    public final List bestSizesForStreamUseCase;
    public final int maxFpsForAllSizes;
    public final int maxFpsForBestSizes;
    public final int maxFpsForStreamUseCase;

    /**
     * Argument order differs from field order: the three ints become maxFpsForBestSizes,
     * maxFpsForStreamUseCase and maxFpsForAllSizes, in that order.
     */
    public BestSizesAndMaxFps(List list, List list2, int i, int i2, int i3) {
        this.bestSizes = list;
        this.bestSizesForStreamUseCase = list2;
        this.maxFpsForBestSizes = i;
        this.maxFpsForStreamUseCase = i2;
        this.maxFpsForAllSizes = i3;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BestSizesAndMaxFps)) {
            return false;
        }
        BestSizesAndMaxFps bestSizesAndMaxFps = (BestSizesAndMaxFps) obj;
        // bestSizes is compared directly, while bestSizesForStreamUseCase may be null and goes
        // through Equality.equal.
        if (this.bestSizes.equals(bestSizesAndMaxFps.bestSizes) && Equality.equal(this.bestSizesForStreamUseCase, bestSizesAndMaxFps.bestSizesForStreamUseCase) && this.maxFpsForBestSizes == bestSizesAndMaxFps.maxFpsForBestSizes && this.maxFpsForStreamUseCase == bestSizesAndMaxFps.maxFpsForStreamUseCase && this.maxFpsForAllSizes == bestSizesAndMaxFps.maxFpsForAllSizes) {
            return true;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        int i;
        List list = this.bestSizes;
        // Fields are folded in with multiplier 31, and a null stream-use-case list counts as 0.
        // For example, lists hashing to 5 and null give (0 + 5*31)*31 = 4805 before the fps terms
        // are added.
        int hashCode = list.hashCode() * 31;
        List list2 = this.bestSizesForStreamUseCase;
        if (list2 == null) {
            i = 0;
        } else {
            i = list2.hashCode();
        }
        return Integer.hashCode(this.maxFpsForAllSizes) + MathUtils.addHash(this.maxFpsForStreamUseCase, MathUtils.addHash(this.maxFpsForBestSizes, (i + hashCode) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        // The printed label is BestSizesAndMaxFpsForConfigs rather than the class name.
        return "BestSizesAndMaxFpsForConfigs(bestSizes=" + this.bestSizes + ", bestSizesForStreamUseCase=" + this.bestSizesForStreamUseCase + ", maxFpsForBestSizes=" + this.maxFpsForBestSizes + ", maxFpsForStreamUseCase=" + this.maxFpsForStreamUseCase + ", maxFpsForAllSizes=" + this.maxFpsForAllSizes + ")";
    }
}
