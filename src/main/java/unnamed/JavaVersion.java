/*
 * Reads the java.version property once, at class load, and stores its major version: "1.8.0_292"
 * gives 8 through the legacy "1." prefix, "17.0.2" gives 17. When neither parse works it falls
 * back to the leading digits, and to 6 if those fail too.
 */
package unnamed;

public abstract class JavaVersion {
    public static final int JAVA_MAJOR_VERSION;

    static {
        int version;
        String property = System.getProperty("java.version");
        try {
            String[] split = property.split("[._]", 3);
            version = Integer.parseInt(split[0]);
            if (version == 1 && split.length > 1) {
                version = Integer.parseInt(split[1]);
            }
        } catch (NumberFormatException e) {
            version = -1;
        }
        if (version == -1) {
            // Fall back to the leading digits of the version string.
            try {
                // Collects digits up to the first non-digit, so "11-ea", which fails the split
                // parse, yields 11.
                StringBuilder sb = new StringBuilder();
                int index = 0;
                while (index < property.length()) {
                    char charAt = property.charAt(index);
                    if (!Character.isDigit(charAt)) {
                        break;
                    }
                    sb.append(charAt);
                    index++;
                }
                version = Integer.parseInt(sb.toString());
            } catch (NumberFormatException e) {
            }
        }
        JAVA_MAJOR_VERSION = version == -1 ? 6 : version;
    }
}
