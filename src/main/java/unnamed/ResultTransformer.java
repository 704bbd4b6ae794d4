/*
 * Contract mapping a result input and a ContainingType value to a ContainingType.
 */
package unnamed;

public interface ResultTransformer {
    ContainingType transform(ResultInput dataInput, ContainingType obj);
}
