/*
 * Converts between packed ARGB colors and the CAM16 appearance model, storing hue, chroma and
 * lightness J together with the CAM16-UCS coordinates J*, a* and b*. fromArgb linearizes the sRGB
 * channels and maps them through XYZ into cone responses. It then applies the default viewing
 * conditions' adaptation and compression and derives hue, J and chroma from the result. fromJch
 * fills the same fields directly from given J, chroma and hue. toArgb runs the forward steps
 * backwards under any supplied ViewingConditions and hands the resulting XYZ to ArgbConverter.
 */
package unnamed;

import android.graphics.Color;

public final class Cam16Color {
    /**
     * Hue in degrees, kept in [0, 360) by fromArgb; fromJch stores whatever it is given.
     */
    public final float hue;
    public final float chroma;
    public final float j;
    /**
     * UCS lightness J* = 1.7J / (1 + 0.007J); the a* and b* fields place the compressed
     * colorfulness M* at the hue angle.
     */
    public final float jstar;
    public final float astar;
    public final float bstar;

    public Cam16Color(float hue, float chroma, float j, float jstar, float astar, float bstar) {
        this.hue = hue;
        this.chroma = chroma;
        this.j = j;
        this.jstar = jstar;
        this.astar = astar;
        this.bstar = bstar;
    }

    /**
     * Always uses ViewingConditions.DEFAULT, so the result is relative to those conditions rather
     * than to a caller's choice.
     */
    public static Cam16Color fromArgb(int argb) {
        ViewingConditions vc = ViewingConditions.DEFAULT;
        float red = ColorMath.linearized(Color.red(argb));
        float green = ColorMath.linearized(Color.green(argb));
        float blue = ColorMath.linearized(Color.blue(argb));
        float[][] toXyz = ColorMath.SRGB_TO_XYZ;
        float x = toXyz[0][0] * red + toXyz[0][1] * green + toXyz[0][2] * blue;
        float y = toXyz[1][0] * red + toXyz[1][1] * green + toXyz[1][2] * blue;
        float z = toXyz[2][0] * red + toXyz[2][1] * green + toXyz[2][2] * blue;
        float[][] toCam = ColorMath.XYZ_TO_CAM16RGB;
        float rC = toCam[0][0] * x + toCam[0][1] * y + toCam[0][2] * z;
        float gC = toCam[1][0] * x + toCam[1][1] * y + toCam[1][2] * z;
        float bC = toCam[2][0] * x + toCam[2][1] * y + toCam[2][2] * z;
        float[] rgbD = vc.rgbD;
        float rD = rgbD[0] * rC;
        float gD = rgbD[1] * gC;
        float bD = rgbD[2] * bC;
        float fl = vc.fl;
        // Each adapted channel's magnitude is compressed with the 0.42 power, and the
        // 400·x/(x+27.13) response then restores the sign, so negative cone signals stay negative.
        float rAF = (float) Math.pow(Math.abs(rD) * fl / 100.0, 0.42);
        float gAF = (float) Math.pow(Math.abs(gD) * fl / 100.0, 0.42);
        float bAF = (float) Math.pow(Math.abs(bD) * fl / 100.0, 0.42);
        float rA = Math.signum(rD) * 400.0F * rAF / (rAF + 27.13F);
        float gA = Math.signum(gD) * 400.0F * gAF / (gAF + 27.13F);
        float bA = Math.signum(bD) * 400.0F * bAF / (bAF + 27.13F);
        // a is the red-green opponent signal and b the yellow-blue one; u feeds the chroma
        // denominator and p2 the achromatic response used for J.
        float a = (float) (gA * -12.0 + rA * 11.0 + bA) / 11.0F;
        float b = (float) (rA + gA - bA * 2.0) / 9.0F;
        float gA20 = gA * 20.0F;
        float u = (rA * 20.0F + gA20 + 21.0F * bA) / 20.0F;
        float p2 = (rA * 40.0F + gA20 + bA) / 20.0F;
        float hue = (float) Math.atan2(b, a) * 180.0F / 3.1415927F;
        // atan2 yields -180 to 180 degrees, so negative angles are wrapped; for example, -90
        // becomes 270.
        if (hue < 0.0F) {
            hue += 360.0F;
        } else if (hue >= 360.0F) {
            hue -= 360.0F;
        }
        float hueRadians = 3.1415927F * hue / 180.0F;
        float j = (float) Math.pow(p2 * vc.nbb / vc.aw, vc.z * vc.c) * 100.0F;
        Math.sqrt(j / 100.0F);
        float awPlus4 = vc.aw + 4.0F;
        // t combines the hue eccentricity (cos(h+2)+3.8)/4 with the opponent magnitude sqrt(a²+b²)
        // over u+0.305; alpha then scales t^0.9 by a factor set by vc.n, and chroma =
        // alpha·sqrt(J/100).
        float t = (float) (Math.cos((hue < 20.14 ? 360.0F + hue : hue) * 3.141592653589793 / 180.0 + 2.0) + 3.8)
                * 0.25F * 3846.1538F * vc.nc * vc.ncb * (float) Math.sqrt(b * b + a * a) / (u + 0.305F);
        float alpha = (float) Math.pow(1.64 - Math.pow(0.29, vc.n), 0.73) * (float) Math.pow(t, 0.9);
        float chroma = alpha * (float) Math.sqrt(j / 100.0);
        Math.sqrt(alpha * vc.c / awPlus4);
        // M = chroma·flRoot and M* = ln(1 + 0.0228M)/0.0228, since 43.85965 is 1/0.0228.
        float mstar = (float) Math.log(vc.flRoot * chroma * 0.0228F + 1.0F) * 43.85965F;
        float astar = mstar * (float) Math.cos(hueRadians);
        float bstar = mstar * (float) Math.sin(hueRadians);
        // Example: J = 50 gives J* = 85 / 1.35 ≈ 62.96.
        return new Cam16Color(hue, chroma, j, 1.7F * j / (0.007F * j + 1.0F), astar, bstar);
    }

    /**
     * Builds the UCS fields from J, chroma and hue without any RGB conversion, always under the
     * default conditions.
     */
    public static Cam16Color fromJch(float j, float chroma, float hue) {
        ViewingConditions vc = ViewingConditions.DEFAULT;
        double jRatio = j / 100.0;
        Math.sqrt(jRatio);
        float awPlus4 = vc.aw + 4.0F;
        float m = vc.flRoot * chroma;
        Math.sqrt(chroma / (float) Math.sqrt(jRatio) * vc.c / awPlus4);
        float mstar = (float) Math.log(m * 0.0228 + 1.0) * 43.85965F;
        double hueRadians = 3.1415927F * hue / 180.0F;
        float astar = mstar * (float) Math.cos(hueRadians);
        float bstar = mstar * (float) Math.sin(hueRadians);
        return new Cam16Color(hue, chroma, j, 1.7F * j / (0.007F * j + 1.0F), astar, bstar);
    }

    /**
     * Any conditions may be passed, so an instance built with the defaults can be rendered under
     * other conditions.
     */
    public final int toArgb(ViewingConditions vc) {
        float chroma = this.chroma;
        float j = this.j;
        float alpha;
        // When chroma or J is zero, alpha is forced to 0, which avoids dividing by sqrt(0) and
        // yields a gray.
        if (chroma != 0.0 && j != 0.0) {
            alpha = chroma / (float) Math.sqrt(j / 100.0);
        } else {
            alpha = 0.0F;
        }
        // Inverts alpha = k·t^0.9 by raising alpha/k to 1/0.9.
        float t = (float) Math.pow(alpha / Math.pow(1.64 - Math.pow(0.29, vc.n), 0.73), 1.1111111111111112);
        double hueRadians = hue * 3.1415927F / 180.0F;
        float eHue = (float) (Math.cos(2.0 + hueRadians) + 3.8) * 0.25F;
        // Recovers the achromatic response by inverting J = 100·(A/aw)^(c·z).
        float ac = vc.aw * (float) Math.pow(j / 100.0, 1.0 / vc.c / vc.z);
        float p1 = eHue * 3846.1538F * vc.nc * vc.ncb;
        float p2 = ac / vc.nbb;
        float sin = (float) Math.sin(hueRadians);
        float cos = (float) Math.cos(hueRadians);
        // gamma is the opponent magnitude that solves the forward chroma equation for this hue; a
        // and b are its cosine and sine parts.
        float gamma = (0.305F + p2) * 23.0F * t / (11.0F * t * cos + p1 * 23.0F + t * 108.0F * sin);
        float a = cos * gamma;
        float b = gamma * sin;
        float p2Scaled = p2 * 460.0F;
        // Undoes the opponent mixing; the three post-adaptation responses share the 1403
        // denominator.
        float rA = (p2Scaled + 451.0F * a + 288.0F * b) / 1403.0F;
        float gA = (p2Scaled - 891.0F * a - 261.0F * b) / 1403.0F;
        float bA = (p2Scaled - a * 220.0F - b * 6300.0F) / 1403.0F;
        // Inverts the compression: base = |x|·27.13/(400−|x|), clamped at 0, raised to 1/0.42
        // (2.380952…), scaled by 100/FL, with the sign restored.
        float rCBase = (float) Math.max(0.0, Math.abs(rA) * 27.13 / (400.0 - Math.abs(rA)));
        float flScale = 100.0F / vc.fl;
        float rC = Math.signum(rA) * flScale * (float) Math.pow(rCBase, 2.380952380952381);
        float gCBase = (float) Math.max(0.0, Math.abs(gA) * 27.13 / (400.0 - Math.abs(gA)));
        float gC = Math.signum(gA) * flScale * (float) Math.pow(gCBase, 2.380952380952381);
        float bCBase = (float) Math.max(0.0, Math.abs(bA) * 27.13 / (400.0 - Math.abs(bA)));
        float bC = Math.signum(bA) * flScale * (float) Math.pow(bCBase, 2.380952380952381);
        float[] rgbD = vc.rgbD;
        // Dividing by rgbD removes the chromatic adaptation applied in fromArgb.
        float rF = rC / rgbD[0];
        float gF = gC / rgbD[1];
        float bF = bC / rgbD[2];
        float[][] toXyz = ColorMath.CAM16RGB_TO_XYZ;
        float x = toXyz[0][0] * rF + toXyz[0][1] * gF + toXyz[0][2] * bF;
        float y = toXyz[1][0] * rF + toXyz[1][1] * gF + toXyz[1][2] * bF;
        float z = toXyz[2][0] * rF + toXyz[2][1] * gF + toXyz[2][2] * bF;
        return ArgbConverter.fromXyz(x, y, z);
    }
}
