/*
 * Contract to test, rank and resolve a Buffer2 range into a ByteWriter.
 */
package unnamed;

public interface BufferMatcher
{
    AesGcmSivParamsProto EMPTY = new AesGcmSivParamsProto(0, (byte) 0);

    boolean matches(Buffer2 range);

    int rank(Buffer2 range);

    ByteWriter resolve(Buffer2 range);
}
