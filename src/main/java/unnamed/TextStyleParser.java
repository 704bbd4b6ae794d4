/*
 * Stateless parser, shared through INSTANCE, that reads one object from a PropertyReader and
 * builds a TextStyle from it. Each property name is matched by position against the NAMES table,
 * its value is read with the matching type, and names not in the table are skipped. Once the
 * object closes, each collected value, or its default if the property was absent, is copied onto a
 * new TextStyle.
 */
package unnamed;

import android.graphics.PointF;

public final class TextStyleParser implements FrameProcessor {
    public static final TextStyleParser INSTANCE = new TextStyleParser();
    public static final DependencyDao NAMES = DependencyDao.of("", "", "", "", "", "", "", "", "", "", "", "", "");

    @Override // unnamed.FrameProcessor
    public final Object process2(PropertyReader propertyReader, float f) {
        propertyReader.beginObject();
        PointF pointF = null;
        float f2 = 0.0f;
        String str = null;
        String str2 = null;
        float f3 = 0.0f;
        float f4 = 0.0f;
        int i4 = 0;
        float f6 = 0.0f;
        // Defaults used when a property is absent: 3 for the table-mapped value, true for the
        // boolean, 0 for numbers, and null for strings and points.
        int i = 3;
        int i2 = 0;
        int i3 = 0;
        PointF pointF2 = null;
        boolean z = true;
        while (propertyReader.hasNext()) {
            switch (propertyReader.selectName(NAMES)) {
                case 0:
                    str = propertyReader.nextString();
                    break;
                case 1:
                    str2 = propertyReader.nextString();
                    break;
                case 2:
                    f2 = (float) propertyReader.nextDouble();
                    break;
                case 3:
                    int nextInt = propertyReader.nextInt();
                    // Only inputs 0 to 2 index the table returned for 3; anything else, negatives
                    // included, falls back to 3.
                    if (nextInt <= 2 && nextInt >= 0) {
                        i = DialogUtils.tableFor(3)[nextInt];
                    } else {
                        i = 3;
                    }
                    break;
                case 4:
                    i2 = propertyReader.nextInt();
                    break;
                case 5:
                    f3 = (float) propertyReader.nextDouble();
                    break;
                case 6:
                    f4 = (float) propertyReader.nextDouble();
                    break;
                case 7:
                    // These two values are read through ShapeReader.readIntValue instead of a
                    // plain nextInt.
                    i3 = ShapeReader.readIntValue(propertyReader);
                    break;
                case 8:
                    i4 = ShapeReader.readIntValue(propertyReader);
                    break;
                case 9:
                    f6 = (float) propertyReader.nextDouble();
                    break;
                case 10:
                    z = propertyReader.nextBoolean();
                    break;
                case 11:
                    propertyReader.beginArray();
                    // Only the two point arrays are scaled by f; for example, [10, 20] with f = 2
                    // gives (20, 40).
                    pointF = new PointF(((float) propertyReader.nextDouble()) * f, ((float) propertyReader.nextDouble()) * f);
                    propertyReader.endArray();
                    break;
                case 12:
                    propertyReader.beginArray();
                    pointF2 = new PointF(((float) propertyReader.nextDouble()) * f, ((float) propertyReader.nextDouble()) * f);
                    propertyReader.endArray();
                    break;
                default:
                    // Properties missing from NAMES are skipped, so extra fields in the input are
                    // ignored.
                    propertyReader.skipValue();
                    propertyReader.skipToken();
                    break;
            }
        }
        propertyReader.endObject();
        TextStyle textStyle = new TextStyle();
        textStyle.a = str;
        textStyle.b = str2;
        textStyle.c = f2;
        textStyle.d = i;
        textStyle.e = i2;
        textStyle.f = f3;
        textStyle.g = f4;
        textStyle.h = i3;
        textStyle.i = i4;
        textStyle.j = f6;
        textStyle.k = z;
        textStyle.l = pointF;
        textStyle.m = pointF2;
        return textStyle;
    }
}
