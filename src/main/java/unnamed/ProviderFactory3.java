/*
 * Builds a session client from four injected providers, with type choosing the client. Type 0
 * gives SessionClient with last argument 0, type 1 gives SessionClientV2, and any other value
 * gives SessionClient with last argument 1.
 */
package unnamed;

import android.content.Context;

public final class ProviderFactory3 implements ProviderSource {
  public final ValueHolder4 secondaryProvider;
  public final InstanceFactory dataSource;
  public final ValueHolder4 executorProvider;
  public final ValueHolder4 contextProvider;
  public final int type;

  public ProviderFactory3(
      int type,
      ProviderRef contextProvider,
      ProviderRef executorProvider,
      InstanceFactory dataSourceFactory,
      InstanceFactory secondaryProviderFactory) {
    this.type = type;
    this.dataSource = dataSourceFactory;
    this.contextProvider = contextProvider;
    this.secondaryProvider = secondaryProviderFactory;
    this.executorProvider = executorProvider;
  }

  /**
   * Each call reads the providers again and constructs a new client. dataSource contributes its
   * stored value field directly, while the other three are asked through getValue.
   */
  @Override
  public Object getValue() {
    int type = this.type;
    ValueHolder4 executorProvider = this.executorProvider;
    ValueHolder4 secondaryProvider = this.secondaryProvider;
    ValueHolder4 contextProvider = this.contextProvider;
    InstanceFactory dataSource = this.dataSource;
    // For type 1 the secondary provider must supply a ListenerRegistry rather than a Context, or
    // the cast fails.
    switch (type) {
      case 0: {
        Settings3 settings = (Settings3) dataSource.value;
        ConfigHolder configMap = (ConfigHolder) contextProvider.getValue();
        Context context = (Context) secondaryProvider.getValue();
        Scheduler executor = (Scheduler) executorProvider.getValue();
        return new SessionClient(settings, configMap, context, executor, 0);
      }
      case 1: {
        Settings3 settings = (Settings3) dataSource.value;
        ConfigHolder configMap2 = (ConfigHolder) contextProvider.getValue();
        ListenerRegistry registry = (ListenerRegistry) secondaryProvider.getValue();
        Scheduler executor2 = (Scheduler) executorProvider.getValue();
        return new SessionClientV2(settings, configMap2, registry, executor2);
      }
      default: {
        Settings3 settings = (Settings3) dataSource.value;
        ConfigHolder configMap3 = (ConfigHolder) contextProvider.getValue();
        Context context2 = (Context) secondaryProvider.getValue();
        Scheduler executor3 = (Scheduler) executorProvider.getValue();
        return new SessionClient(settings, configMap3, context2, executor3, 1);
      }
    }
  }
}
