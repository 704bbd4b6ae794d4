/*
 * Holds one JSON response that Gson fills by reflection, mapping each field from the key in its
 * SerializedName annotation. The getters and setters only read and write those fields, with no
 * checks.
 */
package tr.com.evrilin.smartrouteplanner.model;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RouteStops {
    @SerializedName("credit")
    @Expose
    private Integer credit;
    /**
     * The field is a primitive float, so a missing "distance" key leaves it at 0.0 rather than
     * null, unlike the boxed fields here.
     */
    @SerializedName("distance")
    @Expose
    private float distance;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("shape")
    @Expose
    private String shape;
    /**
     * The field is a boxed Boolean and stays null when the key is absent, so unboxing it directly
     * throws NullPointerException.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("ordered_sequence")
    @Expose
    private List<Integer> orderedSequence = null;

    public Integer getCredit() {
        return credit;
    }

    public float getDistance() {
        return distance;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the stored list itself, which is null when "ordered_sequence" was absent.
     */
    public List<Integer> getOrderedSequence() {
        return orderedSequence;
    }

    public String getShape() {
        return shape;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setCredit(Integer credit) {
        this.credit = credit;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrderedSequence(List<Integer> orderedSequence) {
        this.orderedSequence = orderedSequence;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
