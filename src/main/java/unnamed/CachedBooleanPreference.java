package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import android.content.SharedPreferences;

/**
 * Caches a boolean value stored in shared preferences.
 */
public final class CachedBooleanPreference {

  /**
   * Key.
   */
  public final String key;

  /**
   * Default value.
   */
  public final boolean defaultValue;

  /**
   * Whether loaded or not
   */
  public boolean loaded;

  /**
   * Cached value
   */
  public boolean value;

  /**
   * Source of the shared preferences.
   */
  public final SettingsStore settings;

  /**
   * Ctor.
   */
  public CachedBooleanPreference(SettingsStore settings, String key, boolean defaultValue) {
    this.settings = settings;
    Preconditions.checkNotEmpty(key);
    this.key = key;
    this.defaultValue = defaultValue;
  }

  /**
   * Fetches and caches value.
   */
  public final boolean getValue() {
    // Preferences are read only on first call. Changes made elsewhere after that are not seen.
    if (!this.loaded) {
      this.loaded = true;
      this.value = this.settings.getPreferences().getBoolean(this.key, this.defaultValue);
    }
    return this.value;
  }

  /**
   * Sets value
   */
  public final void setValue(boolean value) {
    SharedPreferences.Editor editor = this.settings.getPreferences().edit();
    editor.putBoolean(this.key, value);
    // apply() writes to disk in the background. The cached field is updated at once, so getValue
    // returns the new value.
    editor.apply();
    this.value = value;
  }
}
