package unnamed;

import tr.com.brataro.android.database.IRouteDao_Impl;
import tr.com.brataro.android.database.IStopDao_Impl;
import tr.com.brataro.android.database.ISupportDao_Impl;

public final class DaoTask implements SingleArgFunction {
    public final int $r8$classId;
    public final String f$0;

    public DaoTask(String str, int i) {
        this.$r8$classId = i;
        this.f$0 = str;
    }

    public DaoTask(Timestamps timestamps, String str) {
        this.$r8$classId = 0;
        this.f$0 = str;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                StateMap2 state = (StateMap2) obj;
                state.put(Timestamps.KEY, this.f$0);
                Timestamps.update(state, this.f$0);
                return null;
            case 1:
                return IRouteDao_Impl.runRouteStatement(this.f$0, (DbConnection) obj);
            case 2:
                return IStopDao_Impl.executeStatement(this.f$0, (DbConnection) obj);
            case 3:
                return IStopDao_Impl.runStatement(this.f$0, (DbConnection) obj);
            case 4:
                return IStopDao_Impl.performStatement(this.f$0, (DbConnection) obj);
            case 5:
                return IStopDao_Impl.queryStatement(this.f$0, (DbConnection) obj);
            case 6:
                return IStopDao_Impl.fetchStatement(this.f$0, (DbConnection) obj);
            case 7:
                return IStopDao_Impl.readStatement(this.f$0, (DbConnection) obj);
            case 8:
                return ISupportDao_Impl.runSupportStatement(this.f$0, (DbConnection) obj);
            default:
                String str = (String) obj;
                if (StringUtils2.test(str)) {
                    // Keep the longer of the two values.
                    return str.length() < this.f$0.length() ? this.f$0 : str;
                } else {
                    return this.f$0.concat(str);
                }
        }
    }
}
