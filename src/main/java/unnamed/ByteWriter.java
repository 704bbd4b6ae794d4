/*
 * Declares one method that takes a byte array, two ints and a ByteSink, leaving the writing to
 * implementations.
 */
package unnamed;

public interface ByteWriter {
    void writeBytes(byte[] inputStream, int i, int j, ByteSink outputStream);
}
