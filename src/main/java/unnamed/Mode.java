/*
 * Enumerates three modes, each carrying a fixed integer code from 0 to 2 returned by `getValue`.
 */
package unnamed;

public enum Mode implements NumberedEnum {

   MODE_UNKNOWN(0),
   MODE_AUTO(1),
   MODE_MANUAL(2);

   public final int value;


   private Mode(int value) {
      this.value = value;
   }

   @Override
   public final int getValue() {
      return this.value;
   }
}
