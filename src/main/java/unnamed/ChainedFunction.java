/*
 * Picks one of two continuations by kind. Kind 0 ignores the incoming Throwable and asks a
 * FallbackChain for the future at index. Any other kind treats the input as a Boolean step result
 * from a Sequence and either moves to the next index or ends with a FALSE future. The index is
 * fixed when the object is built, so each instance stands for one position in the chain.
 */
package unnamed;

public final class ChainedFunction implements Function2
{
    public final int kind;
    public final Object owner;
    public final int index;
    
    public ChainedFunction(int index, Object owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.index = index;
    }
    
    @Override
    public final ExecutableFuture apply(final Object o) {
        final int kind = this.kind;
        final int index = this.index;
        final Object owner = this.owner;
        switch (kind) {
            case 0: {
                final FallbackChain chain = (FallbackChain)owner;
                final Throwable t = (Throwable)o;
                return chain.m(index);
            }
            default: {
                final Sequence sequence = (Sequence)owner;
                final Boolean b = (Boolean)o;
                ExecutableFuture executableFuture;
                // A true result at index 2 logs the version made from 2 and asks the sequence for
                // step 3; a null Boolean fails on unboxing with NullPointerException.
                if (b) {
                    Logger2.b(sequence.a, FileKeyVersion.fromVersion(index));
                    executableFuture = sequence.d(index + 1);
                }
                else {
                    executableFuture = Futures.d(Boolean.FALSE);
                }
                return executableFuture;
            }
        }
    }
}
