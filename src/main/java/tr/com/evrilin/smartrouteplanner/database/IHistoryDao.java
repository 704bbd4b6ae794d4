/*
 * Returns the History objects for a route id; DB_Impl builds its implementation lazily.
 */
package tr.com.evrilin.smartrouteplanner.database;

import java.util.List;

import tr.com.evrilin.smartrouteplanner.model.History;

public interface IHistoryDao {
    List<History> getHistory(long routeId);
}
