package tr.com.brataro.android.model;

/**
 * Answer of backup-key: the key (passphrase) of the user's cloud backups.
 */
public class BackupRestore {
    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
