/*
 * Value type wrapping a camera id string: equality and hash follow the string, and toString adds a
 * "CameraId-" prefix.
 */
package unnamed;

public final class CameraId {

    public final String id;

    /**
     * The constructor does not call validate, so a null or blank id can still be stored.
     */
    public CameraId(String str) {
        this.id = str;
    }

    public static void validate(String str) {
        // getClass() turns a null argument into a NullPointerException before the blank check.
        str.getClass();
        // A blank string is passed to Log2.error here and is not stopped in this method.
        if (StringUtils2.isBlank(str)) {
            Log2.error("CameraId cannot be null or blank!");
        }
    }

    public static String toDisplayString(String str) {
        return DialogUtils.concat("CameraId-", str);
    }

    public final boolean equals(Object obj) {
        if ((obj instanceof CameraId) && Equality.areEqual(this.id, ((CameraId) obj).id)) {
            return true;
        }
        return false;
    }

    /**
     * Needs a non-null id, unlike equals, which compares through Equality.areEqual.
     */
    public final int hashCode() {
        return this.id.hashCode();
    }

    public final String toString() {
        return toDisplayString(this.id);
    }
}
