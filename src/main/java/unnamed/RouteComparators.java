/*
 * Orders several kinds of records, chosen by the kind given to the constructor: route stops by
 * sequence or state, routes by name or date, billing products by price, files by age or name, byte
 * arrays, options by id, and countries by localized name. Each compare call casts both arguments
 * to its kind's type, so passing the wrong type throws ClassCastException.
 */
package unnamed;

import com.android.billingclient.api.ProductDetails;

import java.io.File;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import tr.com.brataro.android.activity.BuyActivity;
import tr.com.brataro.android.database.Route;
import tr.com.brataro.android.database.RouteStopView;
import tr.com.brataro.android.model.Country;

// Kinds 8 (file-name prefixes) and 14 (named sort keys) were library code that R8 merged in;
// no caller passes them, so they stay out.
public final class RouteComparators implements Comparator {
    /**
     * Selects the comparison used by compare and never changes after construction.
     */
    public final int kind;

    public RouteComparators(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object sortKey, Object subKey) {
        switch (kind) {
            // Kinds 0, 2, 3 and 4 sort stops by ascending sequence number: sequences 3 and 5 give
            // 3 - 5 = -2, putting the first stop ahead.
            case 0:
                RouteStopView record1 = (RouteStopView) sortKey;
                RouteStopView record2 = (RouteStopView) subKey;

                return record1.getRouteStop().getSequenceNumber() - record2.getRouteStop().getSequenceNumber();
            case 1:
                // Kind 1 swaps the operands, so higher sequence numbers come first.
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
                ProductDetails info1 = (ProductDetails) sortKey;
                ProductDetails info2 = (ProductDetails) subKey;

                long result = 0;
                // A product without one-time offer details counts as 0 micros; only the sign of
                // the price difference is returned, so 990000 against 1990000 gives -1 and the
                // cheaper product comes first.
                result = (info1.getOneTimePurchaseOfferDetails() == null ? 0 : info1.getOneTimePurchaseOfferDetails().getPriceAmountMicros()) - (info2.getOneTimePurchaseOfferDetails() == null ? 0 : info2.getOneTimePurchaseOfferDetails().getPriceAmountMicros());

                int defaultFlag = BuyActivity.DEFAULT_FLAG;
                int a = Long.compare(result, 0L);

                return a;
            case 6:
                File file1 = (File) sortKey;
                File file2 = (File) subKey;

                // The arguments are swapped, so the most recently modified file comes first.
                return Long.compare(file2.lastModified(), file1.lastModified());
            case 7:
                File file3 = (File) sortKey;
                File file4 = (File) subKey;

                // Swapped operands give file names in descending order.
                return file4.getName().compareTo(file3.getName());
            case 9:
                byte[] byteArray1 = (byte[]) sortKey;
                byte[] byteArray2 = (byte[]) subKey;

                // Shorter arrays sort first; equal lengths compare byte by byte as signed values,
                // so {1, 2} against {1, 5} gives -3, and 0x7F sorts after 0x80.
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

                // Options are ordered by their ids' natural ascending order.
                return option1.id.compareTo(option2.id);
            case 11:
                Route route1 = (Route) sortKey;
                Route route2 = (Route) subKey;

                // Route names ascend ignoring case; kind 12 swaps the operands for descending
                // order.
                return route1.getName().compareToIgnoreCase(route2.getName());
            case 12:
                Route route3 = (Route) sortKey;
                Route route4 = (Route) subKey;

                return route4.getName().compareToIgnoreCase(route3.getName());
            case 13:
                Route route5 = (Route) sortKey;
                Route route6 = (Route) subKey;

                // Newest route date first, since the second route is the receiver.
                return route6.getRouteDate().compareTo(route5.getRouteDate());
            case 15:
                ProductDetails info3 = (ProductDetails) sortKey;
                ProductDetails info4 = (ProductDetails) subKey;

                // If either product lacks subscription offers, the pair counts as equal.
                if (info3.getSubscriptionOfferDetails() == null || info4.getSubscriptionOfferDetails() == null) {
                    return 0;
                }

                // Only the first pricing phase of each product's first offer is compared,
                // ascending by price in micros.
                List steps1 = info3.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList();
                List steps2 = info4.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList();

                int a2 = Long.compare(((ProductDetails.PricingPhase) steps1.get(0)).getPriceAmountMicros(), ((ProductDetails.PricingPhase) steps2.get(0)).getPriceAmountMicros());
                return a2;
            case 16:
                RouteStopView stopA = (RouteStopView) sortKey;
                RouteStopView stopB = (RouteStopView) subKey;

                int result2 = 0;

                try {
                    // Stops both in state 0 sort by sequence number; otherwise they sort by
                    // transaction date, and result2 stays 0 when the dates are the same object.
                    if (stopA.getRouteStop().getState() == 0 && stopB.getRouteStop().getState() == 0) {
                        result2 = stopA.getRouteStop().getSequenceNumber() - stopB.getRouteStop().getSequenceNumber();
                    } else if (stopA.getRouteStop().getTransactionDate() != stopB.getRouteStop().getTransactionDate()) {
                        // The check above compares references, so a stop with no date sorts before
                        // one that has a date.
                        if (stopA.getRouteStop().getTransactionDate() == null) {
                            result2 = -1;
                        } else if (stopB.getRouteStop().getTransactionDate() == null) {
                            result2 = 1;
                        } else {
                            result2 = stopA.getRouteStop().getTransactionDate().compareTo(stopB.getRouteStop().getTransactionDate());
                        }
                    }
                } catch (Exception exc) {
                    // An exception is reported and the pair counts as equal, because result2 is
                    // set only after a comparison completes.
                    CrashReporter.getInstance().report(exc);
                }

                return result2;
        }

        // Any kind without a case, such as 8 or 14, falls through to here and orders country
        // entries by localized name with a Collator, which follows language rules rather than raw
        // character codes.
        Country.Data entry1 = (Country.Data) sortKey;
        Country.Data entry2 = (Country.Data) subKey;
        final Collator locale = Collator.getInstance(new Locale.Builder().setLanguage("").setRegion("").build());

        return locale.compare(entry1.getNameLocalized(), entry2.getNameLocalized());
    }
}
