/*
 * A message class whose q method answers numbered requests. It returns an init flag, a schema-info
 * object, a new instance, a builder, the shared default instance, or a parser that is created once
 * on first use. The static initializer builds the default instance and registers it with bn6.m
 * before any of these requests can reach it.
 */
package unnamed;

/** A stats event message. */
public final class StatsEvent extends bn6 implements oo6 {
  // These fields are resolved by name through the message schema.
  private int zzf;
  private EventPayload zzg;
  private long zzh;
  private int zzi;
  private int zzj;

  @Override
  public final Object q(int method, bn6 arg1) {
    // Cases are chosen on method - 1, so method 1 maps to case 0 and method 7 to case 6. Method 2
    // (case 1) and any value out of range fall to default and throw.
    switch (method - 1) {
      case 0:
        return (byte) 1;
      case 2:
        Object[] objects =
            new Object[] {
              "",
              "",
              "",
              "",
              "",
              EnumVerifiers.STATS_EVENT
            };
        return new hp6(DEFAULT_INSTANCE,
            "",
            objects);
      case 3:
        return new StatsEvent();
      case 4:
        return new StatsEventBuilder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        {
          // Double-checked locking: because PARSER is volatile, the unlocked read sees either null
          // or a fully built parser. The second check inside the lock stops two threads from both
          // creating one.
          cp6 parser = PARSER;
          if (parser == null) {
            synchronized (StatsEvent.class) {
              parser = PARSER;
              if (parser == null) {
                parser = new tm6(DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
      default:
        throw null;
    }
  }

  private static final StatsEvent DEFAULT_INSTANCE;
  private static volatile cp6 PARSER;

  static {
    StatsEvent defaultInstance = new StatsEvent();
    DEFAULT_INSTANCE = defaultInstance;
    // Registration happens only after DEFAULT_INSTANCE is assigned, so the registered object is
    // the one q returns for case 5.
    bn6.m(StatsEvent.class, DEFAULT_INSTANCE);
  }
}
