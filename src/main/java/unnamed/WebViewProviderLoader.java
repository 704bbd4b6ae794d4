/*
 * Finds the class loader of the WebView provider and uses it to call the static
 * createWebViewProviderFactory of the support library glue class. From API 28 the loader comes
 * from ApiCompat. On earlier versions it is the loader of the class of the object returned by
 * WebView's hidden static getFactory.
 */
package unnamed;

import android.os.Build;
import android.webkit.WebView;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class WebViewProviderLoader {
   public static InvocationHandler loadProviderHandler() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
      ClassLoader loader;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
         loader = ApiCompat.getWebViewClassLoader();
      } else {
         Object factory;
         try {
            Method getFactory = WebView.class.getDeclaredMethod("getFactory");
            getFactory.setAccessible(true);
            factory = getFactory.invoke((Object)null);
         } catch (NoSuchMethodException e) {
            Logger3.error(e);
            // Reflection failures on older versions are logged and yield null; failures in the
            // final lookup below are thrown to the caller.
            return null;
         } catch (InvocationTargetException e) {
            Logger3.error(e);
            return null;
         } catch (IllegalAccessException e) {
            Logger3.error(e);
            return null;
         }

         loader = factory.getClass().getClassLoader();
      }

      // Passing false defers the class's static initialization until the method call below
      // triggers it.
      return (InvocationHandler)Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false, loader).getDeclaredMethod("createWebViewProviderFactory").invoke((Object)null);
   }
}
