/*
 * Placeholder stack frame with fixed text for class and method, a null file name and line number
 * zero.
 */
package unnamed;

// Stack frame entry representing an unknown frame placeholder.
public final class UnknownStackFrame extends StackFrameInfo {
    @Override
    public final int getLineNumber() {
        return 0;
    }

    @Override
    public final String getClassName() {
        return "<unknown class>";
    }

    @Override
    public final String getFileName() {
        return null;
    }

    @Override
    public final String getMethodName() {
        return "<unknown method>";
    }
}
