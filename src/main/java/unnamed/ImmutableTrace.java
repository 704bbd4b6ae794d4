/*
 * Builds two shared TraceBuilder constants. EMPTY has no parent. DEFAULT has EMPTY as its parent
 * and DEFAULT_KEY set to true.
 */
package unnamed;

public final class ImmutableTrace extends TraceBuilder {
    public static final TraceBuilder EMPTY = new ImmutableTrace(null, new TraceOptions(0)).build();
    public static final TraceBuilder DEFAULT;

    static {
        // EMPTY is declared above this block, so its initializer has already run and it can serve
        // as the parent.
        TraceBuilder builder = new ImmutableTrace(EMPTY, new TraceOptions(0));
        Boolean value = Boolean.TRUE;
        // Both checks must pass before the put: the builder must not be frozen and the key must be
        // absent. If either fails, checkState rejects the call and class initialization fails.
        StateChecks.checkState("Can't mutate after handing to trace", !builder.frozen);
        StateChecks.checkState("Key already present", !builder.hasDefaultKey());
        builder.values.put(TraceBuilder.DEFAULT_KEY, value);
        DEFAULT = builder.build();
    }

    public ImmutableTrace(TraceBuilder parent, TraceOptions options) {
        super(parent, options);
    }
}
