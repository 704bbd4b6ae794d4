/*
 * At class load, sets up a shared flag store backed by a lazily loaded value, along with a string
 * preference for the server token; getServerToken reads that preference. DefaultFlags creates its
 * flag from this flagStore.
 */
package unnamed;

public abstract class PhenotypeServerToken {
   public static final Lazies flagStore;
   public static final StringPreference serverTokenFlag;
   public static volatile String cachedToken;

   static {
      FlagReader reader = FlagReader.INSTANCE;
      int level = FlagDefaults.LEVEL;
      FlagSupplier supplier = FlagSupplier.INSTANCE;
      LazyValue lazyValue = new LazyValue(reader, true, supplier);
      CacheOptions options = new CacheOptions();
      // The same options object, which carries the lazy loader, is passed to both the store and
      // the token preference.
      options.loader = lazyValue;
      flagStore = new Lazies(8, options);
      serverTokenFlag = new StringPreference("__phenotype_server_token", options, "");
      cachedToken = null;
   }

   public static String getServerToken() {
      return (String)serverTokenFlag.get();
   }
}
