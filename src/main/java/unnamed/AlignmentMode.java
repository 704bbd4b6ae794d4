/*
 * Two alignment choices: align to the balloon or the anchor.
 */
package unnamed;

public enum AlignmentMode {
   ALIGN_BALLOON,
   ALIGN_ANCHOR;
}
