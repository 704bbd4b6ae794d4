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
    public static LocaleListWrapper wrapLocales(Configuration config) {
        LocaleList locales = config.getLocales();
        return new LocaleListWrapper(new PlatformLocaleList(locales));
    }

}
