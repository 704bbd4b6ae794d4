/*
 * Carries one stop's data within a route as a Gson-mapped bean whose annotated fields match JSON
 * keys of the same names. Getters and setters move each value straight through. The one derived
 * value is the display color: getIntColor parses the color string into a transient cache, and
 * setColor clears that cache. The time-window strings start as "--:--" and the numeric fields
 * start at zero, so Gson, which runs the implicit no-arg constructor, leaves those values in place
 * when the JSON omits a key.
 */
package tr.com.brataro.android.database;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Date;

import unnamed.AppConstants;
import com.google.gson.annotations.SerializedName;

public class RouteStop {
	
	@SerializedName("rsid")
	private long rsid;

	@SerializedName("routeId")
	private long routeId;

	@SerializedName("stopId")
	private long stopId;

	@SerializedName("sequenceNumber")
	private int sequenceNumber;

	@SerializedName("arrivalTime")
	private String arrivalTime;

	/**
	 * A display placeholder stored as plain text; nothing here parses or checks the time format of
	 * this field or latestArrival.
	 */
	@SerializedName("earliestArrival")
	private String earliestArrival = "--:--";

	@SerializedName("latestArrival")
	private String latestArrival = "--:--";

	/**
	 * Gson converts this Date using its configured date format, so the JSON text must match
	 * whatever format the Gson instance was built with.
	 */
	@SerializedName("transactionDate")
	private Date transactionDate;

	@SerializedName("color")
	private String color;

	@SerializedName("packageInfo")
	private String packageInfo;

	@SerializedName("state")
	private int state;

	@SerializedName("serviceDuration")
	private int serviceDuration = 0;

	@SerializedName("optimizeCount")
	private int optimizeCount = 0;

	@SerializedName("toDistance")
	private int toDistance = 0;

	@SerializedName("priority")
	private int priority = 0;

	@SerializedName("waitingTime")
	private int waitingTime = 0;

	@SerializedName("packageId")
	private int packageId = 0;

	@SerializedName("remainingBalance")
	private double remainingBalance = 0;

	/**
	 * Public and with no initializer, so it is null until a setter, Gson or another class writes
	 * it; the getter returns this same list object, so changes a caller makes show up here.
	 */
	@SerializedName("imagePaths")
	public ArrayList<String> imagePaths;

	@SerializedName("collectedAmount")
	private double collectedAmount = 0;

	@SerializedName("note")
	private String note;

	/**
	 * Gson skips transient fields, so this cache never goes into or comes out of JSON; null means
	 * the color has not been parsed yet.
	 */
	private transient Integer intColorCache;

	public String getArrivalTime() {
		return arrivalTime;
	}

	public double getCollectedAmount() {
		return collectedAmount;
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

	// Parses the color once; missing or invalid values fall back to the default color
	public int getIntColor() {
		if (intColorCache == null) {
			// For example, a null or empty color uses AppConstants.defaultColor, while "#FF0000"
			// passes through unchanged.
			String colorStr = (this.color != null && !this.color.isEmpty()) ? this.color : AppConstants.defaultColor;
			// Color.parseColor throws IllegalArgumentException on text it cannot read, such as
			// "reddish"; in that case the default color is cached instead. "#FF0000" parses to
			// 0xFFFF0000, with full alpha added.
			try { intColorCache = Color.parseColor(colorStr); } catch (Exception e) { intColorCache = Color.parseColor(AppConstants.defaultColor); }
		}
		// Auto-unboxes the cached Integer, which the block above has just set if it was null.
		return intColorCache;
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

	public String getPackageInfo() {
		return packageInfo;
	}

	public int getPriority() {
		return priority;
	}

	public double getRemainingBalance() {
		return remainingBalance;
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

	public void setCollectedAmount(double collectedAmount) {
		this.collectedAmount = collectedAmount;
	}

	public void setColor(String color) {
		this.color = color;
		// Drops the cached int so the next getIntColor call parses the new string; otherwise the
		// old color would keep being returned.
		this.intColorCache = null;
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

	public void setPackageInfo(String packageInfo) {
		this.packageInfo = packageInfo;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public void setRemainingBalance(double remainingBalance) {
		this.remainingBalance = remainingBalance;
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
