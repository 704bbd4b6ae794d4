/*
 * Converts color channel values between sRGB and linear form and blends two ARGB colors.
 * blendColors unpacks each channel to the range 0 to 1, linearizes red, green and blue with
 * toLinear while alpha stays as is, combines start and end channels through MathUtils.interpolate
 * with the ratio, then re-encodes with toSrgb and repacks.
 */
package unnamed;

/** Utilities for colors packed as ARGB ints. */
public abstract class ColorUtils {

  /**
   * Below 0.04045 the curve is linear, for example 0.04 becomes about 0.0031, which matches the
   * 0.0031308 threshold in toSrgb.
   */
  public static float toLinear(float value) {
    return (value <= 0.04045f)
        ? value / 12.92f
        : (float) Math.pow(((value + 0.055f) / 1.055f), 2.4f);
  }

  public static float toSrgb(float value) {
    return (value <= 0.0031308f)
        ? value * 12.92f
        : (float) (Math.pow(value, 1 / 2.4f) * 1.055f - 0.055f);
  }

  public static int blendColors(int colorStart, int colorEnd, float ratio) {
    // Only ratios strictly between 0 and 1 on two different colors reach the channel math.
    if (colorStart == colorEnd || ratio <= 0) {
      return colorStart;
    } else if (ratio >= 1) {
      return colorEnd;
    }

    float startA = (colorStart >> 24 & 0xFF) / 255.0f;
    float startR = toLinear((colorStart >> 16 & 0xFF) / 255.0f);
    float startG = toLinear((colorStart >> 8 & 0xFF) / 255.0f);
    float startB = toLinear((colorStart & 0xFF) / 255.0f);

    float endR = toLinear((colorEnd >> 16 & 0xFF) / 255.0f);
    float endG = toLinear((colorEnd >> 8 & 0xFF) / 255.0f);
    float endB = toLinear((colorEnd & 0xFF) / 255.0f);
    float endA = (colorEnd >> 24 & 0xFF) / 255.0f;

    endA = MathUtils.interpolate(endA, startA, ratio, startA);
    endR = MathUtils.interpolate(endR, startR, ratio, startR);
    endG = MathUtils.interpolate(endG, startG, ratio, startG);
    endB = MathUtils.interpolate(endB, startB, ratio, startB);

    endR = toSrgb(endR) * 0xFF;
    endG = toSrgb(endG) * 0xFF;
    endB = toSrgb(endB) * 0xFF;

    return Math.round(endA * 0xFF) << 24
        | Math.round(endR) << 16
        | Math.round(endG) << 8
        | Math.round(endB);
  }
}
