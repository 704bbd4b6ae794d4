/*
 * Renders a byte sequence as text. Printable ASCII is copied, quotes and backslash get a
 * backslash, other listed bytes have fixed replacements, and the rest become three octal digits.
 */
package unnamed;

public abstract class ByteEscaper {
    public static String escape(ByteSequence source) {
        StringBuilder builder = new StringBuilder(source.size());

        for (int a = 0; a < source.size(); a++) {
            byte c = source.byteAt(a);
            switch (c) {
                case 7 -> builder.append("");
                case 8 -> builder.append("");
                case 9 -> builder.append("");
                case 10 -> builder.append("");
                case 11 -> builder.append("");
                case 12 -> builder.append("");
                case 13 -> builder.append("");
                case '\"' -> builder.append("\\\"");
                case '\'' -> builder.append("\\'");
                case '\\' -> builder.append("\\\\");
                default -> {
                    if (c >= (byte) ' ' && c <= (byte) '~') {
                        builder.append((char) c);
                    } else {
                        // Each mask keeps only the wanted bits, so sign extension from a negative
                        // byte doesn't leak in: 0x80 (-128) gives digits 2, 0, 0, written as \200,
                        // and -1 gives \377.
                        builder.append('\\');
                        builder.append((char) ('0' + (0x3 & (c >>> 6))));
                        builder.append((char) ('0' + (0x7 & (c >>> 3))));
                        builder.append((char) ('0' + (0x7 & c)));
                    }
                }
            }
        }

        return builder.toString();
    }
}
