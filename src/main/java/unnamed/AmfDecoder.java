/*
 * Decodes typed values from a ByteScratch cursor: readValue switches on a type byte, while
 * readString and readMap parse strings and keyed maps and call back into readValue for each nested
 * value. Objects, maps and lists can therefore nest to any depth. Each read advances the shared
 * cursor, so calls must follow the byte order of the input.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/** Decodes AMF0-style typed values. */
public final class AmfDecoder extends ShapeData {
  public long total;
  public long[] counts;
  public long[] offsets;

  /**
   * Reads an unsigned 16-bit length and then that many bytes, decoded with the platform default
   * charset; a length of 3 gives a three-byte string and moves the cursor 5 bytes in all.
   */
  public static String readString(ByteScratch scratch) {
    int length = scratch.readUnsignedShort();
    int start = scratch.position;
    scratch.skipBytes(length);
    return new String(scratch.data, start, length);
  }
  // Calls readString and readValue
  public static HashMap readMap(ByteScratch scratch) {
    int count = scratch.readCount();
    HashMap map = new HashMap<>(count);

    for (int i = 0; i < count; ++i) {
      String key = readString(scratch);
      // Values of unknown type come back null and are left out, so the map can hold fewer than
      // count entries; a repeated key keeps its last value.
      Serializable value = readValue(scratch.readUnsignedByte(), scratch);
      if (value != null) map.put(key, value);
    }
    return map;
  }

  public static Serializable readValue(int type, ByteScratch scratch) {
    switch (type) {
      case 0: // double
        return Double.longBitsToDouble(scratch.readLong());
      case 1:
        return scratch.readUnsignedByte() == 1;
      case 2:
        return readString(scratch);
      case 3:
        HashMap object = new HashMap();
        while (true) {

          String key = readString(scratch);
          int valueType = scratch.readUnsignedByte();
          // The key is read before the type byte, so the end marker 9 follows a key that is then
          // discarded.
          if (valueType == 9) return object;
          Serializable value = readValue(valueType, scratch);
          if (value != null) object.put(key, value);
        }
      case 8:
        return readMap(scratch);
      case 10: // working with strict arrays
        int count = scratch.readCount();
        ArrayList list = new ArrayList<>(count);
        for (int i = 0; i < count; ++i) {
          Serializable value = (Serializable) readValue(scratch.readUnsignedByte(), scratch);
          if (value != null) list.add(value);
        }
        return list;
      case 11: // date
        // The stored millisecond count is a double and is truncated toward zero to a long.
        Date date = new Date((long) Double.longBitsToDouble(scratch.readLong()));
        scratch.skipBytes(2); // skip the two bytes that follow the date
        return date;
      default:
        return null;
    }
  }

  public AmfDecoder(int size, Object data) {
    super(size, data);
  }

}
