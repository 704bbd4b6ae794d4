/*
 * Declares History lookups by stop id: all entries, or the latest one.
 */
package tr.com.brataro.android.database;

import java.util.List;

import tr.com.brataro.android.model.History;

public interface IHistoryDao {

    List<History> getHistory(long stopId);

    History getLastHistory(long stopId);

}
