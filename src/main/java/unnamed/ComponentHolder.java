package unnamed;

public final class ComponentHolder {
	public final Buffer2 component;

	public ComponentHolder(final Buffer2 component) {
		this.component = component;
	}
}
