/*
 * Zigzag decoding that maps 0, 1, 2, 3 back to 0, -1, 1, -2.
 */
package unnamed;

public abstract class ZigZag2 {
    public static int decodeInt(int i) {
        return (i >>> 1) ^ (-(i & 1));
    }

    public static long decodeLong(long j) {
        return (j >>> 1) ^ (-(j & 1));
    }
}
