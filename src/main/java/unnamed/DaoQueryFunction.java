package unnamed;

import tr.com.brataro.android.database.IRouteDao_Impl;
import tr.com.brataro.android.database.IRouteStopsDao_Impl;
import tr.com.brataro.android.database.IStopDao_Impl;

public final class DaoQueryFunction implements j81 {
    public final int kind;
    public final String name;
    public final long id;

    public DaoQueryFunction(int kind, long id, String name) {
        this.kind = kind;
        this.name = name;
        this.id = id;
    }

    public DaoQueryFunction(long id, String name) {
        this.kind = 11;
        this.id = id;
        this.name = name;
    }

    @Override
    public final Object g(Object obj) {
        switch (this.kind) {
            case 0:
                return IRouteDao_Impl.k(this.id, this.name, (cz2) obj);
            case 1:
                return IRouteStopsDao_Impl.B(this.id, this.name, (cz2) obj);
            case 2:
                return IRouteStopsDao_Impl.I(this.id, this.name, (cz2) obj);
            case 3:
                return IRouteStopsDao_Impl.D(this.id, this.name, (cz2) obj);
            case 4:
                return IStopDao_Impl.r(this.id, this.name, (cz2) obj);
            case 5:
                return IStopDao_Impl.n(this.id, this.name, (cz2) obj);
            case 6:
                return IStopDao_Impl.d(this.id, this.name, (cz2) obj);
            case 7:
                return IStopDao_Impl.a(this.id, this.name, (cz2) obj);
            case 8:
                return IStopDao_Impl.f(this.id, this.name, (cz2) obj);
            case 9:
                return IStopDao_Impl.u(this.id, this.name, (cz2) obj);
            case 10:
                return IStopDao_Impl.h(this.id, this.name, (cz2) obj);
            case 11:
                return IStopDao_Impl.p(this.id, this.name, (cz2) obj);
            case 12:
                return IStopDao_Impl.G(this.id, this.name, (cz2) obj);
            default:
                return IStopDao_Impl.w(this.id, this.name, (cz2) obj);
        }
    }
}
