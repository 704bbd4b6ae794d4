package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Where the refine screen keeps a route's drawn groups between visits: one JSON file per route id
 * in the app's files directory.
 */
public final class SnapshotFiles {
    private SnapshotFiles() {
    }

    public static File fileFor(Context context, long routeId) {
        return new File(context.getFilesDir(), "refine_snapshot_" + routeId + ".json");
    }
}
