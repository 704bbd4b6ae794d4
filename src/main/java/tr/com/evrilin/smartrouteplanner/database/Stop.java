/*
 * Describes a saved stop: its name, address, city and country, phones and email, note, photo,
 * group, colour, coordinates, default time window, service duration and priority, plus
 * autocomplete and favorite flags. Each field carries a b_2 annotation holding its own name and
 * has a plain getter and setter with no validation; the two booleans use is-prefixed getters.
 * RouteStopView pairs an instance of this class with a RouteStop.
 */
package tr.com.evrilin.smartrouteplanner.database;

import java.io.Serializable;
import java.util.Date;

import u5.b_2;

/**
 * Every field is a String, Date, boolean, int, long or double, all of them serializable; with no
 * serialVersionUID declared, the stream id is derived from the class shape, so adding, removing or
 * retyping fields makes earlier serialized copies unreadable.
 */
public class Stop implements Serializable {
  @b_2("sid")
  private long sid;
  @b_2("stopName")
  private String stopName;
  @b_2("address")
  private String address;
  @b_2("phoneNumber")
  private String phoneNumber;
  @b_2("phoneSecondaryNumber")
  private String phoneSecondaryNumber;
  @b_2("email")
  private String email;
  @b_2("stopNote")
  private String stopNote;
  /**
   * createdDate is a mutable Date that the getter and setter share with callers; it is null until
   * set.
   */
  @b_2("createdDate")
  private Date createdDate;
  @b_2("photo")
  private String photo;
  @b_2("groupName")
  private String groupName;
  /**
   * stopCountry and stopCountryCode are separate free-text fields, and nothing here keeps them
   * consistent with each other.
   */
  @b_2("stopCountry")
  private String stopCountry;
  @b_2("stopCountryCode")
  private String stopCountryCode;
  @b_2("city")
  private String city;
  @b_2("stopColor")
  private String stopColor;
  /**
   * Arrival bounds are text defaulting to "--:--", the same defaults RouteStop uses for
   * earliestArrival and latestArrival; the format is never checked here.
   */
  @b_2("stopEarliestArrival")
  private String stopEarliestArrival = "--:--";
  @b_2("stopLatestArrival")
  private String stopLatestArrival = "--:--";
  /**
   * stopServiceDuration is explicitly 0, while stopPriority just below gets Java's default 0, so
   * both read 0 on a new instance.
   */
  @b_2("stopServiceDuration")
  private int stopServiceDuration = 0;
  @b_2("stopPriority")
  private int stopPriority;
  @b_2("autocomplete")
  private boolean autocomplete;
  /**
   * Coordinates are plain doubles defaulting to 0.0, so a stop whose position was never set reads
   * as 0,0 rather than as missing; nothing here limits their range.
   */
  @b_2("lat")
  private double lat;
  @b_2("lon")
  private double lon;
  @b_2("favorite")
  private boolean favorite;

  public String getAddress() {
    return address;
  }

  public String getCity() {
    return city;
  }

  public Date getCreatedDate() {
    return createdDate;
  }

  public String getEmail() {
    return email;
  }

  public String getGroupName() {
    return groupName;
  }

  public double getLat() {
    return lat;
  }

  public double getLon() {
    return lon;
  }

  public String getPhoneNumber() {
    return phoneNumber;
  }

  public String getPhoneSecondaryNumber() {
    return phoneSecondaryNumber;
  }

  public String getPhoto() {
    return photo;
  }

  public long getSid() {
    return sid;
  }

  public String getStopColor() {
    return stopColor;
  }

  public String getStopCountry() {
    return stopCountry;
  }

  public String getStopCountryCode() {
    return stopCountryCode;
  }

  public String getStopEarliestArrival() {
    return stopEarliestArrival;
  }

  public String getStopLatestArrival() {
    return stopLatestArrival;
  }

  public String getStopName() {
    return stopName;
  }

  public String getStopNote() {
    return stopNote;
  }

  public int getStopPriority() {
    return stopPriority;
  }

  public int getStopServiceDuration() {
    return stopServiceDuration;
  }

  public boolean isAutocomplete() {
    return autocomplete;
  }

  public boolean isFavorite() {
    return favorite;
  }

  public void setAddress(String address) {
    this.address = address;
  }

  public void setAutocomplete(boolean autocomplete) {
    this.autocomplete = autocomplete;
  }

  public void setCity(String city) {
    this.city = city;
  }

  public void setCreatedDate(Date createdDate) {
    this.createdDate = createdDate;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public void setFavorite(boolean favorite) {
    this.favorite = favorite;
  }

  public void setGroupName(String groupName) {
    this.groupName = groupName;
  }

  public void setLat(double lat) {
    this.lat = lat;
  }

  public void setLon(double lon) {
    this.lon = lon;
  }

  public void setPhoneNumber(String phoneNumber) {
    this.phoneNumber = phoneNumber;
  }

  public void setPhoneSecondaryNumber(String phoneSecondaryNumber) {
    this.phoneSecondaryNumber = phoneSecondaryNumber;
  }

  public void setPhoto(String photo) {
    this.photo = photo;
  }

  public void setSid(long sid) {
    this.sid = sid;
  }

  public void setStopColor(String stopColor) {
    this.stopColor = stopColor;
  }

  public void setStopCountry(String stopCountry) {
    this.stopCountry = stopCountry;
  }

  public void setStopCountryCode(String stopCountryCode) {
    this.stopCountryCode = stopCountryCode;
  }

  public void setStopEarliestArrival(String stopEarliestArrival) {
    this.stopEarliestArrival = stopEarliestArrival;
  }

  public void setStopLatestArrival(String stopLatestArrival) {
    this.stopLatestArrival = stopLatestArrival;
  }

  public void setStopName(String stopName) {
    this.stopName = stopName;
  }

  public void setStopNote(String stopNote) {
    this.stopNote = stopNote;
  }

  public void setStopPriority(int stopPriority) {
    this.stopPriority = stopPriority;
  }

  public void setStopServiceDuration(int stopServiceDuration) {
    this.stopServiceDuration = stopServiceDuration;
  }
}
