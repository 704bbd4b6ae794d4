package unnamed;

public final class BinderStubAdapter extends vm6 {
    public BinderStubAdapter(bn6 message) {
        super(message);
    }
}
