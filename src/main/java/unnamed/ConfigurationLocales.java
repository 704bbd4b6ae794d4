package unnamed;

import android.content.res.Configuration;
import android.os.LocaleList;

/**
 * Utility class for accessing configuration locales.
 */
public abstract class ConfigurationLocales {

    /**
     * Wraps the {@link LocaleList} of the given configuration.
     */
    public static androidx.core.os.LocaleListCompat wrapLocales(Configuration config) {
        LocaleList locales = config.getLocales();
        return androidx.core.os.LocaleListCompat.wrap(locales);
    }

}
