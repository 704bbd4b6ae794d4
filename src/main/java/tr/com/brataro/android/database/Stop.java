/*
 * Describes one stop place with its name, address, contact fields, time window, priority and
 * flags, as a Gson-mapped bean that also implements Java serialization. setStopName and setAddress
 * collapse whitespace before they store a value. refreshSearchText builds searchTextNormalized
 * from the fields that the AppConstants flags select. getIntColor parses stopColor lazily into a
 * transient cache that setStopColor resets, so after either kind of deserialization the cache
 * starts empty and is rebuilt on first use.
 */
package tr.com.brataro.android.database;

import android.graphics.Color;

import java.io.Serializable;
import java.util.Date;

import unnamed.AppConstants;
import unnamed.AppUtils;
import com.google.gson.annotations.SerializedName;

/**
 * Java serialization writes every non-transient field here, including the Date, and leaves out
 * only intColorCache.
 */
public class Stop implements Serializable {

	@SerializedName("sid")
	private long sid;

	@SerializedName("stopName")
	private String stopName;

	@SerializedName("address")
	private String address;

	@SerializedName("city")
	private String city;

	@SerializedName("stopCountry")
	private String stopCountry;

	@SerializedName("stopCountryCode")
	private String stopCountryCode;

	@SerializedName("lat")
	private double lat;

	@SerializedName("lon")
	private double lon;

	@SerializedName("stopColor")
	private String stopColor;

	@SerializedName("stopNote")
	private String stopNote;

	@SerializedName("createdDate")
	private Date createdDate;

	@SerializedName("phoneNumber")
	private String phoneNumber;

	@SerializedName("phoneSecondaryNumber")
	private String phoneSecondaryNumber;

	@SerializedName("email")
	private String email;

	/**
	 * Starts as the placeholder "--:--", like stopLatestArrival, so a stop without a time window
	 * still has text to show; the string is never parsed in this class.
	 */
	@SerializedName("stopEarliestArrival")
	private String stopEarliestArrival = "--:--";

	@SerializedName("stopLatestArrival")
	private String stopLatestArrival = "--:--";

	@SerializedName("stopPriority")
	private int stopPriority;

	@SerializedName("stopServiceDuration")
	private int stopServiceDuration = 0;

	@SerializedName("groupName")
	private String groupName;

	@SerializedName("favorite")
	private boolean favorite;

	@SerializedName("autocomplete")
	private boolean autocomplete;

	@SerializedName("photo")
	private String photo;

	/**
	 * Stored and serialized like any other field, so a loaded stop keeps the text it was saved
	 * with until refreshSearchText runs again.
	 */
	@SerializedName("searchTextNormalized")
	private String searchTextNormalized;

	/**
	 * Transient for both Gson and Java serialization; null means stopColor has not been parsed
	 * since it was last set or loaded.
	 */
	private transient Integer intColorCache;

	/**
	 * Passes null through, trims the ends, then replaces each run of whitespace that the regex \s
	 * matches (space, tab, newline and similar ASCII characters) with one space; for example, "
	 * Main   St\t 5 " becomes "Main St 5".
	 */
	private static String normalizeWhitespace(String s) {
		if (s == null) {
			return null;
		}
		return s.trim().replaceAll("\\s+", " ");
	}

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

	// Parses the stop color once; missing or invalid values fall back to the default color
	public int getIntColor() {
		if (intColorCache == null) {
			// Uses the same fallback rule as the color in RouteStop: a null or empty stopColor
			// switches to AppConstants.defaultColor before parsing.
			String colorStr = (this.stopColor != null && !this.stopColor.isEmpty()) ? this.stopColor : AppConstants.defaultColor;
			// A string that Color.parseColor rejects throws IllegalArgumentException, and the
			// catch then caches the parsed default color.
			try { intColorCache = Color.parseColor(colorStr); } catch (Exception e) { intColorCache = Color.parseColor(AppConstants.defaultColor); }
		}
		return intColorCache;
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

	public String getSearchTextNormalized() {
		return searchTextNormalized;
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

	/**
	 * Each field goes in only while its AppConstants flag is true. For example, stopName depends
	 * on searchIncludeName and stopNote depends on searchIncludeNote. Setters do not call this method, so
	 * searchTextNormalized keeps its old value until this runs again.
	 */
	public void refreshSearchText() {
		// Sends exactly six arguments in a fixed order (name, address, group, primary phone,
		// secondary phone, note) and passes null in place of each field whose flag is off; the
		// result replaces the whole field.
		setSearchTextNormalized(AppUtils.joinNonEmpty(
				AppConstants.searchIncludeName ? this.stopName : null,
				AppConstants.searchIncludeAddress ? this.address : null,
				AppConstants.searchIncludeGroup ? this.groupName : null,
				AppConstants.searchIncludePhone ? this.phoneNumber : null,
				AppConstants.searchIncludePhoneSecondary ? this.phoneSecondaryNumber : null,
				AppConstants.searchIncludeNote ? this.stopNote : null));
	}

	public void setAddress(String address) {
		// Gson writes fields directly instead of calling setters, so an address read from JSON
		// keeps its whitespace exactly as stored.
		this.address = normalizeWhitespace(address);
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

	public void setSearchTextNormalized(String searchTextNormalized) {
		this.searchTextNormalized = searchTextNormalized;
	}

	public void setSid(long id) {
		this.sid = id;
	}

	public void setStopColor(String stopColor) {
		this.stopColor = stopColor;
		// Clears the cached int so getIntColor parses the new string instead of returning the
		// previous color.
		this.intColorCache = null;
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
		// Collapses whitespace in the same way as setAddress; for example, "Depot  \n North" is
		// stored as "Depot North".
		this.stopName = normalizeWhitespace(stopName);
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
