/*
 * Finds groups of stops that look like duplicates. findDuplicateGroups compares every pair of
 * stops through StopSearchKey values on the criteria enabled in options: name, address, group,
 * distance and shared phone. It joins matching pairs with union-find and returns one
 * CollectionHolder per group of two or more stops, holding the stops and the reasons that linked
 * them. It polls cancelChecker once per outer row and posts percentage progress to a
 * DedupeStopActivity when progressCallback is given. distanceMeters gives the great-circle
 * distance, and normalizePhoneNumber reduces a phone string to digits.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import tr.com.brataro.android.activity.DedupeStopActivity;
import tr.com.brataro.android.database.Stop;

public abstract class StopDeduplicator {
    public static java.util.ArrayList findDuplicateGroups(
            List stops,
            PendingTask options,
            BooleanSupplier cancelChecker,
            CallbackDispatcher2 progressCallback) {

        // Every pair is compared, n*(n-1)/2 checks in all, e.g. 1,000 stops give 499,500
        // comparisons.
        int size = stops.size();

        java.util.ArrayList keys = new java.util.ArrayList(size);
        Iterator it = stops.iterator();
        while (it.hasNext()) {
            Stop s = (Stop) it.next();
            keys.add(new StopSearchKey(s));
        }

        // Union-find parent array: each stop starts as its own root.
        int[] parent = new int[size];
        for (int i = 0; i < size; i++) parent[i] = i;

        java.util.ArrayList matchingPairs = new java.util.ArrayList();
        java.util.ArrayList pairReasons = new java.util.ArrayList();

        int i = 0;
        while (i < size) {
            // Cancelling returns an empty list, discarding any matches found so far.
            if (cancelChecker.getAsBoolean()) {
                return new java.util.ArrayList();
            }
            StopSearchKey keyA = (StopSearchKey) keys.get(i);
            for (int j = i + 1; j < size; j++) {
                Set reasons = new LinkedHashSet();
                StopSearchKey keyB = (StopSearchKey) keys.get(j);
                Set nonNullMatchReasons = new LinkedHashSet();

                // === Name ===
                if (options.matchName && !keyA.normalizedName.isEmpty() && keyA.normalizedName.equals(keyB.normalizedName)) {
                    nonNullMatchReasons.add("name");
                }
                // === Address ===
                if (options.matchAddress && !keyA.normalizedAddress.isEmpty() && keyA.normalizedAddress.equals(keyB.normalizedAddress)) {
                    nonNullMatchReasons.add("address");
                }
                // === Group ===
                if (options.matchGroup && !keyA.normalizedGroup.isEmpty() && keyA.normalizedGroup.equals(keyB.normalizedGroup)) {
                    nonNullMatchReasons.add("groupName");
                }

                if (options.matchLocation) {
                    Stop stopA = keyA.stop;
                    Stop stopB = keyB.stop;
                    // A stop with a zero latitude or longitude is treated as having no location.
                    if (stopA.getLat() != 0.0 && stopA.getLon() != 0.0 && stopB.getLat() != 0.0 && stopB.getLon() != 0.0) {
                        double distance = distanceMeters(stopA.getLat(), stopA.getLon(), stopB.getLat(), stopB.getLon());
                        if (distance <= options.maxDistanceMeters) nonNullMatchReasons.add("location");
                    }
                }

                if (options.matchPhone) {
                    // With requireAll, two stops that both have no phone numbers also count as a phone match.
                    if ((options.requireAll && keyA.phoneNumbers.isEmpty() && keyB.phoneNumbers.isEmpty()) || !Collections.disjoint(keyA.phoneNumbers, keyB.phoneNumbers)) {
                        nonNullMatchReasons.add("phone");
                    }
                }


                boolean shouldMerge;
                if (options.requireAll) {
                    // With requireAll, every enabled criterion must match, e.g. with name and
                    // location enabled both are needed; with none enabled the count is 0 and every
                    // pair merges.
                    int enabledTypeCount = (options.matchName ? 1 : 0) + (options.matchAddress ? 1 : 0) + (options.matchLocation ? 1 : 0) + (options.matchPhone ? 1 : 0) + (options.matchGroup ? 1 : 0);
                    shouldMerge = nonNullMatchReasons.size() == enabledTypeCount;
                } else {
                    // Otherwise one matching criterion is enough.
                    shouldMerge = !nonNullMatchReasons.isEmpty();
                }

                if (shouldMerge) {
                    reasons.addAll(nonNullMatchReasons);

                    // Path compression
                    int ri = i;
                    while (parent[ri] != ri) ri = parent[ri] = parent[parent[ri]];
                    int rj = j;
                    while (parent[rj] != rj) rj = parent[rj] = parent[parent[rj]];
                    if (ri != rj) {
                        // Hangs i's root under j's root; nothing changes when both are already in
                        // one tree.
                        parent[ri] = rj;
                    }


                    // Pairs and their reasons are kept in parallel lists so reasons can be
                    // gathered per final root once all unions are done.
                    matchingPairs.add(new int[]{i, j});
                    pairReasons.add(reasons);
                }
            }
            if (progressCallback != null) {
                DedupeStopActivity activity = (DedupeStopActivity) progressCallback.target;
                AtomicInteger lastQuantizedPercentage = (AtomicInteger) progressCallback.value;
                int percentage;
                if (size > 0) {
                    // Whole percentage of rows finished, e.g. i = 2 with 8 stops gives 3*100/8 =
                    // 37.
                    percentage = (i + 1) * 100 / size;
                } else {
                    percentage = 100;
                }
                // getAndSet stores the new value, and the UI thread is posted to only when it
                // differs from the value stored before.
                int previousPercentage = lastQuantizedPercentage.getAndSet(percentage);
                if (percentage != previousPercentage) {
                    activity.runOnUiThread(new DispatchRunnable2(percentage, activity, 6));
                }
            }
            i++;
        }

        Map unionReasons = new HashMap();
        for (int k = 0; k < matchingPairs.size(); k++) {
            int[] pair = (int[]) matchingPairs.get(k);
            // Roots are found again after all unions, because a root seen during the loop may
            // since have been placed under another.
            int r = pair[0];
            while (parent[r] != r) r = parent[r] = parent[parent[r]];
            Set reasonSet = (Set) unionReasons.get(r);
            if (reasonSet == null) {
                reasonSet = new LinkedHashSet();
                unionReasons.put(r, reasonSet);
            }
            reasonSet.addAll((Set) pairReasons.get(k));
        }

        Map groups = new HashMap();
        // Every stop, matched or not, is filed under its root; groups of one are dropped below.
        for (int k = 0; k < size; k++) {
            int r = k;
            while (parent[r] != r) r = parent[r] = parent[parent[r]];
            List group = (List) groups.get(r);
            if (group == null) {
                group = new java.util.ArrayList();
                groups.put(r, group);
            }
            group.add(k);
        }

        java.util.ArrayList results = new java.util.ArrayList();
        // Groups come out in HashMap iteration order, not by stop position.
        Iterator groupEntries = groups.entrySet().iterator();
        while (groupEntries.hasNext()) {
            Map.Entry entry = (Map.Entry) groupEntries.next();
            if (((List) entry.getValue()).size() < 2) continue;

            CollectionHolder result = new CollectionHolder();
            Iterator indexIt = ((List) entry.getValue()).iterator();
            while (indexIt.hasNext()) {
                int idx = (Integer) indexIt.next();
                Stop s = (Stop) stops.get(idx);
                result.list.add(s);
            }

            Set r = (Set) unionReasons.get(entry.getKey());
            // A group's reasons are the union over all of its pairs, in the order first added.
            if (r != null) result.set.addAll(r);

            results.add(result);
        }

        return results;
    }

    /**
     * Haversine formula on a sphere of radius 6,371,000 m, e.g. two points 0.001 degrees of
     * latitude apart give about 111 m.
     */
    public static double distanceMeters(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2.0) * Math.sin(dLat / 2.0) +
                Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) *
                        Math.sin(dLon / 2.0) * Math.sin(dLon / 2.0);
        double c = 2.0 * Math.atan2(Math.sqrt(a), Math.sqrt(1.0 - a));
        return 6371000.0 * c;
    }

    public static String normalizePhoneNumber(String phone) {
        // Null becomes an empty string.
        if (phone == null) return "";
        // Only digits remain, e.g. "(012) 345-6789" becomes "0123456789".
        String digits = phone.replaceAll("[^0-9]", "");
        // Strip country code to compare local numbers
        if (digits.length() > 10 && (digits.startsWith("90") || digits.startsWith("0"))) {
            // Only numbers longer than 10 digits that start with 90 or 0 are cut to their last 10
            // digits, e.g. "901234567890" becomes "1234567890"; a 10-digit number is kept whole.
            digits = digits.substring(digits.length() - 10);
        }
        return digits;
    }
}
