/*
 * Presents the first length slots of a backing array as a read-only list, exposing that range from
 * index 0 to length so callers can bulk-copy it.
 */
package unnamed;

import java.util.Objects;

public final class ArrayBackedImmutableList extends ImmutableList3 {
  
  public static final ArrayBackedImmutableList EMPTY = new ArrayBackedImmutableList(0, new Object[0]);
  
  public final transient Object[] elements;
  
  public final transient int length;

  /**
   * The array is stored as given, not copied, so length must not exceed array.length; EMPTY pairs
   * length 0 with an empty array.
   */
  public ArrayBackedImmutableList(int length, Object[] array) {
    super(2);
    this.elements = array;
    this.length = length;
  }

  @Override
  public final Object get(int index) {
    // Indexes outside 0..length-1 are rejected first, so slots past length in a larger array
    // cannot be read, and a null slot fails requireNonNull.
    Preconditions4.checkElementIndex(index, this.length);
    Object obj = this.elements[index];
    Objects.requireNonNull(obj);
    return obj;
  }

  @Override
  public final Object[] internalArray() {
    return this.elements;
  }

  @Override
  public final int internalArrayStart() {
    return 0;
  }

  @Override
  public final int internalArrayEnd() {
    return this.length;
  }

  @Override
  public final int copyIntoArray(Object[] dst) {
    Object[] src = this.elements;
    int count = this.length;
    // Copies length elements to dst from index 0, so dst needs at least length slots.
    System.arraycopy(src, 0, dst, 0, count);
    return count;
  }

  @Override
  public final int size() {
    return this.length;
  }
}
