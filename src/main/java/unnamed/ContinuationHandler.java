package unnamed;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

import tr.com.brataro.android.database.IStopDao_Impl;
import tr.com.brataro.android.database.Stop;

/**
 * R8-merged function; kind 10 is the stop DAO's insert of several stops, run on a database
 * connection (first the DAO, second the stops).
 * The other kinds were library code that R8 merged here (future and job completion, the
 * credential sign-in flows, camera session outputs) and query lambdas of the route and route-stop
 * DAOs, whose implementations run their queries themselves; nothing in the app passes them, so
 * they stay out.
 */
public final class ContinuationHandler implements Function1<Object, Object> {
   public final int caseId;
   public final Object first;
   public final Object second;

   public ContinuationHandler(int caseId, Object first, Object second) {
      this.caseId = caseId;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object invoke(Object value) {
      return IStopDao_Impl.runInsertAll((IStopDao_Impl) first, (Stop[]) second, (SQLiteConnection) value);
   }
}
