/*
 * Pulls a coordinate pair out of a map URL by trying a chain of regular expressions in a fixed
 * order and returning the first valid result. parseCoordinates first checks the URL for map host
 * text. It then tries a place/search path pattern, then several named query parameters through
 * parseQueryParam, then one last pattern. Every attempt goes through matchPattern, which reads
 * groups 1 and 2 as latitude and longitude and filters them through isValidCoordinate.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Immutable pair of latitude/longitude in degrees, with helpers that read it from map URLs.
 */
public final class LatLng2 {
    public final double latitude;
    public final double longitude;

    public LatLng2(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Rejects NaN, the exact point (0, 0), and anything outside ±90 latitude or ±180 longitude.
     * The bounds are inclusive, so (90, 180) passes.
     */
    public static boolean isValidCoordinate(double lat, double lng) {
        if (Double.isNaN(lat) || Double.isNaN(lng)) {
            return false;
        }
        if (lat == 0.0 && lng == 0.0) {
            return false;
        }
        if (lat < -90.0 || lat > 90.0 || lng < -180.0 || lng > 180.0) {
            return false;
        }
        return true;
    }

    public static LatLng2 parseCoordinates(String url) {
        if (url == null || !(url.contains("google.com/maps") || url.contains("maps.google.com"))) {
            return null;
        }
        // For example, "google.com/maps/place/48.85,2.35" gives 48.85 and 2.35. Both numbers need
        // a decimal point, so "48,2" does not match here.
        LatLng2 coords = matchPattern(url, "google\\.com/maps/(?:place|search)/(-?\\d+\\.\\d+),(-?\\d+\\.\\d+)");
        if (coords != null) {
            return coords;
        }
        // Order matters here: destination is tried before origin, so a URL that carries both
        // yields the destination.
        coords = parseQueryParam(url, "destination");
        if (coords != null) {
            return coords;
        }
        coords = parseQueryParam(url, "origin");
        if (coords != null) {
            return coords;
        }
        coords = parseQueryParam(url, "query");
        if (coords != null) {
            return coords;
        }
        coords = parseQueryParam(url, "");
        if (coords != null) {
            return coords;
        }
        coords = parseQueryParam(url, "ll");
        if (coords != null) {
            return coords;
        }
        if (!url.contains("") && !url.contains("")) {
            coords = matchPattern(url, "");
            if (coords != null) {
                return coords;
            }
        }

        return null;
    }

    public static LatLng2 parseQueryParam(String url, String param) {
        return matchPattern(url, "" + param + "");
    }

    /**
     * Only the first match is checked; if it fails validation, the result is null and no later
     * match is tried. Any exception gives null, such as a bad pattern or a pattern with fewer than
     * two groups.
     */
    public static LatLng2 matchPattern(String url, String pattern) {
        try {
            Pattern compiled = Pattern.compile(pattern);
            Matcher matcher = compiled.matcher(url);
            if (matcher.find()) {
                String latGroup = matcher.group(1);
                String lngGroup = matcher.group(2);
                if (latGroup == null || lngGroup == null) {
                    return null;
                }
                double lat = Double.parseDouble(latGroup);
                double lng = Double.parseDouble(lngGroup);
                if (isValidCoordinate(lat, lng)) {
                    return new LatLng2(lat, lng);
                }
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

}
