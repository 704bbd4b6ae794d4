package tr.com.brataro.android.model;

public class CloudRestoreModel {

     /**
      * Fields are package-private, so other classes in this package can read or write them without
      * the accessors.
      */
     boolean success;
     String message;
     /**
      * Typed as Object, so callers must inspect or cast the payload; toString prints it through
      * the payload's own toString.
      */
     Object backup_data;
     int backup_type;

    public CloudRestoreModel(boolean success, String message, Object backup_data, int backup_type) {
        this.success = success;
        this.message = message;
        this.backup_data = backup_data;
        this.backup_type = backup_type;
    }

    public int getBackupType() {
        return backup_type;
    }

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
        return "CloudRestoreModel{" +
                "success=" + success +
                ", message='" + message + '\'' +
                ", backup_data=" + backup_data +
                ", backup_type=" + backup_type +
                '}';
    }
}
