/*
 * Type token carrying the Stop type for Gson calls.
 */
package tr.com.brataro.android.activity;

import com.google.gson.reflect.TypeToken;

import tr.com.brataro.android.database.Stop;

class SharingStopTypeToken extends TypeToken<Stop> {
    SharingStopTypeToken() {
    }
}
