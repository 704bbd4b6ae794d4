/*
 * Abstract base that fixes DEFAULT_MODE at 0 and passes null to its superclass constructor.
 */
package unnamed;

public abstract class AbstractBridge extends AbstractConfigBase implements BridgeContract {
   public static final int DEFAULT_MODE;

   static {
      DEFAULT_MODE = 0;
   }

   protected AbstractBridge() {
      super(null);
   }
}
