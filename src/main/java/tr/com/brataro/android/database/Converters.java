/*
 * Converts string lists to and from Gson JSON text, and Dates to and from epoch-millisecond Longs.
 * For the date pair, null in gives null out.
 */
package tr.com.brataro.android.database;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;

import com.google.gson.Gson;

public class Converters {
    public static String fromArrayList(ArrayList<String> arrayList) {
        Gson gson = new Gson();
        String m = gson.toJson(arrayList);
        return m;
    }

    public static ArrayList<String> fromString(String value) {
        // The anonymous TypeToken subclass keeps the ArrayList<String> type that erasure would
        // otherwise hide from Gson.
        Type listType = new TypeToken<ArrayList<String>>() {}.getType();
        ArrayList arrayList = (ArrayList) new Gson().fromJson(value, listType);
        return arrayList;
    }

    public static Date fromTimestamp(Long value) {
        if (value == null) {
            return null;
        }
        return new Date(value.longValue());
    }

    public static Long dateToTimestamp(Date date) {
        if (date == null) {
            return null;
        }
        return date.getTime();
    }
}
