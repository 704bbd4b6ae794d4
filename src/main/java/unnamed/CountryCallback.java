package unnamed;

/** Callback of one request (see CallbackDispatcher). */
public interface CountryCallback {
    void onCountryLoaded(tr.com.brataro.android.model.Country country);
}
