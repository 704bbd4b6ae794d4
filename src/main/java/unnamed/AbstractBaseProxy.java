/*
 * Abstract base passing null to the AbstractConfigBase constructor for subclasses.
 */
package unnamed;

public abstract class AbstractBaseProxy extends AbstractConfigBase implements RemoteServiceInterface3 {
   public static final int DEFAULT_VALUE = 0;

   protected AbstractBaseProxy() {
      super(null);
   }
}
