/*
 * Contract for scanning a character range through a callback and exposing a result.
 */
package unnamed;

public interface CharScanner {
    public boolean scan(CharSequence s, int start, int end, Callback3 callback);
    public Object getResult();
}
