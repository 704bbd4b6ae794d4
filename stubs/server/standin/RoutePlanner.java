// Part of the backend stand-in (see BackendServer): puts a route's stops in order (nearest
// neighbour, then 2-opt, on great-circle distances, from the start to the end point), and works out
// distances, durations from a speed per travel mode, arrival and waiting times from the start time,
// service durations and time windows, and the shape as an encoded polyline.
package standin;

import java.util.ArrayList;
import java.util.List;

final class RoutePlanner {

    static final class Point {
        final long id;
        final String name;
        final double lat;
        final double lon;
        final int serviceMinutes;
        final int earliest; // minutes of the day, or -1
        final int latest;   // minutes of the day, or -1

        Point(long id, String name, double lat, double lon, int serviceMinutes, int earliest, int latest) {
            this.id = id;
            this.name = name;
            this.lat = lat;
            this.lon = lon;
            this.serviceMinutes = serviceMinutes;
            this.earliest = earliest;
            this.latest = latest;
        }
    }

    static final class Leg {
        final Point point;
        final int sequence;
        final String arrivalTime;
        final int toDistance;   // metres from the start, summed
        final int waitingTime;  // minutes

        Leg(Point point, int sequence, String arrivalTime, int toDistance, int waitingTime) {
            this.point = point;
            this.sequence = sequence;
            this.arrivalTime = arrivalTime;
            this.toDistance = toDistance;
            this.waitingTime = waitingTime;
        }
    }

    static final class Plan {
        final List<Leg> legs = new ArrayList<>();
        double distance;  // metres, start to end
        int duration;     // seconds, driving and service
        String shape;
    }

    /** Speed in km/h for the app's travel modes; an unknown mode drives. */
    static double speedKmh(int mode) {
        switch (mode) {
            case 1:
                return 60;  // truck
            case 2:
                return 15;  // bicycle
            case 3:
                return 5;   // on foot
            default:
                return 40;  // car
        }
    }

    static double distanceMeters(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** Orders the stops between start and end: nearest neighbour, then 2-opt until no gain. */
    static List<Point> order(Point start, List<Point> stops, Point end) {
        List<Point> left = new ArrayList<>(stops);
        List<Point> tour = new ArrayList<>();
        tour.add(start);
        Point at = start;
        while (!left.isEmpty()) {
            Point best = left.get(0);
            for (Point p : left) {
                if (distanceMeters(at.lat, at.lon, p.lat, p.lon) < distanceMeters(at.lat, at.lon, best.lat, best.lon)) {
                    best = p;
                }
            }
            left.remove(best);
            tour.add(best);
            at = best;
        }
        // With no end point the route ends at its last stop: the last edge then costs nothing.
        int fixedEnd = end == null ? 0 : 1;
        if (end != null) {
            tour.add(end);
        }
        boolean improved = true;
        while (improved) {
            improved = false;
            for (int i = 1; i < tour.size() - 1 - fixedEnd; i++) {
                for (int k = i + 1; k < tour.size() - fixedEnd; k++) {
                    Point a = tour.get(i - 1), b = tour.get(i), c = tour.get(k);
                    Point d = k + 1 < tour.size() ? tour.get(k + 1) : null;
                    double before = distanceMeters(a.lat, a.lon, b.lat, b.lon) + (d == null ? 0 : distanceMeters(c.lat, c.lon, d.lat, d.lon));
                    double after = distanceMeters(a.lat, a.lon, c.lat, c.lon) + (d == null ? 0 : distanceMeters(b.lat, b.lon, d.lat, d.lon));
                    if (after + 1e-6 < before) {
                        java.util.Collections.reverse(tour.subList(i, k + 1));
                        improved = true;
                    }
                }
            }
        }
        return new ArrayList<>(tour.subList(1, tour.size() - fixedEnd));
    }

    /** Times and distances along start, stops (in the given order), end. */
    static Plan plan(Point start, List<Point> stops, Point end, int mode, String startTime) {
        Plan plan = new Plan();
        double metresPerSecond = speedKmh(mode) * 1000 / 3600;
        int clock = parseTime(startTime);
        double seconds = clock < 0 ? 0 : clock * 60.0;
        double total = 0;
        Point at = start;
        List<Point> path = new ArrayList<>();
        path.add(start);
        int sequence = 1;
        for (Point p : stops) {
            double d = distanceMeters(at.lat, at.lon, p.lat, p.lon);
            total += d;
            seconds += d / metresPerSecond;
            int waiting = 0;
            if (p.earliest >= 0 && seconds < p.earliest * 60.0) {
                waiting = (int) Math.round((p.earliest * 60.0 - seconds) / 60);
                seconds = p.earliest * 60.0;
            }
            plan.legs.add(new Leg(p, sequence++, clock < 0 ? "--:--" : formatTime(seconds), (int) Math.round(total), waiting));
            seconds += p.serviceMinutes * 60.0;
            path.add(p);
            at = p;
        }
        if (end != null) {
            double last = distanceMeters(at.lat, at.lon, end.lat, end.lon);
            total += last;
            seconds += last / metresPerSecond;
            path.add(end);
        }
        plan.distance = total;
        plan.duration = (int) Math.round(seconds - (clock < 0 ? 0 : clock * 60.0));
        plan.shape = encodePolyline(path);
        return plan;
    }

    /** "HH:mm" to minutes of the day; -1 for an empty or "--:--" time. */
    static int parseTime(String time) {
        if (time == null || !time.matches("\\s*\\d{1,2}:\\d{2}.*")) {
            return -1;
        }
        String[] f = time.trim().substring(0, time.trim().indexOf(':') + 3).split(":");
        return Integer.parseInt(f[0]) * 60 + Integer.parseInt(f[1]);
    }

    static String formatTime(double seconds) {
        int minutes = (int) Math.round(seconds / 60) % (24 * 60);
        return String.format("%02d:%02d", minutes / 60, minutes % 60);
    }

    /** Google's encoded polyline format, five decimals. */
    static String encodePolyline(List<Point> points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0, lastLon = 0;
        for (Point p : points) {
            long lat = Math.round(p.lat * 1e5), lon = Math.round(p.lon * 1e5);
            encode(lat - lastLat, out);
            encode(lon - lastLon, out);
            lastLat = lat;
            lastLon = lon;
        }
        return out.toString();
    }

    private static void encode(long v, StringBuilder out) {
        v = v < 0 ? ~(v << 1) : v << 1;
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }
}
