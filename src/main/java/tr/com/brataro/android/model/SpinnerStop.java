package tr.com.brataro.android.model;

/**
 * A start or end choice of the optimize screens: a label, a position, the rsid of the route stop
 * (0 for my location, -1 for auto adjust, -2 for an address), a tag naming the endpoint, the stop's
 * sequence number and its color.
 */
public class SpinnerStop {
    private String name;
    private double lat;
    private double lon;
    private long id;
    private String tag;
    private int sequence;
    private String color;

    public SpinnerStop(String name, double lat, double lon, long id, String tag, int sequence, String color) {
        this.name = name;
        this.lat = lat;
        this.lon = lon;
        this.id = id;
        this.tag = tag;
        this.sequence = sequence;
        this.color = color;
    }

    public String getColor() {
        return color;
    }

    public long getId() {
        return id;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getName() {
        return name;
    }

    public int getSequence() {
        return sequence;
    }

    public String getTag() {
        return tag;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        return name;
    }
}
