/*
 * Captures the generic type List<RouteStopView> so Gson serializes the stop list with its element
 * type.
 */
package tr.com.brataro.android.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import tr.com.brataro.android.database.RouteStopView;

class ShareRouteStopListTypeToken extends TypeToken<List<RouteStopView>> {
    ShareRouteStopListTypeToken() {
    }
}
