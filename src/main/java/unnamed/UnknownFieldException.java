/*
 * Reports an unknown field during serialization, with a message built from a field index or passed
 * in as text.
 */
package unnamed;

public class UnknownFieldException extends SerialFormatException {
    public UnknownFieldException(int i) {
        super(MathUtils.concat(i, "An unknown field for index "));
    }

    public UnknownFieldException(String str) {
        super(str);
    }
}
