/*
 * Converts strings of printable ASCII into ByteString3 values and offers a byte-prefix test. The
 * two converters run the same loop and differ only in what they throw when a character falls
 * outside '!'..'~': an unchecked MapException with code 22, or a checked GeneralSecurityException.
 */
package unnamed;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

public abstract class AsciiBytes
{
    public static final int defaultValue = 0;
    
    /**
     * Space is below '!' and so is rejected; for example "a b" fails on its second character. An
     * empty string yields an empty copy.
     */
    public static final ByteString3 fromPrintableAscii(final String obj) {
        final byte[] array = new byte[obj.length()];
        int i = 0;
        while (i < obj.length()) {
            final char char1 = obj.charAt(i);
            if (char1 >= '!' && char1 <= '~') {
                array[i] = (byte) char1;
                ++i;
            }
            else {
                final String value = String.valueOf(char1);
                final StringBuilder sb = new StringBuilder(value.length() + 33);
                sb.append("Not a printable ASCII character: ");
                sb.append(char1);
                final String string = sb.toString();
                final MapException ex = new MapException(string, 22);
                throw ex;
            }
        }
        return ByteString3.copyOf(array);
    }
    
    public static final ByteString3 fromPrintableAsciiChecked(final String obj) throws GeneralSecurityException {
        final byte[] array = new byte[obj.length()];
        int i = 0;
        while (i < obj.length()) {
            final char char1 = obj.charAt(i);
            if (char1 >= '!' && char1 <= '~') {
                array[i] = (byte)char1;
                ++i;
            }
            else {
                final String value = String.valueOf(char1);
                final StringBuilder sb = new StringBuilder(value.length() + 33);
                sb.append("Not a printable ASCII character: ");
                sb.append(char1);
                throw new GeneralSecurityException(sb.toString());
            }
        }
        return ByteString3.copyOf(array);
    }
    
    /**
     * The first argument is the prefix and the second is the array tested. An empty prefix always
     * matches. For example, {1,2} against {1,2,3} is true, and against {1} it is false because the
     * tested array is shorter.
     */
    public static boolean startsWith(final byte[] array, final byte[] array2) {
        if (array2.length < array.length) {
            return false;
        }
        for (int i = 0; i < array.length; ++i) {
            if (array2[i] != array[i]) {
                return false;
            }
        }
        return true;
    }
    
    static {
        // Looks up the UTF-8 charset when the class loads and discards the result.
        Charset.forName("UTF-8");
    }
}
