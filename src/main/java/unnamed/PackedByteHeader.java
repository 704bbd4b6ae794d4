package unnamed;

/**
 * Splits an int into its top three bits and its low five bits.
 */
public final class PackedByteHeader {

    public final byte highBits;
    public final byte lowBits;

    public PackedByteHeader(int value) {
        this.highBits = (byte) (value & 0xE0);
        this.lowBits = (byte) (value & 0x1F);
    }
}
