/*
 * Immutable holder of five values taken from an ArgumentState, each cast to its expected type. A
 * value of the wrong type fails with ClassCastException at construction.
 */
package unnamed;

public final class ParsedArguments {
    public final PrimaryValue firstValue;
    public final SecondaryValue secondValue;
    public final PairedValue thirdValue;
    public final PairedValue fourthValue;
    public final ExtraValue fifthValue;

    public ParsedArguments(ArgumentState state) {
        this.firstValue = (PrimaryValue) state.primary;
        this.secondValue = (SecondaryValue) state.secondary;
        this.thirdValue = (PairedValue) state.pairedFirst;
        this.fourthValue = (PairedValue) state.pairedSecond;
        this.fifthValue = (ExtraValue) state.extra;
    }
}
