/*
 * Holds one mutable PendingQueueHolder, which stays null until assigned.
 */
package unnamed;

public final class SettingsHolder {
    public PendingQueueHolder settings;
}
