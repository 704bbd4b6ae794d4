package unnamed;

/**
 * Credential error whose type is the DOM exception type followed by the name of the given error.
 */
public final class GetPublicKeyCredentialDomException extends CredentialError {
    public static final int DEFAULT_REASON;
    public static final int DEFAULT_ERROR_CODE = 0;

    static {
        DEFAULT_REASON = 0;
    }

    public GetPublicKeyCredentialDomException(DomError str, String str2) {
        super("androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/".concat(str.name), str2);
        if ("androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/".concat(str.name).length() <= 0) {
            Log2.fail("type must not be empty");
            throw null;
        }
    }
}
