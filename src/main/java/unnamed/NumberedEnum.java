package unnamed;

/** An enum of the decompiled protocol messages that has a number for each constant. */
public interface NumberedEnum {
    int getValue();
}
