package unnamed;

/**
 * The argument type of ModeRunnable's merged mode-1 constructor; it carries no data of its own.
 */
public final class ViewArg {
}
