/*
 * Abstract contract for counting from an Output and for collecting from it into a given set.
 */
package unnamed;

import java.util.Set;

public abstract class ResultCollector
{
    public abstract int countOf(Output out);
    public abstract void collect(Output out, Set result_set);
}
