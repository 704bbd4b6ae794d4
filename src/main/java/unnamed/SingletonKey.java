package unnamed;

import com.bumptech.glide.request.RequestOptions;

/** Glide's RequestOptions under the name the callers use. */
public final class SingletonKey extends RequestOptions {

    public static SingletonKey EMPTY;

    @Override
    public final boolean equals(Object o) {
        // Equal only to another SingletonKey that RequestOptions also judges equal.
        return (o instanceof SingletonKey) && super.equals(o);
    }
}
