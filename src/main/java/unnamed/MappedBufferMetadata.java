package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;

public abstract class MappedBufferMetadata {

  /**
   * Locates the metadata table in the font buffer and returns it, or null when it
   * cannot be found.
   */
  public static MetadataTable readMetadata(MappedByteBuffer buffer) {
    // Works on a duplicate so the caller's buffer position is left unchanged.
    ByteBuffer data = buffer.duplicate();
    data.order(ByteOrder.BIG_ENDIAN);
    ((Buffer) data).position(data.position() + 4); // Skip the version and other header bits.

    // The table count is unsigned 16-bit; more than 100 entries is treated as unreadable.
    int itemCount = data.getShort() & 0xFFFF;
    if (itemCount > 100) {
      Logger6.log("Cannot read metadata.");
      return null;
    }
    ((Buffer) data).position(data.position() + 6);

    // Find the offset of the 'meta' table.
    long metadataOffset = -1;
    // Each table record is 16 bytes: tag, 4 skipped bytes, offset, 4 skipped bytes.
    for (int i = 0; i < itemCount; ++i) {
      int metaTag = data.getInt();
      ((Buffer) data).position(data.position() + 4);
      // Masking keeps unsigned offsets at or above 2^31 positive in the long.
      long offset = data.getInt() & 0xFFFFFFFFL;
      ((Buffer) data).position(data.position() + 4);

      if (0x6D657461 == metaTag) { // 'meta'
        metadataOffset = offset;
        break;
      }
    }

    if (metadataOffset == -1) {
      Logger6.log("Cannot read metadata.");
      return null;
    }

    ((Buffer) data).position(data.position() + (int) (metadataOffset - data.position()));
    ((Buffer) data).position(data.position() + 12); // Skip the table header.

    // Each record is 12 bytes: tag, offset from the meta table start, and length.
    long recordCount = data.getInt() & 0xFFFFFFFFL;
    for (int i = 0; i < recordCount; ++i) {
      int keyTag = data.getInt();
      long recordDataOffset = data.getInt() & 0xFFFFFFFFL;
      data.getInt(); // Skip the value length.

      // Record offsets are relative to the meta table, e.g. table at 0x100 plus record 0x20 gives
      // absolute position 0x120.
      if (0x456D6A69 == keyTag || 0x656D6A69 == keyTag) { // 'Emji' or 'emji'
        ((Buffer) data).position((int) (metadataOffset + recordDataOffset));
        MetadataTable table = new MetadataTable(0);
        // Everything after this point is little-endian, and the root offset is counted from the
        // record start.
        data.order(ByteOrder.LITTLE_ENDIAN);
        // The table starts at the root offset stored at the current position.
        int rootOffset = data.getInt(data.position());
        int tablePosition = data.position() + rootOffset;
        table.buffer = data;
        table.tablePosition = tablePosition;
        // The vtable lies before the table, by the distance stored at tablePosition.
        table.vtableStart = tablePosition - data.getInt(tablePosition);
        table.vtableSize = table.buffer.getShort(table.vtableStart);
        return table;
      }
    }

    Logger6.log("Cannot read metadata.");
    return null;
  }
}
