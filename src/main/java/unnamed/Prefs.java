package unnamed;

/**
 * The callers' name for PrefsHelper: the same static preference helpers, reached as Prefs.
 */
public abstract class Prefs extends PrefsHelper {
}
