/*
 * Acts both as a factory whose type picks the loader that build returns and as an opener that
 * gives raw resources as InputStream values. The stream type reported by dataType matches what
 * open returns, and release closes those streams.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;

import java.io.IOException;
import java.io.InputStream;

public final class ResourceStreamLoader implements ScrollListener, RawResourceOpener {
    public final int type;
    public final Context context;

    public ResourceStreamLoader(Context context, int type) {
        this.type = type;
        this.context = context;
    }

    @Override
    public Class dataType() {
        return InputStream.class;
    }

    @Override
    public void release(Object data) throws IOException {
        ((InputStream) data).close();
    }

    @Override
    public Object open(int id, Resources.Theme theme, Resources resources) {
        // The theme is ignored. A missing id makes openRawResource throw
        // Resources.NotFoundException.
        return resources.openRawResource(id);
    }

    @Override
    public final d72 build(RequestContext requestContext) {
        int type = this.type;
        Context context = this.context;
        switch (type) {
            case 0:
                // Type 0 passes this object as the opener, so the loader gets its streams from
                // open and closes them through release.
                return new ResourceIdLoader(context, this);
            case 1:
                return new ContextBoundLoader(context, 0);
            default:
                // Any type other than 0 or 1 uses the loader registered for Integer keys and
                // AssetFileDescriptor data, taken from requestContext.
                return new ResourceIdLoader(context, requestContext.lookup(Integer.class, AssetFileDescriptor.class));
        }
    }
}
