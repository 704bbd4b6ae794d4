package unnamed;

public final class SingletonKey extends KeyBase {

    public static SingletonKey EMPTY;

    @Override
    public final boolean equals(Object o) {
        // Equal only to another SingletonKey that KeyBase also judges equal.
        return (o instanceof SingletonKey) && super.equals(o);
    }
}
