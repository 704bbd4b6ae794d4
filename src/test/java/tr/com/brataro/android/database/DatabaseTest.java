/*
 * Tests, under Robolectric, what DB.getDatabase and its DAOs do with routes and stops. One test
 * inserts a route, a stop and the route-stop row linking them. It then marks that row and checks
 * the counts, the joins, the stop's history and that the link goes when the stop is deleted. The
 * other test writes a version-1 schema with raw SQLite and expects DB.getDatabase to open it with
 * its rows kept.
 */
package tr.com.brataro.android.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 23: the database, its DAOs and the migrations up to version 12. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * JUnit runs this after every test, passed or failed, so each test calls DB.getDatabase only
     * after the previous test's database was closed and DB.invalidateInstance was called.
     */
    @After
    public void tearDown() {
        DB.getDatabase(context).close();
        DB.invalidateInstance();
    }

    @Test
    public void routeWithStopsThroughTheDaos() {
        DB db = DB.getDatabase(context);
        Route route = new Route();
        route.setName("Monday");
        long rid = db.getRouteDao().insertRoute(route);
        Stop depot = new Stop();
        depot.setStopName("Depot");
        depot.setAddress("Lale Caddesi 3");
        depot.setLat(41.0);
        depot.setLon(28.9);
        long sid = db.getStopDao().insertStop(depot);
        RouteStop rs = new RouteStop();
        rs.setRouteId(rid);
        rs.setStopId(sid);
        rs.setSequenceNumber(1);
        long rsid = db.getRouteStopsDao().insertRouteStop(rs);

        // The test counts on state 1 being what getCompletedCount counts, so with the one route
        // stop the expected count is 1; the last argument is the current time in milliseconds.
        db.getRouteStopsDao().updateRouteStopState(1, rsid, System.currentTimeMillis());
        assertEquals(1, db.getRouteStopsDao().getCompletedCount(rid));
        assertEquals("Depot", db.getRouteStopsDao().getAll(rid).get(0).getStop().getStopName());
        assertEquals("Monday", db.getHistoryDao().getHistory(sid).get(0).route.getName());

        // Deleting the stop cascades to its place in the route.
        db.getStopDao().deleteStop(db.getStopDao().getStop(sid));
        // The route itself is not deleted, so a count of 0 shows that only the route-stop row
        // went.
        assertEquals(0, db.getRouteStopsDao().getRouteStopCount(rid));
    }

    @Test
    public void versionOneDatabaseMigratesToTwelve() {
        // Opens the file directly rather than through DB, so the tables below exist exactly as
        // written and no upgrade has run; the assertions pass only if DB.getDatabase opens this
        // same file.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("routin"), null);
        // None of these version-1 tables has a stop-count or normalized search-text column, so the
        // values checked at the end cannot come from columns written here.
        old.execSQL("CREATE TABLE `Route` (`rid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `routeDate` INTEGER, `createdDate` INTEGER, `myLocationRouteDate` INTEGER, `shape` TEXT, `routeCountry` TEXT, `routeCountryCode` TEXT, `distance` REAL NOT NULL, `startLat` REAL NOT NULL, `startLon` REAL NOT NULL, `endLat` REAL NOT NULL, `endLon` REAL NOT NULL, `shapeValid` INTEGER NOT NULL)");
        old.execSQL("CREATE TABLE `RouteStop` (`rsid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `routeId` INTEGER NOT NULL, `stopId` INTEGER NOT NULL, `sequenceNumber` INTEGER NOT NULL, `imagePaths` TEXT, `state` INTEGER NOT NULL, `note` TEXT, `transactionDate` INTEGER, FOREIGN KEY(`routeId`) REFERENCES `Route`(`rid`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`stopId`) REFERENCES `Stop`(`sid`) ON UPDATE CASCADE ON DELETE CASCADE )");
        old.execSQL("CREATE INDEX `index_RouteStop_routeId` ON `RouteStop` (`routeId`)");
        old.execSQL("CREATE INDEX `index_RouteStop_stopId` ON `RouteStop` (`stopId`)");
        old.execSQL("CREATE TABLE `Stop` (`sid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `stopName` TEXT COLLATE LOCALIZED, `phoneNumber` TEXT, `address` TEXT, `city` TEXT, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `photo` TEXT, `stopCountry` TEXT, `stopCountryCode` TEXT, `email` TEXT, `groupName` TEXT, `favorite` INTEGER NOT NULL)");
        // Each table is empty and AUTOINCREMENT, so each of these rows gets id 1, which is why the
        // RouteStop row and the queries below use 1.
        old.execSQL("INSERT INTO Route (name, distance, startLat, startLon, endLat, endLon, shapeValid) VALUES ('Old route', 0, 0, 0, 0, 0, 1)");
        old.execSQL("INSERT INTO Stop (stopName, address, lat, lon, favorite) VALUES ('Old Depot', 'Harbour Street 5', 1, 2, 0)");
        old.execSQL("INSERT INTO RouteStop (routeId, stopId, sequenceNumber, state) VALUES (1, 1, 1, 0)");
        // Stores 1 in SQLite's user_version header, which Android's SQLiteOpenHelper reads as the
        // file's current version when it chooses upgrade steps.
        old.setVersion(1);
        old.close();

        DB db = DB.getDatabase(context);
        assertEquals(1, db.getRouteStopsDao().getAll(1).size());
        assertEquals(1, db.getRouteDao().getRoute(1).getRouteStopCount());
        assertNotNull(db.getStopDao().getAll("stopName").get(0).getSearchTextNormalized());
    }
}
