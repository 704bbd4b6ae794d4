/*
 * Loads a Lottie composition from a raw resource when called. A cache key built from the view's
 * context and resource id is passed only if the view's cacheComposition is on; otherwise the key
 * is null.
 */
package unnamed;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;

import java.util.concurrent.Callable;

public final class LottieCompositionCallable implements Callable {
   public final LottieAnimationView animationView;
   public final int rawResId;

   public LottieCompositionCallable(LottieAnimationView animationView, int rawResId) {
      this.animationView = animationView;
      this.rawResId = rawResId;
   }

   @Override
   public final Object call() {
      LottieAnimationView animationView = this.animationView;
      int rawResId = this.rawResId;

      if (animationView.cacheComposition) {
         Context context = animationView.getContext();
         return CompositionLoader.fromRawRes(rawResId, context, CompositionLoader.rawResCacheKey(context, rawResId));
      } else {
         return CompositionLoader.fromRawRes(rawResId, animationView.getContext(), null);
      }
   }
}
