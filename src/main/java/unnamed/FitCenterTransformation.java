/*
 * A Glide bitmap transformation that scales each bitmap through TransformationUtils.fitCenter and
 * identifies itself to the cache by a fixed class-name string.
 */
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/** Fits the entire image within the given dimensions. */
public final class FitCenterTransformation extends BitmapTransformation {
  /**
   * These bytes are the whole disk-cache key contribution, so changing the string changes the key
   * and earlier cached results no longer match.
   */
  public static final byte[] ID_BYTES =
      "com.bumptech.glide.load.resource.bitmap.FitCenter".getBytes(Key.CHARSET);

  @Override
  public Bitmap transform(
      BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
    return TransformationUtils.fitCenter(pool, toTransform, outWidth, outHeight);
  }

  @Override
  public boolean equals(Object o) {
    // All instances compare equal, which agrees with the constant hash code, so any two are
    // treated as the same transformation.
    return o instanceof FitCenterTransformation;
  }

  @Override
  public int hashCode() {
    return 1572326941;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    messageDigest.update(ID_BYTES);
  }
}
