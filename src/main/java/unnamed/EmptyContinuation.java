/*
 * Two shared dc0 instances that behave by state: state 0 (RESUMED) rejects use, with d and
 * getContext throwing IllegalStateException and toString returning the same message, while every
 * other state, as in INITIAL with 1, ignores values passed to d and reports cw0.X as its context.
 */
package unnamed;

public final class EmptyContinuation implements dc0 {
    public final int state;
    public static final EmptyContinuation RESUMED;
    public static final EmptyContinuation INITIAL;

    private final void ignoreResult(Object object) {
    }

    @Override
    public final void d(Object object) {
        switch (state) {
            default: {
                return;
            }
            case 0: {
                throw new IllegalStateException("This continuation is already complete");
            }
        }
    }

    @Override
    public final yc0 getContext() {
        switch (state) {
            default: {
                return cw0.X;
            }
            case 0: {
                throw new IllegalStateException("This continuation is already complete");
            }
        }
    }

    @Override
    public String toString() {
        switch (state) {
            default: {
                return super.toString();
            }
            case 0: {
                return "This continuation is already complete";
            }
        }
    }

    public EmptyContinuation(int state) {
        this.state = state;
    }

    static {
        // Both instances are built once in the static initializer; a new instance with any other
        // state value behaves like INITIAL.
        RESUMED = new EmptyContinuation(0);
        INITIAL = new EmptyContinuation(1);
    }
}
