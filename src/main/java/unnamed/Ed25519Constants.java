/*
 * Derives Ed25519 curve constants with BigInteger arithmetic when the class loads, then converts
 * them into FieldElement25519 limb arrays and PrecomputedPoint tables. addPoints adds affine
 * points held in a MultiRoleHandler as first = x and second = y. toFixedBytes gives the 32-byte
 * little-endian form that FieldElement25519.fromBytes reads, and toPrecomp uses both to store a
 * point as (y + x, y - x, 2d·x·y). The static block computes the base point B and fills both
 * tables by repeated addition.
 */
package unnamed;

import java.lang.reflect.Array;
import java.math.BigInteger;

public abstract class Ed25519Constants {
    /**
     * p = 2^255 - 19, the modulus that every result here is reduced by.
     */
    public static final BigInteger PRIME = BigInteger.valueOf(2L).pow(255).subtract(BigInteger.valueOf(19L));
    /**
     * d = -121665 / 121666 mod p. The final mod brings the negative product back into [0, p).
     */
    public static final BigInteger CURVE_D = BigInteger.valueOf(-121665L).multiply(BigInteger.valueOf(121666L).modInverse(PRIME)).mod(PRIME);
    /**
     * 2d mod p, the factor that toPrecomp multiplies into x·y.
     */
    public static final BigInteger CURVE_D2 = BigInteger.valueOf(2L).multiply(CURVE_D).mod(PRIME);
    /**
     * The static block fills this with d in FieldElement25519 form.
     */
    public static final long[] BASE_X_BYTES;
    /**
     * The static block fills this with 2d in FieldElement25519 form.
     */
    public static final long[] BASE_Y_BYTES;
    /**
     * Holds 2^((p-1)/4) mod p, a square root of -1 modulo p, in FieldElement25519 form.
     */
    public static final long[] SQRT_M1_BYTES;
    /**
     * 32 rows of 8 entries: entry [i][j] is (j+1)·256^i·B, so row 0 holds B through 8B and row 1
     * holds 256B through 2048B.
     */
    public static final PrecomputedPoint[][] PRECOMP_TABLE;
    /**
     * Holds the odd multiples B, 3B, 5B and so on up to 15B.
     */
    public static final PrecomputedPoint[] BASE_MULTIPLES;

    // Twisted Edwards point addition in affine coordinates
    public static MultiRoleHandler addPoints(MultiRoleHandler multiRoleHandler, MultiRoleHandler multiRoleHandler2) {
        MultiRoleHandler from = new MultiRoleHandler(17);
        // The product x1·x2·y1·y2, multiplied by d on the next line, is the term both denominators
        // share, so it is computed once.
        BigInteger multiply = ((BigInteger) multiRoleHandler.first).multiply((BigInteger) multiRoleHandler2.first).multiply((BigInteger) multiRoleHandler.second).multiply((BigInteger) multiRoleHandler2.second);
        BigInteger mod = CURVE_D.multiply(multiply).mod(PRIME);
        // x3 = (x1·y2 + x2·y1) / (1 + d·x1x2y1y2). Division is done by multiplying with the
        // modular inverse.
        from.first = ((((BigInteger) multiRoleHandler.first).multiply((BigInteger) multiRoleHandler2.second)).add(((BigInteger) multiRoleHandler2.first).multiply((BigInteger) multiRoleHandler.second))).multiply(BigInteger.ONE.add(mod).modInverse(PRIME)).mod(PRIME);
        // y3 = (y1·y2 + x1·x2) / (1 - d·x1x2y1y2). The plus sign fits the curve -x² + y² = 1 +
        // d·x²·y².
        from.second = (((((BigInteger) multiRoleHandler.second).multiply((BigInteger) multiRoleHandler2.second)).add(((BigInteger) multiRoleHandler.first).multiply((BigInteger) multiRoleHandler2.first))).multiply(BigInteger.ONE.subtract(mod).modInverse(PRIME))).mod(PRIME);
        return from;
    }

    // 32-byte little-endian encoding
    public static byte[] toFixedBytes(BigInteger bigInteger) {
        byte[] bArr = new byte[32];
        // Inputs here are already reduced mod p, so their big-endian toByteArray form has at most
        // 32 bytes. It is right-aligned so that zeros fill the front; for example, 5 becomes 31
        // zero bytes followed by 0x05.
        byte[] byteArray = bigInteger.toByteArray();
        System.arraycopy(byteArray, 0, bArr, 32 - byteArray.length, byteArray.length);
        // Swapping each of the 16 end pairs reverses the buffer into little-endian order, which
        // moves the 0x05 from the example to index 0.
        for (int i = 0; i < 16; i++) {
            byte b = bArr[i];
            bArr[i] = bArr[31 - i];
            bArr[31 - i] = b;
        }
        return bArr;
    }

    // Builds (y + x, y - x, 2d * x * y) for a point
    public static PrecomputedPoint toPrecomp(MultiRoleHandler multiRoleHandler) {
        // Each sum and difference is reduced mod p before encoding, so y - x is never negative
        // when it reaches toFixedBytes.
        return new PrecomputedPoint(FieldElement25519.fromBytes(toFixedBytes(((BigInteger) multiRoleHandler.second).add((BigInteger) multiRoleHandler.first).mod(PRIME))), FieldElement25519.fromBytes(toFixedBytes(((BigInteger) multiRoleHandler.second).subtract((BigInteger) multiRoleHandler.first).mod(PRIME))), FieldElement25519.fromBytes(toFixedBytes(CURVE_D2.multiply((BigInteger) multiRoleHandler.first).multiply((BigInteger) multiRoleHandler.second).mod(PRIME))));
    }

    static {
        // This value squares to -1 mod p. It is used below to correct the square root and is
        // stored in SQRT_M1_BYTES.
        BigInteger modPow = BigInteger.valueOf(2L).modPow(PRIME.subtract(BigInteger.ONE).divide(BigInteger.valueOf(4L)), PRIME);
        MultiRoleHandler from = new MultiRoleHandler(17);
        // Base point y = 4/5 mod p.
        from.second = BigInteger.valueOf(4L).multiply(BigInteger.valueOf(5L).modInverse(PRIME)).mod(PRIME);
        // Computes u = x² = (y² - 1) / (d·y² + 1). The result is not reduced here; the modPow
        // below reduces it.
        BigInteger mod = ((((BigInteger) from.second).pow(2)).subtract(BigInteger.ONE)).multiply((CURVE_D.multiply(((BigInteger) from.second).pow(2))).add(BigInteger.ONE).modInverse(PRIME));
        // Because p ≡ 5 mod 8, u^((p+3)/8) is a square root of either u or -u, and the check below
        // tells which.
        BigInteger modPow2 = mod.modPow(PRIME.add(BigInteger.valueOf(3L)).divide(BigInteger.valueOf(8L)), PRIME);
        // If the candidate's square is not u, multiplying it by the square root of -1 turns it
        // into a root of u.
        if (!((modPow2.pow(2)).subtract(mod)).mod(PRIME).equals(BigInteger.ZERO)) {
            modPow2 = modPow2.multiply(modPow).mod(PRIME);
        }
        // Of the two roots x and p - x, the even one is kept as the base point's x.
        from.first = modPow2.testBit(0) ? PRIME.subtract(modPow2) : modPow2;
        BASE_X_BYTES = FieldElement25519.fromBytes(toFixedBytes(CURVE_D));
        BASE_Y_BYTES = FieldElement25519.fromBytes(toFixedBytes(CURVE_D2));
        SQRT_M1_BYTES = FieldElement25519.fromBytes(toFixedBytes(modPow));
        // Array.newInstance creates both dimensions at once, with every entry null until the loop
        // fills it.
        PRECOMP_TABLE = (PrecomputedPoint[][]) Array.newInstance(PrecomputedPoint.class, new int[]{32, 8});
        MultiRoleHandler T = from;
        for (int i = 0; i < 32; i++) {
            MultiRoleHandler T2 = T;
            for (int i2 = 0; i2 < 8; i2++) {
                PRECOMP_TABLE[i][i2] = toPrecomp(T2);
                // Moves T2 from j·T to (j+1)·T for the next column.
                T2 = addPoints(T2, T);
            }
            // Eight doublings multiply T by 256, so the next row starts at 256 times this row's
            // first entry.
            for (int i3 = 0; i3 < 8; i3++) {
                T = addPoints(T, T);
            }
        }
        // 2B is the step between consecutive odd multiples.
        MultiRoleHandler T3 = addPoints(from, from);
        BASE_MULTIPLES = new PrecomputedPoint[8];
        for (int i4 = 0; i4 < 8; i4++) {
            BASE_MULTIPLES[i4] = toPrecomp(from);
            from = addPoints(from, T3);
        }
    }
}
