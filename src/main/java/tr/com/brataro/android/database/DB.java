/*
 * Defines the app's Room database: it exposes the stop, route, route-stop, history and support
 * DAOs, keeps one lazily built instance for the process, and owns a shared four-thread executor
 * for background database work. getDatabase builds that instance once, using double-checked
 * locking, and registers every migration so Room can walk any schema from version 1 up to 12. The
 * last migration adds a normalized search column to Stop and fills it through backfillSearchText,
 * which reads each Stop row and writes the joined text back. invalidateInstance drops the cached
 * reference, so the next getDatabase call builds a new instance.
 */
package tr.com.brataro.android.database;

import android.content.Context;
import android.database.Cursor;

import java.io.IOException;
import java.util.Calendar;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import unnamed.AppUtils;

public abstract class DB extends RoomDatabase {
    /**
     * Volatile is needed for the double-checked locking in getDatabase, so that a thread skipping
     * the lock still sees a fully built instance rather than a partly published one.
     */
    private static volatile DB INSTANCE;
    private static final int NUMBER_OF_THREADS = 4;
    /**
     * One fixed pool shared by every caller of runOnDbThread and getDatabaseExecutor; when all
     * four threads are busy, further tasks wait in its queue.
     */
    private static final ExecutorService databaseExecutor = Executors.newFixedThreadPool(NUMBER_OF_THREADS);

    public abstract IStopDao getStopDao();

    public abstract IRouteDao getRouteDao();

    public abstract IRouteStopsDao getRouteStopsDao();

    public abstract IHistoryDao getHistoryDao();

    public abstract ISupportDao getSupportDao();

    /**
     * Public entry point used by MIGRATION_11_12 to fill searchTextNormalized for rows that
     * existed before the column was added.
     */
    public static void backfillSearchText(SupportSQLiteDatabase supportDb) {
        backfillSearchTextNormalized(supportDb);
    }

    /**
     * Compiles the UPDATE once and reuses it for every row instead of building SQL per row. An
     * exception on one row is printed and that row is skipped, so the remaining rows are still
     * updated; an IOException while closing the cursor or statement is only printed.
     */
    private static void backfillSearchTextNormalized(SupportSQLiteDatabase supportDb) {
        try (Cursor cursor = supportDb.query(
                "SELECT sid, stopName, address, groupName, phoneNumber, phoneSecondaryNumber, stopNote FROM Stop")) {
            try (SupportSQLiteStatement statement = supportDb
                    .compileStatement("UPDATE Stop SET searchTextNormalized = ? WHERE sid = ?")) {
                while (cursor.moveToNext()) {
                    try {
                        // Index 0 is sid because of the column order in the SELECT above.
                        long stopId = cursor.getLong(0);
                        // Indexes 1 to 6 follow the SELECT order: stopName, address, groupName,
                        // phoneNumber, phoneSecondaryNumber, stopNote.
                        statement.bindString(1, AppUtils.joinNonEmpty(
                                cursor.getString(1),
                                cursor.getString(2),
                                cursor.getString(3),
                                cursor.getString(4),
                                cursor.getString(5),
                                cursor.getString(6)));
                        statement.bindLong(2, stopId);
                        statement.executeUpdateDelete();
                        // Clears both parameters so no value from one row carries over to the next
                        // before it is bound again.
                        statement.clearBindings();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Configure database access
    public static DB getDatabase(Context context) {

        // Unlocked first check, so that once the instance exists, calls return it without taking
        // the class lock.
        if (INSTANCE == null) {
            synchronized (DB.class) {
                // Second check under the lock: if two threads both passed the first check, only
                // the first to enter builds the database and the second reuses it.
                if (INSTANCE == null) {

                    // Uses the application context so the database does not keep a reference to
                    // whatever component called getDatabase; the file name is "routin".
                    RoomDatabase.Builder<DB> databaseBuilder = Room.databaseBuilder(context.getApplicationContext(), DB.class, "routin");

                    // Write-ahead logging lets reads run while a write is in progress, which helps
                    // when the four executor threads and the main thread use the database at once.
                    databaseBuilder.setJournalMode(RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING);

                    // Without this, Room throws when a query runs on the main thread.
                    databaseBuilder.allowMainThreadQueries();

                    // No migration required, destructive also on downgrade.
                    databaseBuilder.fallbackToDestructiveMigration();

                    // Registered migrations take priority; the destructive fallback set above only
                    // applies when no chain of these migrations connects the stored version to the
                    // current one.
                    databaseBuilder.addMigrations(MIGRATION_1_2);

                    databaseBuilder.addMigrations(MIGRATION_2_3);

                    databaseBuilder.addMigrations(MIGRATION_3_4);

                    databaseBuilder.addMigrations(MIGRATION_4_5);

                    databaseBuilder.addMigrations(MIGRATION_5_6);

                    databaseBuilder.addMigrations(MIGRATION_6_7);

                    databaseBuilder.addMigrations(MIGRATION_7_8);

                    databaseBuilder.addMigrations(MIGRATION_8_9);
                    databaseBuilder.addMigrations(MIGRATION_9_10);
                    databaseBuilder.addMigrations(MIGRATION_10_11);
                    databaseBuilder.addMigrations(MIGRATION_11_12);

                    // Build does not open the file; Room opens it, and runs any needed migrations,
                    // on the first actual database access.
                    INSTANCE = (DB) databaseBuilder.build();

                }
            }
        }

        return INSTANCE;

    }

    /**
     * Only clears the cached reference; the next getDatabase call goes through the build path
     * again.
     */
    public static void invalidateInstance() {
        INSTANCE = null;
    }

    /**
     * Fire-and-forget: no result is returned, and with four threads, tasks submitted in order may
     * run at the same time or finish out of order.
     */
    public static void runOnDbThread(Runnable runnable) {
        databaseExecutor.execute(runnable);
    }

    public static ExecutorService getDatabaseExecutor() {
        return databaseExecutor;
    }

    /**
     * Adds two Stop columns, then stamps every existing row with a creation time one day before
     * the migration runs.
     */
    private static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            try {
                database.execSQL("ALTER TABLE Stop ADD COLUMN phoneSecondaryNumber TEXT;");
                database.execSQL("ALTER TABLE Stop ADD COLUMN createdDate INTEGER DEFAULT 0;");

                Calendar calendar = Calendar.getInstance();
                // Subtracts one calendar day from the current time; a migration run at 14:00 on
                // one day stores 14:00 on the previous day.
                calendar.add(Calendar.DATE, -1);
                // The timestamp is built into the SQL text rather than bound as a parameter, and
                // the statement has no WHERE clause, so every Stop row gets the same value.
                database.execSQL("UPDATE Stop SET createdDate=" + Converters.dateToTimestamp(calendar.getTime()));
            } catch (Exception e) {
                // Rethrown, so a failure here propagates out of migrate instead of being printed
                // and ignored as in most later migrations.
                throw new RuntimeException(e);
            }

        }
    };

    /**
     * Exceptions are only printed, so if one ALTER fails, the statements after it in this block
     * are skipped and Room still moves the version to 3.
     */
    private static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                // Route table additions
                database.execSQL("ALTER TABLE Route ADD COLUMN timeWindow INTEGER NOT NULL DEFAULT 0;");
                database.execSQL("ALTER TABLE Route ADD COLUMN startDate INTEGER;");
                database.execSQL("ALTER TABLE Route ADD COLUMN finishDate INTEGER;");
                database.execSQL("ALTER TABLE Route ADD COLUMN routeStopCount INTEGER NOT NULL DEFAULT 0;");

                // Stop table additions
                database.execSQL("ALTER TABLE Stop ADD COLUMN stopNote TEXT;");
                database.execSQL("ALTER TABLE Stop ADD COLUMN stopEarliestArrival TEXT;");
                database.execSQL("ALTER TABLE Stop ADD COLUMN stopLatestArrival TEXT;");
                database.execSQL("ALTER TABLE Stop ADD COLUMN stopServiceDuration INTEGER NOT NULL DEFAULT 0;");

                // RouteStop, treat it like Stop as well
                database.execSQL("ALTER TABLE RouteStop ADD COLUMN earliestArrival TEXT;");
                database.execSQL("ALTER TABLE RouteStop ADD COLUMN latestArrival TEXT;");
                database.execSQL("ALTER TABLE RouteStop ADD COLUMN serviceDuration INTEGER NOT NULL DEFAULT 0;");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Creates the Country table; an error is printed and does not stop the upgrade.
     */
    private static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                // Create Country table
                database.execSQL("CREATE TABLE Country(" +
                        "id INTEGER PRIMARY KEY NOT NULL, " +
                        "code TEXT, " +
                        "code3 TEXT, " +
                        "name TEXT , " +
                        "isSupported INTEGER NOT NULL, " +
                        "centerLat REAL NOT NULL, " +
                        "centerLon REAL NOT NULL, " +
                        "sequence INTEGER NOT NULL" +
                        ");");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Any exception is swallowed without even being printed.
     */
    private static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                // Stop table additions
                database.execSQL("ALTER TABLE Stop ADD COLUMN autocomplete INTEGER NOT NULL DEFAULT 0;");
            } catch (Exception e) {

            }

        }
    };

    /**
     * Besides adding plain columns to Stop and Route, it rebuilds RouteStop: it creates the new
     * table, copies the rows, drops the old table, renames the new one and recreates the indexes.
     * The new columns color and optimizeCount are not copied, so they take NULL and 0 on the
     * carried-over rows.
     */
    private static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                database.execSQL("ALTER TABLE `Stop` " +
                        "ADD COLUMN `stopColor` TEXT DEFAULT NULL");

                database.execSQL("ALTER TABLE `Route` " +
                        "ADD COLUMN `routeSlug` TEXT DEFAULT NULL");
                database.execSQL("ALTER TABLE `Route` " +
                        "ADD COLUMN `optimizeDate` INTEGER DEFAULT NULL");

                database.execSQL("ALTER TABLE `Route` " +
                        "ADD COLUMN `routeOptimizeCount` INTEGER NOT NULL DEFAULT 0");

                database.execSQL("CREATE TABLE IF NOT EXISTS `_new_RouteStop` " +
                        "(`rsid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`routeId` INTEGER NOT NULL, " +
                        "`stopId` INTEGER NOT NULL, " +
                        "`sequenceNumber` INTEGER NOT NULL, " +
                        "`imagePaths` TEXT, " +
                        "`state` INTEGER NOT NULL, " +
                        "`note` TEXT, " +
                        "`transactionDate` INTEGER, " +
                        "`earliestArrival` TEXT, " +
                        "`latestArrival` TEXT, " +
                        "`serviceDuration` INTEGER NOT NULL DEFAULT 0, " +
                        "`color` TEXT, " +
                        "`optimizeCount` INTEGER NOT NULL DEFAULT 0, " +
                        "FOREIGN KEY(`routeId`) REFERENCES `Route`(`rid`) ON UPDATE NO ACTION ON DELETE CASCADE , " +
                        "FOREIGN KEY(`stopId`) REFERENCES `Stop`(`sid`) ON UPDATE CASCADE ON DELETE CASCADE )");

                // Copies eleven named columns, including rsid, so existing route-stop ids stay the
                // same and AUTOINCREMENT continues above them.
                database.execSQL("INSERT INTO `_new_RouteStop` (`sequenceNumber`,`note`,`earliestArrival`,`rsid`,`stopId`,`transactionDate`,`routeId`,`imagePaths`,`serviceDuration`,`state`,`latestArrival`) " +
                        "SELECT `sequenceNumber`,`note`,`earliestArrival`,`rsid`,`stopId`,`transactionDate`,`routeId`,`imagePaths`,`serviceDuration`,`state`,`latestArrival` FROM `RouteStop`");
                // The old table must be dropped before the rename, because the target name is
                // still taken until then.
                database.execSQL("DROP TABLE `RouteStop`");
                database.execSQL("ALTER TABLE `_new_RouteStop` RENAME TO `RouteStop`");
                // Dropping the old table also dropped its indexes, so both are created again on
                // the renamed table.
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_RouteStop_routeId` ON `RouteStop` (`routeId`)");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_RouteStop_stopId` ON `RouteStop` (`stopId`)");


            } catch (Exception e) {
                e.printStackTrace();
                // Rethrown after printing, so a failure anywhere in the rebuild propagates out of
                // migrate.
                throw new RuntimeException(e);
            }

        }
    };

    /**
     * Adds timing and distance columns to Route and RouteStop, and a priority to Stop; the NOT
     * NULL columns need defaults so that existing rows get 0.
     */
    private static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                database.execSQL("ALTER TABLE `Route` ADD COLUMN `duration` INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE `Route` ADD COLUMN `routeTime` TEXT DEFAULT NULL");
                database.execSQL("ALTER TABLE `Route` ADD COLUMN `startLocation` TEXT DEFAULT NULL");
                database.execSQL("ALTER TABLE `Route` ADD COLUMN `endLocation` TEXT DEFAULT NULL");

                database.execSQL("ALTER TABLE `RouteStop` ADD COLUMN `arrivalTime` TEXT DEFAULT NULL");
                database.execSQL("ALTER TABLE `RouteStop` ADD COLUMN `toDistance` INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE `RouteStop` ADD COLUMN `priority` INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE `RouteStop` ADD COLUMN `waitingTime` INTEGER NOT NULL DEFAULT 0");

                database.execSQL("ALTER TABLE `Stop` ADD COLUMN `stopPriority` INTEGER NOT NULL DEFAULT 0");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The four Route flags default to 1, so existing routes start with them set, and mode defaults
     * to 0.
     */
    private static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                database.execSQL("ALTER TABLE `Route` ADD COLUMN `useFerry` INTEGER NOT NULL DEFAULT 1");
                database.execSQL("ALTER TABLE `Route` ADD COLUMN `useTolls` INTEGER NOT NULL DEFAULT 1");
                database.execSQL("ALTER TABLE `Route` ADD COLUMN `useHighways` INTEGER NOT NULL DEFAULT 1");
                database.execSQL("ALTER TABLE `Route` ADD COLUMN `allowUTurn` INTEGER NOT NULL DEFAULT 1");
                database.execSQL("ALTER TABLE `Route` ADD COLUMN `mode` INTEGER NOT NULL DEFAULT 0");

                database.execSQL("ALTER TABLE `RouteStop` ADD COLUMN `packageId` INTEGER NOT NULL DEFAULT 0");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Adds one nullable column to RouteStop; errors are printed and the upgrade continues.
     */
    private static final Migration MIGRATION_8_9 = new Migration(8, 9) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                database.execSQL("ALTER TABLE `RouteStop` ADD COLUMN `packageInfo` TEXT DEFAULT NULL");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    private static final Migration MIGRATION_9_10 = new Migration(9, 10) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                // The recount below runs only after both ALTERs succeed; a route with no RouteStop
                // rows gets COUNT(*) = 0.
                database.execSQL("ALTER TABLE `Route` ADD COLUMN `archived` INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE `Route` ADD COLUMN `routeColor` TEXT DEFAULT NULL");
                // Recount the stops of every route
                database.execSQL("UPDATE Route SET routeStopCount = (SELECT COUNT(*) FROM RouteStop WHERE RouteStop.routeId = Route.rid)");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Creates the Support table and adds two money columns to RouteStop that default to 0 for
     * existing rows.
     */
    private static final Migration MIGRATION_10_11 = new Migration(10, 11) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                database.execSQL("CREATE TABLE IF NOT EXISTS Support " +
                        "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "clientToken TEXT, categoryId INTEGER NOT NULL, userMessage TEXT, responseText TEXT, " +
                        "responseAt INTEGER NOT NULL DEFAULT 0, " +
                        "hasAttachment INTEGER NOT NULL DEFAULT 0, " +
                        "createdAt INTEGER NOT NULL)");
                database.execSQL("ALTER TABLE `RouteStop` ADD COLUMN `remainingBalance` REAL NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE `RouteStop` ADD COLUMN `collectedAmount` REAL NOT NULL DEFAULT 0");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Has no try block, so any failure in the ALTER or in the backfill propagates out of migrate.
     */
    private static final Migration MIGRATION_11_12 = new Migration(11, 12) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `Stop` ADD COLUMN `searchTextNormalized` TEXT");
            // Must run after the ALTER above, because the backfill writes into the column that
            // statement creates.
            backfillSearchText(database);
        }
    };


}
