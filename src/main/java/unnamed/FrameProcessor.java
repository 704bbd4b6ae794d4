/*
 * Single-method contract turning a FrameInput plus a float baseline into a result object.
 */
package unnamed;

public interface FrameProcessor {
   Object process2(FrameInput frameInput, float baseline);
}
