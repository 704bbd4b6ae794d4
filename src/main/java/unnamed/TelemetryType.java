/*
 * Three telemetry kinds; their ordinal() follows declaration order, so reordering them changes the
 * ordinals.
 */
package unnamed;

public enum TelemetryType {
  CRASHLYTICS,
  PERFORMANCE,
  MATT_SAYS_HI
}
