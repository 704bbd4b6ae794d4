/*
 * Holds one shared DefaultValueHolder made with 5 when the class loads.
 */
package unnamed;

public abstract class LimiterHolder {
   public static final DefaultValueHolder limiter;

   static {
      limiter = new DefaultValueHolder(5);
   }
}
