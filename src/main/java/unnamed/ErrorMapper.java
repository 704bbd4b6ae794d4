/*
 * Fallback function that turns a Throwable into a placeholder result after reporting it with a
 * code chosen by kind. Kinds 0 and 5 report 15308 and return the default TypedMessage. Kinds 1 and
 * 2 report 15310, 3 and 4 report 15309, 6 reports 20310 and 7 reports 20309, each returning an
 * empty byte array. Any other kind reports 20308 and returns the default TypedMessage.
 */
package unnamed;

public final class ErrorMapper implements FallbackFunction {
    public final int kind;
    public final ErrorReporter reporter;
    public ErrorMapper(ErrorReporter reporter, int kind) {
        this.kind = kind;
        this.reporter = reporter;
    }

    @Override
    public final Object apply(Object value) {
        Throwable t = (Throwable) value;
        switch (kind) {
            case 0:
                reporter.report(15308, t);
                return TypedMessage.getDefaultInstance();
            case 1:
            case 2:
                reporter.report(15310, t);
                return new byte[0];
            case 3:
            case 4:
                reporter.report(15309, t);
                return new byte[0];
            case 5:
                reporter.report(15308, t);
                return TypedMessage.getDefaultInstance();
            case 6:
                reporter.report(20310, t);
                return new byte[0];
            case 7:
                reporter.report(20309, t);
                return new byte[0];
            default:
                reporter.report(20308, t);
                return TypedMessage.getDefaultInstance();
        }
    }
}
