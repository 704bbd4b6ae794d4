/*
 * Holds one boolean flag, created once at class load through FlagFactory.instance under the given
 * key, with a default of false.
 */
package unnamed;

public final class UploadOnBackgroundFlag {

  public static final BooleanFlag UPLOAD_ON_BACKGROUND =
      FlagFactory.instance.createBooleanFlag(
          "measurement.sgtm.client.upload_on_backgrounded.dev", false);
}
