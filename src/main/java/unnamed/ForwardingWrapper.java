/*
 * Builder that only hands the given message to BuilderBase.
 */
package unnamed;

public final class ForwardingWrapper extends BuilderBase {
   public ForwardingWrapper(GeneratedMessage2 impl) {
      super(impl);
   }
}
