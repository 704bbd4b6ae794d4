package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import tr.com.brataro.android.database.IRouteDao_Impl;
import tr.com.brataro.android.database.IRouteStopsDao_Impl;
import tr.com.brataro.android.database.IStopDao_Impl;
import tr.com.brataro.android.database.ISupportDao_Impl;

public final class SwitchingFunction implements ValueMapper {
    public final int dispatchId;

    public SwitchingFunction(int n, Object ignored) {
        this(n);
    }

    public SwitchingFunction(int n) {
        this.dispatchId = n;
    }

    @Override
    public final Object apply(Object object) {
        int n = this.dispatchId;
        VoidResult unit = VoidResult.INSTANCE;
        switch (n) {
            default: {
                StateRecord record = (StateRecord)object;
                return record.value;
            }
            case 22: {
                RowCursor row = (RowCursor)object;
                IntArrayList intArrayList = new IntArrayList();
                while (row.moveToNext()) {
                    intArrayList.add((int)row.getLong(0));
                }
                return IntSets.copyOf(intArrayList);
            }
            case 21: {
                RowCursor row = (RowCursor)object;
                return row.moveToNext();
            }
            case 20: {
                return unit;
            }
            case 19: {
                return Boolean.TRUE;
            }
            case 18: {
                return unit;
            }
            case 17: {
                return ScanResult.EMPTY;
            }
            case 16: {
                ClassRefs.of(TimestampStore.class).getSimpleName();
                android.os.Process.myPid();
                return new StateMap2(true);
            }
            case 15: {
                return ISupportDao_Impl.deleteSupport((DbConnection)object);
            }
            case 14: {
                return ISupportDao_Impl.getAllSupport((DbConnection)object);
            }
            case 13: {
                return IStopDao_Impl.deleteStops((DbConnection)object);
            }
            case 12: {
                return IStopDao_Impl.getStopsByIds((DbConnection)object);
            }
            case 11: {
                return IStopDao_Impl.getStop((DbConnection)object);
            }
            case 10: {
                return IStopDao_Impl.getAllStops((DbConnection)object);
            }
            case 9: {
                return IRouteStopsDao_Impl.deleteRouteStops((DbConnection)object);
            }
            case 8: {
                return IRouteStopsDao_Impl.getRouteStops((DbConnection)object);
            }
            case 7: {
                return IRouteStopsDao_Impl.getAllRouteStops((DbConnection)object);
            }
            case 6: {
                return IRouteDao_Impl.deleteRoutes((DbConnection)object);
            }
            case 5: {
                return IRouteDao_Impl.getRoute((DbConnection)object);
            }
            case 4: {
                return IRouteDao_Impl.getAllRoutes((DbConnection)object);
            }
            case 3: {
                StateMap2 stateMap = (StateMap2)object;
                Key countKey = Timestamps.COUNT_KEY;
                Map snapshot = stateMap.asMap();
                Map values = stateMap.map;
                long count = 0L;
                for (Map.Entry entry : (Set<Map.Entry>)snapshot.entrySet()) {
                    if (!(entry.getValue() instanceof Set)) {
                        continue;
                    }
                    Key key = (Key)entry.getKey();
                    Set timestamps = (Set)entry.getValue();
                    String today = Timestamps.formatDay(System.currentTimeMillis());
                    if (!timestamps.contains(today)) {
                        stateMap.checkMutable();
                        values.remove(key);
                        continue;
                    }
                    Object[] elements = {today};
                    HashSet set = new HashSet<>(1);
                    Object element = elements[0];
                    Objects.requireNonNull(element);
                    if (!set.add(element)) {
                        Failures.illegalArgument(element, "duplicate element: ");
                        return null;
                    }
                    stateMap.setAll(key, Collections.unmodifiableSet(set));
                    count += 1L;
                }
                if (count == 0L) {
                    stateMap.checkMutable();
                    values.remove(countKey);
                } else {
                    stateMap.setAll(countKey, count);
                }
                return null;
            }
            case 2: {
                return DefaultDecoration.INSTANCE;
            }
            case 1: {
                Object it = object;
                return it instanceof Object[] ? ArrayFormatter.joinToString((Object[])it, new SwitchingFunction(1), 25) : String.valueOf(it);
            }
            case 0: 
        }
        Resumable continuation = (Resumable)object;
        return continuation instanceof BaseEntity ? (BaseEntity)continuation : null;
    }
}
