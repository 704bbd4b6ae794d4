/*
 * Carries a restore reply: a success flag, a message, a backup payload kept as a plain Object and
 * an int backup type, all settable after construction.
 */
package tr.com.evrilin.smartrouteplanner.model;

public class CloudRestoreModel {

    /**
     * Fields are package-private, so classes in this package can read or write them without the
     * accessors.
     */
    Object backup_data;
    int backup_type;
    String message;
    boolean success;

    public CloudRestoreModel(boolean success, String message, Object backup_data, int backup_type) {
        this.success = success;
        this.message = message;
        this.backup_data = backup_data;
        this.backup_type = backup_type;
    }

    public int getBackupType() {
        return backup_type;
    }

    /**
     * Returns the payload untyped; callers must cast it to the type they expect, and a wrong cast
     * fails at runtime with ClassCastException.
     */
    public Object getData() {
        return backup_data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setBackupType(int backup_type) {
        this.backup_type = backup_type;
    }

    public void setData(Object backup_data) {
        this.backup_data = backup_data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        // backup_data is printed through its own toString, or as null when absent.
        return "CloudRestoreModel{" +
                "success=" + success +
                ", message='" + message + '\'' +
                ", backup_data=" + backup_data +
                ", backup_type=" + backup_type +
                '}';
    }
}
