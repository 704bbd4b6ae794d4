/*
 * A holder with four slots, used by several unrelated operations that each read the slots as
 * different types. get() builds a Presenter from a context holder and three providers.
 * buildStreams assembles a list of output streams. call() chains one async step per page spec and
 * then maps the result. Every method casts the slots, so only a method that matches the
 * constructor used can run; any other throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public final class ProviderBundle implements SupplierProvider, FutureCombiner {
    public final Object first;
    public final Object second;
    public final Object kind;
    public final Object fourth;

    public ProviderBundle(Object first, Object second, Object kind, Object fourth) {
        this.first = first;
        this.second = second;
        this.kind = kind;
        this.fourth = fourth;
    }

    /**
     * Both new flag arrays take the config's length, so a length of 4 gives two arrays of four
     * false values. The given flags array is stored as it is.
     */
    public ProviderBundle(ChannelConfig channelConfig, boolean[] flags) {
        this.first = channelConfig;
        this.second = flags;
        int size = channelConfig.length;
        this.kind = new boolean[size];
        this.fourth = new boolean[size];
    }

    /**
     * Copies the builder's first, second, fourth and fifth slots. The builder's third slot is not
     * read.
     */
    public ProviderBundle(GoogleMapWrapper builder) {
        this.first = (StreamBackend) builder.first;
        this.second = (ImmutableList) builder.second;
        this.kind = (ArrayList) builder.fourth;
        this.fourth = (Uri) builder.fifth;
    }

    @Override
    public Presenter get() {
        // Resolves the context and then each provider in slot order, every time get() is called.
        Context context = ((ContextHolder2) this.first).getContext();
        ConfigProvider presenterStateController = (ConfigProvider) ((Provider3) this.second).get();
        ValueWrapper linkResolverFactory = (ValueWrapper) ((Provider3) this.kind).get();
        Preferences presenterConfig = (Preferences) ((Provider3) this.fourth).get();
        return new Presenter(context, presenterStateController, linkResolverFactory, presenterConfig);
    }

    public ArrayList buildStreams(OutputStream os) {
        ArrayList arrayList = new ArrayList();
        arrayList.add(os);
        ArrayList builders = (ArrayList) this.kind;
        if (!builders.isEmpty()) {
            int mode = StreamWrapper.mode;
            ArrayList streams = new ArrayList<>();
            Iterator builderIterator = builders.iterator();
            if (builderIterator.hasNext()) {
                throw DialogUtils.failure(builderIterator);
            }
            StreamWrapper wrapper = null;
            if (!streams.isEmpty()) {
                wrapper = new StreamWrapper(os, streams);
            }
            if (wrapper != null) {
                arrayList.add(wrapper);
            }
        }
        Iterator iterator = ((ImmutableList) this.second).iterator();
        // With no entries in the second slot, the list is reversed and returned, so any wrapper
        // added comes before os: [os, wrapper] becomes [wrapper, os].
        if (!iterator.hasNext()) {
            Collections.reverse(arrayList);
            return arrayList;
        }
        if (iterator.next() == null) {
            OutputStream outputStream = (OutputStream) Iterables.element(arrayList);
            throw null;
        }
        StreamErrors.raise();
        return null;
    }

    @Override
    public ExecutableFuture call() {
        // Specs and futures are paired by index, so the futures list must be at least as long as
        // the specs list.
        TaskScheduler orchestrator = (TaskScheduler) this.first;
        Executor executor = orchestrator.executor;
        List pageUrlSpecs = (List) this.second;
        ArrayList futuresList = (ArrayList) this.kind;
        Boolean value = (Boolean) this.fourth;

        // Starts from a future that already holds TRUE, so the first spec has something to chain
        // onto.
        ExecutableFuture status = Futures.immediate(Boolean.TRUE);
        int i = 0;
        while (i < pageUrlSpecs.size()) {
            PageUrlSpec spec = (PageUrlSpec) pageUrlSpecs.get(i);
            ResponseItem item = (ResponseItem) Futures.getValue((Future) futuresList.get(i));
            MappedFutureFunction mappedFutureFunction = new MappedFutureFunction(orchestrator, spec, item, 0);
            int i2 = Versions.current;

            ExecutorProvider2 provider = ExecutorFactory.current();
            // Each pass replaces status with a future chained on the one before it, so the final
            // status depends on every spec's step in list order.
            status = Futures.chain(status, new ChainedTask(3, provider, mappedFutureFunction), executor);
            i++;
        }
        // After the loop, status is mapped through a holder of the fourth slot's Boolean. With no
        // specs, the initial TRUE future is mapped directly.
        ValueHolder valueHolder = new ValueHolder(value, 1);
        int i3 = Versions.current;

        ExecutorProvider2 provider = ExecutorFactory.current();
        return Futures.map(status, new ChainExecutor(0, provider, valueHolder), executor);
    }
}
