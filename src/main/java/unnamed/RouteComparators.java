package unnamed;

import java.io.File;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import tr.com.brataro.android.activity.BuyActivity;
import tr.com.brataro.android.activity.SubscriptionActivity;
import tr.com.brataro.android.database.Route;
import tr.com.brataro.android.database.RouteStopView;
import tr.com.brataro.android.model.Country;

public final class RouteComparators implements Comparator {
    public final int kind;

    public RouteComparators(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object sortKey, Object subKey) {
        switch (kind) {
            case 0:
                RouteStopView record1 = (RouteStopView) sortKey;
                RouteStopView record2 = (RouteStopView) subKey;

                return record1.getRouteStop().getSequenceNumber() - record2.getRouteStop().getSequenceNumber();
            case 1:
                RouteStopView recordA = (RouteStopView) subKey;
                RouteStopView recordB = (RouteStopView) sortKey;

                return recordA.getRouteStop().getSequenceNumber() - recordB.getRouteStop().getSequenceNumber();
            case 2:
                RouteStopView recordA2 = (RouteStopView) sortKey;
                RouteStopView recordB2 = (RouteStopView) subKey;

                return recordA2.getRouteStop().getSequenceNumber() - recordB2.getRouteStop().getSequenceNumber();
            case 3:
                RouteStopView recordA3 = (RouteStopView) sortKey;
                RouteStopView recordB3 = (RouteStopView) subKey;

                return recordA3.getRouteStop().getSequenceNumber() - recordB3.getRouteStop().getSequenceNumber();
            case 4:
                RouteStopView recordA4 = (RouteStopView) sortKey;
                RouteStopView recordB4 = (RouteStopView) subKey;

                return recordA4.getRouteStop().getSequenceNumber() - recordB4.getRouteStop().getSequenceNumber();
            case 5:
                RouteInfo info1 = (RouteInfo) sortKey;
                RouteInfo info2 = (RouteInfo) subKey;

                long result = 0;
                result = (info1.getPricing() == null ? 0 : info1.getPricing().amount) - (info2.getPricing() == null ? 0 : info2.getPricing().amount);

                int defaultFlag = BuyActivity.defaultFlag;
                int a = Long.compare(result, 0L);

                return a;
            case 6:
                File file1 = (File) sortKey;
                File file2 = (File) subKey;

                return Long.compare(file2.lastModified(), file1.lastModified());
            case 7:
                File file3 = (File) sortKey;
                File file4 = (File) subKey;

                return file4.getName().compareTo(file3.getName());
            case 8:
                File file5 = (File) sortKey;
                File file6 = (File) subKey;

                return file5.getName().substring(0, Util.PREFIX_LENGTH).compareTo(file6.getName().substring(0, Util.PREFIX_LENGTH));
            case 9:
                byte[] byteArray1 = (byte[]) sortKey;
                byte[] byteArray2 = (byte[]) subKey;

                if (byteArray1.length == byteArray2.length) {
                    for (int i = 0; i < byteArray1.length; i++) {
                        if (byteArray1[i] != byteArray2[i]) {
                            return byteArray1[i] - byteArray2[i];
                        }
                    }

                    return 0;
                } else {
                    return byteArray1.length - byteArray2.length;
                }
            case 10:
                Option option1 = (Option) sortKey;
                Option option2 = (Option) subKey;

                return option1.id.compareTo(option2.id);
            case 11:
                Route route1 = (Route) sortKey;
                Route route2 = (Route) subKey;

                return route1.getName().compareToIgnoreCase(route2.getName());
            case 12:
                Route route3 = (Route) sortKey;
                Route route4 = (Route) subKey;

                return route4.getName().compareToIgnoreCase(route3.getName());
            case 13:
                Route route5 = (Route) sortKey;
                Route route6 = (Route) subKey;

                return route6.getRouteDate().compareTo(route5.getRouteDate());
            case 14:
                SortKey namedSortKey1 = (SortKey) sortKey;
                SortKey namedSortKey2 = (SortKey) subKey;

                return ((NamedSortKey) namedSortKey1).name.compareTo(((NamedSortKey) namedSortKey2).name);
            case 15:
                RouteInfo info3 = (RouteInfo) sortKey;
                RouteInfo info4 = (RouteInfo) subKey;

                int defaultFlag2 = SubscriptionActivity.defaultFlag;
                if (info3.offers == null || info4.offers == null) {
                    return 0;
                }

                List steps1 = (ArrayList) ((OfferDetails) info3.offers.get(0)).phases.items;
                List steps2 = (ArrayList) ((OfferDetails) info4.offers.get(0)).phases.items;

                int a2 = Long.compare(((PricePhase) steps1.get(0)).amount, ((PricePhase) steps2.get(0)).amount);
                return a2;
            case 16:
                RouteStopView stopA = (RouteStopView) sortKey;
                RouteStopView stopB = (RouteStopView) subKey;

                int result2 = 0;

                try {
                    if (stopA.getRouteStop().getState() == 0 && stopB.getRouteStop().getState() == 0) {
                        result2 = stopA.getRouteStop().getSequenceNumber() - stopB.getRouteStop().getSequenceNumber();
                    } else if (stopA.getRouteStop().getTransactionDate() != stopB.getRouteStop().getTransactionDate()) {
                        if (stopA.getRouteStop().getTransactionDate() == null) {
                            result2 = -1;
                        } else if (stopB.getRouteStop().getTransactionDate() == null) {
                            result2 = 1;
                        } else {
                            result2 = stopA.getRouteStop().getTransactionDate().compareTo(stopB.getRouteStop().getTransactionDate());
                        }
                    }
                } catch (Exception exc) {
                    CrashReporter.getInstance().report(exc);
                }

                return result2;
        }

        Country.Data entry1 = (Country.Data) sortKey;
        Country.Data entry2 = (Country.Data) subKey;
        final Collator locale = Collator.getInstance(new Locale.Builder().setLanguage("").setRegion("").build());

        return locale.compare(entry1.getNameLocalized(), entry2.getNameLocalized());
    }
}
