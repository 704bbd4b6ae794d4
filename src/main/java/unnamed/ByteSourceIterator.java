/*
 * Reads a BytePayload one byte at a time from index 0. hasNext is true while offset is below the
 * size captured at construction, and reading past the end calls throwNoSuchElement.
 */
package unnamed;

public final class ByteSourceIterator extends IteratorAdapter {

  public final BytePayload source;
  public int offset;
  public final int totalBytes;

  public ByteSourceIterator(BytePayload source) {
    super(15);
    this.source = source;
    this.offset = 0;
    this.totalBytes = source.size();
  }

  @Override
  public final byte readByte() {
    if (offset >= totalBytes) {
      MultiRoleHandler2.throwNoSuchElement();
      return 0;
    }
    return source.byteAt(offset++);
  }

  @Override
  public final boolean hasNext() {
    return offset < totalBytes;
  }
}
