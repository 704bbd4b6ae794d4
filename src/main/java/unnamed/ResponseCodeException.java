/*
 * Exception carrying an HTTP response code, shown in its message.
 */
package unnamed;

public final class ResponseCodeException extends ServiceException {
    public final int responseCode;

    public ResponseCodeException(final int httpStatusCode, final ErrorInfo e) {
        // The builder capacity is the code's digit count plus 15, the length of the prefix.
        super(StringUtils.concat(new StringBuilder(String.valueOf(httpStatusCode).length() + 15), "Response code: ", httpStatusCode), e, 2004, 1);
        this.responseCode = httpStatusCode;
    }
}
