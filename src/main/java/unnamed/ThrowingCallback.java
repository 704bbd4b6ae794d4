package unnamed;

public final class ThrowingCallback
		implements PairAction {
	public static final ThrowingCallback INSTANCE = new ThrowingCallback();

	static {
		TypeRegistry2.register(BitMixer.entry(SerializedType.class, new SchemaOption(1)));
	}

	@Override
	public final void accept(final Object key, final Object value) {
		Callback4 callback;
		if (key == null) {
			// The cast comes first, so a null key with a value that is not a Callback4 fails with
			// ClassCastException before the NullPointerException.
			callback = (Callback4) value;
			throw null;
		}
		throw new ClassCastException();
	}
}
