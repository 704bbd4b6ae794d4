package unnamed;

public final class DetailMessageException extends Exception {
    public DetailMessageException(String str) {
        super(str);
        Preconditions7.checkNotEmpty(str, "Detail message must not be empty");
    }

    public DetailMessageException() {
    }
}
