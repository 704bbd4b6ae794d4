package unnamed;

public abstract class ZigZag {
    /**
     * Decodes a ZigZag-encoded 32-bit value.
     *
     * @param n The encoded value.
     * @return The decoded signed value.
     */
    public static int decodeZigZag(final int n) {
        return (n >>> 1) ^ -(n & 1);
    }
}
