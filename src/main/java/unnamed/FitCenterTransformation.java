package unnamed;

import android.graphics.Bitmap;

import java.security.MessageDigest;

/** Fits the entire image within the given dimensions. */
public final class FitCenterTransformation extends ko {
  public static final byte[] ID_BYTES =
      "com.bumptech.glide.load.resource.bitmap.FitCenter".getBytes(yr1.a_2);

  @Override
  public Bitmap c(
      io pool, Bitmap toTransform, int outWidth, int outHeight) {
    return um3.b(pool, toTransform, outWidth, outHeight);
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof FitCenterTransformation;
  }

  @Override
  public int hashCode() {
    return 1572326941;
  }

  @Override
  public void b(MessageDigest messageDigest) {
    messageDigest.update(ID_BYTES);
  }
}
