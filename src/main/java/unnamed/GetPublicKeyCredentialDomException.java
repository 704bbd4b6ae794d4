package unnamed;

/**
 * Credential error whose type is the DOM exception type followed by the name of the given error.
 */
public final class GetPublicKeyCredentialDomException extends androidx.credentials.exceptions.GetCredentialException {
    public static final int DEFAULT_REASON;
    public static final int DEFAULT_ERROR_CODE = 0;

    static {
        DEFAULT_REASON = 0;
    }

    public GetPublicKeyCredentialDomException(androidx.credentials.exceptions.domerrors.DomError str, String str2) {
        super("androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/".concat(str.getType()), str2);
        if ("androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/".concat(str.getType()).length() <= 0) {
            Log2.error("type must not be empty");
            throw null;
        }
    }
}
