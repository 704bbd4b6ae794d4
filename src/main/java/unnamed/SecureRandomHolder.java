/*
 * Class loading builds two SeedSource objects and draws one SecureRandom long, keeping only
 * RandomSource(11) in secureSource.
 */
package unnamed;

import java.security.SecureRandom;

public abstract class SecureRandomHolder {
  public static final RandomSource secureSource;

  static {
    new SeedSource(0);
    new SecureRandom().nextLong();
    new SeedSource(1);
    secureSource = new RandomSource(11);
  }
}
