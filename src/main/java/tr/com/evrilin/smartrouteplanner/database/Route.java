/*
 * Mutable holder for one route's stored values, with a private field, a getter and a setter for
 * each value and no other logic. Each field carries a b_2 annotation whose string equals the field
 * name, and those same names are the Route columns read by name in the history query. Some fields
 * get defaults at construction: createdDate, startDate and finishDate get the construction time,
 * shapeValid and the four route option ints start at 1, and the counters, mode, timeWindow and
 * duration start at 0. Getters and setters pass object references through unchanged.
 */
package tr.com.evrilin.smartrouteplanner.database;

import java.util.Date;

import u5.b_2;

public class Route {
    /**
     * Stays 0 until setRid is called; the history reader sets it from the rid column of each row.
     */
    @b_2("rid")
    private long rid;
    @b_2("name")
    private String name;
    /**
     * routeDate has no initializer, so it stays null until setRouteDate is called, as do
     * myLocationRouteDate and optimizeDate.
     */
    @b_2("routeDate")
    private Date routeDate;
    @b_2("createdDate")
    private Date createdDate = new Date();
    @b_2("myLocationRouteDate")
    private Date myLocationRouteDate;
    @b_2("shape")
    private String shape;
    @b_2("routeCountry")
    private String routeCountry;
    @b_2("routeCountryCode")
    private String routeCountryCode;
    /**
     * Kept as a float, unlike the coordinates below, which are doubles.
     */
    @b_2("distance")
    private float distance;
    @b_2("startLat")
    private double startLat;
    @b_2("startLon")
    private double startLon;
    @b_2("endLat")
    private double endLat;
    @b_2("endLon")
    private double endLon;
    @b_2("shapeValid")
    private int shapeValid = 1;
    @b_2("timeWindow")
    private int timeWindow = 0;
    /**
     * startDate and finishDate each get their own new Date at construction, so they are separate
     * objects that may hold equal times.
     */
    @b_2("startDate")
    private Date startDate = new Date();
    @b_2("finishDate")
    private Date finishDate = new Date();
    @b_2("routeStopCount")
    private int routeStopCount = 0;
    @b_2("routeSlug")
    private String routeSlug;
    @b_2("routeOptimizeCount")
    private int routeOptimizeCount = 0;
    @b_2("optimizeDate")
    private Date optimizeDate;
    @b_2("duration")
    private int duration = 0;
    @b_2("routeTime")
    private String routeTime;
    @b_2("startLocation")
    private String startLocation;
    @b_2("endLocation")
    private String endLocation;
    @b_2("mode")
    private int mode = 0;
    /**
     * useFerry, useTolls, useHighways and allowUTurn are ints defaulting to 1, not booleans, and
     * their setters accept any int.
     */
    @b_2("useFerry")
    private int useFerry = 1;
    @b_2("useTolls")
    private int useTolls = 1;
    @b_2("useHighways")
    private int useHighways = 1;
    @b_2("allowUTurn")
    private int allowUTurn = 1;

    public int getAllowUTurn() {
        return allowUTurn;
    }

    /**
     * Returns the stored Date object itself, not a copy, so changing it through the caller also
     * changes this route.
     */
    public Date getCreatedDate() {
        return createdDate;
    }

    public float getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public double getEndLat() {
        return endLat;
    }

    public String getEndLocation() {
        return endLocation;
    }

    public double getEndLon() {
        return endLon;
    }

    public Date getFinishDate() {
        return finishDate;
    }

    public int getMode() {
        return mode;
    }

    public Date getMyLocationRouteDate() {
        return myLocationRouteDate;
    }

    public String getName() {
        return name;
    }

    public Date getOptimizeDate() {
        return optimizeDate;
    }

    public long getRid() {
        return rid;
    }

    public String getRouteCountry() {
        return routeCountry;
    }

    public String getRouteCountryCode() {
        return routeCountryCode;
    }

    public Date getRouteDate() {
        return routeDate;
    }

    public int getRouteOptimizeCount() {
        return routeOptimizeCount;
    }

    public String getRouteSlug() {
        return routeSlug;
    }

    public int getRouteStopCount() {
        return routeStopCount;
    }

    public String getRouteTime() {
        return routeTime;
    }

    public String getShape() {
        return shape;
    }

    public int getShapeValid() {
        return shapeValid;
    }

    public Date getStartDate() {
        return startDate;
    }

    public double getStartLat() {
        return startLat;
    }

    public String getStartLocation() {
        return startLocation;
    }

    public double getStartLon() {
        return startLon;
    }

    public int getTimeWindow() {
        return timeWindow;
    }

    public int getUseFerry() {
        return useFerry;
    }

    public int getUseHighways() {
        return useHighways;
    }

    public int getUseTolls() {
        return useTolls;
    }

    public void setAllowUTurn(int allowUTurn) {
        this.allowUTurn = allowUTurn;
    }

    /**
     * Stores the given reference as is; passing null replaces the construction-time default with
     * null.
     */
    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEndLat(double endLat) {
        this.endLat = endLat;
    }

    public void setEndLocation(String endLocation) {
        this.endLocation = endLocation;
    }

    public void setEndLon(double endLon) {
        this.endLon = endLon;
    }

    public void setFinishDate(Date finishDate) {
        this.finishDate = finishDate;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setMyLocationRouteDate(Date myLocationRouteDate) {
        this.myLocationRouteDate = myLocationRouteDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOptimizeDate(Date optimizeDate) {
        this.optimizeDate = optimizeDate;
    }

    public void setRid(long rid) {
        this.rid = rid;
    }

    public void setRouteCountry(String routeCountry) {
        this.routeCountry = routeCountry;
    }

    public void setRouteCountryCode(String routeCountryCode) {
        this.routeCountryCode = routeCountryCode;
    }

    public void setRouteDate(Date routeDate) {
        this.routeDate = routeDate;
    }

    public void setRouteOptimizeCount(int routeOptimizeCount) {
        this.routeOptimizeCount = routeOptimizeCount;
    }

    public void setRouteSlug(String routeSlug) {
        this.routeSlug = routeSlug;
    }

    /**
     * Only stored here; nothing in this class keeps the count in step with the route's stops.
     */
    public void setRouteStopCount(int routeStopCount) {
        this.routeStopCount = routeStopCount;
    }

    public void setRouteTime(String routeTime) {
        this.routeTime = routeTime;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }

    public void setShapeValid(int shapeValid) {
        this.shapeValid = shapeValid;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setStartLat(double startLat) {
        this.startLat = startLat;
    }

    public void setStartLocation(String startLocation) {
        this.startLocation = startLocation;
    }

    public void setStartLon(double startLon) {
        this.startLon = startLon;
    }

    public void setTimeWindow(int timeWindow) {
        this.timeWindow = timeWindow;
    }

    public void setUseFerry(int useFerry) {
        this.useFerry = useFerry;
    }

    public void setUseHighways(int useHighways) {
        this.useHighways = useHighways;
    }

    public void setUseTolls(int useTolls) {
        this.useTolls = useTolls;
    }
}
