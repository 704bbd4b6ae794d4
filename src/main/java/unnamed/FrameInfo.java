/*
 * Plain mutable record of one frame's presence flag, offset and length.
 */
package unnamed;

public final class FrameInfo {
 public boolean present;
 public int offset;
 public int _frameNumInIdx;
 public int length;
}
