/*
 * Mutable holder for one route entry: its name, url, stop count, who received it, and two long
 * values for receiving and sharing. Each field has a plain getter and setter.
 */
package tr.com.brataro.android.model;

public class RouteItem {

    private String name;
    /**
     * received_at and shared_at are raw longs, and nothing here converts them or fixes their unit,
     * so compare them only with values from the same source.
     */
    private long received_at;
    private String received_by;
    private long shared_at;
    private int stop_count;
    private String url;

    public String getName() {
        return name;
    }

    public long getReceived_at() {
        return received_at;
    }

    public String getReceived_by() {
        return received_by;
    }

    public long getShared_at() {
        return shared_at;
    }

    public int getStop_count() {
        return stop_count;
    }

    public String getUrl() {
        return url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReceived_at(long received_at) {
        this.received_at = received_at;
    }

    public void setReceived_by(String received_by) {
        this.received_by = received_by;
    }

    public void setShared_at(long shared_at) {
        this.shared_at = shared_at;
    }

    public void setStop_count(int stop_count) {
        this.stop_count = stop_count;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
