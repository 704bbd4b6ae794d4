/*
 * Room type converters. A string list is turned into a string and back through the same helper
 * type, using a TypeToken for the generic list type, and a Date is turned into epoch milliseconds
 * and back, with null mapping to null.
 */
package tr.com.evrilin.smartrouteplanner.database;

import H2.z0_2;

import androidx.room.TypeConverter;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;

import t5.n_2;

public class Converters {
    @TypeConverter
    public static ArrayList<String> fromString(final String value) {
        // The anonymous TypeToken subclass keeps the ArrayList<String> type argument, which a
        // plain class literal would lose to erasure.
        final Type listType = new TypeToken<ArrayList<String>>() {
        }.getType();
        final z0_2 GSON_INSTANCE = new z0_2(2);
        return (ArrayList<String>) GSON_INSTANCE.d(value, listType);
    }

    @TypeConverter
    public static String fromArrayList(ArrayList<String> list) {
        final z0_2 GSON_INSTANCE = new z0_2(2);
        if (list == null) {
            // a null list is serialized as a JSON null
            StringWriter writer = new StringWriter();
            try {
                GSON_INSTANCE.i(GSON_INSTANCE.g(writer));
            } catch (IOException e) {
                // This method declares no checked exceptions, so the IOException is rethrown
                // wrapped in an unchecked exception.
                throw new n_2(e);
            }
            return writer.toString();
        }
        return GSON_INSTANCE.h(list, list.getClass());
    }

    @TypeConverter
    public static Date fromTimestamp(Long value) {
        // For example, 1000L becomes a Date one second after the epoch, and dateToTimestamp maps
        // it back to 1000L.
        return value == null ? null : new Date(value);
    }

    @TypeConverter
    public static Long dateToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }

}
