/*
 * Model loader whose kind picks its behaviour: kind 0 accepts any model and fetches it with a
 * LocalFetcher in mode 1, kind 1 treats the model as a File and uses mode 0, and other kinds match
 * nothing.
 */
package unnamed;

import java.io.File;

public final class ModelLoaderFactory implements ModelLoader {
    /**
     * Shared kind-0 instance that accepts every model.
     */
    public static final ModelLoaderFactory DEFAULT_INSTANCE = new ModelLoaderFactory(0);
    public final int kind;

    public ModelLoaderFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean matches(Object obj) {
        switch (this.kind) {
            case 0:
                return true;
            case 1: {
                // Fails for models that are not files.
                File file = (File) obj;
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public final LoadResult createResult(Object obj, int i, int i1, Options options) {
        switch (this.kind) {
            case 0:
                return new LoadResult(new ModelKey(obj), new LocalFetcher(1, obj));
            case 1: {
                File file = (File) obj;
                return new LoadResult(new ModelKey(file), new LocalFetcher(0, file));
            }
            default:
                // Other kinds return null here, and matches already rejects their models.
                return null;
        }
    }
}
