package unnamed;

import java.util.function.IntSupplier;

/** java.util.function.IntSupplier under the name the code gives it: a count read when needed. */
public interface CountSupplier extends IntSupplier {
}
