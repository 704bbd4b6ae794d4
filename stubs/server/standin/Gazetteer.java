// Part of the backend stand-in (see BackendServer): a small gazetteer of made-up addresses with
// coordinates, read from gazetteer.csv beside this file, and the countries the app can choose.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class Gazetteer {

    static final class Place {
        final String countryCode;
        final String town;
        final String address;
        final double lat;
        final double lon;

        Place(String countryCode, String town, String address, double lat, double lon) {
            this.countryCode = countryCode;
            this.town = town;
            this.address = address;
            this.lat = lat;
            this.lon = lon;
        }

        String id() {
            return "g" + Math.abs(address.hashCode());
        }
    }

    static final class CountryInfo {
        final int id;
        final String name;
        final String code;
        final String code3;
        final double centerLat;
        final double centerLon;

        CountryInfo(int id, String name, String code, String code3, double centerLat, double centerLon) {
            this.id = id;
            this.name = name;
            this.code = code;
            this.code3 = code3;
            this.centerLat = centerLat;
            this.centerLon = centerLon;
        }
    }

    static final List<CountryInfo> COUNTRIES = List.of(
            new CountryInfo(1, "Turkey", "TR", "TUR", 41.0150, 28.9790),
            new CountryInfo(2, "United States", "US", "USA", 40.7420, -73.9890),
            new CountryInfo(3, "Germany", "DE", "DEU", 52.5190, 13.4010),
            new CountryInfo(4, "United Kingdom", "GB", "GBR", 51.5080, -0.1260));

    final List<Place> places = new ArrayList<>();

    Gazetteer() {
        try (InputStream in = Gazetteer.class.getResourceAsStream("gazetteer.csv")) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.isBlank() || line.startsWith("#")) {
                    continue;
                }
                String[] f = line.split(";");
                places.add(new Place(f[0], f[1], f[2], Double.parseDouble(f[3]), Double.parseDouble(f[4])));
            }
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("gazetteer.csv is missing", e);
        }
    }

    static CountryInfo country(int id) {
        return COUNTRIES.stream().filter(c -> c.id == id).findFirst().orElse(null);
    }

    static CountryInfo country(String code) {
        return COUNTRIES.stream().filter(c -> c.code.equalsIgnoreCase(code) || c.code3.equalsIgnoreCase(code))
                .findFirst().orElse(null);
    }

    /** Places whose address holds every word of the query, those of the country first. */
    List<Place> search(String query, String countryCode, int limit) {
        String[] words = normalise(query).split(" ");
        List<Place> hits = new ArrayList<>();
        for (Place p : places) {
            String a = normalise(p.address);
            boolean all = true;
            for (String w : words) {
                if (!w.isEmpty() && !a.contains(w)) {
                    all = false;
                    break;
                }
            }
            if (all) {
                hits.add(p);
            }
        }
        hits.sort(Comparator.comparing(p -> countryCode == null || !p.countryCode.equalsIgnoreCase(countryCode)));
        return hits.subList(0, Math.min(limit, hits.size()));
    }

    /** The best single match of a free-text address line, or null. */
    Place geocode(String text, String countryCode) {
        List<Place> hits = search(text, countryCode, 1);
        if (!hits.isEmpty()) {
            return hits.get(0);
        }
        // Drop words from the end (postcodes, country names) until something matches.
        String[] words = normalise(text).split(" ");
        for (int n = words.length - 1; n >= 2; n--) {
            hits = search(String.join(" ", java.util.Arrays.copyOf(words, n)), countryCode, 1);
            if (!hits.isEmpty()) {
                return hits.get(0);
            }
        }
        return null;
    }

    Place nearest(double lat, double lon) {
        Place best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Place p : places) {
            double d = RoutePlanner.distanceMeters(lat, lon, p.lat, p.lon);
            if (d < bestDistance) {
                bestDistance = d;
                best = p;
            }
        }
        return best;
    }

    Place byId(String id) {
        return places.stream().filter(p -> p.id().equals(id)).findFirst().orElse(null);
    }

    static String normalise(String s) {
        return s == null ? "" : s.toLowerCase(Locale.ROOT).replaceAll("[^\\p{L}\\p{N}]+", " ").trim();
    }
}
