/*
 * Builds a StreamSource for st, choosing the class by kind: 0 gives an HttpStreamSource, 1 a
 * DefaultStreamSource, any other value a PooledStreamSource. Each takes connect and read timeouts
 * from the context's SourceConfig and uses the context as listener only when useListener is set.
 * The pooled source is also recorded in the context's activeSources list through a weak reference.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WorkSpecCreator implements SourceFactory {

    public final boolean useListener;
    public final SourceContext context;
    public final String st;
    public final int kind;

    public WorkSpecCreator(SourceContext context, String st, boolean useListener, int kind) {
        this.kind = kind;
        this.context = context;
        this.st = st;
        this.useListener = useListener;
    }

    @Override
    public final StreamSource create() {
        switch (kind) {
            case 0: {
                boolean z = useListener;
                SourceContext c7 = z ? context : null;
                SourceConfig f = context.config;
                Object screenContext = HttpStreamSource.DEFAULT_STATE;
                int i = f.connectTimeoutMillis;
                int i2 = f.readTimeoutMillis;
                long j = f.minChunkSize;
                long j2 = f.maxChunkSize;
                // Besides the timeouts, this source also gets the configured minimum and maximum
                // chunk sizes.
                HttpStreamSource smallSurface = new HttpStreamSource(st, c7, i, i2, j, j2);
                return smallSurface;
            }
            case 1: {
                String str = st;
                SourceOptions out = new SourceOptions(15);
                boolean z = useListener;
                SourceContext in = z ? context : null;
                SourceConfig f = context.config;
                int op = f.connectTimeoutMillis;
                int i3 = f.readTimeoutMillis;
                BaseStreamSource animatedVectorImplS =
                        new DefaultStreamSource(str, op, i3, true, out);
                // The listener is attached after construction here rather than passed in, and is
                // skipped when useListener is false.
                if (in != null) {
                    animatedVectorImplS.addListener(in);
                }
                return animatedVectorImplS;
            }
            default: {
                String str2 = st;
                boolean z = useListener;
                SourceContext in2 = z ? context : null;
                SourceConfig f = context.config;
                Object largeSurface = PooledStreamSource.DEFAULT_STATE;
                int op = f.connectTimeoutMillis;
                int i5 = f.readTimeoutMillis;
                int i4 = f.bufferSize;
                PooledStreamSource animatedVectorS = new PooledStreamSource(str2, in2, op, i5, i4);
                // The weak reference lets the context see the pooled source without keeping it
                // alive after callers drop it.
                WeakReference ref = new WeakReference(animatedVectorS);
                context.activeSources.add(ref);
                return animatedVectorS;
            }
        }
    }

}
