package unnamed;

import java.util.Map;

/**
 * Provides a map of keys to values.
 */
public interface DefaultMapProvider {
  /**
   * Returns the underlying map.
   */
  Map asMap();

  /** The default instance. */
  MapWrapper DEFAULT = createDefault();

  static MapWrapper createDefault() {
    Map map = DefaultMaps.MAP;
    return new MapWrapper(map);
  }
}
