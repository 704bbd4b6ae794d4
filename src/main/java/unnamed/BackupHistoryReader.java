/*
 * read walks every stored entry and keeps the largest time for each of four pairs of action and
 * place. Because it takes a maximum, the order of the entries does not matter. Entries that do not
 * parse are skipped one by one instead of failing the whole read.
 */
package unnamed;

import android.content.Context;

import tr.com.brataro.android.model.BackupHistoryTimestamps;

/**
 * Reads the latest cloud and local backup and restore times from the backup history that
 * PrefsHelper.appendBackupHistory keeps: entries "time|action|result|message" joined by ";;".
 */
public final class BackupHistoryReader {
    private BackupHistoryReader() {
    }

    public static BackupHistoryTimestamps read(Context context) {
        BackupHistoryTimestamps timestamps = new BackupHistoryTimestamps();
        String history = PrefsHelper.getString2(context, "backup_history", "");
        // An empty history returns the fresh object without touching any of its fields.
        if (history.isEmpty()) {
            return timestamps;
        }
        for (String entry : history.split(";;")) {
            // Limit -1 keeps trailing empty fields, so "123|backup|cloud|" still gives four parts.
            String[] parts = entry.split("\\|", -1);
            // Only the time, the action and the third field are read; the message is never needed.
            if (parts.length < 3) {
                continue;
            }
            long time;
            try {
                time = Long.parseLong(parts[0]);
            } catch (NumberFormatException e) {
                continue;
            }
            // The third field decides the place: exactly "cloud" counts as cloud, and any other
            // value counts as local.
            boolean cloud = "cloud".equals(parts[2]);
            if ("backup".equals(parts[1])) {
                if (cloud) {
                    timestamps.latestCloudBackup = Math.max(timestamps.latestCloudBackup, time);
                } else {
                    timestamps.latestLocalBackup = Math.max(timestamps.latestLocalBackup, time);
                }
            } else if ("restore".equals(parts[1])) {
                if (cloud) {
                    timestamps.latestCloudRestore = Math.max(timestamps.latestCloudRestore, time);
                } else {
                    timestamps.latestLocalRestore = Math.max(timestamps.latestLocalRestore, time);
                }
            }
        }
        return timestamps;
    }
}
