/*
 * Type token carrying the RouteStop type for Gson serialization calls.
 */
package tr.com.brataro.android.activity;

import com.google.gson.reflect.TypeToken;

import tr.com.brataro.android.database.RouteStop;

class SharingRouteStopTypeToken extends TypeToken<RouteStop> {
    SharingRouteStopTypeToken() {
    }
}
