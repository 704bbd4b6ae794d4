package unnamed;

/**
 * One row of the backup screen's history list: what happened (for example the latest cloud
 * backup) and when, already formatted.
 */
public final class RouteItem2 {
    public final String title;
    public final String subtitle;

    public RouteItem2(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }
}
