/*
 * Registers MessageType2 with TypeRegistry2 once, when the class loads, and exposes a shared
 * INSTANCE as a PairAction.
 */
package unnamed;

public final class DescriptorRegistration implements PairAction {
  public static final DescriptorRegistration INSTANCE = new DescriptorRegistration();

  static {
    Class<MessageType2> descriptorClass = MessageType2.class;
      Class<MessageType2> optionsClass3 = MessageType2.class;
      // Built inside out: FieldOptions(1) is attached to the class, tagged 2, attached again,
      // tagged 3 and attached a third time; all three class arguments are MessageType2.
      TypeRegistry2.register(
          BitMixer.attach(
              MessageType2.class,
              BitMixer.withTag(
                  BitMixer.attach(
                      optionsClass3,
                          BitMixer.withTag(
                              BitMixer.attach(
                                      descriptorClass,
                                  new FieldOptions(1)),
                              2)),
                  3)));
  }

  @Override
  public final void accept(Object key, Object value) {
      // A null key throws NullPointerException after the Callback4 cast; a non-null key throws
      // ClassCastException.
      if (key == null) {
          Callback4 fieldDescriptor = (Callback4) value;
          throw null;
      }
      throw new ClassCastException();
  }
}
