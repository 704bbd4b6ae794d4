package unnamed;

/**
 * Loading this class runs the static block once; the returned loader is discarded.
 */
public abstract class ClassLoaderHolder {
  public static final int NO_FLAGS = 0;

  static {
    // Resolves the class loader as soon as the class is initialized.
    ClassLoaderHolder.class.getClassLoader();
  }
}
