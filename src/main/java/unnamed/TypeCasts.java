/*
 * Runtime cast checks that report failures as ClassCastException with a "X cannot be cast to T"
 * message and a stack trace trimmed by Equality.trimStackTrace. throwClassCast always throws, so
 * the throw null after each call is never reached.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class TypeCasts {
   public static final CacheOptions FUNCTION_ARITY_INFO;

   static {
      FUNCTION_ARITY_INFO = new CacheOptions(new Logger6(21));
   }

   public static Map asMutableMap(LinkedHashMap map) {
      if(map instanceof MapBase) {
         throwClassCast(map, "kotlin.collections.MutableMap");
         throw null;
      }

      return map;
   }

   public static void checkFunctionArity(int arity, Object function) {
      // A null function passes, and so does any FunctionBase whose arity matches;
      // checkFunctionArity(2, null) returns normally.
      if(function != null && !isFunctionOfArity(arity, function)) {
         throwClassCast(function, "kotlin.jvm.functions.Function" + arity);
         throw null;
      }
   }

   public static boolean isFunctionOfArity(int arity, Object function) {
      if(!(function instanceof FunctionBase)) {
         return false;
      }

      int actualArity;
      // An ArityFunction reports its own arity and is checked before the fixed interfaces. A
      // FunctionBase that matches none of them gets -1, so it fails every non-negative arity.
      if(function instanceof ArityFunction) {
         actualArity = ((ArityFunction)function).getArity();
      } else if(function instanceof Function0) {
         actualArity = 0;
      } else if(function instanceof Function2) {
         actualArity = 1;
      } else if(function instanceof Function1) {
         actualArity = 2;
      } else if(function instanceof Function3) {
         actualArity = 3;
      } else if(function instanceof Function4) {
         actualArity = 4;
      } else {
         actualArity = -1;
      }

      return actualArity == arity;
   }

   public static void throwClassCast(Object value, String targetType) {
      String message = StringHelper.concat(value == null ? "null" : value.getClass().getName(), " cannot be cast to ", targetType);
      ClassCastException exception = new ClassCastException(message);
      Equality.trimStackTrace(exception, TypeCasts.class.getName());
      throw exception;
   }
}
