package unnamed;

/**
 * The argument type of two of ModeRunnable's merged constructors (modes 2 and 3); it carries no
 * data of its own.
 */
public final class SettingsArg {
}
