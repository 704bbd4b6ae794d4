package unnamed;

import java.lang.reflect.Field;

public abstract class SdkVersionHolder {

    // Read through reflection so the class also loads where android.os.Build is missing;
    // null when the version is unavailable or not positive.
    public static final Integer sdkVersion;
    static {
        Integer num = null;
        Integer num2;
        try {
            Field field = Class.forName("android.os.Build$VERSION").getField("SDK_INT");
            Object value = field.get(num);
            if (value instanceof Integer) {
                num2 = (Integer) value;
            } else {
                num2 = null;
            }
        } catch (Throwable unused) {
            num2 = null;
        }
        sdkVersion = num2 != null && num2.intValue() > 0 ? num2 : num;
    }
}
