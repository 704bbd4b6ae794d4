package unnamed;

public abstract class BaseConstants implements Constants {
    public static final int NONE = 0;
}
