/*
 * Shared PairAction whose class load creates a FieldName. accept never returns: it throws
 * NullPointerException for a null first argument and ClassCastException otherwise.
 */
package unnamed;

public final class LogHandler implements PairAction {

    public static final LogHandler INSTANCE = new LogHandler();
    static {
        FieldName.create("");
    }

    public LogHandler() {
    }

    @Override
    public final void accept(Object a, Object u) {
        if (a == null) {
            Callback4 cb1 = (Callback4) u;
            throw null;
        }
        throw new ClassCastException();
    }
}
