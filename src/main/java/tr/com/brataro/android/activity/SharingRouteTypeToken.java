/*
 * Type token carrying the Route type for Gson calls.
 */
package tr.com.brataro.android.activity;

import com.google.gson.reflect.TypeToken;

import tr.com.brataro.android.database.Route;

class SharingRouteTypeToken extends TypeToken<Route> {
    SharingRouteTypeToken() {
    }
}
