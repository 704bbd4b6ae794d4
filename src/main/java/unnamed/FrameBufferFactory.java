/*
 * Wraps a frame's backing byte array in a HeaderReader. Formats 1, 2 and 3 map to codes 4, 3 and
 * 2, and any other format maps to 1.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbnx;

import java.nio.ByteBuffer;

public abstract class FrameBufferFactory {
   public static HeaderReader create(ByteBuffer buffer, zbnx frame) {
      byte[] data = buffer.array();
      int format = frame.l0;
      int code;
      if (format != 1) {
         if (format != 2) {
            if (format != 3) {
               code = 1;
            } else {
               code = 2;
            }
         } else {
            code = 3;
         }
      } else {
         code = 4;
      }

      FrameSize size = new FrameSize(frame.Y, frame.Z);
      // The timestamp is multiplied in long arithmetic, so an m0 of 5 becomes 5000L.
      return new HeaderReader(data, 1000L * frame.m0, size, code);
   }
}
