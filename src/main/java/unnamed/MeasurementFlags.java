/*
 * Declares two boolean flags, each created once through a shared flag factory when the class
 * initializes; the first defaults to true and the second to false.
 */
package unnamed;

public final class MeasurementFlags {

   public static final BooleanFlag fixAppUpdateLogging;
   public static final BooleanFlag fixServiceRequestOrdering;

   static {
      Lazies factory = PhenotypeServerToken.flagFactory;
      fixAppUpdateLogging = factory.createFlag("measurement.set_default_event_parameters.fix_app_update_logging", true);
      fixServiceRequestOrdering = factory.createFlag("measurement.set_default_event_parameters.fix_service_request_ordering", false);
   }
}
