/*
 * Keeps an option set, an active session and a state holder together in final fields, so they
 * travel as one value.
 */
package unnamed;

public final class ServiceBundle {

   public final OptionSet options;
   public final ActiveCameraSession session;
   public final StateHolder stateHolder;


   public ServiceBundle(OptionSet options, ActiveCameraSession session, StateHolder stateHolder) {
      this.options = options;
      this.session = session;
      this.stateHolder = stateHolder;
   }
}
