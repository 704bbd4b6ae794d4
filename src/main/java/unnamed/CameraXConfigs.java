/*
 * Declares the CameraX app-config option keyed to a CaptureConfigurator class.
 */
package unnamed;

public abstract class CameraXConfigs {
    public static final Option CAPTURE_REQUEST_CONFIGURATOR = new Option("camerax.core.appConfig.captureRequestConfigurator", CaptureConfigurator.class, null);
}
