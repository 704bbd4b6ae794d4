/*
 * Network task that fetches stats for a time window through a reflected static method. It parses
 * the returned text into three numbered longs and writes them into the SignalMessage held by the
 * builder. The parent is configured with fixed string arguments, the error code and 11.
 */
package unnamed;

import android.net.NetworkCapabilities;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

public final class NetworkStatsTask extends BaseNetworkTask {
    public final long startTime;
    public final MappingFunction network;
    public final long endTime;

    public NetworkStatsTask(TaskContext appInfo, TaskSettings deviceInfo, int errorCode, MappingFunction mf, long startTime, long endTime) {
        super(appInfo, "0RGuaC1LZ8p4RZIWK5IFPvVh1XqX7pdLKGQgqTXZ1mkub6VwNtebK8xyUGpHkvMn", "mIfHHxfuLpnD2aRVhLH7mO1nP1mt+jty2OsmyPjq6Lx=", deviceInfo, errorCode, 11);
        this.network = mf;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final void execute() throws IllegalAccessException, InvocationTargetException {
        MappingFunction mf = this.network;
        // Nothing runs when no MappingFunction was given.
        if (mf != null) {
            NetworkCapabilities capabilities = (NetworkCapabilities) mf.capabilities;
            Method method = this.method;
            // Static reflective call with the capabilities and the start and end times; reflection
            // failures propagate as the declared exceptions.
            String str = (String) method.invoke(null, new Object[]{capabilities, this.startTime, this.endTime});
            StatsValues values = new StatsValues();
            HashMap parseJsonObjectAsMap = StatsParser.parse(str);
            if (parseJsonObjectAsMap != null) {
                // Keys 0, 1 and 2 fill first, second and third; when parsing yields null, the
                // values stay as StatsValues initialises them.
                values.first = (Long) parseJsonObjectAsMap.get(Integer.valueOf(0));
                values.second = (Long) parseJsonObjectAsMap.get(Integer.valueOf(1));
                values.third = (Long) parseJsonObjectAsMap.get(Integer.valueOf(2));
            }
            BuilderBase builder = this.builder;
            // Writes happen under the builder's lock, and each one is preceded by prepareWrite.
            // First is always written; second and third are written only when non-negative, so a
            // negative value skips its setter.
            synchronized (builder) {
                long first = (Long) values.first;
                builder.prepareWrite();
                ((SignalMessage) builder.instance).setFirstValue(first);
                if ((Long) values.second >= 0L) {
                    long second = (Long) values.second;
                    builder.prepareWrite();
                    ((SignalMessage) builder.instance).setSecondValue(second);
                }
                if ((Long) values.third >= 0L) {
                    long third = (Long) values.third;
                    builder.prepareWrite();
                    ((SignalMessage) builder.instance).setThirdValue(third);
                }
            }
        }
    }
}
