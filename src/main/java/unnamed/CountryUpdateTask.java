package unnamed;

import android.content.Context;
import android.os.Handler;

import java.io.ObjectOutputStream;
import java.util.Date;

import tr.com.brataro.android.model.Country;

/**
 * The country list a screen waits for (DispatchRunnable5 kind 14): the stored list is handed over
 * while it is less than a day old; otherwise the list is fetched from the backend (countries/),
 * stored in country.obj with the time of the update, and then handed over.
 */
public final class CountryUpdateTask implements Runnable, CountryCallback {
    public static final long MAX_AGE_MS = 24L * 60L * 60L * 1000L;

    public final Country country;
    public final long elapsed;
    public final Context context;
    public final Date currentDate;
    public final TimeCallback callback;
    public final Handler handler;

    public CountryUpdateTask(Country country, long elapsed, Context context, Date currentDate, TimeCallback callback, Handler handler) {
        this.country = country;
        this.elapsed = elapsed;
        this.context = context;
        this.currentDate = currentDate;
        this.callback = callback;
        this.handler = handler;
    }

    @Override
    public final void run() {
        Country country = this.country;
        if (country != null && country.getData() != null && !country.getData().isEmpty() && this.elapsed < MAX_AGE_MS) {
            this.callback.onCountrySelected(country);
            return;
        }
        ApiClient2.getInstance().fetchCountries(this, null);
    }

    @Override
    public final void onCountryLoaded(Country country) {
        if (country == null || country.getData() == null || country.getData().isEmpty()) {
            this.callback.showLoginError();
            return;
        }
        try (ObjectOutputStream out = new ObjectOutputStream(this.context.getApplicationContext().openFileOutput("country.obj", Context.MODE_PRIVATE))) {
            out.writeObject(country);
            PrefsHelper.putLong(this.context, "lastCountryUpdate", this.currentDate.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppUtils.currentCountry = country;
        this.callback.onCountrySelected(country);
    }
}
