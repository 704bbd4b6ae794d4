/*
 * Final subclass that passes id, flags and type straight to TaggedValueBase and adds nothing.
 */
package unnamed;

public final class TaggedValue extends TaggedValueBase {

  public TaggedValue(int id, int flags, String type) {
    super(id, flags, type);
  }
}
