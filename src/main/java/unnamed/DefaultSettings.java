/*
 * Final SettingsBase subclass that adds no fields or methods of its own.
 */
package unnamed;

public final class DefaultSettings extends SettingsBase {}
