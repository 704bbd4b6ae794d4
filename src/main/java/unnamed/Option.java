/*
 * Value type naming a typed option: a string id, the class of its value and an optional
 * CaptureRequest key as token. equals and hashCode both cover all three fields. A null token
 * matches only another null token, so equal Options always hash alike and can serve as map keys.
 */
package unnamed;

import android.hardware.camera2.CaptureRequest;

public final class Option {
   public final String id;
   public final Class valueClass;
   public final Object token;

   /**
    * token may be null; id is not checked here, but a null id makes equals and hashCode throw.
    */
   public Option(String id, Class valueClass, CaptureRequest.Key token) {
      this.id = id;
      if(valueClass == null) {
         java.util.Objects.requireNonNull(valueClass, "Null valueClass");
         // requireNonNull throws the NullPointerException (throw null is not reached), so no Option with a
         // null valueClass exists.
         throw null;
      } else {
         this.valueClass = valueClass;
         this.token = token;
      }
   }

   public final boolean equals(Object other) {
      boolean same = true;
      boolean result = same;
      if(other != this) {
         if(other instanceof Option) {
            Option that = (Option)other;
            // id and valueClass must both match before the tokens are compared.
            if(this.id.equals(that.id) && this.valueClass.equals(that.valueClass)) {
               Object ownToken = this.token;
               Object otherToken = that.token;
               // Two null tokens are equal; a null token against a non-null one falls through to
               // false.
               if(ownToken == null) {
                  result = same;
                  if(otherToken == null) {
                     return result;
                  }
               } else if(ownToken.equals(otherToken)) {
                  return same;
               }
            }

            result = false;
         } else {
            result = false;
         }
      }

      return result;
   }

   public final int hashCode() {
      int idHash = this.id.hashCode();
      int classHash = this.valueClass.hashCode();
      Object token = this.token;
      int tokenHash;
      if(token == null) {
         tokenHash = 0;
      } else {
         tokenHash = token.hashCode();
      }

      // Each field hash is folded in by multiplying by 1000003 and xoring, in id, class, token
      // order; a null token adds 0, which matches equals.
      return ((idHash ^ 1000003) * 1000003 ^ classHash) * 1000003 ^ tokenHash;
   }

   public final String toString() {
      return "Option{id=" + this.id + ", valueClass=" + this.valueClass + ", token=" + this.token + "}";
   }
}
