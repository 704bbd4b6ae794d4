/*
 * Holds either a LottieComposition result or a Throwable; each constructor sets one field and
 * leaves the other null.
 */
package unnamed;

import java.util.Arrays;

public final class Outcome
{
    public final Throwable throwable;
    public final com.airbnb.lottie.LottieComposition result;
    
    public Outcome(final Throwable throwable) {
        this.throwable = throwable;
        this.result = null;
    }
    
    public Outcome(final com.airbnb.lottie.LottieComposition result) {
        this.result = result;
        this.throwable = null;
    }
    
    @Override
    public final boolean equals(final Object o) {
        // Equal when both hold the same composition instance, or when both hold throwables with
        // matching toString text. Two outcomes that are both empty, or that hold distinct
        // composition objects, are unequal unless they are the same object.
        if (this == o) {
            return true;
        }
        if (!(o instanceof Outcome)) {
            return false;
        }
        final Outcome outcome = (Outcome)o;
        final com.airbnb.lottie.LottieComposition result = this.result;
        if (result != null && result == outcome.result) {
            return true;
        }
        final Throwable throwable = this.throwable;
        return throwable != null && outcome.throwable != null && throwable.toString().equals(outcome.throwable.toString());
    }
    
    @Override
    public final int hashCode() {
        // Hashes the pair, with a null slot for whichever field is empty.
        return Arrays.hashCode(new Object[] { this.result, this.throwable });
    }
}
