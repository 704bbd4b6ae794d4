package tr.com.brataro.android.model.kml;

/**
 * One KML Placemark: its name, description and the text of its coordinates element.
 */
public class Placemark {
    private String title;
    private String description;
    private String coordinates;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCoordinates(String coordinates) {
        this.coordinates = coordinates;
    }
}
