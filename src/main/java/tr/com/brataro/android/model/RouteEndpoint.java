package tr.com.brataro.android.model;

import android.content.Context;

import tr.com.brataro.android.R;
import unnamed.AppConstants;

/**
 * Başlangıç veya bitiş noktasını temsil eden model.
 * <p>
 * <ul>
 *   <li>{@link Type#MY_LOCATION} — veri gerekmez.</li>
 *   <li>{@link Type#AUTO} — veri gerekmez.</li>
 *   <li>{@link Type#RETURN_TO_START} — veri gerekmez.</li>
 *   <li>{@link Type#ADDRESS} — ad, enlem ve boylam taşır.</li>
 * </ul>
 * <p>
 * Tag formatına dönüşüm {@link #toTag()} / {@link #fromTag(String, RouteEndpoint)} üzerinden gerçekleşir.
 */
public class RouteEndpoint {

    public enum Type {
        MY_LOCATION,    // Mevcut konum
        AUTO,           // Otomatik seçim
        RETURN_TO_START, // Başlangıç noktasına dön
        ADDRESS         // Sabit adres
    }

    private final Type type;
    private final String name;    // null olabilir (MY_LOCATION, AUTO, RETURN_TO_START)
    private final double lat;     // 0.0 (yer tutucu) olabilir
    private final double lon;     // 0.0 (yer tutucu) olabilir

    private RouteEndpoint(Type type, String name, double lat, double lon) {
        this.type = type;
        this.name = name;
        this.lat = lat;
        this.lon = lon;
    }

    // ---- Factory Metotları ----

    public static RouteEndpoint myLocation() {
        // MY_LOCATION, AUTO and RETURN_TO_START are always built with a null name and 0,0
        // coordinates. These zeros are placeholders, not a real position.
        return new RouteEndpoint(Type.MY_LOCATION, null, 0, 0);
    }

    public static RouteEndpoint auto() {
        return new RouteEndpoint(Type.AUTO, null, 0, 0);
    }

    public static RouteEndpoint returnToStart() {
        return new RouteEndpoint(Type.RETURN_TO_START, null, 0, 0);
    }

    public static RouteEndpoint address(String name, double lat, double lon) {
        return new RouteEndpoint(Type.ADDRESS, name, lat, lon);
    }

    // ---- Parse ----

    /**
     * Bilinen bir marker tag string değerinden {@link RouteEndpoint} üretir.
     * Bilinmeyen, boş veya çözümlenemeyen tag'lerde {@code fallback} döner.
     */
    public static RouteEndpoint fromTag(String tag, RouteEndpoint fallback) {
        if (tag == null) return fallback;
        // Fixed markers are checked first, so a tag equal to one of them is never parsed as an
        // address.
        if (tag.equals(AppConstants.myLocationMarker))  return myLocation();
        if (tag.equals(AppConstants.autoMarker))         return auto();
        if (tag.equals(AppConstants.returnMarker))       return returnToStart();
        // "ad<ayraç>enlem<ayraç>boylam" formatı kontrolü
        if (hasAddressFormat(tag)) {
            try {
                String[] parts = tag.split(AppConstants.tildeMarker);
                return address(parts[0], Double.parseDouble(parts[1]), Double.parseDouble(parts[2]));
            } catch (Exception ignored) {}
        }
        return fallback;
    }

    /**
     * Only rejects a separator at either end. It does not count separators or check the numbers.
     */
    private static boolean hasAddressFormat(String tag) {
        return !tag.startsWith(AppConstants.tildeMarker)
                && !tag.endsWith(AppConstants.tildeMarker);
    }

    // ---- Seralize ----

    /**
     * Bu endpoint'i tag string formatına dönüştürür.
     */
    public String toTag() {
        // default shares the ADDRESS branch, so a Type without its own case is written as an
        // address.
        switch (type) {
            case MY_LOCATION:    return AppConstants.myLocationMarker;
            case AUTO:           return AppConstants.autoMarker;
            case RETURN_TO_START:return AppConstants.returnMarker;
            case ADDRESS:
            // Coordinates use Double's text form, for example 41.0 gives "41.0". A null name
            // becomes "null". The name must not contain the separator, or fromTag splits it at the
            // wrong place.
            default:             return name + AppConstants.tildeMarker + lat + AppConstants.tildeMarker + lon;
        }
    }

    /**
     * Bu endpoint'i bir {@link SpinnerStop} nesnesine dönüştürür.
     * <p>
     * <ul>
     *   <li>{@link Type#MY_LOCATION} → id = {@code 0}, lat/lon alanı</li>
     *   <li>{@link Type#AUTO}        → id = {@code -1}, konum 0.0</li>
     *   <li>{@link Type#RETURN_TO_START} → id = {@code 0}, konum 0.0</li>
     *   <li>{@link Type#ADDRESS}     → id = {@code -2}, lat/lon alanı</li>
     * </ul>
     *
     * @param context Lokalize string'ler için
     * @return Oluşturulan {@link SpinnerStop}
     */
    public SpinnerStop toSpinnerStop(Context context) {
        // Ids are -1 for AUTO and -2 for ADDRESS. Both MY_LOCATION and RETURN_TO_START get 0, so
        // the id cannot tell those two apart, but the tag can. MY_LOCATION passes lat/lon, which
        // are always 0.
        switch (type) {
            case AUTO:
                return new SpinnerStop(getDisplayName(context), 0, 0, -1L, toTag(), 0, null);
            case RETURN_TO_START:
                return new SpinnerStop(getDisplayName(context), 0, 0, 0L, toTag(), 0, null);
            case ADDRESS:
                return new SpinnerStop(getDisplayName(context), lat, lon, -2L, toTag(), 0, null);
            case MY_LOCATION:
            default:
                return new SpinnerStop(getDisplayName(context), lat, lon, 0L, toTag(), 0, null);
        }
    }

    // ---- Getters ----

    public Type getType() {
        return type;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public boolean hasAddress() {
        return type == Type.ADDRESS;
    }

    /**
     * Spinner ve diyalogda gösterilecek ortak ad.
     * <ul>
     *   <li>{@link Type#MY_LOCATION} → context.getString(R.string.my_location)</li>
     *   <li>{@link Type#AUTO}        → context.getString(R.string.optimum_auto)</li>
     *   <li>{@link Type#RETURN_TO_START} → context.getString(R.string.return_to_start)</li>
     *   <li>{@link Type#ADDRESS}     → {@link #name} alanının kendisi</li>
     * </ul>
     *
     * @param context Lokalize string'ler için
     * @return Görüntülenecek ad
     */
    public String getDisplayName(Context context) {
        // Only ADDRESS returns the stored name, which is null if address() was given null.
        switch (type) {
            case MY_LOCATION:
                return context.getString(R.string.my_location);
            case AUTO:
                return context.getString(R.string.optimum_auto);
            case RETURN_TO_START:
                return context.getString(R.string.return_to_start);

            case ADDRESS:
            default:
                return name;
        }
    }
}
