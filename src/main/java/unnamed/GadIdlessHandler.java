/*
 * Applies the gad_idless entry of a parameter map to ad settings and runs IdlessMode.apply when
 * the flag turns on; an empty map or a missing key changes nothing.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public final class GadIdlessHandler implements ParamsHandler {
    /**
     * Read once from AppState at construction; every handle call uses this same instance.
     */
    public final AdManager settings = AppState.INSTANCE.settingsHolder.getAdManager();
    public final Context context;

    public GadIdlessHandler(Context context) {
        this.context = context;
    }

    @Override
    public final void handle(HashMap map) {
        if (!map.isEmpty()) {
            String value = (String) map.get("gad_idless");
            if (value != null) {
                // parseBoolean gives true only for "true" in any letter case, so any other text
                // turns the setting off, and turning it off calls nothing further.
                boolean parseBoolean = Boolean.parseBoolean(value);
                this.settings.setIdless(parseBoolean);
                if (parseBoolean) {
                    IdlessMode.apply(this.context);
                }
            }
        }
    }
}
