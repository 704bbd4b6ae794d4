/*
 * Supplies a value from a ValueHolder chosen by kind. Kind 0 returns the holder's contents cast to
 * HeldValue; every other kind returns the holder itself.
 */
package unnamed;

public final class ValueProvider implements ValueSource {
    public final int kind;
    public final ValueHolder source;

    public ValueProvider(ValueHolder source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object getValue() {
        switch (this.kind) {
            case 0: {
                // The cast throws ClassCastException when the holder contains some other non-null
                // type.
                return (HeldValue) this.source.value;
            }
        }

        return this.source;
    }
}
