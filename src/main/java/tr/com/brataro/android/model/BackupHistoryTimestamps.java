package tr.com.brataro.android.model;

/**
 * All four are 0 until assigned, because long fields default to zero.
 */
public class BackupHistoryTimestamps {
    public long latestCloudBackup;
    public long latestCloudRestore;
    public long latestLocalBackup;
    public long latestLocalRestore;
}
