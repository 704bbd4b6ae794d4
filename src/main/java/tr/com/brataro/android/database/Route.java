/*
 * Plain data holder for a route, read and written by Gson under the JSON keys given in each
 * @SerializedName, which here match the field names. Each field is private behind a getter and
 * setter pair that does no checking. Field initializers supply defaults: createdDate, startDate
 * and finishDate start at construction time, the ferry, toll, highway, U-turn and shapeValid flags
 * start at 1, and the counters and archived start at 0. Because the class has a no-argument
 * constructor, Gson runs it, so keys missing from the JSON keep these defaults.
 */
package tr.com.brataro.android.database;

import java.util.Date;

import com.google.gson.annotations.SerializedName;

public
class Route {

    /**
     * Route id; 0 until assigned.
     */
    @SerializedName("rid")
    private long rid;

    /**
     * Lets Gson and callers build an empty Route while still running the field initializers.
     */
    public Route() {

    }

    @SerializedName("name")
    private String name;

    /**
     * Holds the moment the object was constructed, not when it was saved.
     */
    @SerializedName("createdDate")
    private Date createdDate = new Date();

    @SerializedName("startLocation")
    private String startLocation;

    /**
     * The start and end coordinates are plain doubles that stay 0.0 until set.
     */
    @SerializedName("startLat")
    private double startLat;

    @SerializedName("startLon")
    private double startLon;

    @SerializedName("endLocation")
    private String endLocation;

    @SerializedName("endLat")
    private double endLat;

    @SerializedName("endLon")
    private double endLon;

    /**
     * Null until set, unlike the dates that start at construction time.
     */
    @SerializedName("optimizeDate")
    private Date optimizeDate;

    @SerializedName("routeTime") // string format
    private String routeTime;

    @SerializedName("shape")
    private String shape;

    /**
     * Starts at 1 and is stored as an int, not a boolean.
     */
    @SerializedName("shapeValid")
    private int shapeValid = 1;

    @SerializedName("timeWindow")
    private int timeWindow = 0;

    /**
     * startDate and finishDate both start at construction time.
     */
    @SerializedName("startDate")
    private Date startDate = new Date();

    @SerializedName("finishDate")
    private Date finishDate = new Date();

    /**
     * Null until set.
     */
    @SerializedName("routeDate")
    private Date routeDate;

    @SerializedName("distance")
    private float distance;

    /**
     * Changes only through its setter; nothing in this class derives it from the stops.
     */
    @SerializedName("routeStopCount")
    private int routeStopCount = 0;

    @SerializedName("routeOptimizeCount")
    private int routeOptimizeCount = 0;

    @SerializedName("routeColor")
    private String routeColor;

    @SerializedName("duration")
    private int duration = 0;

    @SerializedName("mode")
    private int mode = 0;

    /**
     * The ferry, toll and highway flags start at 1, and their setters accept any int.
     */
    @SerializedName("useFerry")
    private int useFerry = 1;

    @SerializedName("useTolls")
    private int useTolls = 1;

    @SerializedName("useHighways")
    private int useHighways = 1;

    @SerializedName("myLocationRouteDate")
    private Date myLocationRouteDate;

    @SerializedName("routeCountryCode")
    private String routeCountryCode;

    @SerializedName("routeCountry")
    private String routeCountry;

    /**
     * Starts at 1, like the road-option flags.
     */
    @SerializedName("allowUTurn")
    private int allowUTurn = 1;

    @SerializedName("routeSlug")
    private String routeSlug;

    /**
     * Starts at 0; setArchived accepts any int.
     */
    @SerializedName("archived")
    private int archived = 0;

    public
    int getAllowUTurn() {
        return allowUTurn;
    }

    public
    void setAllowUTurn(final int allowUTurn) {
        this.allowUTurn = allowUTurn;
    }

    public
    int getArchived() {
        return archived;
    }

    public
    void setArchived(final int archived) {
        this.archived = archived;
    }

    /**
     * Returns the stored Date object itself, so changing it through the result changes this route.
     */
    public
    Date getCreatedDate() {
        return createdDate;
    }

    /**
     * Keeps the caller's Date reference rather than a copy.
     */
    public
    void setCreatedDate(final Date createdDate) {
        this.createdDate = createdDate;
    }

    public
    float getDistance() {
        return distance;
    }

    public
    void setDistance(final float distance) {
        this.distance = distance;
    }

    public
    int getDuration() {
        return duration;
    }

    public
    void setDuration(final int duration) {
        this.duration = duration;
    }

    public
    double getEndLat() {
        return endLat;
    }

    public
    void setEndLat(final double endLat) {
        this.endLat = endLat;
    }

    public
    String getEndLocation() {
        return endLocation;
    }

    public
    void setEndLocation(final String endLocation) {
        this.endLocation = endLocation;
    }

    public
    double getEndLon() {
        return endLon;
    }

    public
    void setEndLon(final double endLon) {
        this.endLon = endLon;
    }

    /**
     * Returns the stored Date object itself, as getCreatedDate does.
     */
    public
    Date getFinishDate() {
        return finishDate;
    }

    public
    void setFinishDate(final Date finishDate) {
        this.finishDate = finishDate;
    }

    public
    int getMode() {
        return mode;
    }

    public
    void setMode(final int mode) {
        this.mode = mode;
    }

    public
    Date getMyLocationRouteDate() {
        return myLocationRouteDate;
    }

    public
    void setMyLocationRouteDate(final Date myLocationRouteDate) {
        this.myLocationRouteDate = myLocationRouteDate;
    }

    public
    String getName() {
        return name;
    }

    public
    void setName(final String name) {
        this.name = name;
    }

    public
    Date getOptimizeDate() {
        return optimizeDate;
    }

    public
    void setOptimizeDate(final Date optimizeDate) {
        this.optimizeDate = optimizeDate;
    }

    public
    long getRid() {
        return rid;
    }

    public
    void setRid(final long rid) {
        this.rid = rid;
    }

    public
    String getRouteColor() {
        return routeColor;
    }

    public
    void setRouteColor(final String routeColor) {
        this.routeColor = routeColor;
    }

    public
    String getRouteCountry() {
        return routeCountry;
    }

    public
    void setRouteCountry(final String routeCountry) {
        this.routeCountry = routeCountry;
    }

    public
    String getRouteCountryCode() {
        return routeCountryCode;
    }

    public
    void setRouteCountryCode(final String routeCountryCode) {
        this.routeCountryCode = routeCountryCode;
    }

    /**
     * Returns null when routeDate was never set.
     */
    public
    Date getRouteDate() {
        return routeDate;
    }

    public
    void setRouteDate(final Date routeDate) {
        this.routeDate = routeDate;
    }

    public
    int getRouteOptimizeCount() {
        return routeOptimizeCount;
    }

    public
    void setRouteOptimizeCount(final int routeOptimizeCount) {
        this.routeOptimizeCount = routeOptimizeCount;
    }

    public
    String getRouteSlug() {
        return routeSlug;
    }

    public
    void setRouteSlug(final String routeSlug) {
        this.routeSlug = routeSlug;
    }

    public
    int getRouteStopCount() {
        return routeStopCount;
    }

    public
    void setRouteStopCount(final int routeStopCount) {
        this.routeStopCount = routeStopCount;
    }

    public
    String getRouteTime() {
        return routeTime;
    }

    public
    void setRouteTime(final String routeTime) {
        this.routeTime = routeTime;
    }

    public
    String getShape() {
        return shape;
    }

    public
    void setShape(final String shape) {
        this.shape = shape;
    }

    public
    int getShapeValid() {
        return shapeValid;
    }

    public
    void setShapeValid(final int shapeValid) {
        this.shapeValid = shapeValid;
    }

    /**
     * Returns the stored Date object, so changes to it show up in this route.
     */
    public
    Date getStartDate() {
        return startDate;
    }

    public
    void setStartDate(final Date startDate) {
        this.startDate = startDate;
    }

    public
    double getStartLat() {
        return startLat;
    }

    public
    void setStartLat(final double startLat) {
        this.startLat = startLat;
    }

    public
    String getStartLocation() {
        return startLocation;
    }

    public
    void setStartLocation(final String startLocation) {
        this.startLocation = startLocation;
    }

    public
    double getStartLon() {
        return startLon;
    }

    public
    void setStartLon(final double startLon) {
        this.startLon = startLon;
    }

    public
    int getTimeWindow() {
        return timeWindow;
    }

    public
    void setTimeWindow(final int timeWindow) {
        this.timeWindow = timeWindow;
    }

    public
    int getUseFerry() {
        return useFerry;
    }

    public
    void setUseFerry(final int useFerry) {
        this.useFerry = useFerry;
    }

    public
    int getUseHighways() {
        return useHighways;
    }

    public
    void setUseHighways(final int useHighways) {
        this.useHighways = useHighways;
    }

    public
    int getUseTolls() {
        return useTolls;
    }

    /**
     * Accepts any int; nothing here limits it to 0 or 1.
     */
    public
    void setUseTolls(final int useTolls) {
        this.useTolls = useTolls;
    }
}
