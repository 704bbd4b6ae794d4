/*
 * CodedException built either from a message and a cause or from an int code and a message.
 */
package unnamed;

public class RequestException extends CodedException {
    public RequestException(String str, Throwable th) {
        super(str, th);
    }

    public RequestException(int i, String str) {
        super(i, str);
    }
}
