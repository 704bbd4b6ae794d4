/*
 * Holds one stop's entry within one route. routeId and stopId tie a route to a stop, and the other
 * fields record per-visit data such as order, times, state, notes and photo paths. It is a plain
 * bean: each field carries a b_2 annotation holding its own name, and each field has a getter and
 * a setter that read or assign it directly, with no checks or copies. Unlike Stop, it does not
 * implement Serializable.
 */
package tr.com.evrilin.smartrouteplanner.database;

import java.util.ArrayList;
import java.util.Date;

import u5.b_2;

public class RouteStop {
  @b_2("rsid")
  private long rsid;
  @b_2("routeId")
  private long routeId;
  @b_2("stopId")
  private long stopId;
  @b_2("arrivalTime")
  private String arrivalTime;
  /**
   * transactionDate holds a mutable java.util.Date, and the getter and setter share that same
   * instance with the caller, so changing the Date outside also changes this object.
   */
  @b_2("transactionDate")
  private Date transactionDate;
  @b_2("note")
  private String note;
  @b_2("state")
  private int state;
  @b_2("color")
  private String color;
  @b_2("imagePaths")
  public ArrayList<String> imagePaths;
  @b_2("sequenceNumber")
  private int sequenceNumber;
  /**
   * Time windows are kept as text and default to the placeholder "--:--" rather than null, so
   * readers always get a string even when no window was set.
   */
  @b_2("earliestArrival")
  private String earliestArrival = "--:--";
  @b_2("latestArrival")
  private String latestArrival = "--:--";
  /**
   * The numeric fields from here down start at 0, and state, sequenceNumber and the ids above also
   * default to 0 as Java fields, while arrivalTime, note, color and transactionDate start null.
   */
  @b_2("serviceDuration")
  private int serviceDuration = 0;
  @b_2("optimizeCount")
  private int optimizeCount = 0;
  @b_2("toDistance")
  private int toDistance = 0;
  @b_2("priority")
  private int priority = 0;
  @b_2("waitingTime")
  private int waitingTime = 0;
  @b_2("packageId")
  private int packageId = 0;

  public String getArrivalTime() {
    return arrivalTime;
  }
  public String getColor() {
    return color;
  }
  public String getEarliestArrival() {
    return earliestArrival;
  }
  public ArrayList<String> getImagePaths() {
    return imagePaths;
  }
  public String getLatestArrival() {
    return latestArrival;
  }
  public String getNote() {
    return note;
  }
  public int getOptimizeCount() {
    return optimizeCount;
  }
  public int getPackageId() {
    return packageId;
  }
  public int getPriority() {
    return priority;
  }
  public long getRouteId() {
    return routeId;
  }
  public long getRsid() {
    return rsid;
  }
  public int getSequenceNumber() {
    return sequenceNumber;
  }
  public int getServiceDuration() {
    return serviceDuration;
  }
  public int getState() {
    return state;
  }
  public long getStopId() {
    return stopId;
  }
  public int getToDistance() {
    return toDistance;
  }
  public Date getTransactionDate() {
    return transactionDate;
  }
  public int getWaitingTime() {
    return waitingTime;
  }
  public void setArrivalTime(String arrivalTime) {
    this.arrivalTime = arrivalTime;
  }
  public void setColor(String color) {
    this.color = color;
  }
  public void setEarliestArrival(String earliestArrival) {
    this.earliestArrival = earliestArrival;
  }
  public void setImagePaths(ArrayList<String> imagePaths) {
    this.imagePaths = imagePaths;
  }
  public void setLatestArrival(String latestArrival) {
    this.latestArrival = latestArrival;
  }
  public void setNote(String note) {
    this.note = note;
  }
  public void setOptimizeCount(int optimizeCount) {
    this.optimizeCount = optimizeCount;
  }
  public void setPackageId(int packageId) {
    this.packageId = packageId;
  }
  public void setPriority(int priority) {
    this.priority = priority;
  }
  public void setRouteId(long routeId) {
    this.routeId = routeId;
  }
  public void setRsid(long rsid) {
    this.rsid = rsid;
  }
  public void setSequenceNumber(int sequenceNumber) {
    this.sequenceNumber = sequenceNumber;
  }
  public void setServiceDuration(int serviceDuration) {
    this.serviceDuration = serviceDuration;
  }
  public void setState(int state) {
    this.state = state;
  }
  public void setStopId(long stopId) {
    this.stopId = stopId;
  }
  public void setToDistance(int toDistance) {
    this.toDistance = toDistance;
  }
  public void setTransactionDate(Date transactionDate) {
    this.transactionDate = transactionDate;
  }
  public void setWaitingTime(int waitingTime) {
    this.waitingTime = waitingTime;
  }
}
