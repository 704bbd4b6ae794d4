package unnamed;

public final class DefaultIntWrapper extends IntHolder {
	public DefaultIntWrapper(int value) {
		super(value);
	}
}
