/*
 * Reads ints, shorts and runs of bytes from a binary source, and can skip ahead.
 */
package unnamed;

public interface BinaryReader {

   int readInt() throws ReaderException;

   short readShort() throws ReaderException;

   int readBytes(int bufferOffset, byte[] buffer) throws ReaderException;

   long skip(long size);
}
