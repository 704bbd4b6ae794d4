/*
 * Renders a message as indented text-format lines by reflecting over its getters. printMessage
 * picks the getters whose values count as set. appendField writes each one as a snake_case name
 * followed by a quoted string, a nested block or a plain value, recursing into lists, maps, map
 * entries and nested messages with two more spaces of indent. Unknown fields follow the named ones
 * under their numeric field numbers.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public abstract class TextFormatPrinter
{
    /**
     * A shared run of 80 spaces that appendIndent copies in slices.
     */
    public static final char[] SPACES;
    
    static {
        Arrays.fill(SPACES = new char[80], ' ');
    }
    
    public static void appendIndent(int min, final StringBuilder sb) {
        // Copies at most 80 spaces per pass: 170 becomes 80, 80, then 10. Zero or a negative count
        // appends nothing.
        while (min > 0) {
            final int chunk = Math.min(80, min);
            sb.append(TextFormatPrinter.SPACES, 0, chunk);
            min -= chunk;
        }
    }
    
    public static void appendField(final StringBuilder sb, final int n, final String s, final Object o) {
        // Each list element is printed as its own field under the same name, so a three-item list
        // yields three lines and an empty list prints nothing.
        if (o instanceof List) {
            for (final Object item : (List<?>)o) {
                appendField(sb, n, s, item);
            }
            return;
        }
        if (o instanceof Map) {
            for (final Map.Entry<?, ?> entry : ((Map<?, ?>)o).entrySet()) {
                appendField(sb, n, s, entry);
            }
            return;
        }
        sb.append('\n');
        appendIndent(n, sb);
        String string = s;
        // Lower-cases the first character and puts an underscore before each capital, so
        // RouteStopId becomes route_stop_id. Digit-only names, like unknown field numbers, pass
        // through unchanged.
        if (!s.isEmpty()) {
            // camelCase getter suffix to snake_case field name
            final StringBuilder sb2 = new StringBuilder();
            sb2.append(Character.toLowerCase(s.charAt(0)));
            for (int i = 1; i < s.length(); ++i) {
                final char char1 = s.charAt(i);
                if (Character.isUpperCase(char1)) {
                    sb2.append("_");
                }
                sb2.append(Character.toLowerCase(char1));
            }
            string = sb2.toString();
        }
        sb.append(string);
        if (o instanceof String) {
            sb.append(": \"");
            // Strings are encoded to bytes with Encodings.DEFAULT_CHARSET and then passed through
            // TextEscaper.escapeBytes before quoting.
            final byte[] bytes = ((String)o).getBytes(Encodings.DEFAULT_CHARSET);
            final ByteString2 empty = ByteString2.EMPTY;
            sb.append(TextEscaper.escapeBytes(new ByteString2(bytes)));
            sb.append('\"');
            return;
        }
        if (o instanceof ByteString2) {
            sb.append(": \"");
            final ByteString2 byteString2 = (ByteString2)o;
            sb.append(TextEscaper.escapeBytes(byteString2));
            sb.append('\"');
            return;
        }
        if (o instanceof MessageInfo) {
            sb.append(" {");
            // Nested messages are printed recursively two spaces deeper, and the closing brace
            // goes on its own line at the outer indent.
            printMessage((MessageInfo)o, sb, n + 2);
            sb.append("\n");
            appendIndent(n, sb);
            sb.append("}");
            return;
        }
        if (o instanceof Map.Entry) {
            sb.append(" {");
            final Map.Entry entry = (Map.Entry)o;
            final int n2 = n + 2;
            appendField(sb, n2, "key", entry.getKey());
            appendField(sb, n2, "value", entry.getValue());
            sb.append("\n");
            appendIndent(n, sb);
            sb.append("}");
            return;
        }
        sb.append(": ");
        sb.append(o);
    }
    
    public static void printMessage(final MessageInfo message, final StringBuilder sb, final int n) {
        // set holds setter names, key the has-methods and treeMap the getters; the TreeMap makes
        // fields print in getter-name order.
        final HashSet set = new HashSet();
        final HashMap<String, Method> key = new HashMap<>();
        final TreeMap<String, Method> treeMap = new TreeMap<>();
        // Only methods declared on the message's own class are seen, not inherited ones. Static
        // methods and names shorter than three characters are skipped.
        final Method[] declaredMethods = message.getClass().getDeclaredMethods();
        for (int length = declaredMethods.length, i = 0; i < length; ++i) {
            final Method method = declaredMethods[i];
            if (!Modifier.isStatic(method.getModifiers()) && method.getName().length() >= 3) {
                if (method.getName().startsWith("set")) {
                    set.add(method.getName());
                }
                else if (Modifier.isPublic(method.getModifiers()) && method.getParameterTypes().length == 0) {
                    if (method.getName().startsWith("has")) {
                        key.put(method.getName(), method);
                    }
                    else if (method.getName().startsWith("get")) {
                        treeMap.put(method.getName(), method);
                    }
                }
            }
        }
        for (final Map.Entry<String, Method> entry : treeMap.entrySet()) {
            final String substring = entry.getKey().substring(3);
            // A List-returning getter such as getStopsList prints as field stops; names ending in
            // OrBuilderList and a bare getList are not treated this way.
            if (substring.endsWith("List") && !substring.endsWith("OrBuilderList") && !substring.equals("List")) {
                final Method method2 = entry.getValue();
                if (method2 != null && method2.getReturnType().equals(List.class)) {
                    appendField(sb, n, substring.substring(0, substring.length() - 4), MessageInfo.invokeMethod(method2, message));
                    continue;
                }
            }
            if (substring.endsWith("Map") && !substring.equals("Map")) {
                final Method method3 = entry.getValue();
                // Map getters must also be public and not @Deprecated; getFooMap prints as foo.
                if (method3 != null && method3.getReturnType().equals(Map.class) && !method3.isAnnotationPresent(Deprecated.class) && Modifier.isPublic(method3.getModifiers())) {
                    appendField(sb, n, substring.substring(0, substring.length() - 3), MessageInfo.invokeMethod(method3, message));
                    continue;
                }
            }
            // Plain fields need a matching setter, so a getter without setX is left out.
            if (!set.contains("set" + substring)) {
                continue;
            }
            // getNameBytes is skipped when getName exists, so the same field is not printed twice.
            if (substring.endsWith("Bytes") && treeMap.containsKey("get" + substring.substring(0, substring.length() - 5))) {
                continue;
            }
            final Method value = entry.getValue();
            final Method method4 = key.get("has" + substring);
            if (value == null) {
                continue;
            }
            final Object e = MessageInfo.invokeMethod(value, message);
            boolean b2 = false;
            Label_1076: {
                if (method4 == null) {
                    // without a has-method, only values that differ from the default are printed
                    if (!(e instanceof Boolean)) {
                        // Integers count as set when non-zero, and floats and doubles when their
                        // raw bits are non-zero, so -0.0 prints and 0.0 does not. Messages count
                        // when they are not the very object dynamicMethod(6) returns, and enums
                        // when their ordinal is not 0.
                        if (e instanceof Integer) {
                            if ((int)e != 0) {
                                b2 = true;
                                break Label_1076;
                            }
                        }
                        else if (e instanceof Float) {
                            if (Float.floatToRawIntBits((float)e) != 0) {
                                b2 = true;
                                break Label_1076;
                            }
                        }
                        else if (e instanceof Double) {
                            if (Double.doubleToRawLongBits((double)e) != 0L) {
                                b2 = true;
                                break Label_1076;
                            }
                        }
                        else if (e instanceof String) {
                            if (!e.equals("")) {
                                b2 = true;
                                break Label_1076;
                            }
                        }
                        else if (e instanceof ByteString2) {
                            if (!e.equals(ByteString2.EMPTY)) {
                                b2 = true;
                                break Label_1076;
                            }
                        }
                        else if (e instanceof BaseMessage) {
                            if (e != (MessageInfo)((MessageInfo)e).dynamicMethod(6)) {
                                b2 = true;
                                break Label_1076;
                            }
                        }
                        else if (!(e instanceof Enum) || ((Enum)e).ordinal() != 0) {
                            b2 = true;
                            break Label_1076;
                        }
                    }
                    else if ((boolean)e) {
                        b2 = true;
                        break Label_1076;
                    }
                    b2 = false;
                }
                else {
                    // When a has-method exists, its result alone decides, so a field holding its
                    // default value still prints if has returns true.
                    b2 = (boolean)MessageInfo.invokeMethod(method4, message);
                }
            }
            if (!b2) {
                continue;
            }
            appendField(sb, n, substring, e);
        }
        final UnknownFieldSet unknownFields = message.unknownFields;
        if (unknownFields != null) {
            // Unknown fields print after the named ones, in stored order. The tag shifted right by
            // 3 is the field number, so tag 42 prints as field 5.
            for (int j = 0; j < unknownFields.count; ++j) {
                appendField(sb, n, String.valueOf(unknownFields.tags[j] >>> 3), unknownFields.values[j]);
            }
        }
    }
}
