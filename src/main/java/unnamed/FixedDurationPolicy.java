package unnamed;

/**
 * A timeout policy with a fixed duration. evaluate returns ResultType.d when the context's Y is 1
 * and ResultType.e for any other value.
 */
public final class FixedDurationPolicy implements TimeoutPolicyInterface {
    public final long durationMillis;

    public FixedDurationPolicy(long duration) {
        durationMillis = duration;
    }

    @Override
    public final ResultType evaluate(PolicyContext userAction) {
        if (userAction.Y == 1) {
            return ResultType.d;
        }
        return ResultType.e;
    }

    @Override
    public final long getDuration() {
        return durationMillis;
    }
}
